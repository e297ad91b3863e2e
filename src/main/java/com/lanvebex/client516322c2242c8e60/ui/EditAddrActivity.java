/*
 * Edits an existing delivery address passed in the "info" intent extra. processLogic fills the
 * form from it. Submit checks that name, phone and address are non-empty, then edit posts them
 * with the address id. On err 0 the screen closes and sets AddressActivity.isrefresh; otherwise
 * the server's errmsg is shown.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.AddressInfo;
import com.lanvebex.client516322c2242c8e60.bean.Result;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class EditAddrActivity extends BaseActivity implements View.OnClickListener {
    private EditText name, pho, addr;
    private CheckBox def;
    private String nameStr, phoneStr, addrStr, defaultStr;
    /**
     * Read from the intent in loadViewLayout. processLogic and edit dereference it without a null
     * check, so the extra must be supplied.
     */
    private AddressInfo info;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.add_addr);
        info = (AddressInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void processLogic() {
        name.setText(info.name);
        pho.setText(info.phone);
        addr.setText(info.address);
        // Only the string "1" checks the box. null or any other value leaves it unchecked, and
        // "1".equals tolerates null.
        if ("1".equals(info.isDefault))
            def.setChecked(true);
        else
            def.setChecked(false);
    }

    @Override
    protected void findViewById() {
        View back = findViewById(R.id.left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        View home = findViewById(R.id.right);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title_text);
        // Reuses the add-address layout and title string for editing.
        title.setText(R.string.addr_add_addr);
        name = (EditText) findViewById(R.id.add_addr_name);
        pho = (EditText) findViewById(R.id.add_addr_phone);
        addr = (EditText) findViewById(R.id.add_addr_addr);
        def = (CheckBox) findViewById(R.id.add_addr_default);
        findViewById(R.id.add_addr_new).setOnClickListener(this);
    }

    private void edit() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        // info.id names the address being changed. The other fields are the form values captured
        // at submit time.
        map.put("id", info.id + "");
        map.put("accuntId", USERID + "");
        map.put("name", nameStr);
        map.put("phone", phoneStr);
        map.put("address", addrStr);
        map.put("isDefault", defaultStr);
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/createAddress.htm"), new Response.Listener<JSONObject>() {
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
                        // err 0 closes the screen and flags the address list for refresh; parse
                        // failures fall into an empty catch after the dialog has already been
                        // stopped.
                        Result com = gson.fromJson(result.toString(), Result.class);
                        if (com != null) {
                            if (com.err == 0) {
                                finish();
                                AddressActivity.isrefresh = true;
                            } else {
                                showShortToast(com.errmsg);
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
            case R.id.add_addr_new:
                nameStr = name.getText().toString();
                phoneStr = pho.getText().toString();
                addrStr = addr.getText().toString();
                // Stores "1" or "0", the same encoding processLogic reads back from isDefault.
                if (def.isChecked())
                    defaultStr = "1";
                else
                    defaultStr = "0";
                // Only the three text fields are validated; the default flag always has a value.
                if (StringUtil.isNull(nameStr)
                        || StringUtil.isNull(phoneStr)
                        || StringUtil.isNull(addrStr)) {
                    showShortToast(R.string.add_addr_null);
                    return;
                }
                startProgressDialog();
                edit();
                break;
        }
    }
}
