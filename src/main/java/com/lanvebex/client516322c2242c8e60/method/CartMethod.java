/*
 * Sends cart changes for one account and one good to the app host through RequestManager's queue.
 * Each call reports the server's err code from the Gson-parsed Result to the caller's Handler:
 * what 0 after a delete, what 1 after a quantity update. A network error sends -1 in place of err.
 * The handler is kept in a single shared field that the response listeners read when they run. Two
 * requests pending on one instance therefore both report to the handler of the later call.
 */
package com.lanvebex.client516322c2242c8e60.method;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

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

public class CartMethod {

    /**
     * Reassigned by every call; listeners read it at response time, not at request time.
     */
    private Handler handler;

    /**
     * The request key is spelled "accuntId" as the server expects; a network error sends err -1.
     */
    public void delete(Context con, int userid, int goodid, Handler handle) {
        handler = handle;
        HashMap<String, String> map = new HashMap<>();
        map.put("accuntId", "" + userid);
        // Both ids are sent as decimal strings, for example goodid 42 becomes "42".
        map.put("goodId", "" + goodid);
        RequestManager.addRequestQueue(new NormalPostRequest(
                con.getString(R.string.app_host).concat("/app_api/deleteShop.htm"),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null or empty body sends no message, so no outcome reaches the
                        // handler.
                        if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                            LogUtil.d("result", jsonObject.toString());
                            Gson gson = new Gson();
                            Result data = gson.fromJson(jsonObject.toString(), Result.class);
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            // Delete results use what 0, and arg2 and obj are left at their
                            // defaults.
                            msg.arg1 = data.err;
                            msg.sendToTarget();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handler.obtainMessage(0, -1, 0).sendToTarget();
            }
        }, map), "cart_delete");
    }


    /**
     * Each response returns the quantity and view of its own call.
     */
    public void update(Context con, int userid, int goodid, final int nu, Handler handle, final TextView t) {
        handler = handle;
        HashMap<String, String> map = new HashMap<>();
        map.put("accuntId", "" + userid);
        map.put("goodId", "" + goodid);
        // "plan" carries the new quantity nu as a decimal string.
        map.put("plan", "" + nu);
        RequestManager.addRequestQueue(new NormalPostRequest(
                con.getString(R.string.app_host).concat("/app_api/updateGoodNum.htm"),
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
                            // arg2 and obj let the handler write the quantity into the right row.
                            // For example, update(con, 7, 42, 3, h, t) with err 0 arrives as what
                            // 1, arg1 0, arg2 3, obj t.
                            msg.arg2 = nu;
                            msg.obj = t;
                            msg.sendToTarget();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error message has arg2 0 and a null obj, so a handler that reads obj as the
                // TextView has to allow for null.
                handler.obtainMessage(1, -1, 0).sendToTarget();
            }
        }, map), "cart_update_num");
    }
}
