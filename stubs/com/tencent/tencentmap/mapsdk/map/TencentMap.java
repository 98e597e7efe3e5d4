package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

/**
 * Stand-in for the Tencent map SDK's map: it draws no tiles, so a marker added to it is a new marker
 * that shows nothing.
 */
public class TencentMap {

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }
}
