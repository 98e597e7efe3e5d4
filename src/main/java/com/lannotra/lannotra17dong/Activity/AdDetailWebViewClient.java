/*
 * Keeps link navigation inside the ad detail screen by loading each requested URL into the
 * activity's own WebView.
 */
package com.lannotra.lannotra17dong.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdDetailWebViewClient extends WebViewClient {
	final AdvertisementDeatilActivity activity;

	AdDetailWebViewClient(AdvertisementDeatilActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 在当前的WebView中跳转到新的Url
		activity.webView.loadUrl(url);
		// Returning true marks the URL as handled here, so the WebView skips its default handling.
		return true;
	}
}
