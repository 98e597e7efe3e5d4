package com.tencent.mapsdk.raster.model;

/**
 * Stand-in for the Tencent map SDK's point (latitude, longitude); the stand-in map draws nothing, so
 * it holds nothing.
 */
public class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
