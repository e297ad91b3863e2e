/*
 * Opens AboutOurActivity against the test server and polls its WebView until the HTML given to
 * loadDataWithBaseURL contains the shop description that the server returns.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class AboutOurActivityTest extends ServerTest {

	@Test
	public void showsTheServersAboutUs() throws Exception {
		AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class).setup().get();
		ShadowWebView web = shadowOf((WebView) about.findViewById(R.id.about_our_webview));
		// The last load is null until the first call, so it is null-checked before its data is
		// read.
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null
				&& web.getLastLoadDataWithBaseURL().data.contains("本店经营服装、食品、家居与数码商品"));
	}
}
