/*
 * Reacts to Baidu push callbacks. A successful bind stores the push ids in the default shared
 * preferences and starts PushRegisterService. A tapped notification whose custom content carries
 * an id opens PushMessageDetailActivity for that id.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度推送的回调：绑定成功后保存通道信息并上报；点击通知打开消息详情。
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {
		LogUtil.d("MyPushMessageReceiver", "onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId);
		// A nonzero errorCode means binding failed; then nothing is saved or reported.
		if (errorCode == 0) {
			// commit writes synchronously, so the ids are stored before the service is started.
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("appid", appid)
					.putString("user_id", userId)
					.putString("channel_id", channelId)
					.commit();
			context.startService(new Intent(context, PushRegisterService.class));
		}
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		LogUtil.d("MyPushMessageReceiver", "onNotificationClicked " + title + " " + customContentString);
		if (TextUtils.isEmpty(customContentString)) {
			return;
		}
		String id;
		try {
			// optString gives an empty string when id is absent: {"id":"42"} opens message 42,
			// while {} returns below.
			id = new JSONObject(customContentString).optString("id");
		} catch (JSONException e) {
			LogUtil.e("MyPushMessageReceiver", e.toString());
			return;
		}
		if (TextUtils.isEmpty(id)) {
			return;
		}
		Intent intent = new Intent(context, PushMessageDetailActivity.class);
		intent.putExtra("id", id);
		// Needed because the receiver's context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
