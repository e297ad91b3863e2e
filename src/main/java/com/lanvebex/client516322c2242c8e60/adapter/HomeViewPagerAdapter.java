/*
 * Pages over a fixed list of already built views, with each view serving as its own page key.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages over the home screen's banner views, which HomeActivity builds beforehand.
 */
public class HomeViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public HomeViewPagerAdapter(ArrayList<View> views) {
		// The caller's list is kept as given, not copied.
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The returned view is the key that isViewFromObject compares by identity and destroyItem
		// removes.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
