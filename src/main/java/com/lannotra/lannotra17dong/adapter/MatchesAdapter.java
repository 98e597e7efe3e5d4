/*
 * Feeds a ListView from a list of SceneLocation objects, with one text row per entry showing its
 * location string. A row is inflated only when no recycled view is offered. The MatchesViewHolder
 * stored in the row's tag then keeps the TextView, so a reused row only has its text rebound. The
 * list passed in is kept by reference, so later changes to it appear after notifyDataSetChanged.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.SceneLocation;

import java.util.ArrayList;
import java.util.List;

public class MatchesAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private LayoutInflater inflater;

    public MatchesAdapter(Context context,List items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;   
    }   
    @Override
    public int getCount() {
    	// The constructor replaces the field's default list with its argument, so a null list
    	// throws NullPointerException here.
    	return this.items.size();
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
		MatchesViewHolder holder;  
		if (convertView == null) {  
			convertView = inflater.inflate(R.layout.matches_list, null);  
		    holder = new MatchesViewHolder();  
		    holder.nameView=(TextView) convertView.findViewById(R.id.matches_name);  
		    convertView.setTag(holder);   
		} else {    
		    holder = (MatchesViewHolder) convertView.getTag();    
		}    
		// Every element must be a SceneLocation, or this cast throws ClassCastException.
		holder.nameView.setText(((SceneLocation)items.get(position)).getLocation());   
        return convertView;
	}

}
