/*
 * Parses one push message from a JSON string into a single PushMsg. The status code and message
 * come from the top level, and every other field comes from the nested "data" object.
 */
package com.lanvebex.client516322c2242c8e60.parser;

import com.lanvebex.client516322c2242c8e60.bean.PushMsg;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgDetailtParser extends BaseParser<PushMsg> {

	@Override
	public PushMsg parseJSON(String json) throws JSONException {
		LogUtil.d("PushMsgDetailtParser", json);
		PushMsg info = new PushMsg();
		JSONObject object = new JSONObject(json);
		
		// Any absent key makes its getter throw JSONException, which reaches the caller, so no
		// partly filled PushMsg is returned.
		if(object.getString("data")!=null){
			JSONObject obj = object.getJSONObject("data");
			
			info.ret = object.getInt("err");
			info.msg = object.getString("errmsg");
			info.content = obj.getString("content");
			info.createtime = obj.getString("createTime");
			info.device_type = obj.getInt("deviceType");
			info.id = obj.getInt("id");
			info.status = obj.getInt("status");
			info.title = obj.getString("title");
			info.titleDescript = obj.getString("titleDescript");
		}
		
		
		return info;
	}

}
