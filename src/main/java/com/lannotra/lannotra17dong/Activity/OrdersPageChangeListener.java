package com.lannotra.lannotra17dong.Activity;

import android.widget.LinearLayout;

class OrdersPageChangeListener
  implements android.support.v4.view.ch
{
  final PersonalOrdersActivity activity;

  OrdersPageChangeListener(PersonalOrdersActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(int position)
  {
    activity.currentPage = position;
    PersonalOrdersActivity.changeTab(activity, position);
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPix)
  {
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
    lp.leftMargin = (int)(activity.indicatorOffset + activity.tabWidth * position + activity.tabWidth * positionOffset);
    activity.tabIndicator.setLayoutParams(lp);
  }

  @Override
  public void b(int i) {}
}
