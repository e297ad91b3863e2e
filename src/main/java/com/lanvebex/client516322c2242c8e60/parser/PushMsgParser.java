/*
 * Parses a page of push messages. The top-level "data" array becomes a list of PushMsg in array
 * order, and the top-level err and errmsg are copied into every element.
 */
package com.lanvebex.client516322c2242c8e60.parser;

import com.lanvebex.client516322c2242c8e60.bean.PushMsg;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgParser extends BaseParser<List<PushMsg>> {

	@Override
	public List<PushMsg> parseJSON(String json) throws JSONException {
		LogUtil.d("PushMsgParser", json);
		List<PushMsg> result = new ArrayList<PushMsg>();
		JSONObject object = new JSONObject(json);
		
		JSONArray array = object.getJSONArray("data");
		LogUtil.d("PushMsgParser", "推送消息数："+array.length());
		// Read once outside the loop, so all items share the same status code and message.
		int ret = object.getInt("err");
		String msg = object.getString("errmsg");
		// An empty array yields an empty list, which callers treat as "no messages". Any item
		// missing a key aborts the whole parse with JSONException.
		for(int i=0;i<array.length();i++){
			JSONObject obj = array.getJSONObject(i);
			
			PushMsg info = new PushMsg();
			info.ret = ret;
			info.msg = msg;
			info.content = obj.getString("content");
			info.createtime = obj.getString("createTime");
			info.device_type = obj.getInt("deviceType");
			info.id = obj.getInt("id");
			info.status = obj.getInt("status");
			info.title = obj.getString("title");
			info.titleDescript = obj.getString("titleDescript");
			
			result.add(info);
		}
		
		return result;
	}
}
