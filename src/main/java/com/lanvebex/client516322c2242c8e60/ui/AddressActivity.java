/*
 * Lists the current account's saved addresses in a pull-to-refresh XListView; each row opens an
 * edit screen, and a button opens the add screen. getdata posts the account id to the address-list
 * endpoint and feeds the parsed Address.data into AddressAdapter. It runs on first load, on
 * pull-to-refresh, and on resume when the static isrefresh flag is set (AddAddrActivity sets it
 * after a successful create). When launched with the boolean extra "b", seleAddr makes the screen
 * act as a picker that returns the chosen address with result code 100.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.AddressAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Address;
import com.lanvebex.client516322c2242c8e60.bean.AddressInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.lanvebex.client516322c2242c8e60.view.XListView.IXListViewListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddressActivity extends BaseActivity implements OnClickListener,IXListViewListener{

	private AddressAdapter adapter;
	/**
	 * Shared across instances. Other screens set it true to request one reload, and onResume
	 * clears it after starting the request.
	 */
	public static boolean isrefresh;
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isrefresh) {
			startProgressDialog();
			getdata();
			// Cleared after the request starts, so later resumes do not reload again until the
			// flag is set anew.
			isrefresh=false;
		}
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.address);
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getdata();
	}

	@Override
	protected void findViewById() {
		View left=findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		View home=findViewById(R.id.right);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		
		TextView tv_title=(TextView) findViewById(R.id.tv_title_text);
		tv_title.setText(R.string.addr_title_text);
		
		mXListView=(XListView) findViewById(R.id.addr_xListView);
		// getdata sends no paging parameters, so the footer is removed and only pull-down refresh
		// is enabled.
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		
		adapter=new AddressAdapter(this , this);
		mXListView.setAdapter(adapter);
		
		mXListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list header takes position 0
				AddressInfo in = (AddressInfo) adapter.getItem(position-1);
				startActivity(new Intent(AddressActivity.this,EditAddrActivity.class)
				.putExtra("info", in));
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
		
		findViewById(R.id.addr_add).setOnClickListener(this);
	}
	
	/**
	 * Does nothing unless the starting intent carried "b" as true. In that case it returns ad
	 * under "addr" with code 100 and closes the screen, the same result AddAddrActivity sends.
	 */
	public void seleAddr(String ad) {
		if (getIntent().getBooleanExtra("b", false) ) {
			Intent intent = new Intent();
			intent.putExtra("addr", ad);
			setResult(100, intent);

			finish();
		}
	}
	
	private void getdata(){
		isLogin();
		Map<String, String> map=new HashMap<String, String>();
		map.put("accuntId", USERID+"");
		
		NormalPostRequest request=new NormalPostRequest(getString(R.string.app_host).concat("/app_api/addressl.htm"), 
				new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject result) {
				if (result != null && !TextUtils.isEmpty(result
						.toString())) {
					LogUtil.d("result", result.toString());
					// onLoad ends the refresh animation and stamps the time before parsing, so the
					// header resets even when parsing fails.
					onLoad();
					stopProgressDialog();
					try {
						Gson gson=new Gson();
						Address entity=gson.fromJson(result.toString(), Address.class);
						// Requires data for success or a non-zero err. An err of 0 with null data
						// skips both branches and leaves the list as it was.
						if (entity != null && (entity.data != null || entity.err != 0)) {
							if (entity.err==0) {
								adapter.updateData(entity.data);
							}else {
								showShortToast(entity.errmsg);
							}
						}
					} catch (Exception e) {
						showShortToast(R.string.data_format_error);
					}
				}
			}
			
		}, errorListener(), map);
		executeRequest(request);
	}

	@Override
	public void onRefresh() {
		startProgressDialog();
		getdata();
	}

	@Override
	public void onLoadMore() {
	}
	
	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		// The pattern gives the date with year, month and day markers, followed by 24-hour time;
		// the result is shown in the refresh header.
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
			
		case R.id.addr_add:
			startActivity(new Intent(this,AddAddrActivity.class));
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
			
		case R.id.right:
			startHome();
			break;
		}
	}

}
