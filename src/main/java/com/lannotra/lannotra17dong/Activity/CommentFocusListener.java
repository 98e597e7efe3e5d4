package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.R;

/**
 * The review field's hint shows only while the field has no cursor.
 */
class CommentFocusListener implements View.OnFocusChangeListener {
	final CommentActivity activity;

	CommentFocusListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.commentContent.setHint(hasFocus ? "" : activity.getString(R.string.fabiao));
	}
}
