/*
 * Handler that takes product lists delivered in messages, writes them into the classify screen's
 * shared productList and refreshes an adapter. Request kinds come in pairs of codes. A code ending
 * in 2 appends a page for load-more. A code ending in 3 replaces the list for refresh and shows or
 * hides the no-data view depending on whether the result is empty. Codes 1022/1023 notify
 * secondaryAdapter instead of productAdapter, but they still write productList. Unknown codes are
 * ignored.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lannotra.lannotra17dong.R;

import java.util.List;

class ClassifyHandler extends Handler{
	final ClassifyActivity activity;
	ClassifyHandler(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		//从网络获取数据和更新UI
		List temp;
		// msg.what picks both the action and the adapter to notify. msg.obj is cast to a raw List,
		// so a payload that is not a List throws ClassCastException, and a null payload makes
		// addAll throw.
		switch (msg.what) {
		// Load-more adds the page after the items already shown and keeps them.
		case 1002:
			//加载
			temp = (List)msg.obj;
			activity.productList.addAll(temp);	
			//刷新界面
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		case 1003:
			//刷新
			temp = (List)msg.obj;
			// Clearing before addAll lets the new first page replace earlier results instead of
			// being added to them.
			activity.productList.clear();
			activity.productList.addAll(temp);
			//如果第一次获取的数据量小于1，显示无数据界面
			if((activity.productList == null)||(activity.productList.size()<1)){
				activity.dateText.setText(R.string.date);//显示日期
				activity.infoText.setText("");//显示空
				activity.keywordText.setText("");//显示空
				activity.noDataView.setVisibility(View.VISIBLE);//显示无数据界面
			}else {
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.productAdapter.notifyDataSetChanged();//刷新,必须有,不然数据刷新不到适配器上
			break;
		case 1012:
			//加载
			temp = (List)msg.obj;
			activity.productList.addAll(temp);	
			//刷新界面
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		case 1013:
			//刷新
			temp = (List)msg.obj;
			activity.productList.clear();
			activity.productList.addAll(temp);
			//如果第一次获取的数据量小于1，显示无数据界面
			if((activity.productList == null)||(activity.productList.size()<1)){
				activity.dateText.setText(R.string.date);//显示日期
				activity.infoText.setText("");//显示空
				activity.keywordText.setText("");//显示空
				activity.noDataView.setVisibility(View.VISIBLE);//显示无数据界面
			}else {
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		// This pair writes productList like the others but notifies secondaryAdapter rather than
		// productAdapter.
		case 1022:
			//加载
			temp = (List)msg.obj;
			activity.productList.addAll(temp);	
			//刷新界面
			activity.secondaryAdapter.notifyDataSetChanged();//刷新
			break;
		case 1023:
			//刷新
			temp = (List)msg.obj;
			activity.productList.clear();
			activity.productList.addAll(temp);
			//如果第一次获取的数据量小于1，显示无数据界面
			if((activity.productList == null)||(activity.productList.size()<1)){
				activity.dateText.setText(R.string.date);//显示日期
				activity.infoText.setText("");//显示空
				activity.keywordText.setText("");//显示空
				activity.noDataView.setVisibility(View.VISIBLE);//显示无数据界面
			}else {
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.secondaryAdapter.notifyDataSetChanged();//刷新
			break;
		case 1032:
			//加载
			temp = (List)msg.obj;
			activity.productList.addAll(temp);	
			//刷新界面
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		case 1033:
			//刷新
			temp = (List)msg.obj;
			activity.productList.clear();
			activity.productList.addAll(temp);
			//如果第一次获取的数据量小于1，显示无数据界面
			if((activity.productList == null)||(activity.productList.size()<1)){
				activity.dateText.setText(R.string.date);//显示日期
				activity.infoText.setText("");//显示空
				activity.keywordText.setText("");//显示空
				activity.noDataView.setVisibility(View.VISIBLE);//显示无数据界面
			}else {
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		case 1072:
			//加载
			temp = (List)msg.obj;
			activity.productList.addAll(temp);	
			//刷新界面
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		case 1073:
			//刷新
			temp = (List)msg.obj;
			activity.productList.clear();
			activity.productList.addAll(temp);
			//如果第一次获取的数据量小于1，显示无数据界面
			if((activity.productList == null)||(activity.productList.size()<1)){
				// A keyword refresh with no hits shows the full search keyword and leaves the date
				// and info labels unchanged.
				activity.keywordText.setText(activity.searchKeyword);
				activity.noDataView.setVisibility(View.VISIBLE);//显示无数据界面
			}else {
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		case 1092:
			//加载
			temp = (List)msg.obj;
			activity.productList.addAll(temp);	
			//刷新界面
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;		
		case 1093:
			//刷新
			temp = (List)msg.obj;
			activity.productList.clear();
			activity.productList.addAll(temp);
			//如果第一次获取的数据量小于1，显示无数据界面
			if((activity.productList == null)||(activity.productList.size() < 1)){
				// searchFilter must be non-null here because equals is called on it. When a filter
				// is set, the labels are cleared as in the other codes. When none is set, the
				// keyword is shown.
				if(!activity.searchFilter.equals("")){
					activity.dateText.setText(R.string.date);//显示日期
					activity.infoText.setText("");//显示空
					activity.keywordText.setText("");//显示空
				}else {
					// A keyword over 10 characters is cut to its first 8 plus "...". For example,
					// a 12-character keyword shows 8 characters and then the dots, while one of 10
					// or fewer characters shows in full.
					if(activity.searchKeyword.length() > 10){
						activity.keywordText.setText(activity.searchKeyword.substring(0,8)+"...");
					}else {
						activity.keywordText.setText(activity.searchKeyword);
				    }
				}
				activity.noDataView.setVisibility(View.VISIBLE);//显示无数据界面
			}else {
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.productAdapter.notifyDataSetChanged();//刷新
			break;
		// Any other code is dropped and the list is left as it is.
		default:
			break;
		}
	}
}
