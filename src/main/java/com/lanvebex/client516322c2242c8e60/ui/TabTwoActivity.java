/*
 * Shows a paged, pull-to-refresh list of branch records fetched from the server, and opens a
 * detail screen for a tapped row. getlist posts the UID and current page to the branch endpoint.
 * Its listener parses the reply with Gson and either replaces or appends adapter rows depending on
 * isMore. onRefresh and onLoadMore set isMore and pageNow before calling getlist, and the reply
 * handler switches the footer and pull-load on or off depending on whether a full page came back.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.BranchAdapter;
import com.lanvebex.client516322c2242c8e60.bean.BranchList;
import com.lanvebex.client516322c2242c8e60.bean.BranchListInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TabTwoActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

	/**
	 * True while the request in flight comes from onLoadMore, so the reply is appended instead of
	 * replacing the list.
	 */
	private boolean isMore;
	/**
	 * 1-based page index sent as PageNow; reset to 1 on refresh and incremented on each load-more.
	 */
	private int pageNow = 1;
	/**
	 * Rows requested per page; a reply shorter than this is taken as the last page.
	 */
	private int pageSize = 20;
	private BranchAdapter adapter;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.tab_two);
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getlist();
	}

	@Override
	protected void findViewById() {
		// The back button stays hidden unless the starting intent carries a title extra; the home
		// button is never shown on this screen.
		View left = findViewById(R.id.left);
		left.setVisibility(View.INVISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right);
		right.setVisibility(View.INVISIBLE);
		right.setOnClickListener(this);
		
		TextView tv = (TextView) findViewById(R.id.tv_title_text);
		if (getIntent().hasExtra("title")) {
			tv.setText(getIntent().getStringExtra("title"));
			left.setVisibility(View.VISIBLE);
		} else {
			tv.setText(R.string.branch_title_text);
		}
		
		ImageView iv_top = (ImageView)findViewById(R.id.iv_top);
		ViewGroup.LayoutParams lp = iv_top.getLayoutParams();
		// Banner height is the inherited width divided by 3.2, so a width of 1080 gives 337 after
		// truncation.
		lp.height = (int) (width / 3.2f);
		iv_top.setLayoutParams(lp);
		
		mXListView = (XListView) findViewById(R.id.branch_xListView);
		// The footer starts detached; the reply handler re-adds it only when a full page arrives.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new BranchAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is the list position minus one, so list position 1 maps to
				// adapter item 0.
				BranchListInfo info = (BranchListInfo) adapter.getItem(position - 1);
				startActivity(new Intent(getApplicationContext(), BranchDetailActivity.class).putExtra("info", info));
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
	}
	
	private void getlist() {
		isLogin();
		Map<String, String> param = new HashMap<String, String>();
		param.put("UID", getString(R.string.appUserName));
		param.put("PageNow", pageNow + "");
		param.put("PageSize", pageSize + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host) + "/app_api/getbranchl.htm",
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The dialog and list indicators are stopped before parsing, so they clear
						// even when the body fails to parse; failed requests go to errorListener
						// instead.
						if (response != null && !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							stopProgressDialog();
							onLoad();
							try {
								Gson gson = new Gson();
								BranchList branch = gson.fromJson(response.toString(), BranchList.class);
								if (branch != null) {
									// Passes when data is present or an error code is set. With
									// err 0 this guarantees data is non-null before size() is
									// read, and a reply with err 0 and no data changes nothing.
									if (branch.data != null || branch.err != 0) {
										if (branch.err == 0) {
											int size = branch.data.size();
											// With pageSize 20, a reply of 13 rows removes the
											// footer and disables pull-load, while 20 rows keep
											// them on for another page.
											if (size < pageSize) {
												mXListView.removeFooterView(mXListView.mFooterView);
												mXListView.setPullLoadEnable(false);
											} else {
												mXListView.addFooterView(mXListView.mFooterView);
												mXListView.setPullLoadEnable(true);
											}
											if (isMore) {
												adapter.addData(branch.data);
											} else {
												adapter.updateData(branch.data);
											}
										} else {
											showShortToast(branch.errmsg);
										}
									}
								}
							} catch (Exception e) {
								showShortToast(R.string.data_format_error);
							}
						}
					}
				}, errorListener(), param);
		executeRequest(request);
	}
	
	@Override
	public void onRefresh() {
		// Going back to page 1 with isMore false makes the reply replace the adapter contents.
		isMore = false;
		pageNow = 1;
		startProgressDialog();
		getlist();
	}

	@Override
	public void onLoadMore() {
		// pageNow is advanced before the request, so the next call asks for the following page.
		isMore = true;
		pageNow++;
		startProgressDialog();
		getlist();
	}

	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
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

		default:
			break;
		}
	}
}
