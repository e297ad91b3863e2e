/*
 * Lists the products of one theme, identified by the id intent extra, in a pull-to-refresh list
 * that opens a product detail screen on tap. getlist posts UID and productID to the theme
 * endpoint. Its listener parses the reply with Gson into Product and replaces or appends adapter
 * rows according to isMore. Refresh re-runs the same request; pull-load is switched off during
 * setup and no load-more request is issued.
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
import com.lanvebex.client516322c2242c8e60.adapter.ThemeAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Product;
import com.lanvebex.client516322c2242c8e60.bean.ProductInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThemeListActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * Theme id read from the intent in loadViewLayout; it is -1 when the extra is missing, and it
	 * is sent as the productID parameter.
	 */
	private int id;
	private boolean isMore;
	private int pageNow = 1;
	private int pageSize = 20;
	private ThemeAdapter adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.pro_list);
		id = getIntent().getIntExtra("id", -1);
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getlist();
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
		// The title comes from the intent as is; no fallback text is set when the extra is absent.
		tv.setText(getIntent().getStringExtra("title"));

		mXListView = (XListView) findViewById(R.id.pro_list_xListView);
		mXListView.removeFooterView(mXListView.mFooterView);
		// Pull-load is disabled with the footer removed, since onLoadMore issues no request.
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);

		adapter = new ThemeAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position minus one gives the adapter index; only the product id is
				// passed on to the detail screen.
				ProductInfo pro = (ProductInfo) adapter.getItem(position - 1);
				startActivity(new Intent(getApplicationContext(),
						ProDetailActivity.class).putExtra("id", pro.id));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});
	}

	private void getlist() {
		isLogin();
		Map<String, String> param = new HashMap<String, String>();
		param.put("UID", getString(R.string.appUserName));
		// Only UID and the theme id are posted; no paging parameters go with this request.
		param.put("productID", id + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host) + "/app_api/getgoodt.htm",
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							// The indicators and dialog are cleared before parsing, so a malformed
							// body still ends the loading state.
							onLoad();
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Product product = gson.fromJson(
										response.toString(), Product.class);
								// With err 0 this check guarantees data is non-null. A null parse
								// result, or an err-0 reply without data, falls to the else
								// branch, which only removes the footer.
								if (product != null && (product.data != null || product.err != 0)) {
									if (product.err == 0) {
										if (isMore) {
											adapter.addData(product.data);
										} else {
											adapter.updateData(product.data);
										}
									} else {
										showShortToast(product.errmsg);
									}
								} else {
									mXListView.removeFooterView(mXListView.mFooterView);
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
		// Resets the paging state so the reply replaces the current rows.
		isMore = false;
		pageNow = 1;
		startProgressDialog();
		getlist();
	}

	/**
	 * Has no body: pull-load stays disabled on this screen, so no further page is requested.
	 */
	@Override
	public void onLoadMore() {
	}

	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());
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
