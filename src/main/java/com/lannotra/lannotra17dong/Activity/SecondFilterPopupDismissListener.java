/*
 * Restores the category label's down arrow and full list opacity when the second filter popup
 * closes.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.PopupWindow;

class SecondFilterPopupDismissListener implements PopupWindow.OnDismissListener {
    final ChildrensTrainingActivity activity;

    SecondFilterPopupDismissListener(ChildrensTrainingActivity activity) { this.activity = activity;  }

    @Override
    public void onDismiss() {
        // The arrow's bounds are set to its minimum size because setCompoundDrawables uses the
        // bounds already on the drawable.
        activity.arrowDown.setBounds(0, 0, activity.arrowDown.getMinimumWidth(), activity.arrowDown.getMinimumHeight());
        activity.categoryLabel.setCompoundDrawables(null, null, activity.arrowDown, null);
        activity.productListView.setAlpha(1.0f);
    }
}
