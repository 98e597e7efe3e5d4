/*
 * Checks the code typed on PhonenumberActivity against the pendingCode from the SMS reply. A match
 * opens PhonenumberActivity2 and finishes this screen; otherwise a toast is shown and the user
 * stays.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class VerifyCodeNextClickListener
  implements android.view.View.OnClickListener
{
  final PhonenumberActivity activity;

  VerifyCodeNextClickListener(PhonenumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.inputCode = activity.codeEdit.getText().toString().trim();
    // A blank entry never passes, and a null pendingCode never matches; the comparison is exact
    // after trimming.
    if (activity.inputCode.equals(activity.pendingCode) && !activity.inputCode.equals(""))
    {
      Intent i = new Intent(activity, PhonenumberActivity2.class);
      activity.startActivity(i);
      activity.finish();
    }
    else
    {
      Toast.makeText(activity, "\u5FC5\u987B\u586B\u5199\u6B63\u786E\u7684\u52A8\u6001\u7801", Toast.LENGTH_SHORT).show();
    }
  }
}
