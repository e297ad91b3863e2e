/*
 * Stand-in for the Baidu push SDK's PushManager: startWork binds at once. It derives fixed ids
 * from the api key and the device and hands them to the app's push receiver as the broadcast
 * PushMessageReceiver.ACTION_RECEIVE with method "onBind" and error code 0.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		String device = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String key = String.valueOf(apiKey);
		String appid = number(key);
		String userId = number(key + "/" + device);
		String channelId = number(device + "/" + key);
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_METHOD, "onBind");
		intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		intent.putExtra("appid", appid);
		intent.putExtra("user_id", userId);
		intent.putExtra("channel_id", channelId);
		intent.putExtra("request_id", number(key + loginType));
		context.sendBroadcast(intent);
	}

	private static String number(String s) {
		return String.valueOf(s.hashCode() & 0x7fffffffL);
	}
}
