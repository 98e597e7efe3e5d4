package com.tencent.map.geolocation;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK's fix, holding an Android fix, and its error codes.
 */
public class TencentLocation {

    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;

    private final Location fix;

    TencentLocation(Location fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }
}
