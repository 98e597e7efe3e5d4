/*
 * Loads one page of messages for MessageListFragment and merges it into the list. doInBackground
 * posts the user id, the paging window and the message type, taken from the fragment.
 * onPostExecute turns the MessageList array into XinxiBean objects and either replaces the list
 * (refresh) or appends to it (load more). The fragment's offset and pageSize are read when the
 * task runs, and a failed load-more steps offset back so the same page is asked for again.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.adapter.CheckedStateStore;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.XinxiBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class MessageListTask extends BaseHttpTask<String, Integer, String>{

	final MessageListFragment fragment;
	
	/**
	 * Scratch fields reused for every message while parsing; after a run they hold the values of
	 * the last message read.
	 */
	private String messageId;
	private String messageType;
	private String messageState;
	private String messageTitle;
	private String messagePublisher;
	private String messageUrl;
	private String productId;
	private String sendTime;
	
	private String arg0;
	private String arg1;
	private String arg2;
	
	private String receiver;
	private String content;

	/**
	 * True replaces the list and rebuilds the adapter; false appends the page to the existing
	 * list.
	 */
	private boolean refresh;
	
	public MessageListTask(MessageListFragment paramAll_fragment, String loadingText,
			boolean cancelable, Context context,boolean refresh) {
		super(loadingText, cancelable, context);
		
		fragment=paramAll_fragment;
		this.refresh=refresh;
		
	}

	/**
	 * Arguments in order: URL, user id, message type. Both ids must be numeric, since
	 * Integer.valueOf throws on anything else and the task then returns null.
	 */
	protected String doInBackground(String[] arrayOfString) {
		
		String result=null;

		try {
			String localAll_url = arrayOfString[0];
			String localUid=arrayOfString[1];
			String localType=arrayOfString[2];
			JSONObject paramAll_uid = new JSONObject();
			paramAll_uid.put("UID", Integer.valueOf(localUid));
			//开始位置
			paramAll_uid.put("startposition", Integer.valueOf(fragment.offset));
			//每次请求数量
			paramAll_uid.put("count", Integer.valueOf(fragment.pageSize));
			paramAll_uid.put("type", Integer.valueOf(localType));

			BasicHttpParams localHttpParams = new BasicHttpParams();
			// Connection and read timeouts are both 60 seconds.
			HttpConnectionParams.setConnectionTimeout(localHttpParams, 1000 * 60);
			HttpConnectionParams.setSoTimeout(localHttpParams, 1000 * 60);
			DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient(localHttpParams);
			HttpPost localHttpPost = new HttpPost(localAll_url);
			localHttpPost.setEntity(new ByteArrayEntity(paramAll_uid.toString().getBytes("UTF8")));
			// The JSON request also travels in a json header.
			localHttpPost.setHeader("json", paramAll_uid.toString());
			
			localHttpPost.setHeader("User-Agent",MainActivity.getUserAgent());
			
			List ls3=new ArrayList(2);
			// A fresh random value for each request; the token field is derived from it by
			// HashUtil.signKey.
			String xsrfToken=HashUtil.randomUuid();
			
			ls3.add(new BasicNameValuePair("xsrf",xsrfToken));
			ls3.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfToken)));
			localHttpPost.setEntity(new UrlEncodedFormEntity(ls3));
			
			
			result = localDefaultHttpClient.execute(localHttpPost,
					new BasicResponseHandler());
			// The cancel check comes after the blocking call, so the server still receives a
			// request that was cancelled.
			if (isCancelled()) {
				result = null;
			}

		} catch (Throwable localThrowable) {
			result = null;
		} 

		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgress(values);
	}

	protected void onProgress(Integer... value) {
	}

	@Override
	protected void onPostExecute(String result) {
		
		// Called before parsing, so the pull indicator stops whatever the outcome.
		fragment.listView.onRefreshComplete();
		
		List messageList = new ArrayList();
				
		try {
			JSONObject localJSONObject = new JSONObject(result);
			final int resultCode = localJSONObject.getInt("result");

			if (resultCode == 1) {
				
				// A missing MessageList, or a missing key in any message below, throws and sends
				// the whole page to the catch, so no message of that page is added.
				JSONArray all_message = localJSONObject.getJSONArray("MessageList");

				for (int i = 0; i < all_message.length(); i++) {

					JSONObject messageJson = all_message.getJSONObject(i);

					for (int i1 = 0; i1 < messageJson.length(); i1++) {
					 
						messageId=messageJson.getString("message_id");
						messageType=messageJson.getString("message_type");
						messageState=messageJson.getString("message_state");
						messageTitle=messageJson.getString("message_title");
						messagePublisher=messageJson.getString("message_publisher");
						messageUrl=messageJson.getString(
								"message_externalurl");
						productId=messageJson.getString(
								"message_externalproductid");
						sendTime=messageJson.getString(
								"message_sendtime");
						
						// message_sendtime is itself JSON object text holding an args array. Its
						// first three entries are joined with dots, so args 1, 2, 3 give 1.2.3.
						JSONArray timeArgs=new JSONObject(messageJson.getString(
								"message_sendtime")).getJSONArray("args");
						arg0=timeArgs.getString(0);
						arg1=timeArgs.getString(1);
						arg2=timeArgs.getString(2);
						sendTime=arg0+"."+arg1+"."+arg2;
						
						receiver=messageJson.getString(
								"message_receiver");
						content=messageJson.getString(
								"message_content");						
					}
					XinxiBean localXinxiBean = new XinxiBean();
					
					localXinxiBean.setMessageId(messageId);
					localXinxiBean.setMessageType(messageType);
					localXinxiBean.setMessageState(messageState);
					localXinxiBean.setMessageTitle(messageTitle);
					localXinxiBean.setMessagePublisher(messagePublisher);
					localXinxiBean.setExternalUrl(messageUrl);
					localXinxiBean.setExternalProductId(productId);
					
					localXinxiBean.setSendTime(sendTime);
					
					localXinxiBean.setReceiver(receiver);
					localXinxiBean.setContent(content);
					// Every bean takes the fragment's current flagText as its editable flag.
					localXinxiBean.setEditable(fragment.flagText);
					messageList.add(localXinxiBean);
				}
				
				//隐藏自定义的listView布局
				fragment.listView.getRefreshableView().removeFooterView(fragment.emptyView);
				// The empty view is removed from both places first, because an earlier load may
				// have added it as a header or as a footer.
				fragment.listView.getRefreshableView().removeHeaderView(fragment.emptyView);
				if(refresh){
					fragment.messages.clear();
					fragment.messages.addAll(messageList);
					// A refresh builds a new CheckedStateStore over the same messages list and
					// sets it on the list view.
					fragment.adapter = new CheckedStateStore(fragment.getActivity(), fragment.messages);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.adapter.notifyDataSetChanged();
					// BOTH turns pull-up loading back on, which an earlier empty load-more may
					// have switched off.
					fragment.listView.setMode(Mode.BOTH);
					if(null==messageList||messageList.size()==0){
						fragment.listView.getRefreshableView().addHeaderView(fragment.emptyView,null,false);
					}
				}else{
					// Load more appends. An empty page means the end was reached, so the empty
					// view is shown as a footer and PULL_FROM_START turns off pull-up.
					fragment.messages.addAll(messageList);
					fragment.adapter.notifyDataSetChanged();
					if(messageList.size()==0){
						//如果当前列表中没有一条数据
						fragment.listView.getRefreshableView().addFooterView(fragment.emptyView,null,false);
						fragment.listView.setMode(Mode.PULL_FROM_START);
						fragment.adapter.notifyDataSetChanged();
					}
					
				}
				
			} else {
				
				// Shown for any result code other than 1. Parse failures go to the catch block
				// instead. A failed load-more gives its page back, so the next pull asks for it again.
				Toast.makeText(fragment.getActivity(), "链接失败", Toast.LENGTH_SHORT).show();
				if (!refresh) {
					fragment.offset -= fragment.pageSize;
				}
			}

		} catch (Exception localException) {
			localException.printStackTrace();
			// Exceptions, such as a null reply or a missing key, also undo the load-more step:
			// offset 40 with pageSize 20 goes back to 20.
			if (!refresh) {
				fragment.offset -= fragment.pageSize;
			}
		}
		// super runs last, after the list has been updated or the error handled.
		super.onPostExecute(result);
	}

}
