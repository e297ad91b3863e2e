/*
 * Shows one HTML page fetched from the server. findViewById sets up the title bar and a
 * JavaScript-enabled WebView. processLogic then opens a progress dialog and calls getOur, which
 * posts the app's UID to the about-us endpoint. The response listener parses the JSON with Gson
 * into AboutOur and, when err is 0, renders data.content into the WebView. The webView field is
 * the state shared between setup and the callback, so it must be bound before the response
 * arrives.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.AboutOur;
import com.lanvebex.client516322c2242c8e60.bean.AboutOurInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AboutOurActivity extends BaseActivity implements OnClickListener{
	
	private WebView webView;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.about_our);
	}

	@Override
	protected void processLogic() {
		startProgressDialog();
		getOur();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		View left=findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		View home=findViewById(R.id.right);
		home.setVisibility(View.INVISIBLE);
		home.setOnClickListener(this);
		
		TextView tv_title=(TextView) findViewById(R.id.tv_title_text);
		// A "title" extra in the starting intent takes precedence; without it the default about-us
		// string is shown.
		if (getIntent().hasExtra("title")) {
			tv_title.setText(getIntent().getStringExtra("title"));
		}else {
			tv_title.setText(getString(R.string.more_about_our));
		}
		
		webView=(WebView) findViewById(R.id.about_our_webview);
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true); 
		settings.setSupportZoom(true);
		settings.setDefaultZoom(ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
	}
	
	private void getOur(){
		isLogin();
		Map<String, String> map=new HashMap<String, String>();
		// UID comes from a string resource rather than from the logged-in user's id.
		map.put("UID", getString(R.string.appUserName));
		
		NormalPostRequest request=new NormalPostRequest(getString(R.string.app_host).concat("/app_api/getAboutUs.htm"), 
				new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject result) {
				// The dialog closes before any checks, so it goes away even when the body is empty
				// or fails to parse.
				stopProgressDialog();
				if (result != null && !TextUtils.isEmpty(result
						.toString())) {
					LogUtil.d("result", result.toString());
					try {
						Gson gson=new Gson();
						AboutOur entity=gson.fromJson(result.toString(), AboutOur.class);
						// Passing this test with err 0 implies data is non-null, so info can be
						// read below. A non-zero err also passes the test, but then nothing is
						// shown.
						if (entity != null && (entity.data != null || entity.err != 0)) {
							if (entity.err == 0) {
								AboutOurInfo info=entity.data;
								webView.loadDataWithBaseURL(null, info.content, "text/html", "utf-8", null);
							}
						}
					} catch (Exception e) {
						// A Gson syntax error, or any runtime failure while rendering, ends here
						// as a generic format-error toast.
						showShortToast(R.string.data_format_error);
					}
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
			
		default:
			break;
		}
	}

}
