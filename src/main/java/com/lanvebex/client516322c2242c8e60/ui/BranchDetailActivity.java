/*
 * Displays one branch passed in as a serialized BranchListInfo under the extra "info": its
 * address, phone, an image and an HTML description in a WebView. It also offers actions to open a
 * route map or the phone dialer. loadViewLayout reads info, findViewById already uses info.title,
 * and processLogic fills the views, so info must be read before views are bound. No network
 * request is made here; all content comes from the extra.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.BranchListInfo;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BranchDetailActivity extends BaseActivity implements OnClickListener{
	
	private View map,phone;
	private TextView name,pho;
	private ImageView iv;
	private BranchListInfo info;
	private WebView webView;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.branch_detail);
		// Read here because findViewById dereferences info for the title, so info must be set
		// before that call.
		info = (BranchListInfo) getIntent().getSerializableExtra("info");
	}

	@Override
	protected void processLogic() {
		// scale the image height to the screen width at a fixed aspect ratio
		ViewGroup.LayoutParams params=iv.getLayoutParams();
		// Height is width minus 20, divided by the constant. For example, a width of 720 gives 700
		// / 2.2857144 ≈ 306 pixels after the int cast truncates.
		params.height=(int) ((width-20)/2.2857144f);
		iv.setLayoutParams(params);
		
		name.setText(info.address);
		pho.setText(getString(R.string.branch_detail_phone)+info.telphone);
		webView.loadDataWithBaseURL(null, info.content, "text/html", "utf-8", null);
		
		// thumburl is split on spaces and only the first piece is loaded. A string of only spaces
		// splits to an empty array, which the length check skips.
		String[] urs=info.thumburl.split(" ");
		if (urs!=null&&urs.length>0) {
			String url=urs[0];
			ImageLoader.getInstance().displayImage(url, iv,
		    		DisplayOptions.getOptions());
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		View left=findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		View home=findViewById(R.id.right);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		
		TextView title=(TextView) findViewById(R.id.tv_title_text);
		title.setText(info.title);
		
		map=findViewById(R.id.branch_detail_map);
		phone=findViewById(R.id.branch_detail_phone);
		name=(TextView) findViewById(R.id.branch_detail_branch_name);
		pho=(TextView) findViewById(R.id.branch_detail_phone_num);
		iv=(ImageView) findViewById(R.id.branch_detail_img);
		webView=(WebView) findViewById(R.id.branch_detail_webview);
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true); 
		settings.setSupportZoom(true);
		settings.setDefaultZoom(ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
		
		map.setOnClickListener(this);
		phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			myfinish();
			break;

		case R.id.branch_detail_map:
			Intent site = new Intent();
			site.setClass(this, MapLineActivity.class);
				
			String address = info.address;
			if (address!=null&&!address.equals("")) {
				// The first three characters of a non-empty address are dropped before the address
				// is passed to the map screen.
				address = address.substring(3);
			}
			site.putExtra("address", address);
				
			// Coordinates go to MapLineActivity under "lat" and "lon"; the "lon" value comes from
			// info.lng.
			site.putExtra("lat", info.lat);
			site.putExtra("lon", info.lng);
			System.out.println(info.lat+"           branch         "+info.lng);
			startActivity(site);
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;

		case R.id.branch_detail_phone:
			// ACTION_DIAL only pre-fills the dialer rather than placing a call. A null info or
			// empty phone makes the tap do nothing.
			if (info != null&&!StringUtil.isNull(info.telphone)) {
				Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ info.telphone));
				startActivity(call);
			}
			break;
			
		case R.id.right:
			startHome();
			break;
		}
	}

}
