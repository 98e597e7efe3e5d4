/*
 * Confirming the logout dialog clears the stored session, opens the login screen with a tab extra
 * and closes the settings screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lannotra.lannotra17dong.util.SessionUtil;

class LogoutDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final PersonalSettingsActivity activity;

  LogoutDialogListener(PersonalSettingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    SessionUtil.clearSession(activity.getApplicationContext());
    Intent i = new Intent(activity, LoginActivity.class);
    i.putExtra("tab", "d");
    activity.startActivity(i);
    // Finishing removes the settings screen, so Back from the login screen cannot return to it.
    activity.finish();
  }
}
