/*
 * Lists category groups. Each row shows a group title and a TagFlowLayout of the group items'
 * names in the device language. For every row it binds, getView makes a fresh tag list and a new
 * SelectTagAdapter and appends that adapter to adapters. It then restores the row's selection from
 * LannotraApplication's data map, keyed by row position. selectedMap records selections per row
 * and is updated through putSelected. clearSelected empties the map, clears every tag adapter made
 * so far and redraws the list.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.toosl.TagFlowLayout;
import com.lannotra.lannotra17dong.util.CategoryGroup;
import com.lannotra.lannotra17dong.util.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagSelectAdapter extends BaseAdapter {
	/**
	 * Elements are CategoryGroup objects, one per row.
	 */
	private List data;
	/**
	 * Holds each SelectTagAdapter that bindTags creates, growing by one per getView call, so
	 * clearSelected can reach them all.
	 */
	private List adapters;
	/**
	 * Replaced with a new list in getView right before bindTags fills it; without that, names
	 * would pile up across rows.
	 */
	private List tags;
	LayoutInflater inflater;

	private Context context;
	private int languageMode;

	/**
	 * Maps a row position to the HashSet of selected tag positions in that row.
	 */
	private HashMap selectedMap;

	public TagSelectAdapter(Context context, List data) {
		super();
		selectedMap=new HashMap();
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.context = context;
		this.adapters = new ArrayList();
	}

	/**
	 * Requires tags to be a fresh list, as getView provides. A null group or a group with null
	 * items yields an empty flow layout.
	 */
	private void bindTags(CategoryGroup group, final TagFlowLayout tagflowLayout, final int position) {
		List<CategoryItem> items = null;
		if (null != group) {
			items = group.getItems();
		}
		if (items != null) {
			// Only "zh" and "en" add names. Any other language code leaves the tag list empty.
			if ("zh".equals(ClickGuard.getLanguageCode(context))) {//china
				for (CategoryItem item : items) {
					tags.add(item.getNameChs());
				}
			}
			if ("en".equals(ClickGuard.getLanguageCode(context))) {
				for (CategoryItem item : items) {
					tags.add(item.getNameEng());
				}
			}
		}
		TagFlowAdapter adapter = new SelectTagAdapter(this, tags, tagflowLayout);
		// 绑定数据源
		tagflowLayout.setAdapter(adapter);
		adapters.add(adapter);

		Set<Integer> selectedPositions=new HashSet();
		if (LannotraApplication.getDataMap() != null) {
			// Every stored value must be a HashSet, or the cast throws. A row with no entry gets
			// null, which is stored in selectedMap and passed to setSelected.
			selectedPositions=(HashSet)LannotraApplication.getDataMap().get(position);
			selectedMap.put(position,selectedPositions);
			adapter.setSelected(selectedPositions);
		}

		// 设置tag选中的监听
		tagflowLayout.setOnSelectListener(new TagSelectListener(this, position));
	}

	public HashMap getSelectedMap() {
		return selectedMap;
	}
	public void putSelected(int position,Set set){
		if(selectedMap.containsKey(position)){
			selectedMap.remove(position);
		}
		// Replaces any earlier set for the row. The argument must be a HashSet, or the cast throws
		// ClassCastException.
		selectedMap.put(position, (HashSet)set);
	}
	public void clearSelected(){
		selectedMap.clear();
		if (adapters != null && adapters.size() > 0) {
			for (int i = 0; i < adapters.size(); i++) {
				TagFlowAdapter adapter = (TagFlowAdapter) adapters.get(i);
				adapter.clear();
			}
		}
		// The redraw reruns getView for visible rows, which reloads each row's selection from the
		// application data map, not from the now-empty selectedMap.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder;
		// Read on every bind. Mode 1 shows the group description and 0 shows its name; any other
		// value leaves a recycled row's old title.
		languageMode = LannotraApplication.getLanguage();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_itme, null);
			holder = new SelectViewHolder();

			holder.nameView = (TextView) convertView
					.findViewById(R.id.select_name);
			holder.flowLayout = (TagFlowLayout) convertView
					.findViewById(R.id.id_flowlayout);
			holder.divider=convertView.findViewById(R.id.l_view);
			convertView.setTag(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();
		}

		if (languageMode == 1) {
			holder.nameView.setText(((CategoryGroup) data.get(position))
					.getDescription());
		} else if (languageMode == 0) {
			holder.nameView.setText(((CategoryGroup) data.get(position))
					.getName());
		}
		// The divider is hidden only under the last row.
		if(data.size()==(position+1)) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		tags = new ArrayList();

		bindTags((CategoryGroup) data.get(position), holder.flowLayout, position);

		return convertView;
	}

}
