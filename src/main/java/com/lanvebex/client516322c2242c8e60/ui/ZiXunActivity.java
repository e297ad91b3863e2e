/*
 * Shows a paged, pull-to-refresh list of articles under a header image, choosing its data source
 * from the intent. processLogic picks one of three routes: a linkurl extra builds a request URL in
 * getlist, a cateid and childid pair goes to getCateList, and otherwise getcate fetches
 * categories, stores the first one's id and then calls getlist. Every list reply is parsed with
 * Gson into Zixun; the footer and pull-load follow whether a full page arrived, and isMore decides
 * between appending and replacing rows. onRefresh and onLoadMore adjust pageNow and isMore, then
 * re-enter getlist, which hands off to getCateList when the category extras are present.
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
import com.lanvebex.client516322c2242c8e60.adapter.ZiXunAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Zixun;
import com.lanvebex.client516322c2242c8e60.bean.ZixunCate;
import com.lanvebex.client516322c2242c8e60.bean.ZixunInfo;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZiXunActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	private ImageView img;
	/**
	 * Category id used as the bolgid parameter; it is set from the first entry returned by getcate
	 * and is 0 until then.
	 */
	int id;
	/**
	 * Set by onLoadMore so the next reply is appended rather than replacing the rows.
	 */
	private boolean isMore;
	private int pageNow = 1;
	private int pageSize = 20;
	private ZiXunAdapter adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.zixun_list);
	}

	@Override
	protected void processLogic() {
		// The dialog is started here and stopped by whichever request path finishes the load,
		// including the failure branches of getcate.
		startProgressDialog();
		// 从URL加载图片
		if (getIntent().hasExtra("img")) {
			String imgurl = getIntent().getStringExtra("img");
			// The empty check comes first, so substring is never called on an empty string; a URL
			// ending in / also falls back to the bundled image.
			if (imgurl != null && !"".equals(imgurl)
					&& !"/".equals(imgurl.substring(imgurl.length() - 1))) {
				ImageLoader.getInstance().displayImage(imgurl, img,
						DisplayOptions.getOptions());
			} else {
				img.setImageResource(R.drawable.zixun_img);
			}
		} else {
			img.setImageResource(R.drawable.zixun_img);
		}
		// linkurl takes priority over the category extras when both are present.
		if (getIntent().hasExtra("linkurl")) {
			getIntent().getStringExtra("linkurl");
			getlist();
		} else if(getIntent().hasExtra("cateid") && getIntent().hasExtra("childid")) {
			getCateList(getIntent().getStringExtra("cateid"),getIntent().getStringExtra("childid"));
		} else {
			// Without either extra the list needs a category id first, so getcate runs before any
			// article request.
			getcate();
		}

	}

	@Override
	protected void findViewById() {
		View left = findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);

		TextView tv = (TextView) findViewById(R.id.tv_title_text);
		TextView tv_zixun = (TextView) findViewById(R.id.zixun_list_text);
		// The same title, or the default text, is shown in both the top bar and the list heading.
		if (getIntent().hasExtra("title")) {
			tv.setText(getIntent().getStringExtra("title"));
			tv_zixun.setText(getIntent().getStringExtra("title"));
		} else {
			tv.setText(R.string.zixun_title_text);
			tv_zixun.setText(R.string.zixun_title_text);
		}

		img = (ImageView) findViewById(R.id.zixun_img);
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		// Image height is the inherited width divided by 2.8828828, so a width of 1080 gives 374
		// after truncation.
		lp.height = (int) (width / 2.8828828f);
		img.setLayoutParams(lp);

		mXListView = (XListView) findViewById(R.id.zixun_xListView);
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new ZiXunAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter index is the list position minus one; the id and title of the tapped
				// article go to the detail screen.
				ZixunInfo item = (ZixunInfo) adapter.getItem(position - 1);
				startActivity(new Intent(getApplicationContext(),
						ZiXunDetailActivity.class).putExtra("id", item.id)
						.putExtra("title", item.title));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});
	}

	private void getcate() {
		isLogin();
		Map<String, String> param = new HashMap<String, String>();
		param.put("UID", getString(R.string.appUserName));
		// The category request always asks for page 1 with 20 rows, regardless of the paging
		// fields.
		param.put("PageNow", 1 + "");
		param.put("PageSize", 20 + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host)
						+ "/app_api/getbolgc.htm",
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							try {
								Gson gson = new Gson();
								ZixunCate cate = gson.fromJson(
										response.toString(), ZixunCate.class);
								if (cate != null) {
									// With err 0 this check ensures data is non-null before size()
									// is read.
									if (cate.data != null || cate.err != 0) {
										if (cate.err == 0) {
											int size = cate.data.size();
											if (size > 0) {
												// Only the first category is used; its id feeds the
												// bolgid parameter of getlist. An empty category
												// list just stops the dialog.
												id = cate.data.get(0).id;
												getlist();
											} else {
												stopProgressDialog();
											}
										} else {
											stopProgressDialog();
											showShortToast(cate.errmsg);
										}
									}
								}
							} catch (Exception e) {
								stopProgressDialog();
								showShortToast(R.string.data_format_error);
							}
						}
					}
				}, errorListener(), param);
		executeRequest(request);
	}
	
	/**
	 * Posts the category pair with the current page to getChildBlog. It is reached directly from
	 * processLogic, or through getlist on refresh and load-more. A parse exception is caught
	 * without a message, after the indicators have already been stopped.
	 */
	private void getCateList(String cateid,String childid){
		Map<String, String> param = new HashMap<String, String>();
		param.put("UID", getString(R.string.appUserName));
		param.put("cateid", cateid);
		param.put("childid", childid);
		param.put("PageNow", pageNow+"");
		param.put("PageSize", pageSize + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host)
						+ "/app_api/getChildBlog.htm",
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							onLoad();
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Zixun zixun = gson.fromJson(
										response.toString(), Zixun.class);
								if (zixun != null) {
									if (zixun.data != null || zixun.err != 0) {
										if (zixun.err == 0) {
											int size = zixun.data.size();
											// With pageSize 20, a reply of 7 rows hides the footer
											// and turns off pull-load, while 20 rows keep them for
											// the next page.
											if (size < pageSize) {
												mXListView.removeFooterView(mXListView.mFooterView);
												mXListView.setPullLoadEnable(false);
											} else {
												mXListView.addFooterView(mXListView.mFooterView);
												mXListView.setPullLoadEnable(true);
											}
											if(isMore){
												adapter.addData(zixun.data);
											}else{
												adapter.updateData(zixun.data);
											}
										} else {
											showShortToast(zixun.errmsg);
										}
									}
								}
							} catch (Exception e) {

							}
						}
					}
				}, errorListener(), param);
		executeRequest(request);
	}

	private void getlist() {
		isLogin();
		String url;
		Map<String, String> param = new HashMap<String, String>();
		// In the linkurl branch the paging values go into the URL, and the parameter map stays
		// empty.
		if (getIntent().hasExtra("linkurl")) {
			String linkurl = getIntent().getStringExtra("linkurl");
			StringBuffer sb = new StringBuffer();
			sb.append(getString(R.string.app_host)).append("/app_api/");
			// Paging is joined with &, so with linkurl "x.htm?a=1" on page 1 the URL ends in
			// /app_api/x.htm?a=1&PageNow=1&PageSize=20.
			sb.append(linkurl).append("&PageNow=");
			sb.append(pageNow).append("&PageSize=");
			sb.append(pageSize);
			url = sb.toString();
		} else if (getIntent().hasExtra("cateid") && getIntent().hasExtra("childid")) {
			// Requests for a category pair are handled entirely by getCateList, which reads
			// pageNow and isMore itself; returning here skips the request built below.
			getCateList(getIntent().getStringExtra("cateid"), getIntent().getStringExtra("childid"));
			return;
		} else {
			url = getString(R.string.app_host)
					+ "/app_api/getbolgl.htm";
			param.put("UID", getString(R.string.appUserName));
			// Uses the id stored by getcate from the first category.
			param.put("bolgid", id + "");
			param.put("PageNow", pageNow+"");
			param.put("PageSize", pageSize + "");
		}
		NormalPostRequest request = new NormalPostRequest(url,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							onLoad();
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Zixun zixun = gson.fromJson(
										response.toString(), Zixun.class);
								if (zixun != null) {
									// Same page handling as in getCateList, applied to the linkurl
									// and bolgid routes.
									if (zixun.data != null || zixun.err != 0) {
										if (zixun.err == 0) {
											int size = zixun.data.size();
											if (size < pageSize) {
												mXListView.removeFooterView(mXListView.mFooterView);
												mXListView.setPullLoadEnable(false);
											} else {
												mXListView.addFooterView(mXListView.mFooterView);
												mXListView.setPullLoadEnable(true);
											}
											if(isMore){
												adapter.addData(zixun.data);
											}else{
												adapter.updateData(zixun.data);
											}
										} else {
											showShortToast(zixun.errmsg);
										}
									}
								}
							} catch (Exception e) {

							}
						}
					}
				}, errorListener(), param);
		executeRequest(request);
	}

	@Override
	public void onRefresh() {
		// Page 1 with isMore false makes the reply replace the list on every route.
		isMore = false;
		pageNow = 1;
		startProgressDialog();
		getlist();
	}

	@Override
	public void onLoadMore() {
		isMore = true;
		// Advanced before the request, so getlist or getCateList asks for the next page.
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
