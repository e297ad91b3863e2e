/*
 * Stand-in for the Baidu push SDK's PushMessageReceiver: a BroadcastReceiver for the action
 * ACTION_RECEIVE whose extra "method" names the callback ("onBind" or "onNotificationClicked");
 * the other extras carry that callback's arguments.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String EXTRA_METHOD = "method";
	public static final String EXTRA_ERROR_CODE = "error_code";

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!ACTION_RECEIVE.equals(intent.getAction())) {
			return;
		}
		// Only these two callbacks are dispatched; the SDK's receiver also has onMessage and
		// onUnbind.
		String method = intent.getStringExtra(EXTRA_METHOD);
		if ("onBind".equals(method)) {
			onBind(context, intent.getIntExtra(EXTRA_ERROR_CODE, 0),
					intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
		} else if ("onNotificationClicked".equals(method)) {
			onNotificationClicked(context, intent.getStringExtra("title"),
					intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		}
	}
}
