/*
 * Loads a theme's activity list and, when needed, its header details for the theme details screen.
 * doInBackground requests the URL with the subject id. onPostExecute ends the refresh, replaces
 * the activity list from SubjectObjectList, and reads the theme from SubjectDetail only while the
 * current theme has no avatar.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.ThemeActivityBean;
import com.lannotra.lannotra17dong.util.bean.ThemeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThemeDetailTask extends BaseHttpTask<String, Integer, String> {

    final ThemeDetailsActivity activity;

    public ThemeDetailTask(ThemeDetailsActivity activity, String errorMsg, boolean isWifiRequired, Context mContext) {
        super(errorMsg, isWifiRequired, mContext);
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        String id = params[1];
        url = url + "?subject_id=" + id;
        return HttpUtils.doGet(url);
    }

    @Override
    protected void onPostExecute(String result) {
        // The refresh is completed first, so it ends even for an empty or failed reply.
        activity.refreshView.onRefreshComplete();

        if(!TextUtils.isEmpty(result)) {
            try {
                JSONObject rootJson = new JSONObject(result);
                String resultStr = rootJson.getString("result");
                // The result is compared as text; a numeric 1 in the JSON also passes, since
                // getString turns it into "1".
                if ("1".equals(resultStr)) {
                    JSONArray array = rootJson.getJSONArray("SubjectObjectList");
                    if (array != null) {
                        Gson gson = new Gson();
                        List<ThemeActivityBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(gson.fromJson(array.getString(i), ThemeActivityBean.class));
                        }

                        // A present but empty array clears the list, while a missing key throws
                        // and keeps the old list.
                        activity.activities.clear();
                        activity.activities.addAll(list);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // activity.theme must be non-null here; once a theme with an avatar is set,
                    // later refreshes skip this block.
                    if (TextUtils.isEmpty(activity.theme.getSubject_avatar())) {
                        String themeJson = rootJson.getString("SubjectDetail");
                        ThemeBean detail = new Gson().fromJson(themeJson, ThemeBean.class);
                        if (detail != null) {
                            activity.theme = detail;
                        }
                        if (activity.theme != null && !TextUtils.isEmpty(activity.theme.getSubject_avatar())) {
                            ImageLoader.getInstance().displayImage(activity.theme.getSubject_avatar(), activity.avatarView);
                        }
                        // If the parse yields null, the current theme is kept and its name is shown.
                        activity.nameText.setText(TextUtils.isEmpty(activity.theme.getSubject_name())?"":activity.theme.getSubject_name());
                    }
                } else {
                    // A result other than "1" shows a failure toast; an empty reply shows nothing.
                    Toast.makeText(activity.getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The base class runs last, after the views are updated, including when a JSONException
        // was caught.
        super.onPostExecute(result);
    }
}
