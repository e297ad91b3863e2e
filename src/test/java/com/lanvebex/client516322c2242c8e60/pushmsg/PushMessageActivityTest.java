/*
 * Drives the push-message screens against the test server's three messages. One path goes from the
 * More tab to the list and a row's detail; the other goes from a notification click, delivered
 * through the push receiver broadcast, to the detail. Detail screens load their content
 * asynchronously, so the helper waits on the title before checking anything.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.ui.MainActivity;
import com.lanvebex.client516322c2242c8e60.ui.MoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushMessageActivityTest extends ServerTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens the detail screen from its intent and waits for the message; answers the screen. */
	private static PushMessageDetailActivity detail(Intent intent, String title) throws Exception {
		final PushMessageDetailActivity d = Robolectric.buildActivity(PushMessageDetailActivity.class, intent).setup().get();
		// Returns once the title view shows the expected text, within waitFor's ten seconds.
		waitFor(() -> title.equals(text(d.getWindow().getDecorView(), R.id.tv_title)));
		return d;
	}

	@Test
	public void moreTabListsPushMessagesAndARowOpensItsDetail() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.more_pushmsg).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		PushMessageActivity screen = Robolectric.buildActivity(PushMessageActivity.class, open).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.push_msg_xListView);
		// The adapter count includes header rows, which are subtracted before comparing.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
		// Builds the row view for adapter position 1 directly from the adapter.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("店庆八折", text(row, R.id.tv_title));
		assertEquals("2024-05-01 09:00:00", text(row, R.id.tv_time));
		assertEquals("五周年店庆全场八折", text(row, R.id.tv_content));

		// Position 2 decides which message opens, here 新店开业, even though the view passed is the
		// row from position 1.
		list.performItemClick(row, 2, 2);
		PushMessageDetailActivity d = detail(shadowOf(screen).getNextStartedActivity(), "新店开业");
		assertEquals(d.getString(R.string.push_time) + "2024-04-18 08:30:00", text(d.getWindow().getDecorView(), R.id.tv_time));
		WebView web = (WebView) d.findViewById(R.id.webView_content);
		// The body is loaded as HTML through loadDataWithBaseURL.
		assertEquals("<p>高新区店开业，到店有礼。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		d.findViewById(R.id.left).performClick();
		assertTrue(d.isFinishing());
		// Back from a detail reached through the list only finishes; no other screen starts.
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void tappedNotificationOpensItsMessageAndBackGoesHome() throws Exception {
		// Imitates the push SDK's broadcast for a tapped notification; custom_content carries the
		// message id as JSON.
		Intent click = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_METHOD, "onNotificationClicked").putExtra("title", "会员日提醒")
				.putExtra("custom_content", "{\"id\":\"3\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(click);
		// Lets the receiver run on the main looper.
		waitFor(() -> true);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PushMessageDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3", open.getStringExtra("id"));
		PushMessageDetailActivity d = detail(open, "会员日提醒");
		d.findViewById(R.id.left).performClick();
		assertTrue(d.isFinishing());
		// Back from a detail opened by a notification starts MainActivity instead.
		assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}
}
