/*
 * Applies the choice made in the filter popup. The tapped label is saved into the "screenInfo"
 * preferences, and the sort order is updated when the popup lists sort options. Then the popup is
 * closed and the activity list is reloaded.
 */
package com.lannotra.lannotra17dong.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseFragment fragment;

    CategoryItemClickListener(ExerciseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @SuppressLint("CommitPrefEdits")
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The chosen label is taken from the row's own TextView rather than from the list data.
        String temp = ((TextView)view.findViewById(R.id.matches_name)).getText().toString();
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit();
        
        // filterType was set by the button that opened the popup: "item" for categories,
        // "Sequence" for sorting.
        if (fragment.filterType.equals("item")) {
            if ("所有类型".equals(temp)) {
            	fragment.typeText.setText("所有类型");
            	editor.putString("item", "所有类型");
            	editor.putString("default", "所有类型");
            } else {
            	editor.putString("item", temp);
            	editor.putString("default", "n");
            }
        } else if (fragment.filterType.equals("Sequence")) {
        	editor.putString("typec", temp);
            // Labels map to sortOrder "1", "2" and "3" in the order loadSortOptions lists them. An
            // unmatched label keeps the old order.
            if (temp.equals(fragment.getActivity().getString(R.string.smart_sorting))) {
                fragment.sortOrder = "1";
            } else if (temp.equals(fragment.getActivity().getString(R.string.jiage2))) {
                fragment.sortOrder = "2";
            } else if (temp.equals(fragment.getActivity().getString(R.string.time_sorting))) {
                fragment.sortOrder = "3";
            }
        }
        // commit writes synchronously, so the saved choice is in place before reloadActivities
        // runs.
        editor.commit();
        fragment.popupWindow.dismiss();
        fragment.reloadActivities();
    }
}
