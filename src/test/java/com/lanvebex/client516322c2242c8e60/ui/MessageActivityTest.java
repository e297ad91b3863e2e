/*
 * Robolectric tests of the message board against the test server: paging through everyone's
 * messages, the "mine" tab, and sending, both logged in and logged out. Each test seeds or reads
 * messages through ServerTest's post calls and opens the board through open(). It then waits on
 * the wrapped adapter's row count, since rows arrive asynchronously.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends ServerTest {

	/**
	 * Kept so a test can pause and resume the same board, as when coming back from the login
	 * screen.
	 */
	private ActivityController<MessageActivity> controller;
	private MessageActivity board;

	@Test
	public void boardPagesShowsMineAfterLoginAndShowsASentMessageAtOnce() throws Exception {
		int me = seed();
		logOut();
		open();
		// Before seeding, the server holds two messages, which is what the logged-out test sees.
		// seed adds 22, making 24. Page one shows 20 plus the load-more footer, and page two adds
		// the last 4, a short page that drops the footer.
		waitFor(() -> rows().getCount() == 20);
		assertEquals(1, board.mXListView.getFooterViewsCount()); // a full page: load more
		board.mXListView.mFooterView.performClick();
		waitFor(() -> rows().getCount() == 24);
		assertEquals(0, board.mXListView.getFooterViewsCount());

		((RadioButton) board.findViewById(R.id.message_my)).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		logIn("13900000001");
		// Pausing and resuming stands in for returning from the login screen; after it, only this
		// member's one seeded message is expected.
		controller.pause().resume();
		waitFor(() -> rows().getCount() == 1 && question(0).contains("我的旧留言"));

		((TextView) board.findViewById(R.id.message_con)).setText("新留言");
		board.findViewById(R.id.message_send).performClick();
		waitFor(() -> rows().getCount() == 2 && question(0).contains("新留言"));
		assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
		// Asked directly, the server now holds two messages for this member: the seeded one and
		// the one just sent.
		assertEquals(2, post("leave.htm", "UID", "demouser", "accuntId", "" + me).getAsJsonArray("data").size());
	}

	@Test
	public void loggedOutMineAndSendOpenLoginAndSendNothing() throws Exception {
		open();
		waitFor(() -> rows().getCount() == 2);
		((RadioButton) board.findViewById(R.id.message_my)).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		controller.pause().resume(); // back without logging in: everyone's messages again
		assertTrue(((RadioButton) board.findViewById(R.id.message_online)).isChecked());

		((TextView) board.findViewById(R.id.message_con)).setText("未登录的留言");
		board.findViewById(R.id.message_send).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		// Once waitFor has had its turn, the server still reports only the two messages it held
		// before, so the logged-out send added nothing.
		waitFor(() -> true);
		assertEquals(2, post("leave.htm", "UID", "demouser", "accuntId", "").getAsJsonArray("data").size());
	}

	@Test
	public void tabSwitchAfterLoadMoreStartsAtPageOne() throws Exception {
		seed();
		open();
		waitFor(() -> rows().getCount() == 20);
		board.mXListView.mFooterView.performClick();
		waitFor(() -> rows().getCount() == 24);
		((RadioButton) board.findViewById(R.id.message_my)).performClick();
		waitFor(() -> rows().getCount() == 1 && question(0).contains("我的旧留言"));
		((RadioButton) board.findViewById(R.id.message_online)).performClick();
		// seed leaves 13900000001 logged in, so "mine" needs no login. Switching back must reload
		// page one, newest first, where this member's message (created last) is on top, instead of
		// keeping the 24 loaded rows.
		waitFor(() -> rows().getCount() == 20 && question(0).contains("我的旧留言"));
	}

	/** 21 messages by another member, then one by the member logged in (13900000001), whose id it answers. */
	private static int seed() throws Exception {
		int other = logIn("13900000002");
		for (int i = 0; i < 21; i++) {
			post("createleave.htm", "UID", "demouser", "accuntId", "" + other, "nickname", "路人", "question", "问题" + i);
		}
		int me = logIn("13900000001");
		post("createleave.htm", "UID", "demouser", "accuntId", "" + me, "nickname", "我", "question", "我的旧留言");
		return me;
	}

	private static void logOut() {
		RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).edit().clear().commit();
	}

	private void open() {
		controller = Robolectric.buildActivity(MessageActivity.class).setup();
		board = controller.get();
	}

	/**
	 * The list adds header and footer views, so its adapter is a HeaderViewListAdapter; the
	 * wrapped adapter counts message rows only.
	 */
	private ListAdapter rows() {
		return ((HeaderViewListAdapter) board.mXListView.getAdapter()).getWrappedAdapter();
	}

	private String question(int i) {
		return ((TextView) rows().getView(i, null, board.mXListView).findViewById(R.id.message_left_content)).getText().toString();
	}
}
