/*
 * Robolectric tests of the catalogue screens against the test server: the category grid and
 * product list, sub-category tabs, the themes tab, the product detail, paging with refresh, and
 * search. Tests drive the screens by clicks and pick up each started intent through next(). They
 * build the target activity from that intent and wait on list adapters, because data arrives
 * asynchronously.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.RequestManager;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.bean.ProductInfo;
import com.lanvebex.client516322c2242c8e60.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ProCateActivityTest extends ServerTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list's rows below its pull-down header, once at least n have come. */
	private static ListAdapter rows(final XListView list, final int n) throws Exception {
		// The count excludes header and footer views, but the adapter returned still includes
		// them. So product k sits at position k with the header at 0; for example, getItem(1) is
		// the first product.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= n);
		return list.getAdapter();
	}

	/**
	 * Reads the application's record of started activities, so it finds intents started from any
	 * activity or dialog.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void catalogueShowsCategoriesAndProductsAndOpensThem() throws Exception {
		ProCateActivity cate = Robolectric.buildActivity(ProCateActivity.class).setup().get();
		final GridView grid = (GridView) cate.findViewById(R.id.pro_cate_gridview);
		// Once no layout is pending, the grid's cells have been measured and placed, so their
		// bottoms can be compared with the grid height.
		waitFor(() -> grid.getAdapter().getCount() == 4 && !grid.isLayoutRequested());
		for (int i = 0; i < 4; i++) { // every category's cell lies within the grid's measured height
			View cell = grid.getChildAt(i);
			assertTrue("category " + i + " is cut off", cell != null && cell.getBottom() <= grid.getHeight());
		}
		assertEquals("服装", text(grid.getAdapter().getView(0, null, grid), R.id.pro_cate_item_name));
		XListView list = (XListView) cate.findViewById(R.id.pro_cate_xListView);
		ListAdapter rows = rows(list, 20);
		// 75 * 100 / 275 = 27.27, shown as 27 on the seek bar and as 27% in the text.
		View row = rows.getView(6, null, list); // the 6th product: 75 sold of 275
		assertEquals("纯棉毛巾三条装", text(row, R.id.theme_item_title));
		assertEquals("29.9元", text(row, R.id.theme_item_money));
		TextView old = (TextView) row.findViewById(R.id.theme_item_money_old);
		assertTrue(old.getText().toString().contains("39.9"));
		// The old price is struck through by the paint flag, not by text markup.
		assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(27, ((SeekBar) row.findViewById(R.id.seekbar)).getProgress());
		assertEquals("27%", text(row, R.id.num));

		// Position 8, with the header at 0, is the eighth product; its intent carries id 8.
		list.performItemClick(null, 8, 8);
		assertEquals(8, next().getIntExtra("id", -1));
		grid.performItemClick(null, 0, 0); // 服装: two sub-categories, a tab and a page each
		ProListActivity clothes = Robolectric.buildActivity(ProListActivity.class, next()).setup().get();
		final RadioGroup tabs = (RadioGroup) clothes.findViewById(R.id.group);
		waitFor(() -> tabs.getChildCount() == 2);
		assertEquals("男装", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals(2, ((ViewPager) clothes.findViewById(R.id.pro_viewpager)).getAdapter().getCount());
		final FragmentManager fm = clothes.getSupportFragmentManager();
		// The pager's fragments are tagged android:switcher:<pager id>:<position>. Waiting for
		// page 1 makes sure both pages' fragments exist before page 0's list is read.
		waitFor(() -> fm.findFragmentByTag("android:switcher:" + R.id.pro_viewpager + ":1") != null);
		ProListFragment men = (ProListFragment) fm.findFragmentByTag("android:switcher:" + R.id.pro_viewpager + ":0");
		assertEquals("男士纯棉衬衫", text(rows(men.mXListView, 2).getView(1, null, men.mXListView), R.id.theme_item_title));

		grid.performItemClick(null, 2, 2); // 家居: none, one list
		// With no sub-categories, the activity shows a single visible list instead of tabs.
		XListView homeList = (XListView) Robolectric.buildActivity(ProListActivity.class, next()).setup().get().findViewById(R.id.pro_list_xListView);
		assertEquals(View.VISIBLE, homeList.getVisibility());
		assertEquals("纯棉毛巾三条装", ((ProductInfo) rows(homeList, 8).getItem(1)).title);
	}

	@Test
	public void themesTabShowsButtonsFirstThemesProductsAndOpensATheme() throws Exception {
		TabThreeActivity tab = Robolectric.buildActivity(TabThreeActivity.class).setup().get();
		assertEquals("男士纯棉衬衫", ((ProductInfo) rows((XListView) tab.findViewById(R.id.theme_xListView), 3).getItem(1)).title);
		int[] buttons = { R.id.tab_three_1, R.id.tab_three_2, R.id.tab_three_3, R.id.tab_three_4, R.id.tab_three_5 };
		String[] titles = { "新品上架", "热销推荐", "限时特价", "夏日清凉", "居家好物" }; // of seven: five, and "more"
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(View.VISIBLE, tab.findViewById(buttons[i]).getVisibility());
			// text takes a root view, so the window's decor view is passed to find the buttons.
			assertEquals(titles[i], text(tab.getWindow().getDecorView(), buttons[i]));
		}
		assertEquals(View.GONE, tab.findViewById(R.id.tab_three_6).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_three_more).getVisibility());
		tab.findViewById(R.id.tab_three_more).performClick(); // the sixth and seventh themes
		ShadowAlertDialog more = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("数码精选", more.getItems()[0].toString());
		// Item 1 of the dialog is the seventh theme overall, so its intent carries id 7 and that
		// theme's title.
		more.clickOnItem(1);
		Intent seventh = next();
		assertEquals(7, seventh.getIntExtra("id", -1));
		assertEquals("节日礼品", seventh.getStringExtra("title"));
		tab.findViewById(R.id.tab_three_2).performClick();
		ThemeListActivity theme = Robolectric.buildActivity(ThemeListActivity.class, next()).setup().get();
		assertEquals("热销推荐", text(theme.getWindow().getDecorView(), R.id.tv_title_text));
		assertEquals("每日坚果礼盒", ((ProductInfo) rows((XListView) theme.findViewById(R.id.pro_list_xListView), 3).getItem(1)).title);
	}

	@Test
	public void detailShowsTheProduct() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtra("id", 8);
		final View detail = Robolectric.buildActivity(ProDetailActivity.class, intent).setup().get().getWindow().getDecorView();
		waitFor(() -> "无线蓝牙耳机".equals(text(detail, R.id.pro_detail_desc)));
		assertTrue(text(detail, R.id.pro_detail_price_yh).endsWith("139.0"));
		assertTrue(text(detail, R.id.pro_detail_price).endsWith("199.0"));
		// 45 * 100 / 135 = 33.3, shown as 33; the count text is sold/total.
		assertEquals(33, ((SeekBar) detail.findViewById(R.id.seekbar)).getProgress()); // 45 sold of 135
		assertEquals("45/135", text(detail, R.id.inventory_num));
		WebView web = (WebView) detail.findViewById(R.id.pro_detail_webview);
		// The description HTML is loaded as data through loadDataWithBaseURL, not from a URL.
		assertEquals("<p>蓝牙5.0，续航20小时。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		final ImageView img = (ImageView) detail.findViewById(R.id.pro_detail_img);
		waitFor(() -> HomeActivityTest.shows(img, "http://localhost/img/p8.png"));
	}

	@Test
	public void loadMoreAppendsNextPageAndShortPageDropsFooter() throws Exception {
		ProCateActivity cate = Robolectric.buildActivity(ProCateActivity.class).setup().get();
		XListView list = (XListView) cate.findViewById(R.id.pro_cate_xListView);
		rows(list, 20);
		assertEquals(1, list.getFooterViewsCount());
		cate.onRefresh(); // categories and page one again: still four categories and one footer
		// The dialog closing marks the reload as done. The counts after it show that the refresh
		// replaced the categories and page one instead of appending them.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(4, ((GridView) cate.findViewById(R.id.pro_cate_gridview)).getAdapter().getCount());
		assertEquals(1, list.getFooterViewsCount());
		list.mFooterView.performClick();
		// The second page brings 2 products, fewer than a full page of 20, so the footer is
		// removed.
		ListAdapter rows = rows(list, 22);
		assertEquals(0, list.getFooterViewsCount());
		// 23 = 1 header + 20 + 2; had page one been appended twice, the count would be 43.
		assertEquals(23, rows.getCount()); // header and 22 products, none twice
		assertEquals("晾衣架", ((ProductInfo) rows.getItem(22)).title);
	}

	@Test
	public void searchListsMatchesAndEmptyKeywordSendsNothing() throws Exception {
		ProCateActivity cate = Robolectric.buildActivity(ProCateActivity.class).setup().get();
		cate.findViewById(R.id.search).performClick();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next()).setup().get();
		// RequestManager keeps its Volley queue in a private static field, which is read by
		// reflection.
		Field field = RequestManager.class.getDeclaredField("mRequestQueue");
		field.setAccessible(true);
		RequestQueue queue = (RequestQueue) field.get(null);
		// Volley's getSequenceNumber increments the counter on every call, and adding a request
		// calls it too. So reading before + 1 on the next call means the empty-keyword click
		// queued no request.
		int before = queue.getSequenceNumber();
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(search.getString(R.string.search_key_null), ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, queue.getSequenceNumber());

		((TextView) search.findViewById(R.id.et_search)).setText("纯棉");
		search.findViewById(R.id.btn_search).performClick();
		XListView list = (XListView) search.findViewById(R.id.xListView_search);
		ListAdapter rows = rows(list, 2);
		// Two matching products plus the header.
		assertEquals(3, rows.getCount());
		assertEquals("纯棉毛巾三条装", ((ProductInfo) rows.getItem(2)).title);
	}
}
