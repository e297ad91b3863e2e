/*
 * Displays either a web address or an HTML string passed in the intent inside a WebView, with
 * JavaScript and zoom turned on. onCreate does all the setup itself and leaves the base class
 * hooks empty. The back arrow and the hardware back key both step back through the page history,
 * and close the screen when no history is left.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private String TAG = WebViewActivity.class.getSimpleName();
	private WebView webview;
	
	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		findViewById(R.id.iv_return_back).setOnClickListener(this);
		
		//获取webview组件
		webview = (WebView) findViewById(R.id.webview);
		//获取webview的配置（设置）对象
		WebSettings settings = webview.getSettings();
		//设置单列显示
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//设置支持js
		settings.setJavaScriptEnabled(true);
		//设置支持缩放
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		//显示zoom按钮
		settings.setBuiltInZoomControls(true);
		
		
		//获取网址
		String url = getIntent().getStringExtra("url");
		// The two extras are checked independently; when both are present, the string content is
		// loaded after the URL.
		String web = getIntent().getStringExtra("str");
		if(url!=null&&!"".equals(url)){
			LogUtil.v(TAG, "url="+url);
			// Only the URL branch installs the client that keeps followed links inside this view.
			url = checkUrl(url);
			webview.loadUrl(url);
			// 设置WEBView的客户端
			webview.setWebViewClient(new LanveBexWebViewClient());
		}
		if(web!=null&&!"".equals(web)){
			LogUtil.d(TAG, "web=" + web);
			// Only the &lt; and &gt; entities are turned back into angle brackets before the text
			// is loaded as HTML.
			if (web.contains("&lt;")) {
				web = web.replace("&lt;", "<");
			}
			if (web.contains("&gt;")) {
				web = web.replace("&gt;", ">");
			}
			
			LogUtil.d(TAG, "web=" + web);
			// Loads with a null base URL and a null MIME type, with the text treated as UTF-8.
			webview.loadDataWithBaseURL(null, web, null, "utf-8", null);
		}
	}

	private String checkUrl(String url){
		if(url.length()<4){
			return "";
		}else{
			String substring = url.substring(0, 4);
			if(!substring.equals("http")){
				return "http://".concat(url);
			}
		}
		return url;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return_back:
			if(webview.canGoBack()){
				webview.goBack();
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}
	
	private class LanveBexWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
			view.loadUrl(url);
			// Returning true after loading the URL here keeps navigation inside this WebView.
			return true;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(webview.canGoBack()){
				webview.goBack();
			}else{
				finish();
			}
		}
		// False is returned for every key, including back after it has been handled above.
		return false;
	}

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void findViewById() {
	}

}
