/*
 * Checks MyPopupWindow both ways it is built. Built from an activity, it owns a list view with id
 * poplistView that is attached only while shown. Built from a width and height, it acts as a plain
 * popup whose showing state follows show and dismiss.
 */
package com.lanvebex.client516322c2242c8e60.main1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.ui.MoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyPopupWindowTest extends ServerTest {

	@Test
	public void showsAndDismissesItsListPopup() throws Exception {
		MoreActivity screen = Robolectric.buildActivity(MoreActivity.class).setup().get();
		final MyPopupWindow pop = new MyPopupWindow(screen);
		assertEquals(R.id.poplistView, pop.listView.getId());
		assertFalse(pop.listView.isAttachedToWindow());
		View anchor = screen.getWindow().getDecorView();
		pop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		// Attachment happens through the main looper, hence the wait rather than a direct
		// assertion.
		waitFor(() -> pop.listView.isAttachedToWindow());
		pop.dismiss();
		waitFor(() -> !pop.listView.isAttachedToWindow());

		MyPopupWindow plain = new MyPopupWindow(100, 100); // no context: no inner popup
		plain.setContentView(new View(screen));
		plain.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		assertTrue(plain.isShowing());
		plain.dismiss();
		assertFalse(plain.isShowing());
	}
}
