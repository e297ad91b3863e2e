/*
 * Walks the branches tab through to its map under Robolectric. The test waits for the branch list
 * to load and checks the first branch's row text and picture. It then follows each screen to the
 * next: detail, dialler and map. Every later screen is built by hand from the intent the screen
 * before it started.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TabTwoActivityTest extends ServerTest {

	@Test
	public void branchesOpenDetailDialAndMap() throws Exception {
		TabTwoActivity tab = Robolectric.buildActivity(TabTwoActivity.class).setup().get();
		waitFor(() -> tab.mXListView.getAdapter().getCount() == 4); // the list's header row and three branches
		ListAdapter rows = tab.mXListView.getAdapter();
		// Position 0 is the list's header row, so position 1 is the first branch; getView builds
		// the row as the user would see it.
		View row = rows.getView(1, null, tab.mXListView);
		assertEquals("市中心店", ((TextView) row.findViewById(R.id.branch_item_title)).getText().toString());
		assertEquals("济宁市任城区太白路88号", ((TextView) row.findViewById(R.id.branch_item_desc)).getText().toString());
		// the row shows the first of the branch's pictures
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().toString().contains("img/b1a.png"));

		// Robolectric only records the intent a click starts, so the detail screen is built from
		// that recorded intent with the same setup lifecycle.
		tab.mXListView.performItemClick(row, 1, 1);
		Intent open = shadowOf(tab).getNextStartedActivity();
		BranchDetailActivity detail = Robolectric.buildActivity(BranchDetailActivity.class, open).setup().get();
		assertEquals("济宁市任城区太白路88号", text(detail, R.id.branch_detail_branch_name));
		assertEquals("电话：0537-2233445", text(detail, R.id.branch_detail_phone_num));
		// No page is rendered here, so the check reads the HTML the detail screen last passed to
		// loadDataWithBaseURL, through the WebView's shadow.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.branch_detail_webview))
				.getLastLoadDataWithBaseURL().data.contains("营业时间 9:00-21:00"));

		detail.findViewById(R.id.branch_detail_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0537-2233445", dial.getDataString());

		detail.findViewById(R.id.branch_detail_map).performClick();
		Intent site = shadowOf(detail).getNextStartedActivity();
		MapLineActivity map = Robolectric.buildActivity(MapLineActivity.class, site).setup().get();
		// The map view's first child is the text view that lists each overlay and then the centre.
		// This asserts that the screen added a text overlay at the branch's point and also centred
		// the map there.
		String shown = ((TextView) ((ViewGroup) map.findViewById(R.id.bmapView)).getChildAt(0)).getText().toString();
		assertTrue(shown, shown.contains("任城区太白路88号\n35.415, 116.587"));
		assertTrue(shown, shown.contains("centre: 35.415, 116.587"));
		map.findViewById(R.id.map_return).performClick();
		// The return button must finish the map screen rather than open another one.
		assertTrue(map.isFinishing());
	}

	/**
	 * Reads the current text of a TextView found by id in the given activity.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
