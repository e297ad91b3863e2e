/*
 * Robolectric test of the photo albums. The album list loads two albums and their cover images,
 * and tapping an album starts the picture viewer, whose gallery shows that album's pictures and
 * names the selected one. The viewer also opens straight from an intent that carries linkurl and
 * title.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotoActivityTest extends ServerTest {

	@Test
	public void albumsOpenTheirPicturesAlsoFromATile() throws Exception {
		PhotoActivity albums = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		waitFor(() -> albums.mXListView.getAdapter().getCount() == 3); // the list's header row and two albums
		View row = albums.mXListView.getAdapter().getView(1, null, albums.mXListView);
		assertEquals("门店环境", ((TextView) row.findViewById(R.id.photo_album_item_name)).getText().toString());
		// The cover counts as loaded once the image loader's memory cache holds a key containing
		// its path.
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().toString().contains("img/a1.png"));

		// Position 1 is the first album, just below the header.
		albums.mXListView.performItemClick(row, 1, 1);
		PhotoShowActivity show = Robolectric.buildActivity(PhotoShowActivity.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		waitFor(() -> show.gallery.getCount() == 3 && "店面外景".equals(name(show)));
		show.gallery.setSelection(1);
		waitFor(() -> "店内陈列".equals(name(show)));

		// The intent carries the category query itself, so the viewer loads category 2's two
		// pictures without going through the album list.
		Intent tile = new Intent().putExtra("linkurl", "getalbumi.htm?category=2").putExtra("title", "新品展示");
		PhotoShowActivity fromTile = Robolectric.buildActivity(PhotoShowActivity.class, tile).setup().get();
		waitFor(() -> fromTile.gallery.getCount() == 2 && "夏季新款".equals(name(fromTile)));
	}

	private static String name(PhotoShowActivity show) {
		return ((TextView) show.findViewById(R.id.photo_show_name)).getText().toString();
	}
}
