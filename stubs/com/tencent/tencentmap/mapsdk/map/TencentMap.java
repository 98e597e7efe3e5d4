package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent map SDK's map: it draws no tiles and holds the markers added to it.
 */
public class TencentMap {

    private final List<Marker> markers = new ArrayList<Marker>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }
}
