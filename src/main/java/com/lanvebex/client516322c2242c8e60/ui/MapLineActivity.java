/*
 * Shows one map point passed in the launching intent: the "lat" and "lon" extras become the map
 * centre, and the "address" extra is drawn as a text overlay at that spot. BaseActivity calls the
 * three overrides, and the map SDK is initialised in loadViewLayout before the layout holding the
 * MapView is inflated.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

/**
 * 门店在地图上的位置：以门店坐标为中心，并在该点标出地址。
 */
public class MapLineActivity extends BaseActivity {

	private MapView mapView;

	@Override
	protected void loadViewLayout() {
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.map);
	}

	@Override
	protected void findViewById() {
		mapView = (MapView) findViewById(R.id.bmapView);
		findViewById(R.id.map_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myfinish();
			}
		});
	}

	@Override
	protected void processLogic() {
		String address = getIntent().getStringExtra("address");
		// Missing extras default to 0, so an intent without coordinates centres on latitude 0,
		// longitude 0.
		LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0),
				getIntent().getDoubleExtra("lon", 0));
		LogUtil.d("MapLineActivity", address + " " + point);
		BaiduMap map = mapView.getMap();
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
		map.addOverlay(new TextOptions().text(address).position(point));
	}
}
