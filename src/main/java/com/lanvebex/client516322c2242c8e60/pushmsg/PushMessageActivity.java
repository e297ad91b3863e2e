/*
 * Shows a paged, pull-to-refresh list of push messages. A refresh resets to page 1 and replaces
 * the adapter contents, while a load-more advances the page counter and appends. Both go through
 * getData, which posts the user name, page size and page number and parses the reply with
 * PushMsgParser. Tapping a row opens PushMessageDetailActivity with the message id and a flag
 * showing that it came from the list.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.PushMsgAdapter;
import com.lanvebex.client516322c2242c8e60.bean.PushMsg;
import com.lanvebex.client516322c2242c8e60.parser.PushMsgParser;
import com.lanvebex.client516322c2242c8e60.ui.BaseActivity;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private PushMsgAdapter adapter;
	/**
	 * pageNow is one-based and shared by refresh and load-more. pageSize is sent to the server and
	 * is also used to judge whether another page may exist.
	 */
	private int pageNow = 1, pageSize = 15;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.push_message);
	}

	@Override
	protected void processLogic() {
		getData(false);
	}

	private void getData(final boolean loadMore) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		map.put("pageSize", pageSize + "");
		map.put("page", pageNow + "");
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host)
				.concat("/app_api/getPushmsgList.htm"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// Stops both loading indicators first, so they end even when the body is
						// empty or fails to parse.
						onLoad();
						if (jsonObject != null
								&& !TextUtils.isEmpty(jsonObject.toString())) {
							LogUtil.d("result", jsonObject.toString());
							try {
								List<PushMsg> list = new PushMsgParser().parseJSON(jsonObject.toString());
								// A short page is treated as the last one. With pageSize 15, a
								// reply of 7 items removes the footer, while exactly 15 adds it
								// back so another page can be pulled.
								if(list.size()<pageSize){
									mXListView.removeFooterView(mXListView.mFooterView);
								}else{
									mXListView.addFooterView(mXListView.mFooterView);
								}
								if (loadMore) {
									adapter.addData(list);
								} else {
									// The empty-list toast appears only on a first load or
									// refresh, not when a later page comes back empty.
									if(list.size()==0){
										Toast.makeText(PushMessageActivity.this, getString(R.string.no_push_msg), Toast.LENGTH_SHORT).show();
									}
									adapter.updateData(list);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								showShortToast(R.string.data_format_error);
							}
						}
					}
				}, errorListener(), map);
		executeRequest(request);
	}

	@Override
	protected void findViewById() {
		View back = findViewById(R.id.left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.push_message));
		
		mXListView = (XListView) findViewById(R.id.push_msg_xListView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new PushMsgAdapter();
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is one less than the row position, so row 1 maps to item 0.
				PushMsg info = (PushMsg)adapter.getItem(position-1);
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PushMessageDetailActivity.class);
				// Marks the detail screen as opened from this list, so its back button only
				// finishes it instead of also starting MainActivity.
				intent.putExtra("b", true);
				intent.putExtra("id", info.id+"");
				startActivity(intent);
			}
		});
	}
	@Override
	public void onRefresh() {
		pageNow = 1;
		getData(false);
	}
	@Override
	public void onLoadMore() {
		pageNow++;
		getData(true);
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
	}
}
