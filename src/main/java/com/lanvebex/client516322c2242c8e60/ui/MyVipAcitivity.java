/*
 * Shows a card screen whose amount text comes from an optional "mon" intent extra, with back and
 * home buttons in the title bar.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;

public class MyVipAcitivity extends BaseActivity implements View.OnClickListener {
	private TextView mon;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.my_vip);
	}

	@Override
	protected void processLogic() {
		// mon must already be bound by findViewById; without the extra, the layout's own text
		// stays.
		if(getIntent().hasExtra("mon")){
			mon.setText(getIntent().getStringExtra("mon"));
		}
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
		title.setText(getString(R.string.my_text_vip_ka));
		
		ImageView img=(ImageView) findViewById(R.id.my_vip_img);
		ViewGroup.LayoutParams params=img.getLayoutParams();
		// Image height follows screen width: 1080 / 1.8604651 gives about 580.5, which the cast
		// truncates to 580.
		params.height=(int)(width/1.8604651162791f);
		img.setLayoutParams(params);
		mon=(TextView) findViewById(R.id.my_vip_mon);
		findViewById(R.id.my_vip_add).setOnClickListener(this);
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
}
