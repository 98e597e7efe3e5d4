/*
 * Handles a tap in the scene location list by recording the chosen location on the order form,
 * showing it, reloading scene data for that location and closing the popup.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;


class OrderFormItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFormActivity2 orderForm;

    OrderFormItemClickListener(OrderFormActivity2 activity) {
        orderForm = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        // position indexes orderForm.sceneLocations, so the list on screen must be backed by that
        // same list in the same order.
        orderForm.selectedLocation = orderForm.sceneLocations.get(position).getLocation();
        orderForm.locationText.setText(orderForm.selectedLocation);
        SceneLoadTask task = new SceneLoadTask(orderForm, orderForm.context);
        // Arguments follow SceneLoadTask's order: server, product id, scene name, location, then
        // an empty time period.
        task.execute(new String[]{orderForm.serverAddress, orderForm.productId, orderForm.sceneNameText.getText().toString().trim(), orderForm.locationText.getText().toString().trim(), ""});
        orderForm.popupWindow.dismiss();
    }
}
