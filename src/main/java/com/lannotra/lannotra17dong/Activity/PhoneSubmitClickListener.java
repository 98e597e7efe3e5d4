/*
 * Handles the submit tap on PhonenumberActivity2. It reads and trims the typed number and checks
 * its format with the activity's SMS helper. If the check passes, it shows the loading dialog,
 * disables the send button and starts SendCodeTask with the server address and the number.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

class PhoneSubmitClickListener
  implements android.view.View.OnClickListener
{
  final PhonenumberActivity2 activity;

  PhoneSubmitClickListener(PhonenumberActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.newPhone = activity.phoneEdit.getText().toString().trim();
    if (activity.smsHelper.isPhoneNumber(activity.newPhone))
    {
      if (activity.newPhone.equals(""))
      {
        Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
      }
      else
      {
        activity.loadingDialog.show();
        // Disabled before the task starts, so repeated taps can't queue a second request.
        activity.sendCodeButton.setEnabled(false);
        (new SendCodeTask(activity, activity.context, true)).execute(new String[] { activity.serverAddress, activity.newPhone });
      }
    }
    else
    {
      Toast.makeText(activity, "请输入正确的手机号格式", Toast.LENGTH_SHORT).show();
    }
  }
}
