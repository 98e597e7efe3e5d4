/*
 * Renders the payment-description HTML from the host activity's product bundle in a MyWebView with
 * zoom turned off. If the bundle or the description is missing, the view shows a blank page.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.MyWebView;

/**
 * Shows the product's payment description as HTML taken from the bundle of the host
 * screen.
 */
public class CostFragment extends Fragment {
    private String description;
    private MyWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.costfragment_view, container,
                false);

        // The host is a ProductDetailsActivity or a WeekendAvtivity.
        Bundle bundle = getActivity() instanceof WeekendAvtivity ? ((WeekendAvtivity) getActivity()).getProductBundle()
                : ((ProductDetailsActivity) getActivity()).getProductBundle();
        // The cast above throws ClassCastException for any host other than those two types. A null
        // bundle leaves description null.
        if (bundle != null) {
            description = bundle.getString("product_paymentdescription");
        }

        webView = (MyWebView) contentView.findViewById(R.id.costtv);
        webView.clearHistory();
        // Passing true also clears the WebView's disk cache, so each view creation starts without
        // content cached from an earlier page.
        webView.clearCache(true);
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        // The base URL is null, so the HTML loads with no base for relative references. A null or
        // empty description is swapped for an empty string before loading.
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(description)?"":description, "text/html", "utf-8", null);

        return contentView;
    }
}
