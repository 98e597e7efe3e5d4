/*
 * All drawing happens in onDraw: the rim circle on every pass and, while spinning is set, a
 * 90-degree arc whose start moves on 6 degrees each frame, with the view invalidating itself to
 * draw the next one. The two public methods only flip that flag and ask for a redraw.
 */
package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading wheel: a faint ring with an arc that turns round it while spinning.
 */
public class ProgressWheel extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private boolean spinning;
	private float angle;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 4 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(0x33000000);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(0xFF2F8FE0);
	}

	public void startSpinning() {
		spinning = true;
		invalidate();
	}

	public void stopSpinning() {
		spinning = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The oval is inset one stroke width inside the padding so the stroke, centred on the
		// path, is not clipped at the edges.
		float inset = barPaint.getStrokeWidth();
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset,
				getHeight() - getPaddingBottom() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		if (spinning) {
			// Subtracting 90 puts the arc's start at the top when angle is 0, since 0 degrees
			// points right.
			canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
			angle = (angle + 6) % 360;
			invalidate();
		}
	}
}
