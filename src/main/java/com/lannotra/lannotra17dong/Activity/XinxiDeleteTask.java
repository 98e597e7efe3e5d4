/*
 * Posts UID and MessageID to message/delete. When the reply's result is 1, it starts
 * XinxiListLoader for the first five messages and shows the deleted toast; any other result shows
 * the failure toast.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

import org.json.JSONObject;

/**
 * Deletes one message of XinxiActivity; when that works, the first page is loaded again.
 */
class XinxiDeleteTask extends BaseHttpTask<String, Integer, String> {
	final XinxiActivity activity;
	private final Context context;

	XinxiDeleteTask(XinxiActivity activity, Context context, boolean showProgress) {
		super("loading...", showProgress, context);
		this.activity = activity;
		this.context = context;
	}

	/** Arguments: server, UID, message id. */
	@Override
	protected String doInBackground(String... args) {
		try {
			JSONObject json = new JSONObject();
			json.put("UID", args[1]);
			json.put("MessageID", args[2]);
			return HttpUtils.doPost(args[0] + "/api/v2.0/message/delete", json, MainActivity.getUserAgent());
		} catch (Exception e) {
			// Any error while building or sending the request yields null, which then fails to
			// parse and is only logged, so neither toast shows.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (new JSONObject(result).getInt("result") == 1) {
				// The reload asks for start 0 and count 5 and is not load-more, so the list is
				// replaced rather than appended to.
				new XinxiListLoader(activity, context, true, false, false).execute(activity.cloudUrl, activity.uid, "0", "5");
				Toast.makeText(context, context.getString(R.string.deleteyoukey), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, context.getString(R.string.deleteyouken), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}
}
