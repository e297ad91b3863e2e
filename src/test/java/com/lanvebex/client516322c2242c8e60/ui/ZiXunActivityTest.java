/*
 * Checks the news screens against the server's sections, sub-sections and articles. The test opens
 * the default article list and one article. It then opens a tile's sub-section list, picks a
 * sub-section, and opens a tile's list by its link. A refresh in a sub-section must keep that
 * sub-section's filter.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ZiXunActivityTest extends ServerTest {

	@Test
	public void sectionSubSectionAndTileListsOpenArticles() throws Exception {
		ZiXunActivity news = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
		// These three titles are the default list's articles. The condition given to waitFor is
		// met only once the rows show all three, in this order.
		waitFor(() -> titles(news.mXListView).equals("[本店五周年店庆公告, 高新区新店开业, 今年夏装流行趋势]"));
		// Position 1 is the first article, because the header row takes position 0; the clicked
		// view is not needed.
		news.mXListView.performItemClick(null, 1, 1);
		ZiXunDetailActivity detail = Robolectric.buildActivity(ZiXunDetailActivity.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		waitFor(() -> "本店五周年店庆公告".equals(((TextView) detail.findViewById(R.id.zixun_detail_title)).getText().toString()));
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.zixun_detail_webview))
				.getLastLoadDataWithBaseURL().data.contains("五周年店庆期间全场八折"));

		// A tile names its server call in "linkurl". With cateid=1 the category screen lists that
		// section's sub-sections.
		Intent tile = new Intent().putExtra("title", "资讯栏目").putExtra("linkurl", "getChildList.htm?cateid=1");
		ZiXunCateActivity cate = Robolectric.buildActivity(ZiXunCateActivity.class, tile).setup().get();
		waitFor(() -> titles(cate.mXListView).equals("[公司动态, 行业资讯]"));
		// Position 2 picks the second sub-section, whose article list holds a single title.
		cate.mXListView.performItemClick(null, 2, 2);
		ZiXunActivity sub = Robolectric.buildActivity(ZiXunActivity.class, shadowOf(cate).getNextStartedActivity()).setup().get();
		waitFor(() -> titles(sub.mXListView).equals("[今年夏装流行趋势]"));

		// A tile can also point straight at an article list, here the list for bolgid=2.
		Intent list = new Intent().putExtra("title", "优惠活动").putExtra("linkurl", "getbolgl.htm?bolgid=2");
		ZiXunActivity fromTile = Robolectric.buildActivity(ZiXunActivity.class, list).setup().get();
		waitFor(() -> titles(fromTile.mXListView).equals("[会员日满百减二十, 签到送积分活动]"));
	}

	@Test
	public void refreshInASubSectionKeepsIt() throws Exception {
		// The cateid and childid extras open the news screen already inside one sub-section.
		Intent intent = new Intent().putExtra("cateid", "1").putExtra("childid", "12");
		ZiXunActivity sub = Robolectric.buildActivity(ZiXunActivity.class, intent).setup().get();
		waitFor(() -> titles(sub.mXListView).equals("[今年夏装流行趋势]"));
		sub.onRefresh();
		// The refresh shows a progress dialog, so the list is read only after the latest dialog is
		// no longer showing. A refresh that dropped childid would show the whole section's
		// articles here.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[今年夏装流行趋势]", titles(sub.mXListView));
	}

	/** The titles of a list's rows (after its header row), as the rows show them. */
	static String titles(XListView list) {
		StringBuilder sb = new StringBuilder("[");
		// The loop starts at 1 to skip the header row and stops before the footer rows, such as
		// the load-more row. The result looks like List.toString output, so the tests can compare
		// it with one string.
		for (int i = 1; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			sb.append(i > 1 ? ", " : "").append(((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.zixun_list_text)).getText());
		}
		return sb.append(']').toString();
	}
}
