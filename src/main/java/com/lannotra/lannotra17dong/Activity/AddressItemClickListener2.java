/*
 * Runs when a district is tapped in OrderFormActivity's area list. It stores that district's value
 * on the activity and shows it. It then starts a FeeTask for the new address and closes the
 * dialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;


class AddressItemClickListener2 implements AdapterView.OnItemClickListener {
    final OrderFormActivity activity;

    AddressItemClickListener2(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.selectedDistrict = activity.areaList.get(arg2).getValue();
        activity.districtText.setText(activity.selectedDistrict);
        // 获取运费
        FeeTask mFeeTask = new FeeTask(activity,activity.context);
        // The fee query reads the trimmed province, city and district texts back from their views,
        // so the fee always matches the address on screen.
        mFeeTask.execute(activity.hostUrl, activity.productId, activity.provinceText.getText().toString().trim(), activity.cityText.getText().toString().trim(),
                activity.districtText.getText().toString().trim());
        activity.areaDialog.dismiss();
    }
}
