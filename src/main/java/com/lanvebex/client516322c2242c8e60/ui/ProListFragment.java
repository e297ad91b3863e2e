/*
 * Shows a paged list of products for the child id taken from the fragment arguments, fetched by
 * POST from the server. onCreateView and onRefresh set pageNow to 1 with isMore false, so the
 * response replaces the adapter's rows; onLoadMore raises pageNow with isMore true, so the
 * response is appended. Each non-empty response stops the list's refresh and load-more animations
 * and the progress dialog. A page shorter than pageSize hides the footer and turns off
 * pull-to-load, and tapping a row opens ProDetailActivity with that product's id.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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

import org.json.JSONObject;

@SuppressLint("NewApi")
@SuppressWarnings("unused")
public class ProListFragment extends Fragment implements XListView.IXListViewListener
{
	public XListView mXListView;
	private ThemeAdapter adapter;
	/**
	 * One-based page number sent as PageNow: reset to 1 by onCreateView and onRefresh, raised by
	 * one in onLoadMore.
	 */
	private int pageNow = 1;
	/**
	 * Rows asked for per request, and also the size that decides whether another page may exist.
	 */
	private int pageSize = 20;
	private BaseActivity baseActivity;
	private Bundle bundle;
	private boolean isMore;// 是否加载更多
	private int id;
	private View mview;

	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mview = inflater.inflate(R.layout.pro_fragmentlist, null);
		baseActivity = ((BaseActivity) getActivity());
		bundle = getArguments();
		// Falls back to -1 when the arguments hold no "id"; the value is sent as the child
		// parameter.
		id = bundle.getInt("id", -1);
		// a new view starts with an empty list, so it loads from the first page
		pageNow = 1;
		isMore = false;
		// init has to run before getlist, because the response handler uses mXListView and
		// adapter.
		init();
		baseActivity.startProgressDialog();
		getlist();
		return mview;
	}

	protected void init()
	{
		mXListView = (XListView) mview.findViewById(R.id.pro_list_xListView);
		// The footer starts hidden; the response adds it back only when a full page arrives.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		adapter = new ThemeAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The list position is one past the adapter index, so position 1 reads the
				// adapter's first item.
				ProductInfo info = (ProductInfo) adapter.getItem(position - 1);
				startActivity(new Intent(getActivity(), ProDetailActivity.class).putExtra("id", info.id));
				getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
	}

	private void getlist()
	{
		((BaseActivity) getActivity()).isLogin();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UID", getString(R.string.appUserName));
		map.put("child", id + "");
		map.put("PageNow", pageNow + "");
		map.put("PageSize", pageSize + "");
		// The request carries UID, child, PageNow and PageSize; network failures go to the
		// activity's errorListener.
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/getgoodlistbychild.htm"), new Response.Listener<JSONObject>()
		{

			@Override
			public void onResponse(JSONObject response)
			{
				if (response != null && !TextUtils.isEmpty(response.toString()))
				{
					LogUtil.d("result", response.toString());
					// Both list animations stop before parsing, so they end even when the body
					// cannot be read.
					onLoad();
					try
					{
						((BaseActivity) getActivity()).stopProgressDialog();
					}
					catch (Exception e)
					{
					}
					try
					{
						Gson gson = new Gson();
						Product result = gson.fromJson(response.toString(), Product.class);
						// Goes on when the body has data or a nonzero err; err 0 with null data
						// falls to the else branch, which only hides the footer.
						if (result != null && (result.data != null || result.err != 0))
						{
							if (result.err == 0)
							{
								int size = result.data.size();
								// With pageSize 20, a reply of 12 items is taken as the last page,
								// so load more is turned off; 20 items keep the footer and load
								// more on.
								if (size < pageSize)
								{
									mXListView.removeFooterView(mXListView.mFooterView);
									mXListView.setPullLoadEnable(false);
								}
								else
								{
									mXListView.addFooterView(mXListView.mFooterView);
									mXListView.setPullLoadEnable(true);
								}
								// isMore picks append for load-more pages and replace for a first
								// load or refresh.
								if (isMore)
									adapter.addData(result.data);
								else
									adapter.updateData(result.data);
							}
							else
								((BaseActivity) getActivity()).showShortToast(result.errmsg);
						}
						else
							mXListView.removeFooterView(mXListView.mFooterView);
					}
					catch (Exception e)
					{
						// A body that Gson cannot map to Product shows the data-format toast, and
						// the list is left as it was.
						baseActivity.showShortToast(R.string.data_format_error);
					}
				}
			}
		}, baseActivity.errorListener(), map);
		baseActivity.executeRequest(request);
	}

	@Override
	public void onRefresh()
	{
		isMore = false;
		pageNow = 1;
		((BaseActivity) getActivity()).startProgressDialog();
		getlist();
	}

	@Override
	public void onLoadMore()
	{
		isMore = true;
		// The page number goes up before the call, because getlist reads pageNow when it builds
		// the request.
		pageNow++;
		((BaseActivity) getActivity()).startProgressDialog();
		getlist();
	}

	@SuppressLint("SimpleDateFormat")
	protected void onLoad()
	{
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		// The formatted current time is shown as the list's last-refresh time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mXListView.setRefreshTime(str);
	}

}
