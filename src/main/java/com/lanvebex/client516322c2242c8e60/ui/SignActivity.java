/*
 * Daily sign-in screen: the MyInfo from the launching intent supplies the score and today's
 * sign-in state, and two form posts with the same user parameters fetch the record list and
 * perform the sign-in. A tap on the sign image or the change button posts a sign-in. On success
 * the local MyInfo is updated and redrawn, and the record list is fetched again. Both responses
 * arrive on listeners that update the views directly.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.MyInfo;
import com.lanvebex.client516322c2242c8e60.bean.Result;
import com.lanvebex.client516322c2242c8e60.bean.SignRecord;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 每日签到：显示积分和今天是否已签到，点击签到，下方列出签到记录。
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {

	private TextView score;
	private ImageView signImg;
	private LinearLayout calendar;
	private MyInfo info;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.sign);
		// May be null when the intent has no "info" extra; showInfo then leaves the views
		// untouched.
		info = (MyInfo) getIntent().getSerializableExtra("info");
	}

	@Override
	protected void findViewById() {
		View back = findViewById(R.id.left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(R.string.my_sign);

		score = (TextView) findViewById(R.id.sign_score);
		signImg = (ImageView) findViewById(R.id.sign_img);
		calendar = (LinearLayout) findViewById(R.id.ll_calendar);
		signImg.setOnClickListener(this);
		findViewById(R.id.sign_change).setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		isLogin();
		showInfo();
		getRecord();
	}

	private void showInfo() {
		if (info == null) {
			return;
		}
		if (info.memberInfo != null) {
			score.setText(getString(R.string.sign_sum) + info.memberInfo.score);
		}
		// Only the exact string "0" shows the not-signed image; null or any other value shows the
		// signed one.
		if ("0".equals(info.isSignin)) {
			signImg.setImageResource(R.drawable.my_sign_no);
		} else {
			signImg.setImageResource(R.drawable.my_sign_has);
		}
	}

	/**
	 * Shared by both requests; USERID comes from BaseActivity and is sent as text.
	 */
	private HashMap<String, String> userParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		map.put("accuntId", USERID + "");
		return map;
	}

	private void sign() {
		startProgressDialog();
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host)
				.concat("/app_api/singing.htm"), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				if (response == null || TextUtils.isEmpty(response.toString())) {
					return;
				}
				LogUtil.d("result", response.toString());
				Result result = new Gson().fromJson(response.toString(), Result.class);
				if (result == null) {
					return;
				}
				if (result.err == 0) {
					showShortToast(R.string.sign_success);
					JSONObject data = response.optJSONObject("data");
					if (info != null) {
						info.isSignin = "1";
						if (data != null && info.memberInfo != null) {
							// Takes the server's new score when data carries one; with no "score"
							// key, optInt returns the current value, so the score stays as it was.
							info.memberInfo.score = data.optInt("score", info.memberInfo.score);
						}
						showInfo();
					}
					// Runs even when info is null, so the record list still reflects the new
					// sign-in.
					getRecord();
				} else {
					showShortToast(result.errmsg);
				}
			}
		}, errorListener(), userParams());
		executeRequest(request);
	}

	private void getRecord() {
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host)
				.concat("/app_api/GetSignRecord.htm"), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response == null || TextUtils.isEmpty(response.toString())) {
					return;
				}
				LogUtil.d("result", response.toString());
				SignRecord record = new Gson().fromJson(response.toString(), SignRecord.class);
				// Any error code or missing data leaves the previous list on screen.
				if (record == null || record.err != 0 || record.data == null) {
					return;
				}
				// Cleared before refilling so a second fetch, as after signing, does not append
				// duplicate rows.
				calendar.removeAllViews();
				for (String date : record.data) {
					TextView tv = new TextView(SignActivity.this);
					tv.setText(date);
					// Padding is in pixels: 6 px top and bottom regardless of screen density.
					tv.setPadding(0, 6, 0, 6);
					calendar.addView(tv);
				}
			}
		}, errorListener(), userParams());
		executeRequest(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			myfinish();
			break;
		case R.id.sign_img:
		// The image and the change button share this case, so both post a sign-in.
		case R.id.sign_change:
			sign();
			break;
		}
	}
}
