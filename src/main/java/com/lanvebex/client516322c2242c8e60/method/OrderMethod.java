/*
 * Posts an order id to the app host, quxiaoOrder.htm to cancel and shouhuo.htm to confirm receipt,
 * through RequestManager's queue. Gson parses the body into Result, and its err is sent to the
 * stored handler. Both methods write the same handler field that the listeners read when the
 * response arrives. Overlapping calls on one instance therefore report to the most recent handler.
 */
package com.lanvebex.client516322c2242c8e60.method;

import android.annotation.SuppressLint;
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

/**
 * Order actions; the server err code (-1 for a network error) goes to the caller's handler as
 * what 0 for cancel and what 1 for confirm receipt.
 */
public class OrderMethod {

    /**
     * Shared by both methods and read at response time rather than captured per request.
     */
    private Handler handler;

    @SuppressLint("NewApi")
    public void cancel(final Context con, int id,final Handler handle) {
        handler = handle;
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as its decimal string, for example 15 becomes "15".
        map.put("id", "" + id);
        RequestManager.addRequestQueue(new NormalPostRequest(
                con.getString(R.string.app_host).concat("/app_api/quxiaoOrder.htm"),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null or empty body sends no message at all.
                        if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                            LogUtil.d("result", jsonObject.toString());
                            Gson gson = new Gson();
                            Result data = gson.fromJson(jsonObject.toString(), Result.class);
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            // err goes out as arg1 unchanged, for example a body whose err is 0
                            // arrives as what 0, arg1 0.
                            msg.arg1 = data.err;
                            msg.sendToTarget();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // what 0, arg1 -1, arg2 0: the same what as a parsed response, told apart only by
                // arg1.
                handler.obtainMessage(0, -1, 0).sendToTarget();
            }
        }, map), "order_cancel");
    }
    /**
     * Same flow as cancel, but it posts to shouhuo.htm and tags the request "order_confirm".
     */
    public void confirm(final Context con, int id,final Handler handle) {
        handler = handle;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        RequestManager.addRequestQueue(new NormalPostRequest(
                con.getString(R.string.app_host).concat("/app_api/shouhuo.htm"),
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
                // what 1 with arg1 -1 and arg2 0 for a failed request.
                handler.obtainMessage(1, -1, 0).sendToTarget();
            }
        }, map), "order_confirm");
    }
}
