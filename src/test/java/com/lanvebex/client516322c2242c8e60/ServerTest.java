package com.lanvebex.client516322c2242c8e60;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Runs each test against the stand-in shop server, started in-process on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() {
		server = ShopServer.start(80);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetServer() {
		server.reset();
	}

	/** Idles the main looper, where Volley answers, until the condition holds (at most ten seconds). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
