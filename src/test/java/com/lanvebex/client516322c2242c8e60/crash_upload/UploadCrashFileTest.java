/*
 * Checks the crash path end to end against the test server. CrashHandler, installed as the default
 * uncaught-exception handler, writes each crash to a file under CACHE_CRASH and hands the
 * throwable on to the handler it replaced. Restarting MyApplication on wifi uploads all such files
 * in one report and deletes them. Off wifi, a restart sends nothing and leaves the files in place.
 */
package com.lanvebex.client516322c2242c8e60.crash_upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import shopserver.ShopServer;

public class UploadCrashFileTest extends ServerTest {

	/** Crashes a thread under the handler the app installed, over a platform handler that records what it is handed. */
	private static Throwable crash(String message) throws Exception {
		// Saved so the real default handler is restored afterwards.
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		final AtomicReference<Throwable> handedOn = new AtomicReference<Throwable>();
		// Installed before init; the first test expects this recorder to receive the original
		// exception.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
		CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		Thread t = new Thread(() -> { throw new IllegalStateException(message); });
		t.start();
		t.join(10000);
		Thread.setDefaultUncaughtExceptionHandler(installed);
		return handedOn.get();
	}

	@Before
	public void noLogs() {
		// Each test starts with no crash files.
		for (File f : logs()) {
			f.delete();
		}
	}

	private static File[] logs() {
		File[] fs = new File(CrashHandler.CACHE_CRASH).listFiles();
		// listFiles gives null when the directory does not exist yet.
		return fs == null ? new File[0] : fs;
	}

	private static void wifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	@Test
	public void crashIsLoggedAndUploadedOnWifiAtNextStart() throws Exception {
		// Startup alone must already have installed the handler.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertEquals("boom one", crash("boom one").getMessage());
		// Keeps the two crashes at least 5 ms apart; the next check expects two separate files.
		Thread.sleep(5);
		crash("boom two");
		File[] written = logs();
		assertEquals(2, written.length);
		// File order from listFiles is not fixed, so the check uses text common to both crashes.
		String log = new String(Files.readAllBytes(written[0].toPath()), "UTF-8");
		assertTrue(log, log.contains("IllegalStateException: boom"));

		wifi(true);
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		// The upload is done when a single report has arrived and the local files are gone.
		waitFor(() -> server.reports().size() == 1 && logs().length == 0);
		ShopServer.Report r = server.reports().get(0);
		assertEquals("jining_sheng_huo_quan", r.fields.get("appName"));
		assertEquals("qiye_menhu", r.fields.get("appType"));
		assertEquals(2, r.files.size());
		// Files are keyed by their local name and uploaded byte for byte.
		assertArrayEquals(log.getBytes("UTF-8"), r.files.get(written[0].getName()));
	}

	@Test
	public void offWifiNothingIsSentAndLogsStay() throws Exception {
		crash("boom");
		wifi(false);
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		// Idles the main looper once so any startup work can run.
		waitFor(() -> true);
		assertEquals(0, server.reports().size());
		assertEquals(1, logs().length);
	}
}
