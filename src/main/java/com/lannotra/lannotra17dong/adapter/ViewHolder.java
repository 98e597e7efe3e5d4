package com.lannotra.lannotra17dong.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Holds the views of one sign-up form row; each row kind fills the name, the row line and its own
 * input.
 */
class ViewHolder {
	TextView nameView;
	LinearLayout lineLayout;
	/**
	 * textView and digitsView are both EditTexts; a row uses the one its kind needs.
	 */
	EditText textView;
	EditText digitsView;
	RadioGroup radioGroup;
	Spinner spinner;
	ImageView imageView;
}
