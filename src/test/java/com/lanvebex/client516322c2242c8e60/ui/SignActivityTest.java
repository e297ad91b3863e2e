/*
 * Robolectric tests of daily sign-in, reached from the member tab while logged in. A sign adds 5
 * to the score, swaps the picture and lists today's date in the calendar. A second sign on the
 * same day is refused with the server's message. Each test logs in with its own phone number.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignActivityTest extends ServerTest {

	private static SignActivity open(String phone) throws Exception {
		TabFourActivity tab = TabFourActivityTest.openLoggedIn(phone);
		tab.findViewById(R.id.sign).performClick();
		return Robolectric.buildActivity(SignActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
	}

	private static int picture(SignActivity a) {
		// Compares drawables by the resource id they were created from, read through Robolectric's
		// shadow.
		return shadowOf(((ImageView) a.findViewById(R.id.sign_img)).getDrawable()).getCreatedFromResId();
	}

	private static String score(SignActivity a) {
		return ((TextView) a.findViewById(R.id.sign_score)).getText().toString();
	}

	@Test
	public void signsTodayAndListsTheDate() throws Exception {
		final SignActivity a = open("13600000001");
		assertEquals(a.getString(R.string.sign_sum) + "0", score(a));
		assertEquals(R.drawable.my_sign_no, picture(a));
		a.findViewById(R.id.sign_img).performClick();
		final LinearLayout days = (LinearLayout) a.findViewById(R.id.ll_calendar);
		waitFor(() -> days.getChildCount() == 1);
		assertEquals(a.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
		assertEquals(a.getString(R.string.sign_sum) + "5", score(a));
		assertEquals(R.drawable.my_sign_has, picture(a));
		// The calendar entry must be today's date, formatted as yyyy-MM-dd in the test machine's
		// time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) days.getChildAt(0)).getText().toString());
	}

	@Test
	public void refusesASecondSignTheSameDay() throws Exception {
		final SignActivity a = open("13600000002");
		a.findViewById(R.id.sign_img).performClick();
		waitFor(() -> a.getString(R.string.sign_success).equals(ShadowToast.getTextOfLatestToast()));
		// A direct server sign right after the app's own sign gets the refusal message, which the
		// app's second click must show as its toast. The member id is read from the USER
		// preferences.
		final String refused = post("singing.htm", "UID", "demouser", "accuntId",
				a.getSharedPreferences("USER", Context.MODE_PRIVATE).getInt("userid", 0) + "").get("errmsg").getAsString();
		a.findViewById(R.id.sign_img).performClick();
		waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_calendar)).getChildCount() == 1);
		// Still one day and a score of 5, so the refused sign changed nothing.
		assertEquals(a.getString(R.string.sign_sum) + "5", score(a));
	}
}
