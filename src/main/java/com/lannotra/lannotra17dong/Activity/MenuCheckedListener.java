/*
 * Stores the checked button as a string code in the activity's commentType; the codes match the
 * indexes of GRADES in AllCommentActivity. Any other button id leaves the last value in place.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.RadioGroup;

import com.lannotra.lannotra17dong.R;

/**
 * The review's grade: 好评 "1", 中评 "2", 差评 "3".
 */
class MenuCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CommentActivity activity;

	MenuCheckedListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.good) {
			activity.commentType = "1";
		} else if (checkedId == R.id.ln) {
			activity.commentType = "2";
		} else if (checkedId == R.id.difference) {
			activity.commentType = "3";
		}
	}
}
