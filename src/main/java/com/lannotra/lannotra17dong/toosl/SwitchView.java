package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob at that end.
 * A tap turns it the other way and tells the callback.
 */
public class SwitchView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean on;
	private SwitchCallback callback;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/**
	 * Changes the look only; the callback is not told.
	 */
	public void setState(boolean on) {
		this.on = on;
		invalidate();
	}

	public void setOnStateChangedListener(SwitchCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean performClick() {
		// The state flips first, so the callback reports the new state.
		setState(!on);
		if (callback != null) {
			if (on) {
				callback.onSwitchOn();
			} else {
				callback.onSwitchOff();
			}
		}
		// The super call runs any click listener and sends the accessibility click event.
		return super.performClick();
	}

	/** Tells a screen reader that it is a switch, on or off. */
	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setCheckable(true);
		info.setChecked(on);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// 52 by 32 dp unless the parent fixes the size.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (32 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A radius of half the height gives round ends; the knob at 85% of it leaves the track
		// showing around it.
		float radius = getHeight() / 2f;
		track.set(0, 0, getWidth(), getHeight());
		paint.setColor(on ? 0xFF4CD964 : 0xFFCCCCCC);
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
	}
}
