/*
 * Loads filter options for ChildrensTrainingActivity off the UI thread and writes them into that
 * activity's lists and adapters. doInBackground passes its params to fetchFilters, which builds a
 * GET URL from a base URL, a type and an optional filter name, and returns the raw reply.
 * onPostExecute hands that reply to handleFilterResult. The filterName stored during the fetch
 * later decides how the reply is read: "subitem" means category and sub-item data, "location"
 * means area data. Params must hold base URL, type and filter name in that order.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.text.TextUtils;

import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FilterLoadTask extends BaseHttpTask<String,Integer,String> {
    final ChildrensTrainingActivity activity;
    /**
     * Written by fetchFilters and read by handleFilterResult. If it stays empty, neither parse
     * branch matches.
     */
    private String filterName = "";

    public FilterLoadTask(ChildrensTrainingActivity _activity, String apiUrl, boolean showLoading, Context context) {
        super(apiUrl, showLoading, context);
        activity = _activity;
    }

    protected String fetchFilters(String[] params) {
        String base_url = params[0];
        String getType = params[1];
        // A params array shorter than three throws here, outside the try block.
        filterName = params[2];

        StringBuffer sb = new StringBuffer();
        sb.append(base_url);

        String infoResult = null;
        try {
            // With base B, type "a b" and name "subitem", the URL becomes
            // B?type=a+b&filtername=subitem, because URLEncoder turns a space into '+'.
            sb.append("?type=").append(URLEncoder.encode(getType ,"UTF-8"));
            // A null or empty name leaves out the filtername parameter.
            if (!TextUtils.isEmpty(filterName)){
                sb.append("&filtername=").append(URLEncoder.encode(filterName, "UTF-8"));
            }
            infoResult = HttpUtils.doGet(sb.toString());
        }catch (UnsupportedEncodingException e){ e.printStackTrace(); }

        // Null only when encoding throws; otherwise this is whatever HttpUtils.doGet returned.
        return infoResult;
    }

    /**
     * 解析获取筛选项目信息
     * 先解析出商品分类
     */
    protected void handleFilterResult(String str) {
        // A null or malformed reply is caught below and only printed; anything already written to
        // the activity before the failure stays.
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Only result 1 is acted on; every other value falls through to default and changes
            // nothing.
            int flag = jsonObject.getInt("result");
            switch (flag){
                case 1:
                    if("subitem".equals(filterName)){       //商品列表筛选条件
                        JSONObject subitem_json = jsonObject.getJSONObject("FilterItems");
                        if(subitem_json != null){
                            Iterator<String> categoryItems = subitem_json.keys();    //获取筛选条件分类名称列表
                            LinkedList<String> newList = new LinkedList<String>();
                            while (categoryItems.hasNext()){    //获得筛选分类项目名称
                                List<String> subItemsLists = new ArrayList<String>();  //创建分类项目的详细列表
                                String category = categoryItems.next();     //筛选分类项目名称
                                if(!TextUtils.isEmpty(category)){

                                    // Other categories keep the order keys() yields, so newList
                                    // ends as the "不限" category first, then the rest.
                                    if("不限".equals(category)){      //强行将不限放到首位
                                        newList.addFirst(category);
                                    }else{  newList.add(category); }

                                    JSONArray items = subitem_json.getJSONArray(category);  //筛选条件详细项目
                                    if(items != null){
                                        for (int j = 0; j < items.length(); j++) {
                                            String item = items.getString(j);   //获取分类项目详细名称
                                            subItemsLists.add(item);
                                        }
                                    }
                                }
                                // This also runs for an empty category name, whose list stays
                                // empty. If the selected sub-item appears under several
                                // categories, the last one iterated wins.
                                if (subItemsLists.contains(activity. selectedSubItem)) {
                                    activity.itemIndex = subItemsLists.indexOf(activity.selectedSubItem);
                                    activity.selectedCategory = category;        //分类项目名称
                                }
                                // An empty category name still gets an entry with an empty list,
                                // though it never appears in categories.
                                activity.subItemsByCategory.put(category, subItemsLists);
                            }

                            // Appends to whatever categories already holds; nothing is cleared
                            // first.
                            activity.categories.addAll(newList);
                            // parentItemIndex keeps its previous value when no category matches.
                            if (activity.categories.contains(activity.selectedCategory)) {
                                activity.parentItemIndex = activity.categories.indexOf(activity.selectedCategory);
                            }
                            activity.leftAdapter = new SelectorAdapter(activity,activity.categories, activity, activity.parentItemMode);
                            activity.rightAdapter = new SelectorAdapter(activity, activity.subItems, activity, activity.itemMode);
                            activity.showCategory(activity.parentItemIndex);
                        }
                    }

                    if("location".equals(filterName)){  //区域筛选

                        JSONArray areas = jsonObject.getJSONArray("FilterItems");
                        List<String> areas_data = new ArrayList<String>();
                        if (areas != null){
                            for (int i=0;i<areas.length();i++){
                                // Each element must be an object with a product_area string; a
                                // missing key throws before the clear, so areas stays unchanged.
                                String area = areas.getJSONObject(i).getString("product_area");
                                areas_data.add(area);
                            }

                            activity.areas.clear();
                            // This entry always sits at index 0, so reply areas start at index 1.
                            activity.areas.add("所有区域");
                            activity.areas.addAll(areas_data);

                            activity.areaAdapter = new SelectorAdapter(activity, activity.areas, activity, activity.locationMode);
                        }
                    }
                    break;
                default:
                    break;
            }

        }catch (Exception e){   e.printStackTrace(); }


        // The base class's post-execute runs after parsing, even when parsing failed.
        super.onPostExecute(str);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchFilters(params);
    }

    @Override
    protected void onPostExecute(String s) {
        handleFilterResult(s);
    }
}
