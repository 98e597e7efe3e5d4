/*
 * Shows the loading spinner, then an anonymous AsyncTask posts a JSON body with the user and
 * product ids to the coupon endpoint. Its arguments are the activity's server address, user id and
 * product id, read at the moment of the tap.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * 点击领取: claims the product's coupon for the user; once the server has given it, the button
 * shows it as claimed and takes no more taps.
 */
class ReceiveCouponListener implements View.OnClickListener {
	final ReceiveCouponsAciivity activity;

	ReceiveCouponListener(ReceiveCouponsAciivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingSpinner.startSpinning();
		new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... args) {
				try {
					JSONObject json = new JSONObject();
					json.put("UID", args[1]);
					json.put("PID", args[2]);
					return HttpUtils.doPost(args[0] + "/api/v2.0/coupon/receive", json, MainActivity.getUserAgent());
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				// The spinner is hidden before parsing, so it stops whether the claim succeeds, is
				// refused or fails.
				activity.loadingLayout.setVisibility(View.GONE);
				activity.loadingSpinner.stopSpinning();
				try {
					JSONObject reply = new JSONObject(result);
					if (reply.getInt("result") == 1) {
						// Removing the listener and turning off clickability both keep later taps
						// from sending another claim.
						activity.receiveButton.setOnClickListener(null);
						activity.receiveButton.setClickable(false);
						activity.receiveButton.setBackgroundResource(R.drawable.shape_hue);
						activity.receiveButton.setText(activity.getString(R.string.yijlqu));
						Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show();
					} else {
						// A refusal shows the server's message field, or 领取失败 when that field is
						// absent.
						Toast.makeText(activity, reply.optString("message", "领取失败"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A null reply from a failed post, or an unparsable one, shows the lianjias
					// string resource.
					Toast.makeText(activity, activity.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(activity.serverAddress, activity.userId, activity.productId);
	}
}
