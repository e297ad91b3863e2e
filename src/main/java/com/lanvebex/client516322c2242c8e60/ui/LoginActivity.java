/*
 * Login screen that prefills stored credentials, checks the phone number and password locally,
 * then posts them to the login endpoint. processLogic calls isLogin() first and then fills the
 * fields from USERNAME, PASSWORD and isRemeber. A reply with err 0 writes the user's id, phone,
 * nickname, password and remember choice to the private "USER" preferences and closes the screen;
 * other replies show the server's errmsg.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.Login;
import com.lanvebex.client516322c2242c8e60.bean.LoginInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText acc, psd;
    private CheckBox box;
    private String accont, password;
    /**
     * Checkbox state captured when login is pressed, and saved as isRemeber on success.
     */
    private boolean isRemebers;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.login);
    }

    @Override
    protected void processLogic() {
        isLogin();
        acc.setText(USERNAME);
        // The password is prefilled only when remembering was stored.
        if (isRemeber) {
            psd.setText(PASSWORD);
        }
        // With no stored user name the box starts checked; otherwise it is checked only when
        // isRemeber is true, and left as laid out when it is false.
        if (StringUtil.isNull(USERNAME)) {
            box.setChecked(true);
        } else {
            if (isRemeber) {
                box.setChecked(isRemeber);
            }
        }
    }

    @Override
    protected void findViewById() {
        View itemview = findViewById(R.id.left);
        itemview.setVisibility(View.VISIBLE);
        itemview.setOnClickListener(this);
        itemview = findViewById(R.id.right);
        itemview.setVisibility(View.VISIBLE);
        itemview.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_text)).setText(R.string.login_title_text);
        acc = (EditText) findViewById(R.id.login_accont);
        psd = (EditText) findViewById(R.id.login_psd);
        box = (CheckBox) findViewById(R.id.login_remeber);

        findViewById(R.id.login_login).setOnClickListener(this);
        findViewById(R.id.login_code_login).setOnClickListener(this);
        findViewById(R.id.login_regist).setOnClickListener(this);
    }

    private void login() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UID", getString(R.string.appUserName));
        // The phone number is sent as telephone, alongside the app's configured UID.
        map.put("telephone", accont);
        map.put("pwd", password);
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/login.htm"), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                    LogUtil.d("result", jsonObject.toString());
                    // The dialog opened in onClick is closed before parsing, so it also closes on
                    // error replies.
                    stopProgressDialog();
                    try {
                        Gson gson = new Gson();
                        Login data = gson.fromJson(jsonObject.toString(), Login.class);
                        if (null != data && null != data.data) {
                            if (data.err == 0) {
                                showShortToast(R.string.login_success);
                                LoginInfo info = data.data;
                                SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
                                // commit() writes synchronously before the screen finishes; the
                                // password stored is the one the server returned in info.password.
                                sp.edit().putInt("userid", info.id).putString("accont", info.phoneNum).putString("nickname", info.nickname).putString("psd", info.password).putBoolean("isRemeber", isRemebers).commit();
                                myfinish();
                            } else {
                                showShortToast(data.errmsg);
                            }
                        } else {
                            // A reply without data still shows its errmsg if it parsed at all.
                            if (null != data) {
                                showShortToast(data.errmsg);
                            }
                        }
                    } catch (Exception e) {
                        // Gson failures on a malformed body end up here.
                        showShortToast(R.string.data_format_error);
                    }
                }
            }
        }, errorListener(), map);
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.login_login:
            accont = acc.getText().toString();
            password = psd.getText().toString();
            isRemebers = box.isChecked();
            // Checks run in order: empty fields first, then phone format, and only then is the
            // request sent.
            if (StringUtil.isNull(accont) || StringUtil.isNull(password)) {
                showShortToast(R.string.login_null);
            } else {
                if (!StringUtil.isMobileNO(accont)) {
                    showShortToast(R.string.phone_error);
                } else {
                    startProgressDialog();
                    login();
                }
            }
            break;
        case R.id.login_regist:
            startActivity(new Intent(this, RegistActivity.class));
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            break;
        case R.id.left:
            myfinish();
            break;
        case R.id.right:
            // The right title button leaves through startHome() without logging in.
            startHome();
            break;
        default:
            break;
        }
    }
}
