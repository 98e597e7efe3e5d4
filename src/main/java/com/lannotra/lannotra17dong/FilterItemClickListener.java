/*
 * Handles a tap on a row of the filter popup. It reads the row's label, saves it under the
 * preference key chosen by activity.filterName, and then refreshes the product list. For most
 * filters the "default" key gets the all-option label when that option is picked, and "n"
 * otherwise. Age and ptype are saved as codes from getAgeCode and getTypeCode, and the Sequence
 * filter also sets activity.sortType. After saving, it clears the list, updates the labels, starts
 * ProductListTask2 with the current filter fields and closes the popup.
 */
package com.lannotra.lannotra17dong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.toosl.LocationUtil;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final AuditionActivity activity;

	FilterItemClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("CommitPrefEdits") public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row must contain a matches_name TextView; its text is the value that gets
		// saved.
		TextView nm = (TextView) view.findViewById(R.id.matches_name);
		String text = nm.getText().toString();

		SharedPreferences screenInfo = activity.getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = screenInfo.edit();
		if (activity.filterName.equals("item")) {
			// Only the all-option sets a label's text directly in this method; for ptype that
			// label is ageText, and for pdestplace and plocations it is locationText.
			if ("所有项目".equals(text)) {
				activity.itemText.setText("所有项目");
				editor.putString("item", "所有项目");
				editor.putString("default", "所有项目");
			} else {
				editor.putString("item", text);
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("location")) {
			if ("所有区域".equals(text)) {
				activity.locationText.setText("所有区域");
				editor.putString("location", "所有区域");
				editor.putString("default", "所有区域");
			} else {
				editor.putString("location", text);
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("age")) {
			if ("所有年龄".equals(text)) {
				activity.ageText.setText("所有年龄");
				// The all-ages choice is stored as the code "99" instead of its label; ptype's
				// all-option below stores "88" in the same way.
				editor.putString("age", "99");
				editor.putString("default", "所有年龄");
			} else {
				editor.putString("age", activity.getAgeCode(text));
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("vendor")) {
			// vendor and pvendor store the text only and leave the "default" key unchanged.
			editor.putString("vendor", text);
		} else if (activity.filterName.equals("pdestplace")) {
			if ("所有目的地".equals(text)) {
				activity.locationText.setText("所有目的地");
				editor.putString("pdestplace", "所有目的地");
				editor.putString("default", "所有目的地");
			} else {
				editor.putString("pdestplace", text);
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("pitem")) {
			if ("所有主题".equals(text)) {
				activity.itemText.setText("所有主题");
				editor.putString("pitem", "所有主题");
				editor.putString("default", "所有主题");
			} else {
				editor.putString("pitem", text);
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("ptype")) {
			if ("所有类型".equals(text)) {
				activity.ageText.setText("所有类型");
				editor.putString("ptype", "88");
				editor.putString("default", "所有类型");
			} else {
				editor.putString("ptype", activity.getTypeCode(text));
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("pvendor")) {
			editor.putString("pvendor", text);
		} else if (activity.filterName.equals("plocations")) {
			if ("所有体验点".equals(text)) {
				activity.locationText.setText("所有体验点");
				editor.putString("plocations", "所有体验点");
				editor.putString("default", "所有体验点");
			} else {
				editor.putString("plocations", text);
				editor.putString("default", "n");
			}
		} else if (activity.filterName.equals("Sequence")) {
			editor.putString("typec", text);

			// Each sort label maps to a sortType code. Text that matches none of the five string
			// resources leaves sortType as it was.
			if (text.equals(activity.context.getString(R.string.tueijianp))) {
				activity.sortType = "0";
			} else if (text.equals(activity.context.getString(R.string.zueixin))) {
				activity.sortType = "2";
			} else if (text.equals(activity.context.getString(R.string.juli))) {
				// The distance option still sets sortType to "5" while location is off; the dialog
				// only prompts the user to turn it on.
				if (LocationUtil.isLocationEnabled(activity) == false) {
					activity.showLocationDialog();
				}
				activity.sortType = "5";
			} else if (text.equals(activity.context.getString(R.string.jiage))) {
				activity.sortType = "4";
			} else if (text.equals(activity.context.getString(R.string.pingluen))) {
				activity.sortType = "3";
			}
		}
		// An unmatched filterName writes nothing, but the commit, list clear and reload below
		// still run.
		editor.commit();
		
		activity.clearProductList();
		activity.updateFilterLabels();
		
		new ProductListTask2(activity, activity.context, false, true, false).execute(activity.serverAddress,
				"0", "4", activity.sortType, activity.itemFilter, activity.locationFilter, activity.ageFilter, activity.vendorFilter, activity.destPlaceFilter, activity.pitemFilter, activity.ptypeFilter, activity.pvendorFilter, activity.plocationsFilter, activity.extraFilter);
		
		activity.filterPopup.dismiss();
	}
	
	
	
}
