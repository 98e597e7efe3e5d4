/*
 * Feeds a list with one personal_order_item row per OrderItem, reusing rows through an
 * OrderViewHolder stored as the view's tag. getView inflates a row only when none is recycled,
 * then fills in the picture, product name, purchase date, price and a paid or unpaid label.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.OrderItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The points orders (OrderItem), in the order row of the order list: picture, product, date, price
 * and whether it is paid ("1").
 */
public class IntegralAdapter extends BaseAdapter {
	/**
	 * The list is read on every call and never copied, so changes to the caller's list appear
	 * after notifyDataSetChanged.
	 */
	private final List orders;
	private final LayoutInflater inflater;

	public IntegralAdapter(Context context, List orders) {
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it does not follow an order when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// A recycled row already carries its holder in its tag, so only a fresh row needs the
		// findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.personal_order_item, parent, false);
			holder = new OrderViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.id_order_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.id_order_title);
			holder.dateText = (TextView) convertView.findViewById(R.id.id_order_date);
			holder.priceText = (TextView) convertView.findViewById(R.id.id_order_prize1);
			holder.payText = (TextView) convertView.findViewById(R.id.id_order_pay);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderItem order = (OrderItem) orders.get(position);
		// This runs on every bind, recycled rows included, so the image view is pointed at this
		// order's picture.
		ImageLoader.getInstance().displayImage(order.getAvatarUrl(), holder.iconView);
		holder.titleText.setText(order.getProductName());
		holder.dateText.setText(order.getBuyDate());
		holder.priceText.setText("￥" + order.getFullPrice());
		// Only the exact string "1" counts as paid; a null or any other status shows unpaid.
		holder.payText.setText("1".equals(order.getPaymentStatus()) ? "已支付" : "未支付");
		return convertView;
	}
}
