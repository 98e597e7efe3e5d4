package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Base of the adapters that show each item as a picture with up to three lines of text
 * (image_text_item); a subclass binds one item to the row's views.
 */
abstract class ItemAdapter extends BaseAdapter {
	final List items;
	private final LayoutInflater inflater;

	ItemAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// Inflated only for a new row; the holder kept in the tag saves the lookups, and
		// subclasses such as ActivityListAdapter read the tag as an ItemViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_text_item, parent, false);
			holder = new ItemViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.extraView = (TextView) convertView.findViewById(R.id.item_extra);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// getItem is called, not items.get, so a subclass that maps positions, such as
		// MatchListAdapter, binds the right object.
		bind(holder, getItem(position));
		return convertView;
	}

	/** Binds the item to the row, through show. */
	abstract void bind(ItemViewHolder holder, Object item);

	/** Shows the picture and the three lines; a null one is hidden. */
	static void show(ItemViewHolder holder, String imageUrl, CharSequence title, CharSequence subtitle,
			CharSequence extra) {
		// Every visibility is set on each call, since a recycled row may have hidden a view for
		// another item.
		holder.imageView.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
		if (imageUrl != null) {
			ImageLoader.getInstance().displayImage(imageUrl, holder.imageView);
		}
		setText(holder.titleView, title);
		setText(holder.subtitleView, subtitle);
		setText(holder.extraView, extra);
	}

	private static void setText(TextView view, CharSequence text) {
		view.setVisibility(text == null ? View.GONE : View.VISIBLE);
		// A null text hides the view and also clears it, so no stale text stays behind.
		view.setText(text);
	}
}
