/*
 * Shows extra navigation entries in a grid, built from JSON that the application object holds in
 * its data field, plus fixed links to about, feedback and push-message screens. The JSON string is
 * read in findViewById and again in each onResume. init then parses it, drops entries and fills a
 * new adapter. When the string is empty, the grid is not set up and the default layout stays.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.GridViewAdapter;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.HomeImg;
import com.lanvebex.client516322c2242c8e60.bean.HomeItemImg;
import com.lanvebex.client516322c2242c8e60.method.LinkMethod;
import com.lanvebex.client516322c2242c8e60.pushmsg.PushMessageActivity;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private String str;
	private View ll;
	private GridView grid;
	private List<HomeItemImg> homeImgs;
	private GridViewAdapter adapter;
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the shared data on every resume lets the grid be rebuilt once the application
		// has received it.
		str=MyApplication.getInstance().data;
		if(!StringUtil.isNull(str)){
			init();
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.more);
	}

	@Override
	protected void processLogic() {
		init();
	}

	@Override
	protected void findViewById() {
		str=MyApplication.getInstance().data;
		TextView title=(TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.tab_five_text));
		findViewById(R.id.more_about_our).setOnClickListener(this);
		findViewById(R.id.more_feedback).setOnClickListener(this);
		findViewById(R.id.more_pushmsg).setOnClickListener(this);
	}
	
	/**
	 * Each call swaps the fallback layout for the grid and attaches a fresh adapter, so repeated
	 * calls do not stack entries in one adapter.
	 */
	private void init(){
		if(!StringUtil.isNull(str)){
			ll=findViewById(R.id.more_ll);
			ll.setVisibility(View.GONE);
			grid=(GridView) findViewById(R.id.more_gridview);
			grid.setVisibility(View.VISIBLE);
			adapter=new GridViewAdapter();
			grid.setAdapter(adapter);
			homeImgs=new ArrayList<HomeItemImg>();
			if (str != null && !"".equals(str)) {
				try {
					Gson gson = new Gson();
					HomeImg data = gson.fromJson(str,
							HomeImg.class);
					if(data==null||data.data==null){
						return;
					}
					if (data.data.navigation != null && data.data.navigation.size() > 0) {
						// the first six navigation entries are not shown in this grid
						homeImgs=data.data.navigation;
						// With fewer than six entries one of these removes throws, the empty catch
						// ends parsing, and the adapter receives nothing.
						homeImgs.remove(0);
						homeImgs.remove(0);
						homeImgs.remove(0);
						homeImgs.remove(0);
						homeImgs.remove(0);
						homeImgs.remove(0);
						int s=homeImgs.size();
						// Stepping i back after a removal re-checks the entry that shifted into
						// slot i. For example, titles A, "", "", B become A, B. A null title is
						// kept.
						for (int i = 0; i < s; i++) {
							if("".equals(homeImgs.get(i).title)){
								homeImgs.remove(i);
								s--;
								i--;
							}
						}
	                	adapter.addData(homeImgs);
					}
				} catch (Exception e) {
				}
				// The count is captured once here and handed to LinkMethod together with the list
				// on every click.
				final int size = homeImgs.size();
				grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						LinkMethod.linkto(getApplicationContext(), homeImgs, size, position);
					}
				});
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			myfinish();
			break;
		case R.id.more_about_our:
			startActivity(new Intent(this,AboutOurActivity.class));
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
		case R.id.more_pushmsg:
			startActivity(new Intent(this,PushMessageActivity.class));
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
		case R.id.more_feedback:
			startActivity(new Intent(this,FeedBackActivity.class));
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			break;
		}
	}

}
