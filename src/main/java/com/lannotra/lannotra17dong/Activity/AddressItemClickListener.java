/*
 * Handles a tap on an address row. It copies the tapped item's id, user id, recipient, address,
 * phone and zip code into the extraA to extraF fields of the owning AddressListTask. It then wires
 * the row's edit, delete and address views to their own listeners, each given this listener as its
 * parent.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListTask parent;
    AddressItemClickListener(AddressListTask parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent1, View view, final int position, long id) {
        TextView seeView = (TextView) view.findViewById(R.id.see);//编辑
        TextView deleteView = (TextView) view.findViewById(R.id.daletetv);//删除
        TextView addressView = (TextView) view.findViewById(R.id.address_itme);//地址
        // Indexes addressItems with the raw position, with no offset. Each tap overwrites all six
        // fields, so they describe the last tapped row.
        parent.extraA = parent.activity.addressItems.get(position).getId();
        parent.extraB = parent.activity.addressItems.get(position).getUserId();
        parent.extraC = parent.activity.addressItems.get(position).getRecipients();
        parent.extraD = parent.activity.addressItems.get(position).getAddress();
        parent.extraE = parent.activity.addressItems.get(position).getPhoneNumber();
        parent.extraF = parent.activity.addressItems.get(position).getZipCode();
        // The child listeners are attached only here, so these views respond only after their row
        // has been tapped once.
        addressView.setOnClickListener(new AddressSaveListener(this));
        seeView.setOnClickListener(new EditAddressClickListener(this));
        deleteView.setOnClickListener(new DeleteAddressClickListener(this));
    }
}
