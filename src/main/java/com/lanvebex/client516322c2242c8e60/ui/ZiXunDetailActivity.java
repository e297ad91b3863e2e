/*
 * Shows one news article: a header image, a title and the HTML body in a WebView. The article is
 * chosen by an integer "id" extra, posted as bolgID to a fixed endpoint, or else by a "linkurl"
 * extra appended to the API path. With neither extra, no request is made. The parsed ZixunDetail
 * reaches initData only when err is 0, and initData fills the image, the title and the WebView.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.ZixunDetail;
import com.lanvebex.client516322c2242c8e60.bean.ZixunDetailInfo;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 资讯详情
 */
public class ZiXunDetailActivity extends BaseActivity implements
		View.OnClickListener{
	
	private WebView webView;
	private int id;
	private ImageView iv;
	private TextView title;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.zixun_detail);
		
		// -1 marks that no id was passed, and getdata then falls back to the linkurl extra.
		id = getIntent().getIntExtra("id", -1);
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getdata();
	}

	/**
	 * 查找View
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		View left = findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		View right = findViewById(R.id.right);
		// INVISIBLE hides the button but keeps its layout space in the title bar.
		right.setVisibility(View.INVISIBLE);
		right.setOnClickListener(this);
		
		TextView tv_title_text = (TextView) findViewById(R.id.tv_title_text);
		if (getIntent().hasExtra("title")) {
			tv_title_text.setText(getIntent().getStringExtra("title"));
		}else {
			tv_title_text.setText(R.string.zixun_detail_title_text);
		}
		
		iv = (ImageView) findViewById(R.id.zixun_detail_img);
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		// Sizes the image to a 1280:768 ratio of the width less 20. With width 1080, (1080 - 20) /
		// 1.6667 gives a height of 636.
		layoutParams.height = (int) ((width - 20) / (1280f / 768f));
		iv.setLayoutParams(layoutParams);
		
		webView = (WebView) findViewById(R.id.zixun_detail_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //单列显示
		webSettings.setJavaScriptEnabled(true);//设置WebView支持JavaScript
		webSettings.setSupportZoom(true);//设置支持缩放
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);//设置默认缩放密度
		webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		title = (TextView) findViewById(R.id.zixun_detail_title);
	}
	
	/**
	 * 获取数据
	 */
	private void getdata() {
		isLogin();
		
		String url = null;
		final HashMap<String, String> params = new HashMap<String, String>();
		// The id takes precedence when both extras are present. In the linkurl branch params stays
		// empty, so any arguments come only from the link text itself.
		if (id != -1) {
			url = getString(R.string.app_host) + "/app_api/getbolgi.htm";
			params.put("UID", getString(R.string.appUserName));
			params.put("bolgID", "" + id);
		}else if (getIntent().hasExtra("linkurl")) {
			String linkurl = getIntent().getStringExtra("linkurl");
			StringBuffer buffer = new StringBuffer();
			buffer.append(getString(R.string.app_host));
			buffer.append("/app_api/");
			buffer.append(linkurl);
			url = buffer.toString();
		}else {
			return;
		}
		
		NormalPostRequest request = new NormalPostRequest(url,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						if (response == null || TextUtils.isEmpty(response.toString())) {
							return;
						}
						LogUtil.d("result", response.toString());
						stopProgressDialog();
						try {
							Gson gson = new Gson(); // 创建GSON对象
							ZixunDetail detail = gson.fromJson(response.toString(),
									ZixunDetail.class);// 解析JSON
							// Only err 0 displays data, a nonzero err shows errmsg, and parse
							// errors are caught and ignored.
							if (detail != null && (detail.data != null || detail.err != 0)) {
								if (detail.err==0) {
									initData(detail.data);
								}else {
									showShortToast(detail.errmsg);
								}
							}
						} catch (Exception e) {
						}
					}
				}, errorListener(), params);

		executeRequest(request);
	}
	
	/**
	 * WebView的数据设置
	 * @param data
	 */
	protected void initData(ZixunDetailInfo data) {
		// The body is HTML text rather than a page address; with a null base URL, the content
		// resolves against about:blank.
		webView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
		ImageLoader.getInstance().displayImage(data.thumburl, iv, DisplayOptions.getOptions());
		title.setText(data.title);
		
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
