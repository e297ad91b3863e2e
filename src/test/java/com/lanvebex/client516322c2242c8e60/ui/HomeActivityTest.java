/*
 * Exercises the home screen and the screens it links to, using the test server's seeded home data:
 * banners with page dots, tile titles and images, the banner timer thread, MoreActivity's two
 * layouts, and how LinkMethod.linkto maps a tile to a screen with extras. Loaded images are
 * checked through shows(), which matches the view's bitmap against the image loader's memory cache
 * for a URL. MoreActivity changes layout once MyApplication's data has been set, and a
 * HomeActivity launch is what sets it in these tests.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.HomeImg;
import com.lanvebex.client516322c2242c8e60.bean.HomeItemImg;
import com.lanvebex.client516322c2242c8e60.method.LinkMethod;
import com.lanvebex.client516322c2242c8e60.pushmsg.PushMessageActivity;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

public class HomeActivityTest extends ServerTest {

	@Test
	public void bannersTilesAndFirstTileOpensCatalogue() throws Exception {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		// The pager adapter appears only after the home data arrives, so everything below waits
		// for it.
		waitFor(() -> pager.getAdapter() != null);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.ll_point);
		// Three banners give three pages and three dots.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(View.VISIBLE, dots.getVisibility());
		// The view ids and the expected titles are paired by index.
		int[] texts = { R.id.home_tv1, R.id.home_tv11, R.id.home_tv4, R.id.home_tv2, R.id.home_tv3, R.id.home_tv5, R.id.home_tv6 };
		String[] shown = { "全部商品", "精选好物 天天低价", "服装", "蓝牙耳机", "门店", "相册", "公司新闻" };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(shown[i], ((TextView) home.findViewById(texts[i])).getText().toString());
		}
		final ImageView tile = (ImageView) home.findViewById(R.id.home_rl_1);
		waitFor(() -> shows(tile, "http://localhost/img/nav1.png"));
		final ImageView banner = (ImageView) pager.getChildAt(0).findViewById(R.id.iv_pic);
		waitFor(() -> shows(banner, "http://localhost/img/banner1.png"));
		pager.setCurrentItem(1);
		// Dots are found by an integer tag equal to the page index, so after moving to page 1, dot
		// 1 uses page_now and dot 0 uses page.
		assertEquals(R.drawable.page_now, shadowOf(((ImageView) dots.findViewWithTag(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.page, shadowOf(((ImageView) dots.findViewWithTag(0)).getDrawable()).getCreatedFromResId());

		home.findViewById(R.id.home4).performClick(); // the second tile: GoodL
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProListActivity.class.getName(), next.getComponent().getClassName());
		// The second tile passes its link on unchanged as the linkurl extra.
		assertEquals("getgoodchild.htm?parentsid=1", next.getStringExtra("linkurl"));
	}

	@Test
	public void leavingHomeEndsItsBannerTimer() throws Exception {
		// Snapshots the live threads so that the new Timer-named thread started by setup can be
		// told apart. java.util.Timer names its threads "Timer-" followed by a number.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		Thread timer = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Timer-")) {
				timer = t;
			}
		}
		home.pause().stop().destroy();
		// Waits up to 5 seconds, then checks that destroying the screen has ended the thread.
		timer.join(5000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void moreShowsFixedListUntilHomeDataThenGridOfLaterTiles() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// With no home data, the fixed list of rows is shown and each row opens its own screen.
		assertEquals(View.VISIBLE, more.findViewById(R.id.more_ll).getVisibility());
		int[] rows = { R.id.more_about_our, R.id.more_feedback, R.id.more_pushmsg };
		Class<?>[] screens = { AboutOurActivity.class, FeedBackActivity.class, PushMessageActivity.class };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		}
		// Launching HomeActivity fills MyApplication's data, which the next MoreActivity reads.
		Robolectric.buildActivity(HomeActivity.class).setup();
		waitFor(() -> MyApplication.getInstance().data != null);
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals(View.GONE, more.findViewById(R.id.more_ll).getVisibility());
		GridView grid = (GridView) more.findViewById(R.id.more_gridview);
		String[] titles = { "门店环境", "店庆公告", "资讯栏目", "家居用品", "关于我们" }; // the seed's 7th to 11th; the 12th has no title
		assertEquals(titles.length, grid.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			TextView title = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.more_item_title);
			assertEquals(titles[i], title.getText().toString());
		}
		// Position 3 is the fourth grid title, which links to category=3.
		grid.performItemClick(null, 3, 3);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("getgoodl.htm?category=3", next.getStringExtra("linkurl"));
	}

	@Test
	public void linkMethodOpensEachKindWithItsExtras() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Tiles come straight from getimage.htm, parsed with Gson into HomeImg, so tile i matches
		// row i of the expected table.
		List<HomeItemImg> tiles = new Gson().fromJson(post("getimage.htm", "UID", "demouser").toString(), HomeImg.class).data.navigation;
		Object[][] expected = { // screen, then the extras it gets
				{ ProCateActivity.class, "title" }, { ProListActivity.class, "linkurl", "title" },
				{ ProDetailActivity.class, "linkurl" }, { TabTwoActivity.class, "title" }, { PhotoActivity.class, "title" },
				{ ZiXunActivity.class, "title", "linkurl", "img" }, { PhotoShowActivity.class, "linkurl", "title" },
				{ ZiXunDetailActivity.class, "linkurl", "title" }, { ZiXunCateActivity.class, "title", "linkurl" },
				{ ProListActivity.class, "linkurl", "title" }, { AboutOurActivity.class, "title" } };
		Activity[] screens = new Activity[expected.length];
		for (int i = 0; i < expected.length; i++) {
			LinkMethod.linkto(app, tiles, tiles.size(), i);
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(((Class<?>) expected[i][0]).getName(), intent.getComponent().getClassName());
			// The extras count must equal the listed keys, so a screen may not get any extra
			// beyond them.
			assertEquals(expected[i].length - 1, intent.getExtras().size());
			HomeItemImg tile = tiles.get(i);
			for (int k = 1; k < expected[i].length; k++) {
				// The title key maps to tile.title and img to tile.image; any other key maps to
				// tile.linkURL.
				String want = "title".equals(expected[i][k]) ? tile.title : "img".equals(expected[i][k]) ? tile.image : tile.linkURL;
				assertEquals(want, intent.getStringExtra((String) expected[i][k]));
			}
			// the screen loads from these extras: its progress dialog closes, with no error shown
			screens[i] = Robolectric.buildActivity(((Class<?>) expected[i][0]).asSubclass(Activity.class), intent).setup().get();
			// Waits until no progress dialog is showing, then checks that no error toast appeared.
			waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
			// The failure message names the screen and the toast text.
			assertNull(expected[i][0] + " " + ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(2, ((ViewGroup) screens[1].findViewById(R.id.group)).getChildCount()); // getgoodchild.htm?parentsid=1
		assertEquals("无线蓝牙耳机", ((TextView) screens[2].findViewById(R.id.pro_detail_desc)).getText().toString());
		// The adapter holds one entry beyond the 8 products, so 1 is subtracted.
		assertEquals(8, ((XListView) screens[9].findViewById(R.id.pro_list_xListView)).getAdapter().getCount() - 1); // category=3
		tiles.get(3).CMD = "D"; // a branch's detail, and a place past the list, open nothing
		LinkMethod.linkto(app, tiles, tiles.size(), 3);
		// A count of 2 with position 2 is a place past the list.
		LinkMethod.linkto(app, tiles, 2, 2);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** The view shows the picture that the image loader fetched from this address. */
	static boolean shows(ImageView view, String url) {
		Drawable d = view.getDrawable();
		return d instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
				ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) d).getBitmap());
	}
}
