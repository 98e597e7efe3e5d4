/*
 * Downloads the gallery list and appends it to GalleryFragment's items. doInBackground does a
 * plain GET on the single URL argument. onPostExecute parses the AllGallery array with Gson into
 * ImageBean objects and sets each one's display picture. It then adds them all at once and
 * refreshes the grid adapter.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载华丽一刀数据
 */
class GalleryLoadTask extends BaseHttpTask<String, Integer, String> {

    /**
     * 与华丽一刀关联
     */
    final GalleryFragment fragment;

    /**
     * 构造
     */
    public GalleryLoadTask(GalleryFragment fragment, String message,
                           boolean cancelable, Context context) {
        super(message, cancelable, context);
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String[] arg) {

        String url = arg[0];
        // No query parameters are added; the URL is requested exactly as given.
        String result = HttpUtils.doGet(url);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // 解析json数据
            JSONObject json = new JSONObject(result);
            int flag = json.getInt("result");     // 获取标志位
            switch (flag) {
                // Only result 1 is handled; other codes leave the grid unchanged and show no
                // message.
                case 1:
                    JSONArray array = json.getJSONArray("AllGallery");  // 获取所有图片列表
                    List list = new ArrayList();        // 新建临时列表

                    Gson g = new Gson();    // parsing json
                    ImageBean localGallery = null;
                    if (null != array) {    // 数组不为null
                        for (int i = 0; i < array.length(); i++) {
                            // A parse failure on any element jumps to the catch before addAll
                            // runs, so a bad batch adds nothing rather than part of the list.
                            localGallery = g.fromJson(array.getString(i),   // json包
                                    ImageBean.class);       // JavaBean
                            // Uses the first entry of image_avatar as the picture to display. An
                            // empty list leaves the display picture unset.
                            if (localGallery.getImage_avatar() != null
                                    && !localGallery.getImage_avatar().isEmpty()) {
                                localGallery.setDisplayPicUrl((String) localGallery.getImage_avatar().get(0));
                            }
                            list.add(localGallery);
                        }

                        // Appends rather than replaces, and relies on GalleryFragment starting
                        // this task only once per view.
                        this.fragment.items.addAll(list);   // 添加数据
                        this.fragment.adapter.notifyDataSetChanged();   // 更新适配器
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
