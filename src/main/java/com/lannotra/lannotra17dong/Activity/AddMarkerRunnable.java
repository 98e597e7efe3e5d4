/*
 * Places one marker on the host map activity's map at its stored latitude and longitude, labels it
 * with the place name and the given title, and opens its info window.
 */
package com.lannotra.lannotra17dong.Activity;

import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

class AddMarkerRunnable implements Runnable {

    final TencentMapAvtivity activity;
    private final String title;

    AddMarkerRunnable(TencentMapAvtivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        LatLng center;
        // Both coordinates are strings on the activity; a non-numeric one makes Double.valueOf
        // throw out of run.
        center = new LatLng(Double.valueOf(activity.latitude),
                Double.valueOf(activity.longitude));
        // 显示mark
        activity.marker = activity.tencentMap.addMarker(new
                MarkerOptions()
                .position(center)
                .title(activity.placeName + "\n\n" + title)
                .anchor(0.5f,0.5f)
                .icon(
                        BitmapDescriptorFactory.defaultMarker())
                .draggable(true));
        // The new marker is stored on the activity before its info window is shown.
        activity.marker
                .showInfoWindow();// 设置默认显示一个infowinodw
    }
}
