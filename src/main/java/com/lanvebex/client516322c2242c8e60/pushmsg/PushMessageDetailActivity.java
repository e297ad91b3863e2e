/*
 * Shows one push message. The id and origin flag come from the launching intent, a POST fetches
 * the message, and PushMsgDetailtParser turns the reply into a PushMsg whose title, time and HTML
 * content fill the views. The HTML is rendered in a WebView that keeps followed links inside
 * itself. After each page finishes, the WebView runs injected JavaScript that shrinks wide images
 * to fit the screen.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.PushMsg;
import com.lanvebex.client516322c2242c8e60.parser.PushMsgDetailtParser;
import com.lanvebex.client516322c2242c8e60.ui.BaseActivity;
import com.lanvebex.client516322c2242c8e60.ui.MainActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayUtil;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageDetailActivity extends BaseActivity {
	
	private WebView webView;
	private TextView title, time;
	private String id;
	private boolean fromList;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.push_msg_detail);
		id = getIntent().getStringExtra("id");
		// False when the extra is absent, which makes the back button open MainActivity after
		// closing this screen.
		fromList = getIntent().getBooleanExtra("b", false);
	}

	@Override
	protected void processLogic() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host)
				.concat("/app_api/getPushmsgdesc.htm"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if (jsonObject != null
								&& !TextUtils.isEmpty(jsonObject.toString())) {
							LogUtil.d("result", jsonObject.toString());
							try {
								PushMsg info = new PushMsgDetailtParser().parseJSON(jsonObject.toString());
								// initData writes to views assigned in findViewById, so those must
								// be bound before a response arrives. A parse failure is only
								// logged and leaves the views empty.
								initData(info);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, errorListener(), map);
		executeRequest(request);
	}
	
	private void initData(PushMsg info){
		
		title.setText(info.title);
		time.setText(getString(R.string.push_time)+info.createtime);
		try {
			// Encodes the content to UTF-8 bytes and decodes them back, giving an equal string.
			// That string is then loaded with no base URL and declared as UTF-8 HTML.
			String html = new String(
					info.content.getBytes("utf-8"), "utf-8");
			LogUtil.d("ProductDetailActivity", "html:" + html);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {

		View back = findViewById(R.id.left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				if(!fromList){
					startActivity(new Intent(PushMessageDetailActivity.this,
							MainActivity.class));
				}
			}
		});

		TextView tv = (TextView) findViewById(R.id.tv_title_text);
		tv.setText(getString(R.string.msg_detail));

		title = (TextView) findViewById(R.id.tv_title);
		time = (TextView) findViewById(R.id.tv_time);
		webView = (WebView) findViewById(R.id.webView_content);
		// JavaScript must be on for the javascript: URL loaded in onPageFinished to run the
		// image-resize script.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LanveBexWebViewClient());
	}
	
	private class LanveBexWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			LogUtil.d("shouldOverrideUrlLoading---", url);

			webView.loadUrl(url);// 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// The maximum image width in CSS pixels is the width field converted from pixels to
			// dip, less 12. For a converted width of 360, maxwidth is 348.
			int widths = DisplayUtil.px2dip(getApplicationContext(), width)-12;
			// Each image wider than maxwidth is narrowed to it, and its height is scaled by the
			// same ratio before the style height is set to auto. For example, a 696×400 image with
			// maxwidth 348 gets a factor of 0.5 and becomes 348×200. Narrower images are left
			// untouched.
			String insertJS = "javascript:function ResizeImages() { "
					+ "var myimg,oldwidth;"
					+ "var maxwidth="+widths+";"
					+ "for(i=0;i <document.images.length;i++){"
					+ "myimg = document.images[i];"
					+ "if(myimg.width > maxwidth){"
					+ "oldwidth = myimg.width;"
					+ "myimg.width = maxwidth;"
					+ "myimg.style.width = maxwidth+'px';"
					+ "myimg.height = myimg.height * (maxwidth/oldwidth);"
					+ "myimg.style.height = 'auto';"
					+ "}"
					+ "}"
					+ "};ResizeImages();";
			webView.loadUrl(insertJS);
		}

	}

}
