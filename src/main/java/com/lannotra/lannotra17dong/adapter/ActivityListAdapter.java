package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.lannotra17dong.util.bean.ActivityList;

import java.util.List;

/**
 * The exercise tab's activities (ActivityList): a picture as wide as the screen and half as high,
 * the name and the price.
 */
public class ActivityListAdapter extends ItemAdapter {
	private final int imageHeight;

	public ActivityListAdapter(Context context, List items, int screenWidth) {
		super(context, items);
		// Half the screen width: 360 for a 720-pixel screen.
		this.imageHeight = screenWidth / 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ItemAdapter builds the row, so the height is applied after it; the tag is the
		// ItemViewHolder that ItemAdapter set.
		View view = super.getView(position, convertView, parent);
		((ItemViewHolder) view.getTag()).imageView.getLayoutParams().height = imageHeight;
		return view;
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		ActivityList activity = (ActivityList) item;
		show(holder, activity.getActivity_avatar(), activity.getActivity_name(), null,
				"￥" + activity.getActivity_price());
	}
}
