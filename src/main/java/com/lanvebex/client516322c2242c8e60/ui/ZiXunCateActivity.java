/*
 * Shows the child categories of one news category in a pull-to-refresh list, and opens a
 * category's article list when a row is tapped. The category id is cut out of the "linkurl" intent
 * extra and kept in cateid, so each refresh can reuse it. getChildCates posts that id with the app
 * user name and feeds the parsed ZixunCate data into the shared adapter. Each response, and each
 * load-more gesture, passes through onLoad, which ends the list's loading state and stamps the
 * refresh time.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.ZiXunCateAdapter;
import com.lanvebex.client516322c2242c8e60.bean.ZixunCate;
import com.lanvebex.client516322c2242c8e60.bean.ZixunCateInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 资讯分类
 */
public class ZiXunCateActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	
	/**
	 * Set in processLogic only when a "linkurl" extra exists; otherwise it stays null and
	 * refreshes pass it on as-is.
	 */
	private String cateid;
	private ZiXunCateAdapter adapter;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.zixun_cate);
	}

	@Override
	protected void processLogic() {
		if (getIntent().hasExtra("linkurl")) {
			startProgressDialog();
			String linkurl = getIntent().getStringExtra("linkurl");
			// 取 "cateid=" 之后的部分
			cateid = linkurl.substring(linkurl.indexOf("cateid")+7);
			getChildCates(cateid);
		}
	}

	/**
	 * 查找View
	 */
	@Override
	protected void findViewById() {
		View left = findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		View right = findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		
		TextView tv_title_text = (TextView) findViewById(R.id.tv_title_text);
		if (getIntent().hasExtra("title")) {
			tv_title_text.setText(getIntent().getStringExtra("title"));
		}
		
		mXListView = (XListView) findViewById(R.id.xListView_cate);
		// The footer is removed here and again after each response, so no load-more footer shows
		// even though pull-load is enabled.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new ZiXunCateAdapter(ZiXunCateActivity.this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 减去列表头部
				ZixunCateInfo item = (ZixunCateInfo) adapter.getItem(position - 1);
				// Forwards the parent cateid together with the tapped child's id as a string, its
				// title and its thumbnail URL for ZiXunActivity.
				startActivity(new Intent(getApplicationContext(),
						ZiXunActivity.class)
						.putExtra("cateid",cateid)
						.putExtra("childid",""+item.id)
						.putExtra("title", item.title)
						.putExtra("img", item.thumburl));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});
	}

	/**
	 * 数据请求
	 * @param cateid
	 */
	private void getChildCates(final String cateid) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("UID", getString(R.string.appUserName));
		params.put("cateid",cateid);
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host) + "/app_api/getChildList.htm",
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						if (response == null || TextUtils.isEmpty(response.toString())) {
							return;
						}
						LogUtil.d("result",response.toString());
						stopProgressDialog();
						mXListView.removeFooterView(mXListView.mFooterView);
						onLoad();
						try {
							Gson gson=new Gson();//创建GSON对象
							ZixunCate cate=gson.fromJson(response.toString(), ZixunCate.class);//解析JSON
							// Data is applied only when err is 0, a nonzero err shows errmsg, and
							// err 0 with null data changes nothing. Parse exceptions are caught
							// below and ignored, which leaves the list as it was.
							if (cate!=null && (cate.data != null || cate.err != 0)) {
								if (cate.err==0) {
									adapter.updateData(cate.data);
								}else {
									showShortToast(cate.errmsg);
								}
							}
						} catch (Exception e) {}
					}
				}, errorListener(), params);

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
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		startProgressDialog();
		getChildCates(cateid);
	}

	/**
	 * No further page is requested; this only ends the list's loading state.
	 */
	@Override
	public void onLoadMore() {
		onLoad();
	}
	
	/**
	 * 加载完成
	 */
	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		// Year, month and day with Chinese unit characters, followed by 24-hour time; the
		// formatter is rebuilt on each call.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
	}
}
