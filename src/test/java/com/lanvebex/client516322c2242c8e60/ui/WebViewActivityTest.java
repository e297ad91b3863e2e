/*
 * Opens the web screen with either a "url" extra or a "str" extra and checks what its WebView was
 * asked to load. The test also checks when the return button or the back key goes back in the page
 * history and when they close the screen.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends ServerTest {

	/**
	 * Builds and fully sets up a fresh web screen whose intent carries one string extra.
	 */
	private static WebViewActivity open(String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(key, value);
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private static WebView web(WebViewActivity a) {
		return (WebView) a.findViewById(R.id.webview);
	}

	@Test
	public void loadsUrlOrPageAndBackCloses() {
		assertEquals("http://localhost/img/a.png", shadowOf(web(open("url", "localhost/img/a.png"))).getLastLoadedUrl());
		assertEquals("https://localhost/", shadowOf(web(open("url", "https://localhost/"))).getLastLoadedUrl());

		// The "str" extra arrives HTML-escaped and must be unescaped before it is loaded as page
		// data.
		WebViewActivity page = open("str", "&lt;p&gt;店铺介绍&lt;/p&gt;");
		assertEquals("<p>店铺介绍</p>", shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
		page.findViewById(R.id.iv_return_back).performClick();
		assertTrue(page.isFinishing());

		WebViewActivity site = open("url", "localhost/img/a.png");
		// With two history entries the page can go back, so the return button goes back instead of
		// finishing the screen.
		shadowOf(web(site)).pushEntryToHistory("http://localhost/img/a.png");
		shadowOf(web(site)).pushEntryToHistory("http://localhost/img/b.png"); // a link followed in the page
		site.findViewById(R.id.iv_return_back).performClick();
		assertFalse(site.isFinishing());
		shadowOf(web(site)).pushEntryToHistory("http://localhost/img/c.png");
		// The back key goes back in the same way while history remains. Once the page stands on
		// its first entry, the next return click closes the screen.
		site.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(site.isFinishing());
		site.findViewById(R.id.iv_return_back).performClick();
		assertTrue(site.isFinishing());
	}
}
