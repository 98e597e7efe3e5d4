package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's request settings (see TencentLocationManager). Only the
 * interval changes what the stand-in does; the level and the cache setting have nothing to act on.
 */
public class TencentLocationRequest {

    private long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Ignored; the SDK sets address detail with it.
     */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        return this;
    }

    long getInterval() {
        return interval;
    }
}
