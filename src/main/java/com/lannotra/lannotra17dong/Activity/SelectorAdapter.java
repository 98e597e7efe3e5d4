/*
 * List adapter for the filter popups of ChildrensTrainingActivity that shows string items in
 * pop_selector_item rows. The mode given at construction is compared with the activity's mode
 * fields to choose how the selected row is marked. The parent-item list uses a white background,
 * the item list uses the highlight text color, and the location and sort lists use the highlight
 * color plus a check mark. getView reads the selected index from the activity each time, so
 * calling notifyDataSetChanged after changing that index restyles the rows.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import java.util.List;

class SelectorAdapter extends BaseAdapter{

	private List items;
	private LayoutInflater inflater;
	/**
	 * This is matched against parentItemMode, itemMode, locationMode and sortMode. A value that
	 * matches none of them skips setting the label, so a reused row keeps its old text.
	 */
	private int mode;
	final ChildrensTrainingActivity activity;
	
	public SelectorAdapter(ChildrensTrainingActivity filterActivity,List items, Context context, int mode) {
		this.activity = filterActivity;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index) {
		// Items are cast to String, so the list must hold only Strings.
		return items == null ? null : (String) items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
        ViewHolder holder ;
		// Rows are inflated once and then reused, with the holder keeping the label and check-mark
		// lookups.
		if(view == null){
			view = inflater.inflate(R.layout.pop_selector_item, parent, false);
			holder = new ViewHolder(this);
			holder.label = (TextView) view.findViewById(R.id.id_pop_item_label);
			holder.checkMark = (ImageView)view.findViewById(R.id.id_check_mark);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		// Each branch sets both states of its marker, because a reused row may still show the
		// other state.
		if(mode == activity.parentItemMode){
			
			if(index == activity.parentItemIndex){
				view.setBackgroundResource(android.R.color.white);				
			}else{
				view.setBackgroundColor(Color.parseColor("#eeeeee"));									
			}
			holder.label.setText((CharSequence) items.get(index));
			
		}else if(mode == activity.itemMode){
			if(index == activity.itemIndex){				
				holder.label.setTextColor(activity.highlightColor);				
			}else{
				holder.label.setTextColor(activity.getResources().getColor(R.color.main_typeface_style));												
			}
			holder.label.setText((CharSequence) items.get(index));
			
		}else if(mode == activity.locationMode){
			if(index == activity.locationIndex){				
				holder.label.setTextColor(activity.highlightColor);			
				holder.checkMark.setVisibility(View.VISIBLE);
			}else{
				holder.label.setTextColor(activity.getResources().getColor(R.color.main_typeface_style));												
				holder.checkMark.setVisibility(View.GONE);
			}
			holder.label.setText((CharSequence) items.get(index));
			
		}else if(mode == activity.sortMode){
			if(index == activity.sortIndex){				
				holder.label.setTextColor(activity.highlightColor);		
				holder.checkMark.setVisibility(View.VISIBLE);
			}else{
				holder.label.setTextColor(activity.getResources().getColor(R.color.main_typeface_style));												
				holder.checkMark.setVisibility(View.GONE);
			}
			holder.label.setText((CharSequence) items.get(index));
		}
        return view;
	}

}
