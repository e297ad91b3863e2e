/*
 * Shows the theme tab: a set of theme buttons above a pull-to-refresh product list. getThemeList
 * posts to getgoodp and draws up to six theme titles on two rows of buttons, or five buttons plus
 * a "more" button when there are more themes. It then stores the first theme's id and calls
 * getlist, which loads that theme's products from getgoodt into the adapter. A pull-to-refresh
 * repeats the same chain. The themes list is shared with onClick: theme taps open
 * ThemeListActivity, and product taps open ProDetailActivity.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.lanvebex.client516322c2242c8e60.bean.Theme;
import com.lanvebex.client516322c2242c8e60.bean.ThemeInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TabThreeActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

	private ThemeAdapter adapter;
	/**
	 * Chooses between appending and replacing in getlist; it is false by default and onRefresh
	 * sets it false, so product loads replace the list.
	 */
	private boolean isMore;
	private View ll1, ll2;
	private TextView theme1, theme2, theme3, theme4, theme5, theme6, theme_more;
	/**
	 * Id of the first loaded theme, sent to getgoodt as productID.
	 */
	private int id;
	/**
	 * Themes from the last successful load, indexed by onClick; they match the button slots by
	 * position.
	 */
	private List<ThemeInfo> themes;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.tab_three);
	}

	@Override
	protected void processLogic() {
		// The dialog opened here is closed by getThemeList on an empty list or an error, and
		// otherwise by getlist.
		startProgressDialog();
		getThemeList();
	}

	@Override
	protected void findViewById() {
		// 设置标题
		((TextView) findViewById(R.id.tv_title_text)).setText(R.string.tab_three_text);
		mXListView = (XListView) findViewById(R.id.theme_xListView);
		// Loading more is disabled and its footer removed, so pull-to-refresh is the only gesture
		// that reloads.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new ThemeAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// The adapter index is the click position minus one, because the list's header row
				// takes position 0.
				ProductInfo p=(ProductInfo) adapter.getItem(position-1);
				startActivity(new Intent(getApplicationContext(), ProDetailActivity.class).putExtra("id", p.id));
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});

		ll1 = findViewById(R.id.theme_1);
		ll2 = findViewById(R.id.theme_2);
		theme1 = (TextView) findViewById(R.id.tab_three_1);
		theme2 = (TextView) findViewById(R.id.tab_three_2);
		theme3 = (TextView) findViewById(R.id.tab_three_3);
		theme4 = (TextView) findViewById(R.id.tab_three_4);
		theme5 = (TextView) findViewById(R.id.tab_three_5);
		theme6 = (TextView) findViewById(R.id.tab_three_6);
		theme_more = (TextView) findViewById(R.id.tab_three_more);

		theme1.setOnClickListener(this);
		theme2.setOnClickListener(this);
		theme3.setOnClickListener(this);
		theme4.setOnClickListener(this);
		theme5.setOnClickListener(this);
		theme6.setOnClickListener(this);
		theme_more.setOnClickListener(this);

	}

	private void getThemeList() {
		isLogin();
		Map<String, String> params = new HashMap<String, String>();
		params.put("UID", getString(R.string.appUserName));
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/getgoodp.htm"),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							if (!TextUtils.isEmpty(response.toString())) {
								LogUtil.d("result", response.toString());
								// The refresh indicator stops on any non-empty response, before
								// the body is parsed.
								onLoad();
								try {
									Gson gson = new Gson();
									Theme theme = gson.fromJson(
											response.toString(), Theme.class);
									// Passes when there is data or a nonzero err, so an error
									// reply without data still shows its errmsg.
									if (theme != null && (theme.data != null || theme.err != 0)) {
										if (theme.err == 0) {
											int size = theme.data.size();
											themes=theme.data;
											// Each load shows only the rows and buttons its themes
											// fill; a shorter reload hides the rest again.
											ll1.setVisibility(View.GONE);
											ll2.setVisibility(View.GONE);
											theme_more.setVisibility(View.GONE);
											// An empty list makes no getlist call, so the dialog
											// has to be closed here; the product list keeps its
											// previous rows.
											if (size == 0) {
												stopProgressDialog();
											} else if (size > 0 && size <= 6) {
												// Row one holds themes 1–3 and row two holds themes
												// 4–6, each theme on the slot of its own number.
												switch (size) {
												case 1:
													ll1.setVisibility(View.VISIBLE);
													theme1.setVisibility(View.VISIBLE);
													theme2.setVisibility(View.GONE);
													theme3.setVisibility(View.GONE);
													break;
												case 2:
													ll1.setVisibility(View.VISIBLE);
													theme1.setVisibility(View.VISIBLE);
													theme2.setVisibility(View.VISIBLE);
													theme3.setVisibility(View.GONE);
													break;
												case 3:
													ll1.setVisibility(View.VISIBLE);
													theme1.setVisibility(View.VISIBLE);
													theme2.setVisibility(View.VISIBLE);
													theme3.setVisibility(View.VISIBLE);
													break;
												case 4:
													ll1.setVisibility(View.VISIBLE);
													ll2.setVisibility(View.VISIBLE);
													theme1.setVisibility(View.VISIBLE);
													theme2.setVisibility(View.VISIBLE);
													theme3.setVisibility(View.VISIBLE);
													theme4.setVisibility(View.VISIBLE);
													theme5.setVisibility(View.GONE);
													theme6.setVisibility(View.GONE);
													break;
												case 5:
													ll1.setVisibility(View.VISIBLE);
													ll2.setVisibility(View.VISIBLE);
													theme1.setVisibility(View.VISIBLE);
													theme2.setVisibility(View.VISIBLE);
													theme3.setVisibility(View.VISIBLE);
													theme4.setVisibility(View.VISIBLE);
													theme5.setVisibility(View.VISIBLE);
													theme6.setVisibility(View.GONE);
													break;
												case 6:
													ll1.setVisibility(View.VISIBLE);
													ll2.setVisibility(View.VISIBLE);
													theme1.setVisibility(View.VISIBLE);
													theme2.setVisibility(View.VISIBLE);
													theme3.setVisibility(View.VISIBLE);
													theme4.setVisibility(View.VISIBLE);
													theme5.setVisibility(View.VISIBLE);
													theme6.setVisibility(View.VISIBLE);
													break;

												default:
													break;
												}
											} else {
												// More than six themes shows buttons 1–5 and the
												// "more" button instead of button 6. For example,
												// with 9 themes, buttons 1–5 hold themes 1–5 and the
												// "more" list holds the remaining 4.
												ll1.setVisibility(View.VISIBLE);
												ll2.setVisibility(View.VISIBLE);
												theme1.setVisibility(View.VISIBLE);
												theme2.setVisibility(View.VISIBLE);
												theme3.setVisibility(View.VISIBLE);
												theme4.setVisibility(View.VISIBLE);
												theme5.setVisibility(View.VISIBLE);
												theme6.setVisibility(View.GONE);
												theme_more.setVisibility(View.VISIBLE);
											}

											// Titles are written by index for the first six themes
											// and later indexes are skipped; the sixth title is
											// still set when its button is hidden.
											for (int i = 0; i < size; i++) {
												ThemeInfo info = theme.data
														.get(i);
												switch (i) {
												case 0:
													theme1.setText(info.title);
													break;
												case 1:
													theme2.setText(info.title);
													break;
												case 2:
													theme3.setText(info.title);
													break;
												case 3:
													theme4.setText(info.title);
													break;
												case 4:
													theme5.setText(info.title);
													break;
												case 5:
													theme6.setText(info.title);
													break;
												default:
													break;
												}
											}

											if (size > 0) {
												// The product list always follows the first theme,
												// whatever the number of themes.
												id = theme.data.get(0).id;
												getlist();
											}
										} else {
											stopProgressDialog();
											showShortToast(theme.errmsg);
										}
									}
								} catch (Exception e) {
									// A malformed body closes the dialog and shows a format error
									// instead of leaving the screen waiting.
									stopProgressDialog();
									showShortToast(R.string.data_format_error);
								}
							}
						}
					}
				}, errorListener(), params);

		executeRequest(request);
	}

	private void getlist() {
		isLogin();
		Map<String, String> params = new HashMap<String, String>();
		params.put("UID", getString(R.string.appUserName));
		params.put("productID", id + "");
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/getgoodt.htm"),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							if (!TextUtils.isEmpty(response.toString())) {
								LogUtil.d("result", response.toString());
								// Closes the dialog opened in processLogic or onRefresh, ending
								// the theme-then-products chain.
								stopProgressDialog();
								onLoad();
								try {
									Gson gson = new Gson();
									Product product = gson.fromJson(
											response.toString(), Product.class);
									if (product != null
											&& (product.data != null || product.err != 0)) {
										if (product.err == 0) {											
											if(isMore){
												// addData appends to the adapter's rows, while
												// updateData replaces them.
												adapter.addData(product.data);
											}else{		
												adapter.updateData(product.data);
											}
										} else {
											showShortToast(product.errmsg);
										}
									}
								} catch (Exception e) {
									showShortToast(R.string.data_format_error);
								}
							}
						}
					}
				}, errorListener(), params);

		executeRequest(request);

	}

	@Override
	public void onRefresh() {
		isMore=false;
		startProgressDialog();
		getThemeList();
	}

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
		// Reads the list from the last successful theme load to check each tapped slot against its
		// size.
		int size=themes.size();
		int position=-1;
		switch (v.getId()) {
		case R.id.tab_three_1:
			// A button opens a theme only if the list has an entry at its slot; for example, with
			// 4 themes, tab_three_5 leaves position at -1.
			if(size>0){
				position=0;
			}
			break;
		case R.id.tab_three_2:
			if(size>1){
				position=1;
			}
			break;
		case R.id.tab_three_3:
			if(size>2){
				position=2;
			}
			break;			
		case R.id.tab_three_4:
			if(size>3){
				position=3;
			}
			break;	
		case R.id.tab_three_5:
			if(size>4){
				position=4;
			}
			break;	
		case R.id.tab_three_6:
			if(size>5){
				position=5;
			}
			break;	
		case R.id.tab_three_more:
			// Shown for more than six themes: the sixth and later ones are picked from a list.
			final List<ThemeInfo> rest = themes.subList(5, size);
			String[] titles = new String[rest.size()];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = rest.get(i).title;
			}
			new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ThemeInfo info = rest.get(which);
					startActivity(new Intent(getApplicationContext(),ThemeListActivity.class).putExtra("id", info.id).putExtra("title", info.title));
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
			}).show();
			break;

		default:
			break;
		}
		
		// -1 means the tapped button has no matching theme, so nothing opens here. This also covers
		// the "more" button, whose list opens the theme itself.
		if(position!=-1){
			ThemeInfo info=themes.get(position);
			startActivity(new Intent(getApplicationContext(),ThemeListActivity.class).putExtra("id", info.id).putExtra("title", info.title));
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}
	}

}
