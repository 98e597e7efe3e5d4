/*
 * Shows a list of names, one related_list row each, with the name as the row's only text.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import java.util.List;

/**
 * The players of a competition sign-up, one name a row; a tap opens the player's form.
 */
public class ParticipantListAdapter extends BaseAdapter {
	/**
	 * Each element must be a CharSequence, such as a String, because getView casts it.
	 */
	private final List names;
	private final LayoutInflater inflater;

	public ParticipantListAdapter(Context context, List names) {
		this.names = names;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, as in the other adapters here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled one just has its text replaced, so a single
		// view needs no holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.related_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.related_name)).setText((CharSequence) names.get(position));
		return convertView;
	}
}
