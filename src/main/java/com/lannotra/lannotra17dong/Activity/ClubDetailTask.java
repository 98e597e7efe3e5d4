/*
 * Loads one club's details and fills the team details screen. doInBackground builds the URL with
 * the club id and runs a GET. onPostExecute parses the reply and sets the avatar, name and HTML
 * description on the activity's views. The activity's language flag picks English or Chinese
 * fields.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

import org.json.JSONObject;

class ClubDetailTask extends BaseHttpTask<String, Integer, String> {

    final TeamDetailsActivity activity;

    public ClubDetailTask(TeamDetailsActivity activity, String showErrorMsg, boolean isWifiRequired, Context
            mContext) {
        super(showErrorMsg, isWifiRequired, mContext);
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        String clubid = params[1];
        // With an empty club id, the base URL is requested with no query.
        if (!TextUtils.isEmpty(clubid)) {
            url += "?club_id=" + clubid;
        }
        return HttpUtils.doGet(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            JSONObject rootJson = new JSONObject(result);
            // Only result 1 changes the views; any other value or a parse failure leaves them as
            // they were.
            switch (rootJson.getInt("result")) {
                case 1:
                    JSONObject clubObj = rootJson.getJSONObject("ClubDetail");
                    String avart = clubObj.getString("club_avatar");
                    String clubName;
                    String description;
                    // Language 0 selects the English fields; every other value selects the Chinese
                    // ones.
                    if (activity.language==0) {
                        clubName = clubObj.getString("club_name_eng");
                        description = clubObj.getString("club_description_eng");
                    } else {
                        clubName = clubObj.getString("club_name_chs");
                        description = clubObj.getString("club_description_chs");
                    }
                    // A JSON null comes back from getString as the text "null", so it is treated
                    // like an empty description and the view is hidden.
                    if (!TextUtils.isEmpty(description) && !"null".equalsIgnoreCase(description)) {
                        activity.descriptionView.setVisibility(View.VISIBLE);
                        activity.descriptionView.loadDataWithBaseURL(null,description, "text/html","utf-8",null);
                    } else {
                        activity.descriptionView.setVisibility(View.GONE);
                    }

                    ImageLoader.getInstance().displayImage(avart, activity.avatarView);
                    activity.nameText.setText(clubName);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
