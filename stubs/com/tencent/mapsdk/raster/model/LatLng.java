package com.tencent.mapsdk.raster.model;

/**
 * Stand-in for the Tencent map SDK's point (latitude, longitude); the stand-in map draws nothing, so
 * only the latitude is read back.
 */
public class LatLng {

    private final double latitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
