/*
 * Checks that FeedBackActivity sends the typed text to the test server and closes with a thanks
 * toast, and that empty text is refused on the screen with no request sent.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class FeedBackActivityTest extends ServerTest {

	@Test
	public void sendsTheTextAndCloses() throws Exception {
		FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((TextView) screen.findViewById(R.id.feedback_con)).setText("希望增加夜间营业");
		screen.findViewById(R.id.feedback_comit).performClick();
		waitFor(screen::isFinishing);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The server must hold exactly one entry, equal to the typed text.
		assertEquals(Collections.singletonList("希望增加夜间营业"), server.feedback());
	}

	@Test
	public void emptyTextSendsNothing() throws Exception {
		FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		screen.findViewById(R.id.feedback_comit).performClick();
		waitFor(() -> true);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		// An empty text stops before any progress dialog opens or the screen finishes, and the
		// server receives nothing.
		assertTrue(ShadowDialog.getLatestDialog() == null);
		assertFalse(screen.isFinishing());
		assertTrue(server.feedback().isEmpty());
	}
}
