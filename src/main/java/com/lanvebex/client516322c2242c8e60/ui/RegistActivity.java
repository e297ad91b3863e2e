/*
 * Runs the registration screen: loadViewLayout sets the layout, and findViewById wires the title
 * bar, the commit button and the input fields. Pressing commit copies phone, password and name
 * from their fields, checks them locally, shows the progress dialog and calls regist, which posts
 * them with the pay password. On a parsed reply, err 0 shows a success toast and closes the
 * screen; any other err shows the server's errmsg.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.Regist;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class RegistActivity extends BaseActivity implements View.OnClickListener {
	private EditText acc, psd, name, paypsd, code;
	/**
	 * Snapshots of the field texts, taken in onClick just before regist reads them.
	 */
	private String acconte, password, namee, codes;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.regist);
	}

	@Override
	protected void findViewById() {
		View left = findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(R.string.login_regist);
		acc = (EditText) findViewById(R.id.regist_acc);
		psd = (EditText) findViewById(R.id.regist_psd);
		name = (EditText) findViewById(R.id.regist_name);
		paypsd = (EditText) findViewById(R.id.regist_pay_psd);
		code = (EditText) findViewById(R.id.regist_code);
		findViewById(R.id.regist_get_code).setOnClickListener(this);
		findViewById(R.id.regist_comit).setOnClickListener(this);
		// Math.random() stays below 1, so the value runs from 100000 to 999998 and always has six
		// digits; it is written into the code field.
		int co = (int) (Math.random() * 899999 + 100000);
		code.setText(co + "");
	}

	@Override
	protected void processLogic() {
	}

	private void regist() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		map.put("telephone", acconte);
		map.put("pwd", password);
		// The pay password is read straight from its field when the request is built and is not
		// checked in onClick.
		map.put("DefrayPWD", paypsd.getText().toString());
		map.put("name", namee);
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/register.htm"),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							// The dialog opened in onClick is closed before parsing, so a parse
							// failure still closes it.
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Regist data = gson.fromJson(
										response.toString(), Regist.class);
								if (data != null) {
									if (data.err == 0) {
										showShortToast(R.string.regist_success);
										// Closes the screen only when err is 0.
										myfinish();
									} else
										showShortToast(data.errmsg);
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
		// The right title-bar button leaves registration for the home screen.
		case R.id.right:
			startHome();
			break;
		case R.id.regist_comit:
			acconte = acc.getText().toString();
			password = psd.getText().toString();
			namee = name.getText().toString();
			codes = code.getText().toString();
			// An empty phone, password or name gives one toast; the phone format is checked only
			// after all three are filled in.
			if (StringUtil.isNull(acconte) || StringUtil.isNull(password)
					|| StringUtil.isNull(namee))
				showShortToast(R.string.regist_null);
			else if (!StringUtil.isMobileNO(acconte))
				showShortToast(R.string.phone_error);
			else {
				startProgressDialog();
				regist();
			}
			break;
		default:
			break;
		}
	}

}
