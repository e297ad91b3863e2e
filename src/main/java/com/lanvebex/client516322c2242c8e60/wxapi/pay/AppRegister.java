/*
 * Broadcast receiver that registers the app with the WeChat SDK whenever it receives any intent.
 */
package com.lanvebex.client516322c2242c8e60.wxapi.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 将app注册到微信
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new API object is created on each broadcast with a null app id, and registerApp
		// supplies the id.
		final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp("YOUR_WX_APP_ID");
	}

}
