/*
 * Robolectric test that the main tab screen builds five tabs and that each tab opens its screen.
 * For each tab it looks up the tab spec by its title string and checks that the spec's content
 * intent names the expected activity. It then builds that activity from the same intent and checks
 * that it has not finished itself.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTest {

	@Test
	public void startsWithFiveTabsAndEachTabScreenOpens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost host = main.getTabHost();
		// titles and screens are parallel arrays: the title at index i belongs to the screen at
		// index i.
		int[] titles = { R.string.tab_one_text, R.string.tab_two_text, R.string.tab_three_text,
				R.string.tab_four_text, R.string.tab_five_text };
		Class<?>[] screens = { HomeActivity.class, TabTwoActivity.class, TabThreeActivity.class,
				TabFourActivity.class, MoreActivity.class };
		for (int i = 0; i < titles.length; i++) {
			Intent intent = shadowOf(shadowOf(host).getSpecByTag(main.getString(titles[i]))).getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			// A waitFor whose condition is true at once, so whatever waitFor does between checks
			// happens before the isFinishing check.
			waitFor(() -> true);
			assertFalse(screen.isFinishing());
		}
	}
}
