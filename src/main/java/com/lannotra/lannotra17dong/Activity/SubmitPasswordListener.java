/*
 * Checks ChangePasswordActivity's three password fields on submit and starts one of two server
 * tasks. With the old password filled in, it runs UpdatePasswordTask to change the password for
 * the user id. With the old password blank but a phone number known, it runs ResetPasswordTask to
 * reset by phone. Every rejected case only shows a toast.
 */
package com.lannotra.lannotra17dong.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;

class SubmitPasswordListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    SubmitPasswordListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three inputs are trimmed, so a field holding only spaces counts as empty.
        String oldString = activity.oldPasswordEdit.getText().toString().trim();
        String newString = activity.newPasswordEdit.getText().toString().trim();
        String newString2 = activity.confirmPasswordEdit.getText().toString().trim();

        if(!TextUtils.isEmpty(oldString) && !TextUtils.isEmpty(newString) && !TextUtils.isEmpty(newString2)){ //修改密码

            if(activity.validator.isPasswordValid(newString) && activity.validator.isPasswordValid(newString2)){
                if(newString.equals(newString2)){   //两次输入一致
                    // Stays disabled until the task's result handler re-enables it, which blocks
                    // duplicate submissions while a request runs.
                    activity.submitButton.setEnabled(false);
                    UpdatePasswordTask task = new UpdatePasswordTask(activity,activity.context,true); //修改密码
                    task.execute(activity.baseUrl,activity.uid,oldString,newString);

                }else {     //两次输入不一致
                    Toast.makeText(activity,activity.context.getString(R.string.password2),Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(activity,activity.context.getString(R.string.numpassword),Toast.LENGTH_SHORT).show();
            }
        }else {

            // Reached when some field is empty; a missing new or confirm entry is reported before
            // the old password is considered.
            if (TextUtils.isEmpty(newString) || TextUtils.isEmpty(newString2)) {
                Toast.makeText(activity, activity.context.getString(R.string.inputpassword), Toast.LENGTH_SHORT).show();
            }else {
                // Here the old password is blank and both new entries are filled: with a phone set
                // and "abc123" typed twice, a reset by phone starts; with no phone, the yuanmima
                // toast is shown.
                if (activity.phone != null && !activity.phone.equals("")) {     //忘记密码

                    if (activity.validator.isPasswordValid(newString) && activity.validator.isPasswordValid(newString2)) {

                        if (newString.equals(newString2)) {

                            activity.submitButton.setEnabled(false);
                            ResetPasswordTask task = new ResetPasswordTask(activity,activity.context,true);   //重置密码
                            task.execute(activity.baseUrl,activity.phone,newString);
                        } else {
                            Toast.makeText(activity, activity.context.getString(R.string.password2), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, activity.context.getString(R.string.numpassword), Toast.LENGTH_SHORT).show();
                    }
                } else {    Toast.makeText(activity, activity.context.getString(R.string.yuanmima), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
