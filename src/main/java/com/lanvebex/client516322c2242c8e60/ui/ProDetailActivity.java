/*
 * Shows one product's detail page and adds it to the cart. loadViewLayout sets the layout and
 * reads the product id, and findViewById then wires the views from that layout. processLogic picks
 * the promotional or plain layout and calls getDetail, whose response fills the views through
 * initData. The cart badge reads the shared MyApplication.cartNum, where -1 means the count is
 * unknown. getCartNum and buy both write that shared count, so it stays current for onResume and
 * for other screens.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.AddCart;
import com.lanvebex.client516322c2242c8e60.bean.CartNum;
import com.lanvebex.client516322c2242c8e60.bean.ProDetail;
import com.lanvebex.client516322c2242c8e60.bean.ProDetailInfo;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

public class ProDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds -1 when the intent has no "id" extra; getDetail then builds its URL from the "linkurl"
	 * extra instead.
	 */
	private int id;
	private ImageView img;
	private TextView desc, addr, price_yh, price, cart_num,price1,inventory_num;
	private WebView webView;
	private SeekBar bar;
	private View ll_yh,ll_bottom;
	private boolean isYh;
	/**
	 * Stays null until a detail response with err 0 and data arrives; buy falls back to id while
	 * it is null.
	 */
	private ProDetailInfo info;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.pro_detail);
		id = getIntent().getIntExtra("id", -1);
		startProgressDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isLogin()){
			// The cached count decides the badge: 0 clears it, -1 means not yet known and triggers
			// a server query, and any other value is shown directly, e.g. 3 shows "3".
			if(MyApplication.getInstance().cartNum==0){
				cart_num.setText("");
			}else if(MyApplication.getInstance().cartNum!=-1){
				cart_num.setText(""+MyApplication.getInstance().cartNum);
			}else{
				getCartNum();
			}
		}
	};

	@Override
	protected void processLogic() {
		isYh=getIntent().getBooleanExtra("isYh", false);
		isYh=true;
		if(isYh){
			ll_yh.setVisibility(View.VISIBLE);
			price1.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.GONE);
		}else{
			ll_yh.setVisibility(View.GONE);
			price1.setVisibility(View.VISIBLE);
			ll_bottom.setVisibility(View.VISIBLE);
		}
		getDetail();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		View left = findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(R.string.pro_detail_title_text);
		ll_yh=findViewById(R.id.ll_yh);
		price1=(TextView)findViewById(R.id.pro_detail_price1);
		ll_bottom=findViewById(R.id.ll_bottom);
		img = (ImageView) findViewById(R.id.pro_detail_img);
		ViewGroup.LayoutParams params = img.getLayoutParams();
		// Keeps the image at a 5:3 ratio of the screen width; a width of 1080 gives a height of
		// 648.
		params.height = (int) (width / 1.6666666f);
		img.setLayoutParams(params);
		desc = (TextView) findViewById(R.id.pro_detail_desc);
		addr = (TextView) findViewById(R.id.pro_detail_address);
		price_yh = (TextView) findViewById(R.id.pro_detail_price_yh);
		price = (TextView) findViewById(R.id.pro_detail_price);
		// The strike-through marks this view as the original price, shown next to the discounted
		// price_yh.
		price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		webView = (WebView) findViewById(R.id.pro_detail_webview);
		WebSettings settings = webView.getSettings();
		// Single-column layout and zoom let the server's HTML content fit the screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
		findViewById(R.id.pro_detail_map).setOnClickListener(this);
		findViewById(R.id.phone).setOnClickListener(this);
		findViewById(R.id.buy).setOnClickListener(this);
		findViewById(R.id.pro_detail_buy).setOnClickListener(this);
		findViewById(R.id.cart).setOnClickListener(this);
		cart_num=(TextView)findViewById(R.id.cart_num);
		bar=(SeekBar)findViewById(R.id.seekbar);
		// The bar only displays sold or remaining stock, so user dragging is disabled.
		bar.setEnabled(false);
		inventory_num=(TextView)findViewById(R.id.inventory_num);
	}
	
	/**
	 * 获取购物车数量
	 */
	private void getCartNum(){
		isLogin();
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("accuntId", USERID+"");
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host)	+ "/app_api/shopCartNum.htm", new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject jsonObject) {
				if (jsonObject == null||TextUtils.isEmpty(jsonObject.toString())) {
					return;
				}
				LogUtil.d("result", jsonObject.toString());
				try {
					Gson gson = new Gson();
					CartNum result = gson.fromJson(jsonObject.toString(), CartNum.class);
					// A count of 0 clears the badge, as onResume does. A parse failure is swallowed
					// by the catch below.
					if (result == null) {
						return;
					}
					if (result.err == 0) {
						cart_num.setText(result.data == 0 ? "" : result.data+"");
						// Caching the count lets onResume show it later without another request.
						MyApplication.getInstance().cartNum=result.data;
					}else{
						showShortToast(result.errmsg);
					}
				} catch (Exception e) {

				}
			}
		}, errorListener(), map);
		executeRequest(request);
	}

	private void initData() {
		ImageLoader.getInstance().displayImage(info.thumburl, img,DisplayOptions.getOptions());
		desc.setText(info.title);
		price1.setText(info.price+getString(R.string.dollor_yuan));
		// With a null base URL the content is loaded as plain HTML and UTF-8 text, so relative
		// links in it have no base.
		webView.loadDataWithBaseURL(null, info.content, "text/html", "utf-8",	null);
		price_yh.setText(getString(R.string.dollor_symbol) + info.price);
		price.setText(getString(R.string.dollor_symbol) + info.oriprice);
		bar.setEnabled(false);
		bar.setMax(100);
		// By default the bar shows sales out of sales plus inventory; when childid is not -1 it
		// shows inventory instead. Example: sales 30 and inventory 70 give stock 100, progress 30
		// and text "30/100".
		float sel=info.sales;
		float stock=info.inventory+info.sales;
		if(info.childid!=-1){
			sel=info.inventory;
		}
		// Checking for zero stock keeps the division from running on an empty product.
		if(stock!=0){
			bar.setProgress((int) (sel/stock*100));
		}else{
			bar.setProgress(0);
		}
		inventory_num.setText((int)sel+"/"+(int)stock);
	}

	private void getDetail() {
		isLogin();
		String url=null;
		final HashMap<String, String> map = new HashMap<String, String>();
		// A numeric id takes priority; otherwise the linkurl is appended after "/app_api/" and
		// sent with an empty parameter map.
		if (id != -1) {
			url=getString(R.string.app_host) + "/app_api/getgoodi.htm";
			map.put("UID", getString(R.string.appUserName));
			map.put("GoodID", id+"");
		}else if(getIntent().hasExtra("linkurl")){
			String linkurl=getIntent().getStringExtra("linkurl");
			StringBuffer buffer = new StringBuffer();
			buffer.append(getString(R.string.app_host));
			buffer.append("/app_api/");
			buffer.append(linkurl);
			url=buffer.toString();
		}else{
			return;
		}
		NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject jsonObject) {
				if (jsonObject == null||TextUtils.isEmpty(jsonObject.toString())) {
					return;
				}
				LogUtil.d("result", jsonObject.toString());
				stopProgressDialog();
				try {
					Gson gson = new Gson();
					ProDetail result = gson.fromJson(jsonObject.toString(), ProDetail.class);
					// && binds tighter than ||, so this returns on a null result or on success
					// with no data; an error with null data still reaches the toast below.
					if (result == null || result.data == null && result.err == 0) {
						return;
					}
					if (result.err == 0) {
						info = result.data;
						if (info == null) {
							return;
						}
						initData();
					} else {
						showShortToast(result.errmsg);
					}
				} catch (Exception e) {
					// Any failure while parsing or filling the views shows a data-format message
					// instead of crashing.
					showShortToast(R.string.data_format_error);
				}
			}
		}, errorListener(), map);
		executeRequest(request);
	}

	private void buy() {
		isLogin();
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("accuntId", USERID+"");
		// Uses the id from the loaded detail when present, so a page opened by linkurl with id -1
		// still sends a real product id.
		map.put("goodId", (info != null ? info.id : id)+"");
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host)	+ "/app_api/putcart.htm", new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject jsonObject) {
				if (jsonObject == null||TextUtils.isEmpty(jsonObject.toString())) {
					return;
				}
				LogUtil.d("result", jsonObject.toString());
				stopProgressDialog();
				Gson gson = new Gson();
				AddCart result = gson.fromJson(jsonObject.toString(), AddCart.class);
				if (result == null) {
					return;
				}
				if (result.err == 0) {
					showShortToast(R.string.add_cart_success);
					// data carries the new cart total as text; it is stored as an int in the
					// shared cache and shown as-is on the badge.
					MyApplication.getInstance().cartNum=Integer.parseInt(result.data);
					cart_num.setText(result.data);
				}else{
					showShortToast(result.errmsg);
				}
			}
		}, errorListener(), map);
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
		// Both buy buttons share this path; a user who is not logged in is sent to the login
		// screen and no cart request is made.
		case R.id.pro_detail_buy:
		case R.id.buy:
			if(!isLogin()){
				startActivity(new Intent(ProDetailActivity.this,LoginActivity.class));
    			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				return;
			}
			startProgressDialog();
			buy();
			break;
		case R.id.cart:
			startActivity(new Intent(ProDetailActivity.this,CartActivity.class));
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
		default:
			break;
		}
	}
}
