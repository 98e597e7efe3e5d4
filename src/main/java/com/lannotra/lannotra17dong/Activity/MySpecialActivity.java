/*
 * Shows a web page in a WebView, loading the address from the "ads_externalproductid" extra; the
 * title is set to the FAQ string only when the "SpecialTab" extra equals "changjianwti".
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * A special-topic page (the address in "ads_externalproductid"), or the FAQ page when SpecialTab
 * is "changjianwti".
 */
public class MySpecialActivity extends BaseActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		if ("changjianwti".equals(getIntent().getStringExtra("SpecialTab"))) {
			((TextView) findViewById(R.id.web_title)).setText(R.string.changjianwti);
		}
		webView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("ads_externalproductid"));
	}
}
