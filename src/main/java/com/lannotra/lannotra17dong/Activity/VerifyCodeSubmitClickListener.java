/*
 * Final step of changing the phone number on PhonenumberActivity2. It runs only when the new
 * number is non-empty and the typed code equals pendingCode. It then disables the next button and
 * starts PhonenumberUpdateTask with the server address, the stored user id and the new number, in
 * that order, without progress display.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

class VerifyCodeSubmitClickListener
  implements android.view.View.OnClickListener
{
  final PhonenumberActivity2 activity;

  VerifyCodeSubmitClickListener(PhonenumberActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.inputCode = activity.codeEdit.getText().toString().trim();
    activity.newPhone = activity.phoneEdit.getText().toString().trim();
    if (activity.newPhone.equals(""))
    {
      Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
    }
    else if (!activity.inputCode.equals(activity.pendingCode) || activity.inputCode.equals(""))
    {
      // Reached when the code differs from pendingCode or is blank; a blank entry can't match even
      // an empty pendingCode, and a null pendingCode never matches.
      Toast.makeText(activity, "\u5FC5\u987B\u586B\u5199\u6B63\u786E\u7684\u52A8\u6001\u7801", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Disabled before execute so a second tap can't start another update.
      activity.nextButton.setEnabled(false);
      (new PhonenumberUpdateTask(activity, activity.context, false)).execute(new String[] {
    		  activity.serverAddress, new UserInfoHelper(activity).getUserId(), activity.newPhone
      });
    }
  }
}
