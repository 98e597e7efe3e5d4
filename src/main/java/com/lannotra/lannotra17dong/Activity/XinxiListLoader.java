/*
 * Fetches one page of messages by posting UID, start, count and type "0" to message/list. Each
 * item of MessageList becomes a XinxiBean whose send time is formatted by DateUtil. The finished
 * list goes to the activity's handler as code 1002 when the task was built for load more, and as
 * 1003 otherwise.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.DateUtil;
import com.lannotra.lannotra17dong.util.XinxiBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the user's messages for XinxiActivity and hands it to the screen's handler:
 * 1002 appends a load-more page, 1003 replaces the list.
 */
class XinxiListLoader extends BaseHttpTask<String, Integer, String> {
	final XinxiActivity activity;
	private final Context context;
	/**
	 * Set once per task; it alone chooses the handler code.
	 */
	private final boolean loadMore;

	XinxiListLoader(XinxiActivity activity, Context context, boolean refresh, boolean showProgress, boolean loadMore) {
		super("loading...", showProgress, context);
		this.activity = activity;
		this.context = context;
		this.loadMore = loadMore;
	}

	/** Arguments: server, UID, start position, count. */
	@Override
	protected String doInBackground(String... args) {
		try {
			JSONObject json = new JSONObject();
			json.put("UID", args[1]);
			json.put("startposition", args[2]);
			json.put("count", args[3]);
			json.put("type", "0");
			return HttpUtils.doPost(args[0] + "/api/v2.0/message/list", json, MainActivity.getUserAgent());
		} catch (Exception e) {
			// Any error while building or sending the request returns null; onPostExecute then
			// throws on the parse and only logs it.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The pull indicator is ended first, so it stops even when the reply fails.
		activity.refreshList.onRefreshComplete();
		try {
			JSONObject reply = new JSONObject(result);
			if (reply.getInt("result") == 1) {
				JSONArray array = reply.getJSONArray("MessageList");
				List<XinxiBean> messages = new ArrayList<XinxiBean>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject message = array.getJSONObject(i);
					XinxiBean bean = new XinxiBean();
					// optString gives an empty string for a missing key, so a sparse item still
					// yields a bean.
					bean.setMessageId(message.optString("message_id"));
					bean.setMessageType(message.optString("message_type"));
					bean.setMessageTitle(message.optString("message_title"));
					bean.setSendTime(DateUtil.formatTime(message.opt("message_sendtime"), 3));
					bean.setContent(message.optString("message_content"));
					// Rows loaded while editing show their check boxes too.
					bean.setEditable(activity.editBar.getVisibility() == View.VISIBLE ? "true" : "false");
					messages.add(bean);
				}
				activity.handler.obtainMessage(loadMore ? 1002 : 1003, messages).sendToTarget();
			} else {
				// A result other than 1 leaves the list untouched and shows the lianjias toast.
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}
}
