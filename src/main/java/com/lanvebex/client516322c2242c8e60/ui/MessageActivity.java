/*
 * Shows a paged list of left messages fetched from the server and lets a logged-in user post a new
 * one. Two radio buttons switch between everyone's messages and the user's own. A tab switch, a
 * pull-down refresh or a successful post resets to page 1 and replaces the list, while pull-up
 * load asks for the next page and appends it. getData reads the shared fields pageNow, isMore and
 * ismy when it builds each request, so every caller sets them first.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.MessageAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Message;
import com.lanvebex.client516322c2242c8e60.bean.Result;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * pageNow is the 1-based page that getData requests; pageSize is both the page size sent to
	 * the server and the cut-off that decides whether another page can exist.
	 */
	private int pageNow = 1, pageSize = 20;
	/**
	 * isMore picks append (true) or replace (false) for the next reply, ismy picks the user's own
	 * messages, and loginPending records that the own-messages tab opened LoginActivity.
	 */
	private boolean isMore,ismy,loginPending;
	private LayoutInflater inflater;
	private MessageAdapter adapter;
	private ImageView img;
	private EditText et_con;
	private RadioButton rbLine,rbMy;
	@Override
	protected void onResume() {
		super.onResume();
		// Acts only on a return from the login screen opened by the own-messages tab; pageNow and
		// isMore were already reset there, so this load starts at page 1.
		if(loginPending){
			if(isLogin()){
				ismy=true;
				startProgressDialog();
				getData();
			}else{
				// Still not logged in, so fall back to the public tab; if this changes its state,
				// its listener reloads the public list.
				rbLine.setChecked(true);
			}
			loginPending=false;
		}
	}
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.message);
		inflater = LayoutInflater.from(this);
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getData();
	}

	@Override
	protected void findViewById() {
		View view = findViewById(R.id.left);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		View home = findViewById(R.id.right);
		home.setVisibility(View.INVISIBLE);
		home.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(R.string.my_say);

		mXListView = (XListView) findViewById(R.id.message_xListView);
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.removeFooterView(mXListView.mFooterView);

		View header = inflater.inflate(R.layout.message_header, null);
		mXListView.addHeaderView(header);

		adapter = new MessageAdapter();
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		img = (ImageView) header.findViewById(R.id.message_img);
		ViewGroup.LayoutParams params = img.getLayoutParams();
		// Header image height follows the screen width: a width of 1080 gives 1080 / 2.6229508 =
		// 411.75, which the cast truncates to 411.
		params.height = (int) (width / 2.6229508197541f);
		img.setLayoutParams(params);
		et_con = (EditText) header.findViewById(R.id.message_con);
		findViewById(R.id.message_send).setOnClickListener(this);
		rbLine=(RadioButton) findViewById(R.id.message_online);
		rbMy=(RadioButton) findViewById(R.id.message_my);
		rbLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					isMore=false;
					pageNow=1;
					ismy=false;
					startProgressDialog();
					getData();
				}
			}
		});
		rbMy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					isMore=false;
					pageNow=1;
					if(isLogin()){
						ismy=true;
						startProgressDialog();
						getData();
					}else{
						loginPending=true;
						startActivity(new Intent(MessageActivity.this,LoginActivity.class));
						overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
					}
				}
			}
		});
	}

	private void getData() {
		isLogin();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		if (ismy) {
			map.put("accuntId", USERID + "");
		}else{
			// An empty accuntId asks for messages from every account rather than one.
			map.put("accuntId", "");			
		}
		map.put("PageNow", pageNow + "");
		map.put("PageSize", pageSize + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/leave.htm"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						if (obj != null && !TextUtils.isEmpty(obj.toString())) {
							LogUtil.d("result", obj.toString());
							// The pull indicators and the dialog are stopped before parsing, so
							// they end even when parsing throws and the empty catch swallows it.
							onLoad();
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Message result = gson.fromJson(obj.toString(),
										Message.class);
								// Taken when there is data or an error code; a non-null result
								// with null data and err 0 falls to the else-if branch.
								if (result != null && (result.data != null || result.err != 0)) {
									if (result.err == 0) {
										int s = result.data.size();
										// A short page marks the end: with pageSize 20, a reply of
										// 7 items removes the footer and disables pull-up, while
										// exactly 20 keeps it on.
										if (s < pageSize) {
											mXListView
													.removeFooterView(mXListView.mFooterView);
											mXListView.setPullLoadEnable(false);
										} else {
											mXListView
													.addFooterView(mXListView.mFooterView);
											mXListView.setPullLoadEnable(true);
										}
										// Load-more appends the page; refresh, a tab switch and a
										// post replace the list.
										if (isMore) {
											adapter.addData(result.data);
										} else {
											adapter.updateData(result.data);
										}
									} else {
										showShortToast(result.errmsg);
									}
								} else if (result != null) {
									// No data and no error: treated as the last page, and the null
									// data is still passed to the adapter.
									mXListView
											.removeFooterView(mXListView.mFooterView);
									mXListView.setPullLoadEnable(false);
									if (isMore) {
										adapter.addData(result.data);
									} else {
										adapter.updateData(result.data);
									}
								}
							} catch (Exception e) {
							}
						}
					}
				}, errorListener(), map);
		executeRequest(request);
	}

	/**
	 * Posts the typed text as it stands, with the account id and nickname held by the base class;
	 * this method does no length check.
	 */
	private void send(String con) {
		isLogin();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		map.put("accuntId", "" + USERID);
		map.put("nickname", NICKNAME);
		map.put("question", con);
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/createleave.htm"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						if (obj != null && !TextUtils.isEmpty(obj.toString())) {
							LogUtil.d("result", obj.toString());
							onLoad();
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Result result = gson.fromJson(obj.toString(),
										Result.class);
								if (result != null) {
									if (result.err == 0) {
										showShortToast(R.string.message_send_success);
										et_con.setText("");
										// Resetting to page 1 with replace mode makes the reload
										// show the list from the top, new message included.
										isMore = false;
										pageNow = 1;
										startProgressDialog();
										getData();
									} else {
										showShortToast(result.errmsg);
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
	public void onRefresh() {
		isMore = false;
		pageNow = 1;
		startProgressDialog();
		getData();
	}

	@Override
	public void onLoadMore() {
		isMore = true;
		// The page is advanced before the request: after pages 1 and 2 have loaded, this asks for
		// page 3.
		pageNow++;
		startProgressDialog();
		getData();
	}

	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_send:
			if(isLogin()){
				String con=et_con.getText().toString();
				send(con);
			}else{
				startActivity(new Intent(this,LoginActivity.class));
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
			break;
		case R.id.left:
			myfinish();
			break;
		case R.id.right:
			startHome();
			break;
		}
	}
}
