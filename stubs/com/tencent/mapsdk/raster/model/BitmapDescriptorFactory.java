package com.tencent.mapsdk.raster.model;

/**
 * Stand-in for the Tencent map SDK's marker icons.
 */
public final class BitmapDescriptorFactory {

    /** The default marker pin. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
