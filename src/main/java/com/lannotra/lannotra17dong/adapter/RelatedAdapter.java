/*
 * Lists Product2 entries as rows showing a name and a price. Rows are recycled through
 * RelatedViewHolder, and the constructor's list is kept by reference.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.Product2;

import java.util.ArrayList;
import java.util.List;

public class RelatedAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private LayoutInflater inflater;

    public RelatedAdapter(Context context,List items) {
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
		RelatedViewHolder holder;  
		if (convertView == null) {  
			convertView = inflater.inflate(R.layout.related_list, null);  
		    holder = new RelatedViewHolder();  
		    holder.nameView=(TextView) convertView.findViewById(R.id.related_name);
		    holder.priceView=(TextView) convertView.findViewById(R.id.related_Price);   
		    convertView.setTag(holder);   
		} else {    
		    holder = (RelatedViewHolder) convertView.getTag();    
		}    
		// Every element must be a Product2, or the cast throws ClassCastException.
		holder.nameView.setText(((Product2)items.get(position)).getName());
		// The price is shown exactly as returned, with no currency sign or formatting added.
		holder.priceView.setText(((Product2)items.get(position)).getPrice());    
        return convertView;
	}

}
