/*
 * Fetches the club list for a club fragment and fills its list. The caller passes a base URL and
 * two optional category values, and doInBackground turns them into a GET query. onPostExecute
 * parses the reply, swaps the fragment's clubs for the new entries, and shows the fragment's empty
 * view as a list header when none came back.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.Troop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ClubLoadTask extends BaseHttpTask<String, Integer, String>{

	final ClubListFragment fragment;
	
	public ClubLoadTask(ClubListFragment paramClubListFragment, String loadingText,boolean cancelable, Context context) {
		super(loadingText,cancelable, context);
		this.fragment=paramClubListFragment;
	}

	/**
	 * Expects three arguments in this order: base URL, first category, second category.
	 */
	protected String doInBackground(String[] paramArrayOfString) {
		String defaultUrl = paramArrayOfString[0];
		
		//俱乐部种类
		String categorylevel1=paramArrayOfString[1];
		String categorylevel2=paramArrayOfString[2];
		
		StringBuffer sb=new StringBuffer();  
		sb.append(defaultUrl);
		
		// Either category may be empty, so the first parameter present gets the ? and a second one
		// gets &. With a and b the URL ends ?categroylevel1=a&categroylevel2=b, with only b it
		// ends ?categroylevel2=b, and with neither the base URL is used as it is.
		if(!TextUtils.isEmpty(categorylevel1)){
			sb.append("?categroylevel1=").append(categorylevel1);
			
			if(!TextUtils.isEmpty(categorylevel2)){
				sb.append("&categroylevel2=").append(categorylevel2);
			}
		}else{
			if(!TextUtils.isEmpty(categorylevel2)){
				sb.append("?categroylevel2=").append(categorylevel2);
			}
		}
		String jsonString = HttpUtils.doGet(sb.toString());
		return jsonString;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Stops the pull-to-refresh indicator before parsing, so it ends even when the reply
		// cannot be read.
		fragment.listView.onRefreshComplete();
		try {
			JSONObject localJSONObject = new JSONObject(result);
			switch (localJSONObject.getInt("result")) {
			// Only result 1 changes the list; any other code, or a parse error caught below,
			// leaves the current clubs on screen.
			case 1:
				JSONArray localJSONArray = localJSONObject.getJSONArray("AllClub");
				List list=new ArrayList();
				Gson gson=new Gson();
				// The empty view is removed first and added back only for an empty result, so it
				// never stacks as a second header.
				fragment.listView.getRefreshableView().removeHeaderView(fragment.emptyView);
				//将俱乐部bean加入list集合中
				if((localJSONArray!=null) & (localJSONArray.length()>0)){
					for(int i=0;i<localJSONArray.length();i++){
						Troop entity=gson.fromJson(localJSONArray.getString(i), Troop.class);	
						list.add(entity);
					}
				}
				//刷新
				fragment.clubs.clear();
				// This task always replaces the whole list and never appends a page.
				fragment.clubs.addAll(list);
				
				if(list.size()==0){
					fragment.listView.getRefreshableView().addHeaderView(fragment.emptyView,null,false);
				}
				fragment.adapter.notifyDataSetChanged();
				break;
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
