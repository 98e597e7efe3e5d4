package com.lannotra.lannotra17dong;

import android.content.Context;

import com.lannotra.lannotra17dong.util.AdInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Loads the images of the adverts that the splash screen fetched into the image cache, so the home
 * screen shows them at once. With clear set (the settings' cache row), the cache is emptied first.
 */
public class ResourceLoader {
	private static ResourceLoader instance;
	private boolean clear;

	private ResourceLoader() {
	}

	/**
	 * Returns the one shared loader; each call sets clear, so load uses the flag of the latest
	 * call.
	 */
	public static synchronized ResourceLoader getInstance(Context context, boolean clear) {
		if (instance == null) {
			instance = new ResourceLoader();
		}
		instance.clear = clear;
		return instance;
	}

	public void load() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (clear) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
		// With no adMap only the clearing is done; each map value is a list of AdInfo.
		if (splashScreen.adMap == null) {
			return;
		}
		for (Object ads : splashScreen.adMap.values()) {
			for (Object ad : (List) ads) {
				imageLoader.loadImage(((AdInfo) ad).getAvatar(), null);
			}
		}
	}
}
