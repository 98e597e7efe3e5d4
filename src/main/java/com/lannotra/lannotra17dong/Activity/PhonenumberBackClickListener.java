/*
 * Back button on the phone number screen: a click finishes that activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class PhonenumberBackClickListener
  implements android.view.View.OnClickListener
{
  final PhonenumberActivity activity;

  PhonenumberBackClickListener(PhonenumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finish();
  }
}
