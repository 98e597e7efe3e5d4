/*
 * Handles a tap on a traveller row: it copies that traveller's id, name, type, card number and
 * user id into fields on the list task's activity, then records the tapped position. Only after
 * that does it wire click listeners onto the row's edit, view and delete views, and each listener
 * gets this handler so it can reach the shared state.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

class ActivityHolder implements AdapterView.OnItemClickListener {
    final TravellerListLoadTask holder;

    ActivityHolder(TravellerListLoadTask travellerlistloadtask) {
        this.holder = travellerlistloadtask;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView see = (TextView) view.findViewById(R.id.see);
        TextView delete = (TextView) view.findViewById(R.id.daletetv);
        TextView address_itme = (TextView) view.findViewById(R.id.address_itme);

        this.holder.activity.travellerId = this.holder.activity.travellers.get(position).getId();
        this.holder.activity.travellerName = this.holder.activity.travellers.get(position).getName();
        this.holder.activity.travellerType = this.holder.activity.travellers.get(position).getType();
        this.holder.activity.cardNumber = this.holder.activity.travellers.get(position).getIdCardNo();
        this.holder.activity.extraInfo = this.holder.activity.travellers.get(position).getUserId();

        // Position kept as text for the listeners attached below, e.g. row 3 becomes "3".
        this.holder.extraInfo = new StringBuilder(String.valueOf(position)).toString();

        address_itme.setOnClickListener(new AddressEditClickListener(this));
        see.setOnClickListener(new VisitorOpenClickListener(this));
        delete.setOnClickListener(new ResetIndexClickListener(this));
    }
}
