/*
 * Fetches one page of topics for SubjectListFragment and merges it into the list. doInBackground
 * adds the fragment's startPosition and pageSize to the URL and does a GET. onPostExecute parses
 * SubjectList with Gson into ThemeBean objects, then replaces the items for a refresh or appends
 * them for a load-more. The footer hint and the list mode mark an empty list or the end of the
 * data.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.ThemeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SubjectLoadTask extends BaseHttpTask<String, Integer, String>{
	
	final SubjectListFragment fragment;
	
	private boolean refresh;

	public SubjectLoadTask(SubjectListFragment paramSpecialListFragment, String loadingText, boolean cancelable, Context context,boolean refresh) {
		super(loadingText, cancelable, context);
		
		this.fragment=paramSpecialListFragment;
		this.refresh=refresh;
	}

	protected String doInBackground(String[] paramArrayOfString) {
		String defaultUrl = paramArrayOfString[0];
		
		StringBuffer sb=new StringBuffer();
		// Reads the fragment's paging fields when the task runs: startPosition 20 and pageSize 20
		// give ?startposition=20&count=20.
		sb.append(defaultUrl).append("?startposition=").append(fragment.startPosition)
		.append("&count=").append(fragment.pageSize);
		
		String result = HttpUtils.doGet(sb.toString());
		
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		fragment.listView.onRefreshComplete();
		if (!TextUtils.isEmpty(result))	
			fragment.listView.onRefreshComplete();
		
		try{
			JSONObject resultJSON = new JSONObject(result);
			
			// getString also turns a numeric result into text, so a numeric 1 and the string "1"
			// both match.
			String resultStr = resultJSON.getString("result");
			if("1".equals(resultStr)){
			
				JSONArray themeArray = resultJSON.getJSONArray("SubjectList");			
				List themeList=new ArrayList();
				if(null!=themeArray){
					Gson g = new Gson();
					for(int i=0;i<themeArray.length();i++){
						ThemeBean theme=g.fromJson(themeArray.getString(i), ThemeBean.class);		
						themeList.add(theme);
					}
				}
				
				//移除无更多数据提示
				fragment.listView.getRefreshableView().removeHeaderView(fragment.footerView);
				// The hint is removed from both places first, so it appears at most once after
				// this load.
				fragment.listView.getRefreshableView().removeFooterView(fragment.footerView);
					
				if(refresh){
					fragment.items.clear();
					fragment.items.addAll(themeList);
					fragment.listView.setMode(Mode.BOTH);
					if(themeList.size()==0){
						fragment.listView.getRefreshableView().addHeaderView(fragment.footerView);
					}
				}else{
					fragment.items.addAll(themeList);
					//加载完了
					if(themeList.size()==0){
						// An empty load-more page means there is no more data, so pull-up is
						// switched off and the hint is shown as a footer.
						fragment.listView.setMode(Mode.PULL_FROM_START);
						fragment.listView.getRefreshableView().addFooterView(fragment.footerView);
					}
				}
				
				
				fragment.adapter.notifyDataSetChanged();
				
			}else{
				// Any other result shows only a toast and leaves the list unchanged.
				Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
			}
			
			
		}catch (Exception e){
			e.printStackTrace();
		}
		
		super.onPostExecute(result);
	}
	
	
}
