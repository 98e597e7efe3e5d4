package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the site link from resources in an external viewer.
 */
class WebsiteClickListener
        implements View.OnClickListener
{
    WebsiteClickListener(CallcenterActivity paramCallcenterActivity)
    {
        this.activity = paramCallcenterActivity;
    }

    final CallcenterActivity activity;

    @Override
    public void onClick(View paramView)
    {
        // The resource must hold a full URI with a scheme, or no activity may match.
        Uri uri = Uri.parse(this.activity.context.getString(R.string.website2));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(intent);
    }
}
