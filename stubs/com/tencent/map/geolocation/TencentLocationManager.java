package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Tencent location SDK. It hands on to Android's LocationManager: each update is
 * the newest last known fix of the GPS or network provider, given on the main thread, first right
 * after the request and then every interval until the listener is removed. With no fix the update
 * carries the SDK's network error code.
 */
public class TencentLocationManager {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new HashSet<TencentLocationListener>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A manager on the given context's LocationManager; callers keep it to remove their listener. */
    public static TencentLocationManager getInstance(Context context) {
        // A new manager on each call; the SDK returns one shared instance.
        return new TencentLocationManager(context);
    }

    /** Registers the listener; 0 means registered. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Location fix = lastKnownLocation();
                if (fix != null) {
                    listener.onLocationChanged(new TencentLocation(fix), TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "无定位信息");
                }
                if (listeners.contains(listener)) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        });
        // Always 0 here; the SDK returns a nonzero code when it cannot register.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException e) {
                // No location permission: no fix from this provider.
            }
        }
        return best;
    }
}
