/*
 * Sends the device's push identifiers to a server endpoint and reacts to the reply. register reads
 * the stored app, channel and user ids, posts them with a fixed user name, mobile type and the
 * telephony device id, and queues the request through RequestManager. A successful reply with
 * version data fills the static StartInfo fields, posts MainActivity.update, records a count in
 * the "UPDATE" preferences and stops PushRegisterService.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.RequestManager;
import com.lanvebex.client516322c2242c8e60.bean.Start;
import com.lanvebex.client516322c2242c8e60.bean.StartInfo;
import com.lanvebex.client516322c2242c8e60.ui.MainActivity;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 向服务器上报设备的推送通道信息，并根据返回结果触发版本更新。
 */
public class PushRegister {
	
	public static void register(final Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);  
		String appId = sp.getString("appid", "");
		String channelId = sp.getString("channel_id", "");
		String userId = sp.getString("user_id", "");
		
		String info = "\tApp ID: " + appId + "\n\tChannel ID: " + channelId
				+ "\n\tUser ID: " + userId + "\n\t";
		LogUtil.d("ChannelId", info);
		System.out.println("--------------------------");
		String url = "http://app.vendor.example/qiye/AppUserOnLine.json";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appUserName", "demouser");
		map.put("MobileType", "1");
		String deviceId = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		map.put("DriveID", deviceId);
		// Any id missing from preferences is replaced by a fixed fallback constant, so all three
		// parameters are sent non-empty.
		if(TextUtils.isEmpty(channelId)){
			channelId = "1646545315313";
		}
		if(TextUtils.isEmpty(userId)){
			userId = "1584644645";
		}
		if(TextUtils.isEmpty(appId)){
			appId = "484465468746";
		}
		map.put("ChannelId", channelId);
		map.put("UserId", userId);
		map.put("Appid", appId);

		NormalPostRequest request = new NormalPostRequest(
				url, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						LogUtil.d("result", "---------");
						if (jsonObject == null
								|| TextUtils.isEmpty(jsonObject.toString())) {
							LogUtil.d("result", "----null-----");
							return;
						} else {
							LogUtil.d("result", jsonObject.toString());
							Gson gson = new Gson();
							Start result = gson.fromJson(
									jsonObject.toString(), Start.class);
							if (result != null) {
								// A ret of 0 is the success case; any other value only logs the
								// server's message.
								if (result.ret ==0){
									LogUtil.d("PushRegister", "访问成功");
									SharedPreferences spf = context.getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
									// The count is set to 0 on every success and is raised to 100
									// only when version data is present.
									spf.edit().putInt("count", 0).commit();
									context.getSharedPreferences("UPDATE", Context.MODE_PRIVATE).getInt("count", 0);
									if (result.data != null) {
										LogUtil.d("PushRegister", result.data.versionCode+"");
										// These values are stored before MainActivity.update is
										// posted, so they are in place by the time the runnable
										// runs.
										StartInfo.code = result.data.versionCode;
										StartInfo.url = result.data.filePath;
										LogUtil.d("PushRegister", StartInfo.code+"");
										
										// The Handler binds to the looper of the thread delivering
										// the response, and the runnable runs on a later pass of
										// that loop rather than inline.
										new Handler().post(MainActivity.update);
										context.getSharedPreferences("UPDATE", Context.MODE_PRIVATE).edit().putInt("count", 100).commit();
										context.stopService(new Intent(context, PushRegisterService.class));
									}
								} else {
									LogUtil.d("PushRegister", "访问失败:"+result.msg);
								}
							}
						}
					}
					
			 },
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						LogUtil.e("error", volleyError.toString());
					}
				}, map);
		// The request is queued under the "start_online" tag. Network errors are only logged.
		RequestManager.addRequestQueue(request, "start_online");
	}
}
