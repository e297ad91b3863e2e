/*
 * Shows the logged-in user's shopping cart in a pull-to-refresh list and totals price times count
 * for the footer. The total item count is stored in MyApplication.cartNum, which gates the
 * checkout button. getdata posts the account id to the cart endpoint. On success it recomputes the
 * totals, toggles the empty-state view and hands the items to CartAdapter. changeNum repeats the
 * totalling from adapter.datas instead of from a response. Loading happens in processLogic, on
 * pull-down, and on resume when the static isRefresh flag is set; the first and third run only
 * when isLogin() is true.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.CartAdapter;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.Cart;
import com.lanvebex.client516322c2242c8e60.bean.CartInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.lanvebex.client516322c2242c8e60.view.XListView.IXListViewListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CartActivity extends BaseActivity implements OnClickListener,IXListViewListener{

	private CheckBox box;
	private CartAdapter adapter;
	private TextView price,pare;
	private View no_data;
	/**
	 * Static reload request. onResume clears it before the login check, so a resume while logged
	 * out uses up the flag without loading.
	 */
	public static boolean isRefresh;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.cart);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isRefresh) {
			isRefresh=false;
			if (isLogin()) {
				startProgressDialog();
				getdata();
			}
		}
	}

	@Override
	protected void processLogic() {
		if (isLogin()) {
			startProgressDialog();
			getdata();
		}
	}
	
	/**
	 * Sums price × counts and counts over adapter.datas. For example, items (2.5, 2) and (10.0, 1)
	 * give a total of 15.0 and a cartNum of 3. Unlike getdata, it does not update the pare view.
	 */
	public void changeNum(){
		int size=adapter.datas.size();
		double mon=0.0;
		int c=0;
		for (int i = 0; i < size; i++) {
			CartInfo in=adapter.datas.get(i);
			mon=mon+(in.price*in.counts);
			c=c+in.counts;
		}
		// The double is appended as is, so 15.0 prints as "15.0" with no fixed-decimal formatting.
		price.setText(getString(R.string.dollor_symbol)+mon);
		// The shared count is overwritten, not added to, so it always reflects only the current
		// adapter list.
		MyApplication.getInstance().cartNum=c;
		if (size==0) {
			no_data.setVisibility(View.VISIBLE);
		}else {
			no_data.setVisibility(View.GONE);
		}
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
		tv_title.setText(R.string.cart_title_text);
		
		mXListView=(XListView) findViewById(R.id.cart_xListView);
		mXListView.removeFooterView(mXListView.mFooterView);
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		
		adapter=new CartAdapter(this);
		mXListView.setAdapter(adapter);
		
		mXListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list header takes position 0
				CartInfo in = (CartInfo) adapter.getItem(position-1);
				startActivity(new Intent(getApplicationContext(),ProDetailActivity.class)
				.putExtra("id", in.id));
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
		
		box=(CheckBox) findViewById(R.id.cart_select_all);
		price=(TextView) findViewById(R.id.cart_all_count_num);
		pare=(TextView) findViewById(R.id.cart_spare_num);
		no_data=findViewById(R.id.cart_no_data);
		
		box.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
			}
		});
		
		findViewById(R.id.cart_submit).setOnClickListener(this);
	}
	
	private void getdata(){
		isLogin();
		Map<String, String> map=new HashMap<String, String>();
		map.put("accuntId", USERID+"");
		
		NormalPostRequest request=new NormalPostRequest(getString(R.string.app_host).concat("/app_api/getshopcart.htm"), 
				new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject result) {
				if (result != null && !TextUtils.isEmpty(result
						.toString())) {
					LogUtil.d("result", result.toString());
					// Refresh state is reset before parsing, so the header stops spinning even on
					// a format error.
					onLoad();
					stopProgressDialog();
					try {
						Gson gson=new Gson();
						Cart entity=gson.fromJson(result.toString(), Cart.class);
						// A success with non-null data goes to the first branch. An err of 0 with
						// null data falls to the else-if, which zeroes cartNum and shows the empty
						// view.
						if (entity != null && (entity.data != null || entity.err != 0)) {
							if (entity.err==0) {
								int size=entity.data.size();
								// An empty list shows the empty-state view and resets both the
								// shared count and the price total to zero.
								if (size==0) {
									no_data.setVisibility(View.VISIBLE);
									MyApplication.getInstance().cartNum=0;
									price.setText(getString(R.string.dollor_symbol)+"0.0");
								}else {
									no_data.setVisibility(View.GONE);
									double mon=0.0;
									int c=0;
									for (int i = 0; i < size; i++) {
										CartInfo in=entity.data.get(i);
										mon=mon+(in.price*in.counts);
										c=c+in.counts;
									}
									MyApplication.getInstance().cartNum=c;
									price.setText(getString(R.string.dollor_symbol)+mon);
									// pare is reset to zero only when the cart has items; the
									// empty and null-data paths leave it unchanged.
									pare.setText(getString(R.string.dollor_symbol)+"0.0");
								}
								// The adapter gets the same list the totals were computed from, so
								// a later changeNum gives the same numbers until the items change.
								adapter.updateData(entity.data);
							}else {
								showShortToast(entity.errmsg);
							}
						}else if(entity!=null&&entity.err==0){
							MyApplication.getInstance().cartNum=0;
							adapter.updateData(entity.data);
							no_data.setVisibility(View.VISIBLE);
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
			
		case R.id.cart_submit:
			// cartNum holds the last value written to the shared application object. At zero the
			// tap does nothing, so ConfirmOrder opens only when the count is positive.
			if (MyApplication.getInstance().cartNum>0) {
				startActivity(new Intent(this,ConfirmOrder.class));
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
			break;
			
		case R.id.right:
			startHome();
			break;
		}
	}

}
