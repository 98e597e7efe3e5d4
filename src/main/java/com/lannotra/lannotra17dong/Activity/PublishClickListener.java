package com.lannotra.lannotra17dong.Activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 发表: posts the review (comment/add) with its grade, three ratings and text; on success the
 * screen closes.
 */
class PublishClickListener implements View.OnClickListener {
	final CommentActivity activity;

	PublishClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			JSONObject json = new JSONObject();
			json.put("UID", activity.userId);
			json.put("UserPassword", activity.deviceId);
			json.put("OID", activity.orderId);
			json.put("PID", activity.productId);
			json.put("VendorID", activity.vendorId);
			json.put("CommentType", activity.commentType);
			json.put("Satisfaction", activity.satisfactionBar.getRating());
			json.put("Teaching", activity.teachingBar.getRating());
			json.put("Facilities", activity.facilitiesBar.getRating());
			json.put("Content", activity.commentContent.getText().toString().trim());
			new PublishTask().execute(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class PublishTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			activity.publishButton.setEnabled(false);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingWheel.startSpinning();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				HttpPost post = new HttpPost(activity.serverAddress + "/api/v2.0/comment/add");
				post.setHeader("json", params[0]);
				post.setHeader("User-Agent", MainActivity.getUserAgent());
				List<NameValuePair> form = new ArrayList<NameValuePair>(2);
				String key = HashUtil.randomUuid();
				form.add(new BasicNameValuePair("xsrf", key));
				form.add(new BasicNameValuePair("token", HashUtil.signKey(key)));
				post.setEntity(new UrlEncodedFormEntity(form));
				return new DefaultHttpClient().execute(post, new BasicResponseHandler());
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			activity.publishButton.setEnabled(true);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingWheel.stopSpinning();
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("result") == 1) {
					Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity, json.optString("errormsg", "评论失败"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
