/*
 * Robolectric tests of registration, started from the login screen. A valid form is accepted and
 * stored. An empty field, a short phone number and an already taken phone number are refused with
 * a toast.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistActivityTest extends ServerTest {

	private RegistActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_regist).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
	}

	/**
	 * Fills all four fields and submits. The payment password is always 654321, which the first
	 * test reads back from the server.
	 */
	private void submit(RegistActivity a, String phone, String psd, String name) {
		((EditText) a.findViewById(R.id.regist_pay_psd)).setText("654321");
		((EditText) a.findViewById(R.id.regist_acc)).setText(phone);
		((EditText) a.findViewById(R.id.regist_psd)).setText(psd);
		((EditText) a.findViewById(R.id.regist_name)).setText(name);
		a.findViewById(R.id.regist_comit).performClick();
	}

	@Test
	public void registersFromTheLoginScreen() throws Exception {
		final RegistActivity a = open();
		submit(a, "13800000001", "secret", "小王");
		waitFor(() -> a.getString(R.string.regist_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		// Logging in with the new phone and password returns the nickname given in the form, which
		// shows that the server stored the account.
		assertEquals("小王", post("login.htm", "UID", "demouser", "telephone", "13800000001", "pwd", "secret")
				.getAsJsonObject("data").get("nickname").getAsString());
		assertEquals("654321", server.payPassword("13800000001"));
	}

	@Test
	public void refusesEmptyFieldBadPhoneAndTakenPhone() throws Exception {
		final RegistActivity a = open();
		submit(a, "13800000002", "secret", "");
		assertEquals(a.getString(R.string.regist_null), ShadowToast.getTextOfLatestToast());
		// Ten digits instead of eleven; this toast is checked at once, without waiting.
		submit(a, "1380000000", "secret", "小王");
		assertEquals(a.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
		String[] form = { "UID", "demouser", "telephone", "13800000002", "pwd", "x", "DefrayPWD", "x", "name", "x" };
		// Registering the same number twice straight with the server makes the second answer carry
		// the taken-number message, which the app must then show word for word.
		post("register.htm", form);
		final String taken = post("register.htm", form).get("errmsg").getAsString();
		submit(a, "13800000002", "secret", "小王");
		waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
		// A refused registration leaves the activity open.
		assertTrue(!a.isFinishing());
	}
}
