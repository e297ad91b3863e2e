/*
 * Opens the screen that matches one entry of a list of home items. The entry's specify field picks
 * the area (goods category, list or detail, branch, album, blog or page). For branch, album and
 * blog, CMD then picks list ("L"), detail ("D") or, for blog only, category ("C"). Title, link URL
 * and, for the blog list, image are passed to the screen as extras. An index out of range, a null
 * entry or a value that matches no case starts nothing.
 */
package com.lanvebex.client516322c2242c8e60.method;

import android.content.Context;
import android.content.Intent;

import com.lanvebex.client516322c2242c8e60.bean.HomeItemImg;
import com.lanvebex.client516322c2242c8e60.ui.AboutOurActivity;
import com.lanvebex.client516322c2242c8e60.ui.PhotoActivity;
import com.lanvebex.client516322c2242c8e60.ui.PhotoShowActivity;
import com.lanvebex.client516322c2242c8e60.ui.ProCateActivity;
import com.lanvebex.client516322c2242c8e60.ui.ProDetailActivity;
import com.lanvebex.client516322c2242c8e60.ui.ProListActivity;
import com.lanvebex.client516322c2242c8e60.ui.TabTwoActivity;
import com.lanvebex.client516322c2242c8e60.ui.ZiXunActivity;
import com.lanvebex.client516322c2242c8e60.ui.ZiXunCateActivity;
import com.lanvebex.client516322c2242c8e60.ui.ZiXunDetailActivity;

import java.util.List;

public class LinkMethod {

    /**
     * size is given by the caller instead of taken from homeImgs, so the two have to agree. An i
     * below size but past the list's end makes get throw.
     */
    public static void linkto(Context con, List<HomeItemImg> homeImgs, int size, int i) {
        if (size > i) {
            HomeItemImg info = homeImgs.get(i);
            // A null entry is skipped silently.
            if (null != info) {
                // Comparing from the constant side means a null specify matches no branch instead
                // of throwing.
                if ("GoodC".equals(info.specify)) {
                    // FLAG_ACTIVITY_NEW_TASK is what lets startActivity work when con is not an
                    // Activity, such as an application context.
                    con.startActivity(new Intent(con, ProCateActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("title", info.title));
                } else if ("GoodL".equals(info.specify)) {
                    con.startActivity(new Intent(con, ProListActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("linkurl", info.linkURL)
                            .putExtra("title", info.title));
                } else if ("GoodD".equals(info.specify)) {
                    // The detail screen gets only the link URL, no title.
                    con.startActivity(new Intent(con, ProDetailActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("linkurl", info.linkURL));
                } else if ("Branch".equals(info.specify)) {
                    // For a branch entry, "L" opens TabTwoActivity. "D" and any other CMD start
                    // nothing.
                    if ("L".equals(info.CMD)) {
                        con.startActivity(new Intent(con, TabTwoActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("title", info.title));
                    } else if ("D".equals(info.CMD)) {

                    }
                } else if ("Album".equals(info.specify)) {
                    // For an album entry, "L" opens the photo list with the title, and "D" opens
                    // one album with its link and title.
                    if ("L".equals(info.CMD)) {
                        con.startActivity(new Intent(con, PhotoActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("title", info.title));
                    } else if ("D".equals(info.CMD)) {
                        con.startActivity(new Intent(con, PhotoShowActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("linkurl", info.linkURL)
                                .putExtra("title", info.title));
                    }
                } else if ("Blog".equals(info.specify)) {
                    // A blog entry has three cases. Only the list screen also receives the item's
                    // image, under "img".
                    if ("L".equals(info.CMD)) {
                        con.startActivity(new Intent(con, ZiXunActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("title", info.title)
                                .putExtra("linkurl", info.linkURL)
                                .putExtra("img", info.image));
                    } else if ("D".equals(info.CMD)) {
                        con.startActivity(new Intent(con, ZiXunDetailActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("linkurl", info.linkURL)
                                .putExtra("title", info.title));
                    } else if ("C".equals(info.CMD)) {
                        con.startActivity(new Intent(con, ZiXunCateActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("title", info.title)
                                .putExtra("linkurl", info.linkURL));
                    }
                } else if ("Page".equals(info.specify)) {
                    // A page entry ignores CMD and the link, and opens AboutOurActivity with the
                    // title.
                    con.startActivity(new Intent(con, AboutOurActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("title", info.title));
                }
            }
        }
    }
}
