/*
 * Stacks a header loading layout, the refreshable view and a footer loading layout in a vertical
 * LinearLayout, with negative padding keeping the two loading layouts out of sight. The touch
 * handlers call startDrag to decide whether a move begins a pull. pullTo then scrolls the wrapper
 * itself to reveal a loading layout. On release, setRefreshing calls the listener, or onReset
 * scrolls back. Subclasses supply the view and the two readiness tests, and may override
 * onRefreshing and onReset.
 */
package com.lannotra.lannotra17dong.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannotra.lannotra17dong.R;

/**
 * A pull-to-refresh wrapper in the shape of Android-PullToRefresh: a loading header, the refreshable
 * view and a loading footer, the two loading layouts just out of sight. Pulling the view down at its
 * top (or, in Mode.BOTH, up at its end) brings the header (footer) in; let go past its height, it
 * stays shown as refreshing and the refresh listener is called, until onRefreshComplete.
 * Children given in a layout file go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Finger travel is divided by this, so a 200 px drag scrolls the wrapper 100 px.
	 */
	private static final float FRICTION = 2.0f;

	private final T refreshableView;
	final PullLoadingLayout headerLayout;
	final PullLoadingLayout footerLayout;
	final int loadingHeight;
	private final int touchSlop;
	private Mode mode;
	/**
	 * refreshing blocks new drags until onRefreshComplete clears it; pullingFromStart records
	 * which loading layout the current drag reveals.
	 */
	private boolean refreshing, beingDragged, pullingFromStart;
	private float initialY;
	private OnRefreshListener onRefreshListener;
	private OnRefreshListener2 onRefreshListener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingHeight = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_header_height);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// An attribute value of 3 selects Mode.BOTH; any other value, including the default 1,
		// allows pulls from the start only.
		mode = a.getInt(R.styleable.PullToRefresh_ptrMode, 1) == 3 ? Mode.BOTH : Mode.PULL_FROM_START;
		a.recycle();
		headerLayout = new PullLoadingLayout(context, true);
		footerLayout = new PullLoadingLayout(context, false);
		refreshableView = createRefreshableView(context, attrs);
		// The view takes the wrapper's attributes, but not its id.
		refreshableView.setId(View.NO_ID);
		addViewInternal(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
		addViewInternal(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addViewInternal(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
		// Negative top and bottom padding of one loading height hides both loading layouts; a
		// scrollY of -loadingHeight then shows the whole header.
		setPadding(getPaddingLeft(), -loadingHeight, getPaddingRight(), -loadingHeight);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * Setting either kind of listener clears the other, so setRefreshing notifies at most one.
	 */
	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2 listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/**
	 * (true, false) gives the header's labels, (false, true) the footer's.
	 */
	public final PullLoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// Only includeStart decides the result: true gives the header, false the footer.
		return includeStart ? headerLayout : footerLayout;
	}

	/**
	 * Ends a refresh: the loading layouts go back out of sight.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		onReset();
	}

	protected void onRefreshing(boolean fromStart) {
		(fromStart ? headerLayout : footerLayout).refreshing();
		// A negative scroll keeps the whole header in view and a positive one the footer.
		scrollTo(0, fromStart ? -loadingHeight : loadingHeight);
	}

	protected void onReset() {
		headerLayout.reset();
		footerLayout.reset();
		scrollTo(0, 0);
	}

	/**
	 * The cast requires T to be a ViewGroup; the wrapper's own three children go through
	 * addViewInternal instead.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDrag(event.getY());
			break;
		default:
			break;
		}
		// Once startDrag has begun a pull, returning true takes the rest of the gesture from the
		// refreshable view.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			// Claims the down event only when a pull could start, so that later moves come to this
			// method.
			return !refreshing && (isReadyForPullStart() || isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				startDrag(event.getY());
			} else {
				pullTo(event.getY());
			}
			return beingDragged;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!beingDragged) {
				return false;
			}
			beingDragged = false;
			// A lift with the loading layout fully revealed (scrollY -120 against loadingHeight
			// 100) starts a refresh; a shorter pull or a cancel scrolls back.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(getScrollY()) >= loadingHeight) {
				setRefreshing(pullingFromStart);
			} else {
				onReset();
			}
			return true;
		default:
			return false;
		}
	}

	private void startDrag(float y) {
		float dy = y - initialY;
		// A move within the touch slop, or any move while refreshing, never starts a drag.
		if (refreshing || Math.abs(dy) <= touchSlop) {
			return;
		}
		if (dy > 0 && isReadyForPullStart()) {
			pullingFromStart = beingDragged = true;
		} else if (dy < 0 && mode == Mode.BOTH && isReadyForPullEnd()) {
			pullingFromStart = false;
			beingDragged = true;
		}
		if (beingDragged) {
			// Moving the origin to the drag's starting point makes pullTo begin at zero scroll
			// instead of jumping by the slop.
			initialY = y;
		}
	}

	private void pullTo(float y) {
		int scroll = Math.round((initialY - y) / FRICTION);
		// The clamp lets a pull from the start scroll only negative and a pull from the end only
		// positive; with initialY 300 and y 500 the result is -100.
		scroll = pullingFromStart ? Math.min(scroll, 0) : Math.max(scroll, 0);
		scrollTo(0, scroll);
		PullLoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
		if (Math.abs(scroll) >= loadingHeight) {
			layout.releaseToRefresh();
		} else {
			layout.pullToRefresh();
		}
	}

	private void setRefreshing(boolean fromStart) {
		// Set before the listener runs, so drags are refused until onRefreshComplete.
		refreshing = true;
		onRefreshing(fromStart);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
