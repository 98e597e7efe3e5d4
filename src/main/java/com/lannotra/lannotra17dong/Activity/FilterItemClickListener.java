/*
 * Handles a tap in the filter popup. It reads the tapped row's label, stores it in the
 * "screenInfo" preferences under the key chosen by activity.filterType, then hides the panel and
 * reloads the first page with a ProductListTask. For most filter types, the "all" label also
 * resets the matching tab text and writes that same label under "default", while a specific choice
 * writes "n" there. Age and type choices are stored as codes rather than labels. A Sequence choice
 * changes activity.sortType instead.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.LocationUtil;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final ClassifyActivity activity;
	
	FilterItemClickListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}


	@SuppressLint("CommitPrefEdits")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row must contain a TextView with id matches_name. Its text is the only input used,
		// and position and id are ignored.
		TextView positionMatches = (TextView)view.findViewById(R.id.matches_name);
		String positionMatchesName = positionMatches.getText().toString();
		
		// Every write goes through this one editor and is committed together further down.
		SharedPreferences.Editor editor = activity.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit();
		
		// filterType must be non-null because equals is called on it.
		if(activity.filterType.equals("item")){
			if("所有项目".equals(positionMatchesName)){
				activity.itemTab.setText("所有项目");
				editor.putString("item", "所有项目");
				editor.putString("default", "所有项目");
			}else {
				editor.putString("item",positionMatchesName);//否则保存该项目
				editor.putString("default", "n");
			}
		}else if(activity.filterType.equals("location")){
			if("所有区域".equals(positionMatchesName)){
				activity.locationTab.setText("所有区域");
				editor.putString("location", "所有区域");
				editor.putString("default", "所有区域");
			}else {
				editor.putString("location",positionMatchesName);
				editor.putString("default", "n");
			}
		}else if(activity.filterType.equals("age")){//年龄 			
			// The "all" age choice is stored as "99" instead of its label, and other labels go
			// through ageToCode.
			if("所有年龄".equals(positionMatchesName)){
				activity.ageTab.setText("所有年龄");
				editor.putString("age", "99");
				editor.putString("default", "所有年龄");
			}else {
				editor.putString("age",activity.ageToCode(positionMatchesName));
				editor.putString("default", "n");
			}
		}else if(activity.filterType.equals("vendor")){
			// Vendor choices, and pvendor choices below, store only the label and leave "default"
			// untouched.
			editor.putString("vendor",positionMatchesName);
		}else if(activity.filterType.equals("pdestplace")){
			if("所有目的地".equals(positionMatchesName)){
				activity.locationTab.setText("所有目的地");
				editor.putString("pdestplace", "所有目的地");
				editor.putString("default", "所有目的地");
			}else {
				editor.putString("pdestplace",positionMatchesName);
				editor.putString("default", "n");
			}
		}else if(activity.filterType.equals("pitem")){
			if("所有主题".equals(positionMatchesName)){
				activity.itemTab.setText("所有主题");
				editor.putString("pitem", "所有主题");
				editor.putString("default", "所有主题");
			}else {
				editor.putString("pitem",positionMatchesName);
				editor.putString("default", "n");
			}			
		}else if(activity.filterType.equals("ptype")){
			// The "all" type choice is stored as "88", and specific types go through typeToCode.
			if("所有类型".equals(positionMatchesName)){ 
				activity.ageTab.setText("所有类型");
				editor.putString("ptype", "88");
				editor.putString("default", "所有类型");
			}else {
				editor.putString("ptype",activity.typeToCode(positionMatchesName));		
				editor.putString("default", "n");
			}
		}else if(activity.filterType.equals("pvendor")){
			editor.putString("pvendor",positionMatchesName);
		}else if(activity.filterType.equals("plocations")){
			if("所有体验点".equals(positionMatchesName)){ 
				activity.locationTab.setText("所有体验点");
				editor.putString("plocations", "所有体验点");
				editor.putString("default", "所有体验点");
			}else {
				editor.putString("plocations",positionMatchesName);		
				editor.putString("default", "n");
			}
		}else if(activity.filterType.equals("Sequence")){//排序的选择项目没有Default
			editor.putString("typec", positionMatchesName);
			String pageSortStr = activity.sortType;
			if(positionMatchesName.equals(activity.context.getString(R.string.tueijianp))){
				pageSortStr = "0";
			}
			if(positionMatchesName.equals(activity.context.getString(R.string.zueixin))){
				pageSortStr = "2";
			}
			if(positionMatchesName.equals(activity.context.getString(R.string.juli))){
				// The juli sort sends "5" whether or not location is on. When location is off,
				// promptLocationSettings is also called.
				if(!LocationUtil.isLocationEnabled(activity)){
					activity.promptLocationSettings(); 
					pageSortStr = "5";
				}else {
					pageSortStr = "5";
				}
			}
			if(positionMatchesName.equals(activity.context.getString(R.string.jiage))){
				pageSortStr = "4";
			}
			if(positionMatchesName.equals(activity.context.getString(R.string.pingluen))){
				pageSortStr = "3";
			}
			activity.sortType = pageSortStr;
		}
		// commit writes synchronously. The task below reads the screen's filter fields, and of
		// those this method changes only sortType.
		editor.commit();
		activity.hideFilterPanel();
		// Position "0" restarts the filtered list from the top. The argument order matches the
		// pull-up call, with host followed by the offset.
		activity.showLoading();
		//根据不同选择方式更新数据
		new ProductListTask(activity, activity.context, false, true, false).execute(
				activity.host, 
				"0",
				activity.productType, 
				activity.sortType, 
				activity.itemFilter,
				activity.locationFilter,
				activity.ageFilter,
				activity.vendorFilter,
				activity.destPlaceFilter,
				activity.themeFilter,
				activity.typeFilter,
				activity.productVendorFilter,
				activity.experienceSiteFilter,  
				activity.extraFilter
				);	
		//popupwindow消失
		activity.filterPopup.dismiss();
		
	}

}
