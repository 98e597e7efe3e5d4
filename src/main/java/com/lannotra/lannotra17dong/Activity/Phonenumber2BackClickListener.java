/*
 * Back button on the second phone number screen: a click finishes that activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class Phonenumber2BackClickListener
  implements android.view.View.OnClickListener
{
  final PhonenumberActivity2 activity;

  Phonenumber2BackClickListener(PhonenumberActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finish();
  }
}
