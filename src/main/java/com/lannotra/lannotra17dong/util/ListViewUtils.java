package com.lannotra.lannotra17dong.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List helpers: the one-line message row that lists show as an empty view, header or footer,
 * list heights, screen size, and dates.
 */
public class ListViewUtils {

	/** A centred grey row with the message, sized to be added to a list as header or footer. */
	public static View createEmptyView(String message, Context context) {
		TextView view = new TextView(context);
		view.setText(message);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		// 16dp in pixels: a density of 2.0 gives 32px of padding on each side.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		// ListView header and footer rows need AbsListView.LayoutParams; another params type fails
		// when the list lays them out.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public static View createFooterView(String message, Context context) {
		return createEmptyView(message, context);
	}

	public static View createHintView(String message, Context context) {
		return createEmptyView(message, context);
	}

	/** The height of all the list's rows and dividers, measured row by row. */
	public static int getListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// With no adapter, the height is 0.
		if (adapter == null) {
			return 0;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh view is made for each row, with no recycling, and measured without a width
			// limit. Rows that wrap text therefore measure as a single line.
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		// n rows have n - 1 dividers: 5 rows of 40px with a 1px divider give 204. The max keeps an
		// empty list at 0.
		return height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
	}

	/** Makes the list as tall as all its rows, for a list inside a scroll view. */
	public static void setListViewHeight(ListView listView) {
		// The list must already have layout params, meaning it sits in a layout, or this throws.
		listView.getLayoutParams().height = getListViewHeight(listView);
		listView.requestLayout();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The screen's density in dots per inch (160 is the baseline). */
	public static int getScreenDensity(Context context) {
		// 320 means twice the baseline scale.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static String formatDate(Object time, int fields) {
		return DateUtil.formatTime(time, fields);
	}
}
