/*
 * Runs one page of a keyword search in the background, then on the UI thread ends the
 * pull-to-refresh and posts the parsed products to ClassifyActivity's handler. The optional
 * loading view starts in onPreExecute and stops only after the reply has been handled.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Searches the products by keyword (product/search) for ClassifyActivity's search mode and hands
 * the page to its handler: 1092 appends a next page, 1093 replaces the list. Arguments: server,
 * keyword, start position, count ("" for the server's page size), sort, search filter.
 */
class ProductSearchTask extends AsyncTask<String, Integer, String> {
	final ClassifyActivity activity;
	private final Context context;
	/**
	 * showProgress decides whether the loading view is used, and nextPage picks the message code
	 * sent to the handler.
	 */
	private final boolean showProgress, nextPage;

	ProductSearchTask(ClassifyActivity activity, Context context, boolean firstPage, boolean showProgress, boolean nextPage) {
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
		this.nextPage = nextPage;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingAnimation.start();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// The keyword and the filter are URL-encoded as UTF-8, so spaces and Chinese text
			// survive in the query. The other arguments go in as given. Any failure returns null,
			// which onPostExecute cannot parse.
			return HttpUtils.doGet(params[0] + "/api/v2.0/product/search?keyword=" + URLEncoder.encode(params[1], "UTF-8")
					+ "&startposition=" + params[2] + "&count=" + params[3] + "&sort=" + params[4]
					+ "&filter=" + URLEncoder.encode(params[5], "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		// The refresh is ended before parsing, so the pull indicator stops even when the reply is
		// bad.
		activity.firstRefreshView.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(reply);
			if (json.getInt("result") == 1) {
				activity.handler.obtainMessage(nextPage ? 1092 : 1093, SearchLoadTask.parseProducts(json.getJSONArray("ProductList")))
						.sendToTarget();
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the loading view is hidden on success, on a refusal and on
		// a parse failure alike.
		if (showProgress) {
			activity.loadingView.setVisibility(View.GONE);
			activity.loadingAnimation.stop();
		}
	}
}
