/*
 * Sets the web client before loading, so the first page and any redirects already go through
 * AdDetailWebViewClient; without the "advertisement_deatils" extra nothing is loaded and the view
 * stays blank.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.bean.ADBeans;

/**
 * An advert's web page (its ads_externalurl); the links it follows open in the same view.
 */
public class AdvertisementDeatilActivity extends BaseActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new AdDetailWebViewClient(this));
		// The extra must be an ADBeans; any other Serializable under this key makes the cast
		// throw.
		ADBeans advertisement = (ADBeans) getIntent().getSerializableExtra("advertisement_deatils");
		if (advertisement != null) {
			webView.loadUrl(advertisement.getAds_externalurl());
		}
	}
}
