/*
 * Decodes a raw resource into a Movie, sizes the view to its frame, and redraws without pause,
 * picking each frame from the uptime elapsed since the first draw after loading.
 */
package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF resource in a loop.
 */
public class GifView extends View {
	private Movie movie;
	private long startTime;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie draws only on a software canvas.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setMovieResource(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		startTime = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
					resolveSize(movie.height(), heightMeasureSpec));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		// A duration of zero or less loops as one second, which also keeps the modulo from
		// dividing by zero; e.g. 2500 ms elapsed in a 1000 ms movie shows time 500.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - startTime) % duration));
		movie.draw(canvas, 0, 0);
		// Schedules the next frame at once, so playback keeps running while the view is drawn.
		invalidate();
	}
}
