/*
 * Opens DeliveryAddressActivity to edit an address and closes the current screen. It reads the
 * user details from the activity reached through owner.parent, and the address values from extraA
 * to extraF on that same parent. It passes them all as extras under the UID, user_* and
 * useraddress_* keys.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class EditAddressClickListener implements View.OnClickListener {
    final AddressItemClickListener owner;

    EditAddressClickListener(AddressItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.parent.activity, DeliveryAddressActivity.class);
        intent.putExtra("UID", owner.parent.activity.uid);
        intent.putExtra("user_name", owner.parent.activity.userName);
        intent.putExtra("user_phonenumber", owner.parent.activity.userPhoneNumber);
        intent.putExtra("useraddress_id", owner.parent.extraA);
        intent.putExtra("useraddress_userid", owner.parent.extraB);
        intent.putExtra("useraddress_recipients", owner.parent.extraC);
        intent.putExtra("useraddress_address", owner.parent.extraD);
        intent.putExtra("useraddress_phonenumber", owner.parent.extraE);
        intent.putExtra("useraddress_zipcode", owner.parent.extraF);
        owner.parent.activity.startActivity(intent);
        // Finishing right after startActivity takes this screen off the back stack, so going back
        // from the address editor skips it.
        owner.parent.activity.finish();
    }
}
