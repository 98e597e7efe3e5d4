/*
 * Long presses on topics do nothing; returning false leaves the event unconsumed.
 */
package com.lannotra.lannotra17dong.fragment;

import android.view.View;
import android.widget.AdapterView;

class SubjectLongClickListener implements AdapterView.OnItemLongClickListener{
	
	
	final SubjectListFragment fragment;
	
	SubjectLongClickListener(SubjectListFragment paramSpecialListFragment){
		
		super();
		this.fragment=paramSpecialListFragment;
	}
	
	public boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		
		
		return false;
	}

}
