/*
 * Opens OederDetailsActivity for a tapped row of the points order list. The row's picture link,
 * product name, trade number, buy date, full price, payment status, contact, contact phone and
 * invoice header are passed as string-keyed extras.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IntegralItemClickListener implements AdapterView.OnItemClickListener {
    final MyIntegralActivity activity;
    IntegralItemClickListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OederDetailsActivity.class);
        // The position is lowered by one before indexing integralList, so position 1 reads element
        // 0 and a tap at position 0 would ask for index -1.
        intent.putExtra("Avatarurl",activity.integralList.get(position-1).getAvatarUrl());
        intent.putExtra("Productname",activity.integralList.get(position-1).getProductName());
        intent.putExtra("OutTradeNo",activity.integralList.get(position-1).getOutTradeNo());
        intent.putExtra("Preorder_buytime",activity.integralList.get(position-1).getBuyDate());
        intent.putExtra("Preorder_fullprice",activity.integralList.get(position-1).getFullPrice());
        intent.putExtra("Preorder_paymentstatus",activity.integralList.get(position-1).getPaymentStatus());
        intent.putExtra("Preorder_contacts",activity.integralList.get(position-1).getContacts());
        intent.putExtra("Preorder_contactsphonenumber",activity.integralList.get(position-1).getContactsPhone());
        // OrderDetailsClickListener sends "2" under this same key.
        intent.putExtra("make","5");
        intent.putExtra("Preorder_invoiceheader",activity.integralList.get(position-1).getInvoiceHeader());
        activity.startActivity(intent);
    }
}
