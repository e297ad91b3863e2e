/*
 * Shows the member-centre screen and its account actions. Each resume calls resume_refresh, which
 * switches between the logged-in block and the login prompt. When logged in, it posts the UID and
 * account id to the mycenter endpoint. A response with err 0 and data is parsed by Gson into My,
 * kept in info, and drawn by initData. onClick routes taps to other screens, many behind a login
 * check. Logging out clears info and redraws through resume_refresh.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.My;
import com.lanvebex.client516322c2242c8e60.bean.MyInfo;
import com.lanvebex.client516322c2242c8e60.bean.MyMInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TabFourActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView name;
	private TextView ka_num;
	private TextView mon;
	private TextView info_size;
	private TextView wor_size;
	private TextView phone_num;
	private TextView addr;
	private ImageView signimg;
	private Button exitlogin;
	private View no_login;
	private View ll;

	/**
	 * Member data from the last good mycenter response; null before any load and after logout, and
	 * while it is null the sign and VIP taps do nothing.
	 */
	private MyInfo info;

	@Override
	protected void onResume() {
		super.onResume();
		// Running the refresh on every resume lets the screen redraw after returning from the
		// login or sign screens.
		resume_refresh();
	}

	/**
	 * Only the logged-in branch fetches data; the logged-out branch resets the views by hand,
	 * since initData will not run.
	 */
	private void resume_refresh() {
		if (isLogin()) {
			no_login.setVisibility(View.GONE);
			ll.setVisibility(View.VISIBLE);
			exitlogin.setVisibility(View.VISIBLE);
			getInfo();
		} else {
			no_login.setVisibility(View.VISIBLE);
			ll.setVisibility(View.GONE);
			exitlogin.setVisibility(View.GONE);
			signimg.setImageResource(R.drawable.my_sign_no);
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.my);

	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void findViewById() {
		name = (TextView) findViewById(R.id.my_name);
		ka_num = (TextView) findViewById(R.id.my_num);
		mon = (TextView) findViewById(R.id.my_money);
		info_size = (TextView) findViewById(R.id.my_info_size);
		wor_size = (TextView) findViewById(R.id.my_say_size);
		phone_num = (TextView) findViewById(R.id.my_phone_num);
		addr = (TextView) findViewById(R.id.my_addr_addr);
		signimg = (ImageView) findViewById(R.id.my_sign_img);

		findViewById(R.id.sign).setOnClickListener(this);

		findViewById(R.id.my_add_mon).setOnClickListener(this);
		((TextView) findViewById(R.id.my_add_mon)).getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);

		findViewById(R.id.info).setOnClickListener(this);

		findViewById(R.id.word).setOnClickListener(this);

		findViewById(R.id.share).setOnClickListener(this);

		findViewById(R.id.my_order).setOnClickListener(this);
		findViewById(R.id.my_cart).setOnClickListener(this);

		findViewById(R.id.my_vip_ka).setOnClickListener(this);
		findViewById(R.id.my_yh).setOnClickListener(this);

		findViewById(R.id.my_phone).setOnClickListener(this);
		findViewById(R.id.my_addr).setOnClickListener(this);
		findViewById(R.id.my_address).setOnClickListener(this);
		findViewById(R.id.my_branch).setOnClickListener(this);

		no_login = findViewById(R.id.no_login);
		ll = findViewById(R.id.ll_info);
		// Sets the first visibility of the two blocks; resume_refresh repeats this and also shows
		// or hides the exit button.
		if (isLogin()) {
			no_login.setVisibility(View.GONE);
			ll.setVisibility(View.VISIBLE);
		} else {
			no_login.setVisibility(View.VISIBLE);
			ll.setVisibility(View.GONE);
		}
		no_login.setOnClickListener(this);

		exitlogin = (Button) findViewById(R.id.my_exit_login);
		exitlogin.setOnClickListener(this);

	}

	private void getInfo() {
		isLogin();
		Map<String, String> params = new HashMap<String, String>();
		params.put("UID", getString(R.string.appUserName));
		// Concatenating with an empty string turns USERID into the text form the parameter map
		// needs.
		params.put("accuntId", USERID + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/mycenter.htm"),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							if (!TextUtils.isEmpty(response.toString())) {
								LogUtil.d("result", response.toString());
								// The progress dialog is dismissed only when a non-empty response
								// arrives.
								stopProgressDialog();
								try {
									Gson gson = new Gson();
									My my = gson.fromJson(response.toString(),
											My.class);
									// Only err 0 with data redraws the screen; any other reply, or
									// a parse exception caught below, leaves the views and info as
									// they were.
									if (my != null && my.data != null) {
										if (my.err == 0) {
											info = my.data;
											initData();
										}
									}
								} catch (Exception e) {
								}
							}
						}
					}
				}, errorListener(), params);

		executeRequest(request);

	}

	/**
	 * Expects info and its memberInfo to be non-null. The card line is the my_num string followed
	 * by the member number, and the balance is shown as plain text. The sign image shows unsigned
	 * only when isSignin is exactly "0"; any other value, null included, shows the signed image.
	 */
	protected void initData() {
		MyMInfo memberInfo = info.memberInfo;
		name.setText(memberInfo.name);
		ka_num.setText(getString(R.string.my_num) + memberInfo.memberNo);
		mon.setText(memberInfo.balance + "");
		
		info_size.setText("");
		wor_size.setText("");
		
		if ("0".equals(info.isSignin)) {
			signimg.setImageResource(R.drawable.my_sign_no);
		} else {
			signimg.setImageResource(R.drawable.my_sign_has);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign:
			if (isLogin()) {
				// A logged-in tap made before member data has loaded is ignored.
				if (info != null) {
					startActivity(new Intent(this, SignActivity.class).putExtra(
							"info", info));
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
			break;
		case R.id.word:
			startActivity(new Intent(this, MessageActivity.class));
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;
		case R.id.share:
			showShareDialog();
			break;

		case R.id.no_login:
			startActivity(new Intent(this, LoginActivity.class));
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;

		case R.id.my_order:// 我的订单
			if (isLogin()) {
				startActivity(new Intent(this, MyOrderActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
			break;
		case R.id.my_cart://我的购物车
			if (isLogin()) {
				startActivity(new Intent(this, CartActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
			break;
		case R.id.my_address:
			if (isLogin()) {
				startActivity(new Intent(this, AddressActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
			break;

		case R.id.my_vip_ka:
			if (info != null) {
				// The balance is passed as a string extra named "mon".
				startActivity(new Intent(this, MyVipAcitivity.class).putExtra("mon", info.memberInfo.balance+""));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
			break;
		case R.id.my_phone:
			// ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
			// user.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + getString(R.string.my_phone_num)));
			startActivity(phoneIntent);
			break;
		case R.id.my_exit_login:
			exitLogin();
			// info is cleared before the redraw so later sign or VIP taps cannot reuse the
			// previous account's data.
			info = null;
			resume_refresh();
			break;
		}
	}
	
	private void showShareDialog() {
		// The share_company pattern gets the app name and the download host, and the text is
		// offered through a system chooser.
		String content = String.format(getString(R.string.share_company),
				getString(R.string.app_name),getString(R.string.app_host_down));
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, content);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "标题");
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share_select)));
	}
}
