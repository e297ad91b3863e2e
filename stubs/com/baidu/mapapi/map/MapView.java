/*
 * Stand-in for the Baidu map SDK's MapView: a FrameLayout holding one TextView that shows the
 * map's centre and its text overlays (text and point) in place of map tiles.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private final TextView text;

	/**
	 * Only the layout constructor; the SDK also has MapView(Context).
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public BaiduMap getMap() {
		return map;
	}

	void showMap() {
		StringBuilder sb = new StringBuilder();
		for (TextOptions o : map.overlays) {
			sb.append(o.text).append('\n').append(o.position).append('\n');
		}
		if (map.center != null) {
			sb.append("centre: ").append(map.center);
		}
		text.setText(sb.toString());
	}
}
