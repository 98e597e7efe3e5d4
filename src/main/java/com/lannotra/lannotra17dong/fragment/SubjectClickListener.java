/*
 * Opens ThemeDetailsActivity for the tapped topic, passing its ThemeBean under THEME_BEAN.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.ThemeDetailsActivity;
import com.lannotra.lannotra17dong.util.bean.ThemeBean;

class SubjectClickListener implements AdapterView.OnItemClickListener{

	final SubjectListFragment fragment;
	
	SubjectClickListener(SubjectListFragment paramSpecialListFragment){
		super();
		this.fragment=paramSpecialListFragment;
	}
	
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		
		// Position is one ahead of the items index, so the bean is read at position minus one.
		ThemeBean themeBean = (ThemeBean) (fragment.items.get(position-1));
		
		Intent intent=new Intent(fragment.getActivity(),ThemeDetailsActivity.class);
		intent.putExtra("THEME_BEAN", themeBean);
		fragment.startActivity(intent);
		
	}

}
