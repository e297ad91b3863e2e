/*
 * When the WeChat refresh broadcast is sent, the app must register its WeChat app id exactly once.
 */
package com.lanvebex.client516322c2242c8e60.wxapi.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppRegisterTest extends ServerTest {

	@Test
	public void wechatRefreshRegistersTheApp() throws Exception {
		// The registered list is static and keeps its ids between tests, so it is emptied first.
		WXAPIFactory.registered.clear();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		waitFor(() -> !WXAPIFactory.registered.isEmpty());
		// Exactly one registration is expected, with the id the app is built with.
		assertEquals(Arrays.asList("YOUR_WX_APP_ID"), WXAPIFactory.registered);
	}
}
