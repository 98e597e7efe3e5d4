package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the product detail tabs, which load their HTML text into it.
 */
public class MyWebView extends WebView {

	/**
	 * Overrides nothing; it behaves as a plain WebView.
	 */
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
