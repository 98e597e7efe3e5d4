/*
 * Dialog confirm handler that submits an exchange order. It reads the price text without its 分
 * suffix and the contact name and phone from the inputs, and turns the literal text "null" into an
 * empty string. OrderSubmitTask then starts only when the user id, product id and quantity text
 * are all non-null.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    final IntegralExchangeActivity activity;

    ExchangeConfirmListener(IntegralExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String p = IntegralExchangeActivity.priceView.getText().toString().replaceAll("分", "");
        this.activity.contactName = this.activity.contactInput.getText().toString();
        this.activity.phoneNumber = this.activity.phoneInput.getText().toString();
        if (this.activity.contactName == null
                || this.activity.contactName.equals("null")) {
            this.activity.contactName = "";
        }
        if (this.activity.phoneNumber == null
                || this.activity.phoneNumber.equals("null")) {
            this.activity.phoneNumber = "";
        }
        // 提交兑换单
        if (this.activity.userId != null && this.activity.productId != null && this.activity.quantityInput.getMtext() != null) {
            // Arguments are positional: server address, user id and product id come first. Then
            // the quantity text, the price text and the contact name and phone sit among fixed
            // literals that fill the other slots with zeros or empty strings.
            new OrderSubmitTask(this.activity, this.activity.context, true).execute(new String[]{
                    this.activity.serverAddress,
                    this.activity.userId,
                    this.activity.productId,
                    "0",
                    this.activity.quantityInput.getMtext(),
                    "0.0",
                    "0",
                    p,
                    "1",
                    this.activity.contactName,
                    this.activity.phoneNumber,
                    "",
                    "0",
                    "",
                    ""
            });
        }
    }
}
