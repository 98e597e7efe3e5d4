/*
 * Starts an SMS code request from PhonenumberActivity once the activity's stored phoneNumber
 * passes the helper's format check. Unlike the submit listener it reads no edit field, so
 * phoneNumber must already be set.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener
  implements android.view.View.OnClickListener
{
  final PhonenumberActivity activity;

  SendCodeClickListener(PhonenumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if (activity.smsHelper.isPhoneNumber(activity.phoneNumber))
    {
      if (activity.phoneNumber.equals(""))
      {
        Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
      }
      else
      {
        activity.loadingDialog.show();
        (new SendSmsCodeTask(activity, activity.context, true)).execute(new String[] { activity.serverAddress, activity.phoneNumber });
        // Disabled only after execute; SendSmsCodeTask re-enables it on every failure path.
        activity.sendCodeButton.setEnabled(false);
      }
    }
    else
    {
      Toast.makeText(activity, "请输入正确的手机号格式", Toast.LENGTH_SHORT).show();
    }
  }
}
