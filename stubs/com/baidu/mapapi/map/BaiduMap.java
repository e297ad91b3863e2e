/*
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the centre and the text overlays that were
 * set and has its MapView show them.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView view;
	LatLng center;
	final List<TextOptions> overlays = new ArrayList<TextOptions>();

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
		view.showMap();
	}

	/**
	 * Returns nothing, unlike the SDK's addOverlay, which returns the Overlay.
	 */
	public void addOverlay(TextOptions options) {
		overlays.add(options);
		view.showMap();
	}
}
