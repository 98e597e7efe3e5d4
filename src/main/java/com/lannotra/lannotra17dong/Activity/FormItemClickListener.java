package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.FormField;

/**
 * A tap on an image field of the player form asks how to add the picture; the picture then goes
 * into that field and its row.
 */
class FormItemClickListener implements AdapterView.OnItemClickListener {
	final RegistrationActivity activity;

	FormItemClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only image fields react. Taps on other rows do nothing.
		if ("image".equals(((FormField) activity.itemList.get(position)).getType())) {
			// The index and the row's image view are stored before the dialog opens, so the
			// picture picked later goes into this field and this row.
			activity.selectedIndex = position;
			activity.faceImage = (ImageView) view.findViewById(R.id.img_linear);
			activity.showPickDialog();
		}
	}
}
