/*
 * Lists the user's orders and restarts payment for an order chosen in the list. The list loads
 * once at start and on pull-down refresh, while pull-up loading stays off. Two broadcast receivers
 * are registered in loadViewLayout and unregistered in onDestroy. The first starts a payment flow
 * for the order sent to it, and the second reloads the list when a WeChat payment reports success.
 * onResume also reloads the list when the application-wide isPayed flag is set.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.MyOrderAdapter;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.MyOder1;
import com.lanvebex.client516322c2242c8e60.bean.MyOrder;
import com.lanvebex.client516322c2242c8e60.malipy.PayWay;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.lanvebex.client516322c2242c8e60.wxapi.pay.WeiPay;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	private MyOrderAdapter adapter;
	@Override
	protected void onResume() {
		super.onResume();
		// isPayed is shared through the application object; clearing it after use makes one
		// completed payment cause only one reload.
		if(MyApplication.getInstance().isPayed){
			startProgressDialog();
			getlist();
			MyApplication.getInstance().isPayed=false;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.my_order);
		
		// Registration here is paired with unregisterReceiver in onDestroy, so both receivers live
		// as long as this activity.
		IntentFilter payFilter=new IntentFilter("lanvebex.pay");
		registerAppReceiver(receiver, payFilter);
		
		IntentFilter filter = new IntentFilter("com.weixin_pay");
		registerAppReceiver(wechatReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			 unregisterReceiver(receiver);
		}
		if(wechatReceiver!=null){
			 unregisterReceiver(wechatReceiver);
		}
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getlist();
	}

	@Override
	protected void findViewById() {
		View view = findViewById(R.id.left);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		View home = findViewById(R.id.right);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		TextView title=(TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.my_text_order));
		
		mXListView = (XListView) findViewById(R.id.my_order_xListView);
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		
		adapter=new MyOrderAdapter(this);
		mXListView.setAdapter(adapter);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
	}

	/**
	 * Posts only the account id; the reply replaces nothing itself and is handed to the adapter's
	 * addData on success.
	 */
	private void getlist() {
		isLogin();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("accuntId", "" + USERID);
		NormalPostRequest request = new NormalPostRequest(
				getString(R.string.app_host).concat("/app_api/myorder.htm"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						if (obj != null && !TextUtils.isEmpty(obj.toString())) {
							LogUtil.d("result", obj.toString());
			    			onLoad();
			    			stopProgressDialog();
			    			try {
			    				Gson gson = new Gson();
			    				MyOrder result = gson.fromJson(obj.toString(),
			    						MyOrder.class);
			    				// Entered when there is data or an error code; null data with err
			    				// 0 leaves the list unchanged.
			    				if (result!=null&&(result.data != null || result.err != 0)) {
			    					if (result.err==0) {
										// Every successful reply, whether from the first load, a
										// refresh or a payment, goes through addData.
										adapter.addData(result.data);
									} else {
										showShortToast(result.errmsg);
									}
								}
			    			} catch (Exception e) {
			    			}	    			
						}
					}
				}, errorListener(), map);
		executeRequest(request);
	}

	@Override
	public void onRefresh() {
		startProgressDialog();
		getlist();
	}

	@Override
	public void onLoadMore() {
	}

	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss  ");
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
		}
	}
	
	/**
	 * The "lanvebex.pay" broadcast carries the order in "info". A payway of 3 starts the PayWay flow
	 * with goldCount as the amount, and 2 starts WeChat pay. Other values do nothing.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if("lanvebex.pay".equals(intent.getAction())){
				MyOder1 info=(MyOder1) intent.getSerializableExtra("info");
				if(info.order.payway==3){
					PayWay pw=new PayWay(MyOrderActivity.this);
					// The amount and order id are turned into strings for PayWay, and the same
					// literal is passed as both of the first two arguments.
					pw.pay("支付", "支付", info.order.goldCount+"", info.order.id+"");
				}else if(info.order.payway==2){
						WeiPay wei=new WeiPay();
						// WeChat pay takes the order id as a string and the amount unchanged.
						wei.wechatPay(MyOrderActivity.this,"" + info.order.id,info.order.goldCount);
					
				}
			}
		}
	};
	BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.weixin_pay")) {
				// A missing "code" extra reads as -3, so only an explicit 0 triggers the reload.
				int code = intent.getIntExtra("code", -3);
				if (code == 0) {
					startProgressDialog();
					getlist();
				}
			}
		}
	};
}
