package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.MySpecialActivity;

class SpecialTopicClickListener
        implements View.OnClickListener
{
    /**
     * Opens the special topic screen on the help tab.
     */
    SpecialTopicClickListener(CallcenterActivity paramCallcenterActivity)
    {
        this.activity = paramCallcenterActivity;
    }

    final CallcenterActivity activity;

    @Override
    public void onClick(View paramView)
    {
        Uri localUri = Uri.parse("http://" + this.activity.context.getString(R.string.website3));
        Intent localIntent = new Intent(this.activity, MySpecialActivity.class);
        localIntent.putExtra("ads_externalproductid", localUri.toString());
        localIntent.putExtra("SpecialTab", "changjianwti");
        this.activity.context.startActivity(localIntent);
    }
}
