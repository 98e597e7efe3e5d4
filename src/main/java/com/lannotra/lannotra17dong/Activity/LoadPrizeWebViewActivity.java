/*
 * Displays one web page in a WebView, taking the address from the web_url extra and the header
 * text from web_title; the back button calls onBackPressed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

public class LoadPrizeWebViewActivity extends Activity implements
		View.OnClickListener {

	private Button backButton;
	
	private String title;

	private String url;

	private WebView webView;

	private TextView titleView;

	private void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);
		titleView = (TextView) findViewById(R.id.id_prize_title);
		webView = (WebView) findViewById(R.id.Gift);
		backButton.setOnClickListener(this);
	}

	private void loadPage(WebView vtoken, String href2) {
		vtoken.clearHistory();

		vtoken.clearCache(true);

		vtoken.getSettings().setAllowFileAccess(true);
		vtoken.getSettings().setSupportZoom(true);
		vtoken.getSettings().setBuiltInZoomControls(true);
		vtoken.getSettings().setDisplayZoomControls(false);
		vtoken.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		vtoken.loadUrl(href2+"?urlrequestfrom=android");
		vtoken.getSettings().setJavaScriptEnabled(true);
		vtoken.setWebViewClient(new PrizeWebViewClient(this));

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		case R.id.backBtn:
			onBackPressed();
			break;
		
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prize_webview_layout);

		initViews();

		// Read after initViews, so titleView and webView already exist when they are used.
		url = getIntent().getStringExtra("web_url");
		title = getIntent().getStringExtra("web_title");
		titleView.setText(title);
		loadPage(webView, url);
	}
}
