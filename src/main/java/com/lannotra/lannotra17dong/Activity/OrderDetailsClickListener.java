/*
 * Opens OederDetailsActivity for the order at the activity's selectedPosition. It passes the
 * order's picture, product name, trade number, buy date, full price, payment status, contact,
 * phone, delivery address id, invoice header and notes, plus "make" set to "2".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class OrderDetailsClickListener implements View.OnClickListener {
    final OrderItemClickListener parent;

    OrderDetailsClickListener(OrderItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, OederDetailsActivity.class);
        // selectedPosition is read at click time. OrderItemClickListener sets it to the tapped
        // row's position minus one just before attaching this listener.
        intent.putExtra("Avatarurl",parent.activity.orderItems.get(parent.activity.selectedPosition).getAvatarUrl());
        intent.putExtra("Productname",parent.activity.orderItems.get(parent.activity.selectedPosition).getProductName());
        intent.putExtra("OutTradeNo",parent.activity.orderItems.get(parent.activity.selectedPosition).getOutTradeNo());
        intent.putExtra("Preorder_buytime",parent.activity.orderItems.get(parent.activity.selectedPosition).getBuyDate());
        intent.putExtra("Preorder_fullprice",parent.activity.orderItems.get(parent.activity.selectedPosition).getFullPrice());
        intent.putExtra("Preorder_paymentstatus",parent.activity.orderItems.get(parent.activity.selectedPosition).getPaymentStatus());
        intent.putExtra("Preorder_contacts",parent.activity.orderItems.get(parent.activity.selectedPosition).getContacts());
        intent.putExtra("Preorder_contactsphonenumber",parent.activity.orderItems.get(parent.activity.selectedPosition).getContactsPhone());
        // The points screen sends "5" under this same key.
        intent.putExtra("make","2");
        intent.putExtra("preorder_deliveryaddressid", parent.activity.orderItems.get(parent.activity.selectedPosition).getDeliveryAddressId());
        intent.putExtra("Preorder_invoiceheader", parent.activity.orderItems.get(parent.activity.selectedPosition).getInvoiceHeader());
        intent.putExtra("preorder_notes", parent.activity.orderItems.get(parent.activity.selectedPosition).getNotes());
        parent.activity.startActivity(intent);
    }
}
