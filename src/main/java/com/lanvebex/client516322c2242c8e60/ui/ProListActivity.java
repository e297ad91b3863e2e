/*
 * Lists the products of one category. getCateTwo first resolves the category id, from the intent
 * or from a linkurl, and asks the server for its subcategories. If there are any, changeLayout
 * builds one radio tab per subcategory over a ViewPager of ProListFragment pages, each given that
 * subcategory's id. Otherwise changeLayout shows a single XListView that getlist fills page by
 * page, with pull-to-refresh and load-more. The tabs and pages stay in step because each tab's id
 * and tag equal its page index.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.ThemeAdapter;
import com.lanvebex.client516322c2242c8e60.bean.ProCateTwo;
import com.lanvebex.client516322c2242c8e60.bean.ProCateTwoInfo;
import com.lanvebex.client516322c2242c8e60.bean.Product;
import com.lanvebex.client516322c2242c8e60.bean.ProductInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ProListActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private HorizontalScrollView scrollView;
	private RadioGroup group;
	private RadioButton btn;
	private ViewPager viewPager;
	private int id;
	private ThemeAdapter adapter;
	private List<ProCateTwoInfo> cates;
	private MyAdapter pageAdapter;
	private LayoutInflater inflater;
	private FragmentManager manager;
	/**
	 * tabWidth is set in changeLayout from the screen width; beforePage remembers the last
	 * selected page so the tab strip can scroll in the right direction.
	 */
	private int tabWidth ,beforePage = 0;
	private int pageNow=1;
	/**
	 * pageSize is both the requested page length and the threshold that decides whether another
	 * page may exist.
	 */
	private int pageSize=20;
	/**
	 * 是否为加载更多
	 */
	private boolean isMore;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.pro_list);
		id = getIntent().getIntExtra("id", -1);
		inflater = LayoutInflater.from(ProListActivity.this);
		manager = getSupportFragmentManager();
		scrollView = (HorizontalScrollView) findViewById(R.id.h_scrollview);
		cates=new ArrayList<ProCateTwoInfo>();
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getCateTwo();
	}

	@Override
	protected void findViewById() {
		View left = findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getIntent().getStringExtra("title"));
		group = (RadioGroup) findViewById(R.id.group);
		viewPager = (ViewPager) findViewById(R.id.pro_viewpager);
		viewPager.setOffscreenPageLimit(5);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId equals the page index because changeLayout gives each tab its index as
				// its id.
				viewPager.setCurrentItem(checkedId);
			}
		});
		mXListView = (XListView) findViewById(R.id.pro_list_xListView);
		// The footer stays hidden until a response returns a full page.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new ThemeAdapter(ProListActivity.this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter index is position minus one, so position 1 maps to adapter item 0.
				ProductInfo info = (ProductInfo) adapter.getItem(position-1);
				startActivity(new Intent(getApplicationContext(),
						ProDetailActivity.class).putExtra("id",info.id));
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			}
		});
	}

	private void getCateTwo() {
		if (getIntent().hasExtra("linkurl")) {
			String linkurl = getIntent().getStringExtra("linkurl");
			// A linkurl such as "getgoodchild.htm?parentsid=12" overrides id with the text after
			// its last "=", here 12; a non-numeric tail would make parseInt throw.
			if (linkurl.contains("getgoodchild.htm")
					&& linkurl.contains("parentsid")) {
				String[] split = linkurl.split("=");
				id = Integer.parseInt(split[split.length - 1]);
			}
		}
		if (id != -1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("UID", getString(R.string.appUserName));
			map.put("parentsid", id + "");
			// Subcategories are fetched as one page of up to 50, so no tab paging is needed.
			map.put("PageNow", "1");
			map.put("PageSize", "50");
			NormalPostRequest request = new NormalPostRequest(
					getString(R.string.app_host) + "/app_api/getgoodchild.htm",
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject jsonObject) {
							if (jsonObject == null||TextUtils.isEmpty(jsonObject.toString())) {
								return;
							}
							LogUtil.d("result", jsonObject.toString());
							Gson gson = new Gson();
							ProCateTwo result = gson.fromJson(jsonObject.toString(),ProCateTwo.class);
							cates = result.data;
							if (cates == null || cates.size() == 0) {
								changeLayout(false);
							} else {
								changeLayout(true);
							}
						}
					}, errorListener(), map);
			executeRequest(request);
		} else {
			changeLayout(false);
		}
	}

	@SuppressLint("InflateParams")
	private void changeLayout(boolean b) {
		if (b) {
			mXListView.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			int size = cates.size();
			// Up to three tabs share the width equally; with more, each tab is a third of the
			// width and the strip scrolls. A width of 1080 gives 540 for two tabs and 360 for
			// five.
			if (size <= 3)
				tabWidth = width / size;
			else
				tabWidth = width / 3;
			for (int i = 0; i < cates.size(); i++) {
				btn = (RadioButton) inflater.inflate(R.layout.radio_button,
						null);
				btn.setWidth(tabWidth);
				btn.setText(cates.get(i).childrenname);
				btn.setTag(i);
				// The tag lets onPageSelected find a tab by page index, and the id lets the check
				// listener turn a tab back into a page index.
				btn.setId(i);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				btn.setLayoutParams(params);
				group.addView(btn);
			}
			((RadioButton) group.getChildAt(0)).setChecked(true);
			pageAdapter = new MyAdapter(manager);
			viewPager.setAdapter(pageAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageSelected(int position) {
					RadioButton btn = (RadioButton) group.findViewWithTag(position);
					// Moving forward scrolls the strip one tab right only past page 1, so the
					// first tabs stay in place; any backward move scrolls one tab left. Going from
					// page 2 to 3 with five tabs scrolls by 360.
					if (position > beforePage&&position>1) {
						scrollView.smoothScrollBy(tabWidth, 0);
					}
					if (position < beforePage) {
						scrollView.smoothScrollBy(-tabWidth, 0);
					}
					btn.setChecked(true);
					beforePage = position;
				}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				public void onPageScrollStateChanged(int state) {
				}
			});
		} else {
			mXListView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			// With no subcategories, products are loaded directly into the single list instead.
			getlist();
		}
	}

	private void getlist() {
		isLogin();
		String url=null;
		final HashMap<String, String> map = new HashMap<String, String>();
		// The id branch sends paging in the POST parameters; the linkurl branch appends "&PageNow"
		// and "&PageSize" to the link's query text.
		if (id != -1) {
			url=getString(R.string.app_host) + "/app_api/getgoodl.htm";
			map.put("UID", getString(R.string.appUserName));
			map.put("category", id + "");
			map.put("PageNow", pageNow+"");
			map.put("PageSize", pageSize+"");
		} else if(getIntent().hasExtra("linkurl")){
			String linkurl=getIntent().getStringExtra("linkurl");
			StringBuffer buffer = new StringBuffer();
			buffer.append(getString(R.string.app_host));
			buffer.append("/app_api/");
			buffer.append(linkurl);
			buffer.append("&PageNow=");
			buffer.append(pageNow);
			buffer.append("&PageSize=");
			buffer.append(pageSize);
			url=buffer.toString();
		}else{
			return;
		}
		NormalPostRequest request = new NormalPostRequest(
				url, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject jsonObject) {
						if (jsonObject == null||TextUtils.isEmpty(jsonObject.toString())) {
							return;
						}
						LogUtil.d("result", jsonObject.toString());
						onLoad();
						stopProgressDialog();
						try {
							Gson gson = new Gson();
							Product result = gson.fromJson(jsonObject.toString(),Product.class);
							// As in the detail screen, this returns on a null result or on success
							// with no data, and in both cases hides the footer.
							if (result == null||result.data==null&&result.err==0) {
								mXListView.removeFooterView(mXListView.mFooterView);
								return;
							}
							if (result.err == 0) {
								int size=result.data.size();
								// A short page marks the end: requesting 20 and getting 13
								// disables load-more. Exactly 20 keeps it enabled even if nothing
								// follows.
								if(size<pageSize){
									mXListView.removeFooterView(mXListView.mFooterView);
									mXListView.setPullLoadEnable(false);
								}else{
									mXListView.addFooterView(mXListView.mFooterView);
									mXListView.setPullLoadEnable(true);
								}
								// Load-more appends the page to the list, while a refresh or the
								// first load replaces the list.
								if(isMore){
									adapter.addData(result.data);
								}else{
									adapter.updateData(result.data);
								}
							} else {
								showShortToast(result.errmsg);
							}
						} catch (Exception e) {
							showShortToast(R.string.data_format_error);
						}
					}
				}, errorListener(), map);
		executeRequest(request);
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1 and replaces the list.
		isMore=false;
		pageNow=1;
		startProgressDialog();
		getlist();
	}

	@Override
	public void onLoadMore() {
		isMore=true;
		// The page number is raised before the request, so getlist asks for the next page.
		pageNow++;
		startProgressDialog();
		getlist();
	}
	
	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		// The refresh time is shown in a Chinese year-month-day pattern with a 24-hour clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
	}

	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new ProListFragment();
			Bundle bundle = new Bundle();
			// When cates is empty, the single page gets id -1, matching getCount's fallback of one
			// page.
			if (cates.size() == 0) {
				bundle.putInt("id", -1);
			} else if (cates.size() > 0) {
				int id = cates.get(position).id;
				bundle.putInt("id", id);
			}
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return cates == null || cates.size() == 0 ? 1 : cates.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			startActivity(new Intent(getApplicationContext(),SearchActivity.class));
			overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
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
