package com.lanvebex.client516322c2242c8e60.tabhost;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;

/**
 * A tab host whose tabs a subclass describes: prepare() runs once the tab widget exists, then
 * one tab is added per item.
 */
@SuppressWarnings("deprecation")
public abstract class TabHostActivity extends TabActivity {

	private TabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_host);
		// Set before prepare() and initTabs(), since both rely on the tab host.
		mTabHost = getTabHost();
		// prepare() must fill the items before initTabs() reads getTabItemCount().
		prepare();
		initTabs();
	}

	private void initTabs() {
		LayoutInflater inflater = LayoutInflater.from(this);
		int count = getTabItemCount();
		for (int i = 0; i < count; i++) {
			// Inflated against the tab widget without attaching, so the widget's layout params
			// apply; addTab attaches it later.
			View tabItem = inflater.inflate(R.layout.tab_host_item, getTabWidget(), false);
			TextView tv = (TextView) tabItem.findViewById(R.id.tab_item_tv);
			setTabItemTextView(tv, i);
			// Each id must be unique, because the tab host finds tabs by this tag.
			mTabHost.addTab(mTabHost.newTabSpec(getTabItemId(i)).setIndicator(tabItem)
					.setContent(getTabItemIntent(i)));
		}
	}

	/** The strip above the tab bar. */
	protected View getTop() {
		return findViewById(R.id.tab_top);
	}

	/**
	 * Valid only after onCreate, since mTabHost is set there.
	 */
	protected void setCurrentTab(int index) {
		mTabHost.setCurrentTab(index);
	}

	/** Builds the tab items; the tab widget is available here. */
	protected abstract void prepare();

	protected abstract void setTabItemTextView(TextView textView, int position);

	protected abstract String getTabItemId(int position);

	protected abstract Intent getTabItemIntent(int position);

	protected abstract int getTabItemCount();
}
