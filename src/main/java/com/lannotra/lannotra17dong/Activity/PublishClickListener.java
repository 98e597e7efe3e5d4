/*
 * Builds the review form from CommentActivity's fields on the UI thread, then hands it to an inner
 * AsyncTask. That task posts the form URL-encoded as UTF-8 with the app's User-Agent. While the
 * post runs, the publish button is disabled and the wheel spins, and both are restored before the
 * reply is read.
 */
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
 * 发表: posts the review (comment/add, a form) with its grade, three ratings and text; on success
 * the screen closes.
 */
class PublishClickListener implements View.OnClickListener {
	final CommentActivity activity;

	PublishClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("UID", activity.userId));
		form.add(new BasicNameValuePair("OID", activity.orderId));
		form.add(new BasicNameValuePair("PID", activity.productId));
		form.add(new BasicNameValuePair("VendorID", activity.vendorId));
		form.add(new BasicNameValuePair("CommentType", activity.commentType));
		// Each rating is sent as the float text of its RatingBar; for example, three and a half
		// stars gives 3.5.
		form.add(new BasicNameValuePair("Satisfaction", String.valueOf(activity.satisfactionBar.getRating())));
		form.add(new BasicNameValuePair("Teaching", String.valueOf(activity.teachingBar.getRating())));
		form.add(new BasicNameValuePair("Facilities", String.valueOf(activity.facilitiesBar.getRating())));
		// The content is trimmed, so text made only of spaces is sent as an empty field.
		form.add(new BasicNameValuePair("Content", activity.commentContent.getText().toString().trim()));
		// A fresh random key is sent with its HashUtil signature as xsrf and token, so each tap
		// sends a new pair.
		String key = HashUtil.randomUuid();
		form.add(new BasicNameValuePair("xsrf", key));
		form.add(new BasicNameValuePair("token", HashUtil.signKey(key)));
		new PublishTask().execute(form);
	}

	class PublishTask extends AsyncTask<List<NameValuePair>, Integer, String> {
		@Override
		protected void onPreExecute() {
			// Disabling the button keeps a second tap from posting the same review while this post
			// runs.
			activity.publishButton.setEnabled(false);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingWheel.startSpinning();
		}

		@Override
		protected String doInBackground(List<NameValuePair>... params) {
			try {
				HttpPost post = new HttpPost(activity.serverAddress + "/api/v2.0/comment/add");
				post.setHeader("User-Agent", MainActivity.getUserAgent());
				post.setEntity(new UrlEncodedFormEntity(params[0], "UTF-8"));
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
					// A refusal shows the server's errormsg, or 评论失败 when there is none. The
					// screen stays open, so the user can try again.
					Toast.makeText(activity, json.optString("errormsg", "评论失败"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// A failed post, which returns null, or an unparsable reply ends here with the
				// generic failure toast.
				Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
