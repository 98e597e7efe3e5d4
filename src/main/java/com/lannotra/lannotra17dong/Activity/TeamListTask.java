/*
 * Loads a club's teams for the team details screen. doInBackground builds a GET URL from the club
 * id, user id and two category levels. onPostExecute turns the AllTeam array into Team beans with
 * Gson, replaces the activity's team list and resizes the list view.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.bean.Team;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeamListTask extends BaseHttpTask<String, Integer, String> {

    final TeamDetailsActivity activity;

    public TeamListTask(TeamDetailsActivity activity, String showErrorMsg, boolean isWifiRequired, Context
            mContext) {
        super(showErrorMsg, isWifiRequired, mContext);
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold five strings in the order URL, user id, club id, level 1, level 2.
        String url = params[0];
        String userId = params[1];
        String clubId = params[2];
        String level1 = params[3];
        String level2 = params[4];

        if (!TextUtils.isEmpty(clubId)) {
            url += "?club_id=" + clubId;
        }
        if (!TextUtils.isEmpty(userId)) {
            url += "&user_id=" + userId;
        }
        // The category levels are sent only as a pair; if either is empty, both are left out.
        if (!TextUtils.isEmpty(level1) &&
                !TextUtils.isEmpty(level2)) {
            url += "&categroylevel1=" + level1 + "&categroylevel2=" + level2;
        }
        return HttpUtils.doGet(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            JSONObject rootJson = new JSONObject(result);
            switch (rootJson.getInt("result")) {
                case 1:
                    JSONArray teamListArray = rootJson.getJSONArray("AllTeam");
                    // An empty array leaves the previous teams on screen instead of clearing them.
                    if (teamListArray != null && teamListArray.length() > 0) {
                        Gson gson = new Gson();
                        List<Team> teamList = new ArrayList<>();
                        // All teams are parsed first, so a bad element throws before the shown
                        // list is touched.
                        for (int i = 0; i < teamListArray.length(); i++) {
                            teamList.add(gson.fromJson(teamListArray.getString(i), Team.class));
                        }
                        activity.teams.clear();
                        activity.teams.addAll(teamList);
                        activity.teamAdapter.notifyDataSetChanged();
                        ListViewUtils.setListViewHeight(activity.teamListView);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
