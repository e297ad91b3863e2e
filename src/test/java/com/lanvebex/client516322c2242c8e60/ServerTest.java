package com.lanvebex.client516322c2242c8e60;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** Runs each test against the stand-in shop server, started in-process on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() {
		// post() addresses localhost without a port, so the server must listen on 80. One server
		// serves every test in the class.
		server = ShopServer.start(80);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetServer() {
		// Resetting before each test keeps data from one test from leaking into the next.
		server.reset();
	}

	/** Idles the main looper, where Volley answers, until the condition holds (at most ten seconds). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Idling before each check runs queued Volley callbacks. The assertion fails the test once
		// the ten seconds pass.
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

	/** Posts a form to the stand-in as the app would (name, value, name, value...) and answers its JSON. */
	protected static JsonObject post(String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		// Params must come in pairs; an odd count throws ArrayIndexOutOfBoundsException. Only
		// values are URL-encoded: ("UID","demouser","name","a b") gives UID=demouser&name=a+b.
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL("http://localhost/app_api/" + path).openConnection();
		con.setDoOutput(true);
		OutputStream out = con.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Replies with status 400 or higher are read from the error stream, so a failed call still
		// yields its JSON. The "\\A" delimiter reads the whole body as one token.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return JsonParser.parseString(scanner.next()).getAsJsonObject();
	}

	/** Registers a member on the stand-in and stores the login as LoginActivity does; answers the member's id. */
	protected static int logIn(String phone) throws Exception {
		// The register reply is ignored, so a phone that already exists still logs in with the
		// fixed password.
		post("register.htm", "UID", "demouser", "telephone", phone, "pwd", "123456", "DefrayPWD", "123456", "name", "会员" + phone);
		JsonObject member = post("login.htm", "UID", "demouser", "telephone", phone, "pwd", "123456").getAsJsonObject("data");
		int id = member.get("id").getAsInt();
		// commit writes synchronously, so the login is stored before any activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).edit().putInt("userid", id)
				.putString("accont", phone).putString("nickname", member.get("nickname").getAsString())
				.putString("psd", "123456").putBoolean("isRemeber", true).commit();
		return id;
	}
}
