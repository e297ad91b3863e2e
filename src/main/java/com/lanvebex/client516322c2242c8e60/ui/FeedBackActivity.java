/*
 * Collects free-text feedback and posts it together with the app user name from resources. Empty
 * text is refused with a toast before any request is made. On err 0 the user gets a success toast
 * and the screen closes; any other err shows a fixed failure message rather than the server's
 * errmsg.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.Result;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private String feedbackText;
    private EditText content;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.feedback);
    }

    /**
     * The screen loads nothing from the server, so there is nothing to do here.
     */
    @Override
    protected void processLogic() {
    }

    @Override
    protected void findViewById() {
        View back = findViewById(R.id.left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        View home = findViewById(R.id.right);
        // INVISIBLE keeps the home button's layout space but hides it, and a hidden view receives
        // no clicks.
        home.setVisibility(View.INVISIBLE);
        home.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title_text);
        title.setText(getString(R.string.more_feedback));
        findViewById(R.id.feedback_comit).setOnClickListener(this);
        content = (EditText) findViewById(R.id.feedback_con);
    }

    private void feedback() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        // Identifies the sender by the app user name string, not the account id.
        map.put("UID", getString(R.string.appUserName));
        map.put("content", feedbackText);
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/getAboutUs.htm"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    LogUtil.d("result", result.toString());
                    stopProgressDialog();
                    try {
                        /**
                         * 解析json
                         */
                        Gson gson = new Gson();
                        // Parse errors are swallowed after the dialog has already been stopped, so
                        // the user sees no message in that case.
                        Result data = gson.fromJson(result.toString(), Result.class);
                        if (data != null) {
                            if (data.err == 0) {
                                showShortToast(R.string.feedback_success);
                                myfinish();
                            } else {
                                showShortToast(R.string.feedback_failed);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, errorListener(), map);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                myfinish();
                break;
            case R.id.right:
                startHome();
                break;
            case R.id.feedback_comit:
                // Stored in a field so feedback() posts exactly the text that passed the empty
                // check.
                feedbackText = content.getText().toString();
                if (StringUtil.isNull(feedbackText)) {
                    showShortToast(R.string.feedback_null);
                    return;
                }
                startProgressDialog();
                feedback();
                break;
        }
    }
}
