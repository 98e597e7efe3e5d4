package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.XinxiBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message list (XinxiBean): title and date, and a check box and delete button while the
 * message is editable.
 * The check boxes' states, by row, are kept in one map that the edit buttons change; a row never
 * set counts as unchecked, and a new adapter starts with none checked.
 */
public class CheckedStateStore extends BaseAdapter {
	/**
	 * Static, so every adapter and the edit buttons share one map, keyed by row position rather
	 * than by message; get gives false, never null, for an unset row, so setChecked can unbox it.
	 */
	private static final Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>() {
		@Override
		public Boolean get(Object key) {
			return Boolean.TRUE.equals(super.get(key));
		}
	};
	private final List messages;
	private final LayoutInflater inflater;

	public CheckedStateStore(Context context, List messages) {
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
		// Clearing the shared map also drops the checks of any earlier list.
		checkedStates.clear();
	}

	public static Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item, parent, false);
		}
		XinxiBean message = (XinxiBean) messages.get(position);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		// Only a message whose editable is the string "true" shows the check box.
		check.setVisibility("true".equals(message.getEditable()) ? View.VISIBLE : View.GONE);
		// Set on every bind, or a recycled row's box would keep another row's state.
		check.setChecked(checkedStates.get(position));
		// The delete button is shown or hidden along with the check box.
		convertView.findViewById(R.id.coupon_delete).setVisibility(check.getVisibility());
		((TextView) convertView.findViewById(R.id.item_title)).setText(message.getMessageTitle());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(message.getSendTime());
		return convertView;
	}
}
