/*
 * Keeps a selector row's label and check-mark views so SelectorAdapter can reuse them without
 * looking them up again.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	TextView label;
	ImageView checkMark;
	final SelectorAdapter owner;
	
	ViewHolder(SelectorAdapter selectorAdapter){
		super();
		this.owner = selectorAdapter;
	}

}
