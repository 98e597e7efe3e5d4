/*
 * Keeps the orders screen's tab strip in step with its pager: a selected page updates the
 * activity's current page and tab, while scrolling slides the indicator.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.LinearLayout;

class OrdersPageChangeListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final PersonalOrdersActivity activity;

  OrdersPageChangeListener(PersonalOrdersActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position)
  {
    activity.currentPage = position;
    PersonalOrdersActivity.changeTab(activity, position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPix)
  {
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
    // The margin moves linearly across tabs, e.g. offset 10, tab width 200, page 1 half scrolled:
    // 10 + 200 + 100 = 310.
    lp.leftMargin = (int)(activity.indicatorOffset + activity.tabWidth * position + activity.tabWidth * positionOffset);
    activity.tabIndicator.setLayoutParams(lp);
  }

  @Override
  public void onPageScrollStateChanged(int i) {}
}
