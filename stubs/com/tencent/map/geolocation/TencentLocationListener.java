package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's callback (see TencentLocationManager).
 */
public interface TencentLocationListener {

    /** A fix, or null with an error code other than ERROR_OK and its reason. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
