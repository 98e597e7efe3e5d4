/*
 * Builds the product page's tab pager when message 1003 arrives on this Handler and ignores every
 * other message code. It stores the display metrics on the activity and picks tab labels from the
 * trimmed title text. It then hands the labels to a ProductPagerAdapter along with the activity's
 * pager fragment manager and product type, binds the tab strip to the pager, and last calls
 * setupPager().
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.InsideViewPager;
import com.lannotra.lannotra17dong.toosl.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

class ProductTabsHandler extends Handler {
    final ProductDetailsActivity activity;

    ProductTabsHandler(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                ProductDetailsActivity productDetailsActivity = this.activity;
                ProductDetailsActivity productDetailsActivity2 = this.activity;
                productDetailsActivity.displayMetrics = productDetailsActivity2.getResources().getDisplayMetrics();
                InsideViewPager pager = (InsideViewPager) this.activity.findViewById(R.id.pager);
                this.activity.tabStrip = (PagerSlidingTabStrip) this.activity.findViewById(R.id.tabs);
                List<String> fragments = new ArrayList<>();
                // A title equal to R.string.huodong gets two tabs, a title equal to
                // R.string.peixuen gets three, and any other title gets a different set of three.
                String productType = this.activity.titleText.getText().toString().trim();
                if (productType.equals(this.activity.resources.getString(R.string.huodong))) {
                    fragments.add("活动介绍");
                    fragments.add("费用说明");
                } else if (productType.equals(this.activity.resources.getString(R.string.peixuen))) {
                    fragments.add("课程介绍");
                    fragments.add("费用说明");
                    fragments.add("教学地点");
                } else {
                    fragments.add("课程特色");
                    fragments.add("费用说明");
                    fragments.add("教学地点");
                }
                pager.setAdapter(new ProductPagerAdapter(this.activity, this.activity.getPagerFragmentManager(), fragments, this.activity.getProductType()));
                // With at most three pages and a limit of two, every page stays loaded whichever
                // tab is showing.
                pager.setOffscreenPageLimit(2);
                this.activity.tabStrip.setViewPager(pager);
                this.activity.setupPager();
                return;
            default:
                return;
        }
    }
}
