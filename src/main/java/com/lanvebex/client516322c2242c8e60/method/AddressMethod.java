/*
 * Posts address actions for one address id to the app host through RequestManager's queue and
 * reports each outcome to the caller's Handler. Gson parses the response into Result, and its err
 * code goes out as arg1: what 0 for delete, what 1 for setting the default. A network error sends
 * err -1 with the same what. Each call stores its handler in one shared field that the listeners
 * read only when the response arrives. A later call on the same instance therefore sends an
 * earlier pending result to the newer handler.
 */
package com.lanvebex.client516322c2242c8e60.method;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.RequestManager;
import com.lanvebex.client516322c2242c8e60.bean.Result;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class AddressMethod {

    /**
     * Not captured per request: both listeners read whatever handler was stored last.
     */
    private Handler handler;

    /**
     * id is sent as its decimal string form; a network error sends err -1.
     */
    public void delete(final Context con, int id, Handler handle) {
        handler = handle;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        // The URL is the app_host string resource followed by the API path, and "address_delete"
        // is the tag handed to RequestManager with the request.
        RequestManager.addRequestQueue(new NormalPostRequest(
                con.getString(R.string.app_host).concat("/app_api/deleteAddress.htm"),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null or empty body sends no message, so the caller's handler hears
                        // nothing for that request.
                        if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                            LogUtil.d("result", jsonObject.toString());
                            Gson gson = new Gson();
                            Result data = gson.fromJson(jsonObject.toString(), Result.class);
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            // err becomes arg1 unchanged. For example, a body whose err is 0
                            // arrives as what 0, arg1 0.
                            msg.arg1 = data.err;
                            msg.sendToTarget();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same what as a parsed response, so the handler tells a network failure apart
                // only by arg1 being -1. arg2 is 0.
                handler.obtainMessage(0, -1, 0).sendToTarget();
            }
        }, map), "address_delete");
    }

    /**
     * Same flow as delete, but posts to setDefault.htm, reports what 1 and tags the request
     * "address_set_default".
     */
    public void defaultAddr(final Context con, int id, Handler handle) {
        handler = handle;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        RequestManager.addRequestQueue(new NormalPostRequest(
                con.getString(R.string.app_host).concat("/app_api/setDefault.htm"),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                            LogUtil.d("result", jsonObject.toString());
                            Gson gson = new Gson();
                            Result data = gson.fromJson(jsonObject.toString(), Result.class);
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.arg1 = data.err;
                            msg.sendToTarget();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // what 1, arg1 -1, arg2 0, matching the success message apart from the err value.
                handler.obtainMessage(1, -1, 0).sendToTarget();
            }
        }, map), "address_set_default");
    }
}
