package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {

	/**
	 * True when location by GPS or by network is switched on.
	 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Either provider is enough; a missing service counts as switched off.
		return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}
}
