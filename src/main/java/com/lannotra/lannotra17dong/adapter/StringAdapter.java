/*
 * Displays a list of strings using the same row layout and name TextView as the matches list.
 * Recycled rows get their TextView back from the StringViewHolder in the row's tag.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import java.util.ArrayList;

public class StringAdapter extends BaseAdapter {
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public StringAdapter(Context context,ArrayList items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;   
    }   
    @Override
    public int getCount() {
    	// A null list throws NullPointerException here.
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
		StringViewHolder holder;  
		if (convertView == null) {  
			convertView = inflater.inflate(R.layout.matches_list, null);  
		    holder = new StringViewHolder();  
		    holder.nameView=(TextView) convertView.findViewById(R.id.matches_name);  
		    convertView.setTag(holder);   
		} else {    
		    holder = (StringViewHolder) convertView.getTag();    
		}    
		// Elements must implement CharSequence; a null element shows as empty text.
		holder.nameView.setText((CharSequence)items.get(position));   
        return convertView;
	}

}
