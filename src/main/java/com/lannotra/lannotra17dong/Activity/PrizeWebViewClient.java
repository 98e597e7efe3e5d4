/*
 * WebView client for LoadPrizeWebViewActivity. When a page on LOGIN_HOST finishes loading, it runs
 * a script URL that loads jQuery and posts the stored user id, password and a freshly signed token
 * to the site's login endpoint; pages on other hosts are left alone. Links ending in .apk go to an
 * external VIEW intent, and every other link loads in the same WebView.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

class PrizeWebViewClient extends WebViewClient {
    private static final String LOGIN_HOST = "www.eventhub.example";

    final LoadPrizeWebViewActivity activity;
    
    PrizeWebViewClient(LoadPrizeWebViewActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The host check ignores case, and a null URL or one with no host is skipped.
        if (url == null || !LOGIN_HOST.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return;
        }
        UserInfoHelper userInfoHelper = new UserInfoHelper(this.activity.getApplicationContext());
        String xsrfToken = HashUtil.randomUuid();
        String signedToken = HashUtil.signKey(xsrfToken);
        // Injects jQuery and posts the stored credentials to log the page in, both over https
        String script = String.format("javascript:var script = document.createElement('script');"
                + "script.src = 'https://www.eventhub.example/static/js/jquery.min.js';"
                + "script.type = 'text/javascript';"
                + "document.getElementsByTagName('head')[0].appendChild(script);"
                + "$(function () {$.ajax({type : 'post',url : 'https://www.eventhub.example/ajax/login',"
                + "data : { 'UID' : '%s', 'UserPassword' : '%s', 'xsrf' : '%s', 'token' : '%s' },"
                + "dataType : 'json',contentType: 'application/x-www-form-urlencoded; charset=utf-8',async : true,"
                + "success : function(data) {}, error : function(){}});});", 
                userInfoHelper.getUserId(), userInfoHelper.getUserPassword(), xsrfToken, signedToken);
        webView.loadUrl(script);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.endsWith(".apk")) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.activity.startActivity(browserIntent);
        } else {
            webView.loadUrl(url);
        }
        // Returning true stops the WebView from navigating on its own; each URL is either sent out
        // or loaded here explicitly.
        return true;
    }
}
