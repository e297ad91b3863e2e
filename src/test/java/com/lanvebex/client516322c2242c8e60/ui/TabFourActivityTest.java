/*
 * Robolectric tests of the member tab. Logged out, every member button leads to the login screen.
 * Logged in, the tab shows the name, number, balance and sign state the server reports, and
 * logging out hides them again. The VIP card balance, sharing and dialing are checked as well;
 * openLoggedIn is also used by SignActivityTest.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TabFourActivityTest extends ServerTest {

	private static String text(TabFourActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Logs in through the server, builds the tab and waits until the name is filled in, so the
	 * member's data has loaded before the caller uses it.
	 */
	static TabFourActivity openLoggedIn(String phone) throws Exception {
		logIn(phone);
		final TabFourActivity a = Robolectric.buildActivity(TabFourActivity.class).setup().get();
		waitFor(() -> text(a, R.id.my_name).length() > 0);
		return a;
	}

	@Test
	public void showsTheMemberWhenLoggedInAndHidesItOnLogout() throws Exception {
		TabFourActivity a = Robolectric.buildActivity(TabFourActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.no_login).getVisibility());
		// With no member logged in, each of the four clicks starts LoginActivity.
		for (int id : new int[] { R.id.no_login, R.id.my_order, R.id.my_cart, R.id.my_address }) {
			a.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}

		int id = logIn("13700000001");
		// Signing through the server first means the tab should show the signed picture.
		post("singing.htm", "UID", "demouser", "accuntId", id + "");
		// Expected values come from the server's mycenter.htm answer; the balance is compared as
		// the text of a double, so 0 appears as 0.0.
		JsonObject m = post("mycenter.htm", "UID", "demouser", "accuntId", id + "").getAsJsonObject("data").getAsJsonObject("memberInfo");
		// A fresh activity is built after the login instead of reusing a, which was built while
		// logged out.
		final TabFourActivity b = Robolectric.buildActivity(TabFourActivity.class).setup().get();
		waitFor(() -> text(b, R.id.my_name).length() > 0);
		assertEquals(m.get("name").getAsString(), text(b, R.id.my_name));
		assertEquals(b.getString(R.string.my_num) + m.get("memberNo").getAsString(), text(b, R.id.my_num));
		assertEquals(m.get("balance").getAsDouble() + "", text(b, R.id.my_money));
		assertEquals(R.drawable.my_sign_has, shadowOf(((ImageView) b.findViewById(R.id.my_sign_img)).getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, b.findViewById(R.id.no_login).getVisibility());
		assertEquals(View.VISIBLE, b.findViewById(R.id.my_exit_login).getVisibility());

		// Logging out changes the views at once, so no wait is needed.
		b.findViewById(R.id.my_exit_login).performClick();
		assertEquals(View.VISIBLE, b.findViewById(R.id.no_login).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.ll_info).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.my_exit_login).getVisibility());
	}

	@Test
	public void vipCardShowsTheBalance() throws Exception {
		TabFourActivity a = openLoggedIn("13700000002");
		a.findViewById(R.id.my_vip_ka).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		MyVipAcitivity vip = Robolectric.buildActivity(MyVipAcitivity.class, intent).setup().get();
		// The VIP screen must show exactly the balance text the member tab shows.
		assertEquals(text(a, R.id.my_money), ((TextView) vip.findViewById(R.id.my_vip_mon)).getText().toString());
	}

	@Test
	public void sharesTheAppAndDialsThePhone() throws Exception {
		TabFourActivity a = Robolectric.buildActivity(TabFourActivity.class).setup().get();
		a.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser; the actual send intent is the chooser's
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// share_company is filled in with the app name and the download host.
		assertEquals(a.getString(R.string.share_company, a.getString(R.string.app_name), a.getString(R.string.app_host_down)),
				send.getStringExtra(Intent.EXTRA_TEXT));

		a.findViewById(R.id.my_phone).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Dialing uses ACTION_DIAL with a tel: URI, which opens the dialer without placing the
		// call.
		assertEquals("tel:" + a.getString(R.string.my_phone_num), dial.getData().toString());
	}
}
