package com.tencent.mapsdk.raster.model;

/**
 * Stand-in for a marker on the Tencent map. The stand-in map draws nothing, so it holds nothing and
 * its info window has nothing to show.
 */
public class Marker {

    public void showInfoWindow() {
    }
}
