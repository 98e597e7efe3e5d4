package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * The venue map: a marker at the extras "latitude" and "longitude" titled with "placeName" and
 * "title", and the address that the geocoder finds for that point.
 */
public class TencentMapAvtivity extends BaseActivity {
	String latitude, longitude, placeName, address;
	TencentMap tencentMap;
	Marker marker;
	private TextView addressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tencent_map);
		Intent intent = getIntent();
		latitude = intent.getStringExtra("latitude");
		longitude = intent.getStringExtra("longitude");
		placeName = intent.getStringExtra("placeName");
		addressText = (TextView) findViewById(R.id.map_address);
		MapView mapView = (MapView) findViewById(R.id.map_view);
		tencentMap = mapView.getMap();
		// View.post runs the runnable once the map view is attached, so the marker is added to a
		// map that is ready.
		mapView.post(new AddMarkerRunnable(this, intent.getStringExtra("title")));
		// The point is sent as "latitude,longitude". For example, "30.5" and "114.3" give
		// "30.5,114.3".
		new ReverseGeocodeTask(this, this).execute(latitude + "," + longitude);
	}

	void showAddress(String address) {
		addressText.setText(address);
	}
}
