/*
 * Tests LoginActivity against the test server. A login that succeeds finishes the screen and saves
 * the nickname; the phone is always restored, and the password only when remember was ticked. An
 * empty field, a rejected phone number and a wrong password are each refused with their own toast.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

	/**
	 * A null remember leaves the checkbox in the state the screen set on opening.
	 */
	private LoginActivity logInWith(String phone, String psd, Boolean remember) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.login_accont)).setText(phone);
		((EditText) a.findViewById(R.id.login_psd)).setText(psd);
		if (remember != null) {
			((CheckBox) a.findViewById(R.id.login_remeber)).setChecked(remember);
		}
		a.findViewById(R.id.login_login).performClick();
		return a;
	}

	private void logInAndWait(String psd, boolean remember) throws Exception {
		final LoginActivity a = logInWith("13900000001", psd, remember);
		// A successful login finishes the activity and shows login_success.
		waitFor(() -> a.isFinishing());
		assertEquals(a.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logsInAndRemembersThePasswordOnlyWhenTicked() throws Exception {
		// Registers the account first; the name given here is what is later saved as nickname.
		post("register.htm", "UID", "demouser", "telephone", "13900000001", "pwd", "pw1", "DefrayPWD", "pw1", "name", "老李");
		logInAndWait("pw1", true);
		// A new LoginActivity shows what the previous login saved.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(again.isLogin());
		SharedPreferences sp = again.getSharedPreferences("USER", Context.MODE_PRIVATE);
		assertEquals("老李", sp.getString("nickname", ""));
		assertEquals("13900000001", ((EditText) again.findViewById(R.id.login_accont)).getText().toString());
		assertEquals("pw1", ((EditText) again.findViewById(R.id.login_psd)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.login_remeber)).isChecked());

		// Logging in again with remember unticked clears the saved password but keeps the phone.
		logInAndWait("pw1", false);
		again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13900000001", ((EditText) again.findViewById(R.id.login_accont)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.login_psd)).getText().toString());
		assertFalse(((CheckBox) again.findViewById(R.id.login_remeber)).isChecked());
	}

	@Test
	public void refusesEmptyFieldBadPhoneAndWrongPassword() throws Exception {
		LoginActivity a = logInWith("13900000002", "", null);
		// An empty password is refused at once with login_null.
		assertEquals(a.getString(R.string.login_null), ShadowToast.getTextOfLatestToast());
		a = logInWith("23900000002", "pw", null);
		assertEquals(a.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
		post("register.htm", "UID", "demouser", "telephone", "13900000002", "pwd", "pw2", "DefrayPWD", "pw2", "name", "x");
		// The error text is read from the server directly, so the test expects the screen to show
		// the server's errmsg as it stands.
		final String wrong = post("login.htm", "UID", "demouser", "telephone", "13900000002", "pwd", "bad").get("errmsg").getAsString();
		final LoginActivity b = logInWith("13900000002", "bad", null);
		waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password keeps the screen open and leaves the user logged out.
		assertFalse(b.isFinishing());
		assertFalse(b.isLogin());
	}
}
