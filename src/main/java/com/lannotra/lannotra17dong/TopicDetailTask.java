package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.SpecialitmeActivity;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opens the article of a "topic" ad: loads it by its id and shows it in SpecialitmeActivity.
 * From the home screen it is given the server and the id, from the slide show only the id.
 */
class TopicDetailTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private String serverAddress;

	/**
	 * From the home screen the server comes as the first of two params.
	 */
	TopicDetailTask(HomeActivity home, Context context) {
		this.context = context;
	}

	/**
	 * From the slide show only the id is passed, so the default server is used.
	 */
	TopicDetailTask(SlideShowView view, Context context) {
		this.context = context;
		this.serverAddress = context.getString(R.string.defaultServerAddress);
	}

	@Override
	protected String doInBackground(String... params) {
		// With two params the first is the server; the topic id is always the last param.
		if (params.length > 1) {
			serverAddress = params[0];
		}
		return HttpUtils.doGet(serverAddress + "/api/v2.0/topic/detail?topicid=" + params[params.length - 1]);
	}

	@Override
	protected void onPostExecute(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			// Any result but 1 shows the lianjias message; a malformed response or missing field
			// is caught and logged, and nothing opens.
			if (responseObject.getInt("result") == 1) {
				JSONObject article = responseObject.getJSONObject("TopicDetail");
				// the publish time is {"args":[year, month, day, hour, minute]}, as in the topic list
				JSONArray time = new JSONObject(article.getString("articles_publishtime")).getJSONArray("args");
				Intent intent = new Intent(context, SpecialitmeActivity.class);
				intent.putExtra("articles_title", article.getString("articles_title"));
				intent.putExtra("articles_content", article.getString("articles_content"));
				intent.putExtra("articles_publisher", article.getString("articles_publisher"));
				// The numbers are joined as sent, with no zero padding: minute 7 shows as ":7".
				intent.putExtra("articles_publishtime", time.getString(0) + "-" + time.getString(1) + "-"
						+ time.getString(2) + " " + time.getString(3) + ":" + time.getString(4));
				context.startActivity(intent);
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
