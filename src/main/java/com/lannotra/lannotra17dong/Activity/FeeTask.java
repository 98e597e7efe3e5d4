/*
 * Arguments are the server, the product id, the province, the city and the district. The three
 * place names are URL-encoded as UTF-8, so a space or an & can't break the query; "a&b" becomes
 * "a%26b".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 运费：按所选的省、市、区查询商品的运费并显示在订单上。
 */
class FeeTask extends AsyncTask<String, Integer, String> {
	final OrderFormActivity activity;
	private Context context;

	FeeTask(OrderFormActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... args) {
		try {
			return HttpUtils.doGet(args[0] + "/api/v2.0/order/fee/query?PID=" + args[1]
					+ "&Province=" + URLEncoder.encode(args[2], "utf-8")
					+ "&City=" + URLEncoder.encode(args[3], "utf-8")
					+ "&District=" + URLEncoder.encode(args[4], "utf-8"));
		} catch (UnsupportedEncodingException e) {
			// onPostExecute then fails to parse null; the exception is caught and the fee text
			// stays as it was.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("result") == 1) {
				// A Fee of "12" shows as "￥12".
				activity.feeText.setText("￥" + json.getString("Fee"));
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
