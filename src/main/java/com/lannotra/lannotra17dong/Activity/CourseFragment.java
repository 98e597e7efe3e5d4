/*
 * Shows the product_description HTML from the host activity's product bundle in a MyWebView, with
 * history and cache cleared and zoom turned off. A missing bundle or empty text gives a blank
 * view.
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
 * Shows the product description as HTML from the host screen's bundle.
 */
public class CourseFragment extends Fragment {
    private String description;
    private MyWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.coursefragment_view, container,
                false);
        // The host is a ProductDetailsActivity or a WeekendAvtivity.
        Bundle bundle = getActivity() instanceof WeekendAvtivity ? ((WeekendAvtivity) getActivity()).getProductBundle()
                : ((ProductDetailsActivity) getActivity()).getProductBundle();
        // Reaching this check needs the host to be one of the two cast types above; any other host
        // fails with ClassCastException. A null bundle leaves description null.
        if (bundle != null) {
            description = bundle.getString("product_description");
        }

        webView = (MyWebView) contentView.findViewById(R.id.course_tv);
        webView.clearHistory();
        // Passing true clears the disk cache as well as memory, so stale content from an earlier
        // description is not reused.
        webView.clearCache(true);
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        // The null base URL gives the HTML no base for relative references. A null or empty
        // description becomes an empty string, so the page is simply blank.
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(description)?"":description, "text/html", "utf-8", null);

        return contentView;
    }
}
