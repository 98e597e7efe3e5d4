package com.tencent.mapsdk.raster.model;

/**
 * Stand-in for the Tencent map SDK's marker settings: the position, title, anchor, icon and dragging
 * have nothing to act on in the stand-in map.
 */
public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
