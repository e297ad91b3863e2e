/*
 * Searches products by keyword and shows the results a page at a time in an XListView. The search
 * button stores the keyword, resets to page 1 and calls search; pull-to-refresh repeats the stored
 * keyword from page 1, and load more asks for the next page and appends it. Each non-empty
 * response stops the list animations and the progress dialog, then replaces or appends adapter
 * rows depending on isMore. It also hides the footer and turns off load more when fewer than
 * pageSize items come back. Tapping a row opens ProDetailActivity for that product.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.ThemeAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Product;
import com.lanvebex.client516322c2242c8e60.bean.ProductInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	private EditText et;
	private ThemeAdapter adapter;
	private int pageNow = 1;
	private int pageSize = 20;
	/**
	 * The last keyword searched; it stays null until the first search, and onRefresh tests for
	 * that.
	 */
	private String key;
	/**
	 * True while a load-more page is pending (append), false for a new search or refresh
	 * (replace).
	 */
	private boolean isMore;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.search);
	}

	@Override
	protected void findViewById() {
		et = (EditText) findViewById(R.id.et_search);
		findViewById(R.id.btn_search).setOnClickListener(this);
		findViewById(R.id.iv_return).setOnClickListener(this);
		mXListView = (XListView) findViewById(R.id.xListView_search);
		// The footer starts hidden, and only a full page of results brings it back.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new ThemeAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position is one past the adapter index, so position 1 reads the
				// adapter's first result.
				ProductInfo info = (ProductInfo) adapter
						.getItem(position - 1);
				startActivity(new Intent(getApplicationContext(),
						ProDetailActivity.class).putExtra("id", info.id));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});
	}

	@Override
	protected void processLogic() {
	}

	private void search(String key) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		// The keyword is sent exactly as typed, including any spaces.
		map.put("keyword", key);
		map.put("PageNow", pageNow + "");
		map.put("PageSize", pageSize + "");
		NormalPostRequest request = new NormalPostRequest(getString(
				R.string.app_host).concat("/app_api/getgoodlByKeyword.htm"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& !TextUtils.isEmpty(response.toString())) {
							LogUtil.d("result", response.toString());
							// The animations and the dialog are stopped before parsing, so they
							// end whatever the body holds.
							onLoad();
							stopProgressDialog();
							try {
								Gson gson = new Gson();
								Product result = gson.fromJson(
										response.toString(), Product.class);
								// Goes on when the body has data or a nonzero err; err 0 with null
								// data only hides the footer.
								if (result != null && (result.data != null || result.err != 0)) {
									if (result.err == 0) {
										int size = result.data.size();
										// With pageSize 20, a reply of 7 results ends paging and
										// turns off load more; a full 20 keeps it on.
										if (size < pageSize) {
											mXListView
													.removeFooterView(mXListView.mFooterView);
											mXListView.setPullLoadEnable(false);
										} else {
											mXListView
													.addFooterView(mXListView.mFooterView);
											mXListView.setPullLoadEnable(true);
										}
										// Appends for load-more pages and replaces the rows for a
										// new search or refresh.
										if (isMore)
											adapter.addData(result.data);
										else
											adapter.updateData(result.data);
									} else
										showShortToast(result.errmsg);
								} else
									mXListView
											.removeFooterView(mXListView.mFooterView);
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
		case R.id.iv_return:
			myfinish();
			break;
		case R.id.btn_search:
			String key = et.getText().toString();
			// An empty keyword shows a toast and sends no request.
			if (StringUtil.isNull(key))
				showShortToast(R.string.search_key_null);
			else {
				// The keyword is stored so that refresh and load more repeat the same query.
				this.key = key;
				// a new search starts again from the first page
				isMore = false;
				pageNow = 1;
				search(key);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// nothing to reload before the first search
		if (key == null) {
			// onLoad is still called here, so the pull-to-refresh animation ends even though
			// nothing is fetched.
			onLoad();
			return;
		}
		isMore = false;
		pageNow = 1;
		startProgressDialog();
		search(key);
	}

	@Override
	public void onLoadMore() {
		isMore = true;
		// The next page number is set before search builds the request from pageNow.
		pageNow += 1;
		startProgressDialog();
		search(key);
	}

	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		// The formatted current time is shown as the list's last-refresh time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
	}

}
