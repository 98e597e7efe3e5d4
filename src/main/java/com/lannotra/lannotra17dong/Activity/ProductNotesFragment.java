/*
 * Shows the current product's precaution notes as HTML in a web view. The notes are read from the
 * product bundle of the hosting product details activity when the view is created.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.MyWebView;

public class ProductNotesFragment extends Fragment {
    private SharedPreferences prefs;
    private MyWebView notesView;
    private String notes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.teachingfragment_view, container, false);
        prefs = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The host must be a ProductDetailsActivity, or this cast throws a ClassCastException.
        ProductDetailsActivity pdActivity = (ProductDetailsActivity)getActivity();
        Bundle data = pdActivity.getProductBundle();
        if (data != null){
            notes = data.getString("product_precautions");
        }
        notesView = (MyWebView) v.findViewById(R.id.notestv);
        // History and cache are cleared before the notes are loaded into the view.
        notesView.clearHistory();
        notesView.clearCache(true);
        notesView.getSettings().setAllowFileAccess(false);
        notesView.getSettings().setSupportZoom(false);
        notesView.getSettings().setBuiltInZoomControls(false);
        notesView.getSettings().setDisplayZoomControls(false);
        // A missing bundle or notes key leaves notes null, so an empty page is loaded.
        notesView.loadDataWithBaseURL(null,TextUtils.isEmpty(notes)?"":notes, "text/html","utf-8",null);


        return v;
    }

}
