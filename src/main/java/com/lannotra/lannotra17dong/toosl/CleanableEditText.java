package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear button at its right end while it holds text; a tap on it empties the field.
 */
public class CleanableEditText extends EditText {
	private Drawable clear;

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clear = getResources().getDrawable(android.R.drawable.ic_delete);
		clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
		showClear(length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Also called while the field is built, before the button exists.
		if (clear != null) {
			showClear(text.length() > 0);
		}
	}

	private void showClear(boolean show) {
		Drawable[] drawables = getCompoundDrawables();
		// Keeps the left, top and bottom drawables; only the right one changes.
		setCompoundDrawables(drawables[0], drawables[1], show ? clear : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only on release, only while the button shows, and only within the button's width of
		// the right padding edge.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clear && length() > 0
				&& event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
			setText("");
			// Consumed so the field does not also handle the tap.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
