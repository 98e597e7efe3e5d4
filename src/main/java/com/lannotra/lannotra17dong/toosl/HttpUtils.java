package com.lannotra.lannotra17dong.toosl;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.lannotra.lannotra17dong.HashUtil;

/**
 * Plain GET requests for the tasks that read JSON from a URL they build, and POSTs sent the way the
 * app's tasks send them.
 */
public class HttpUtils {

	/**
	 * The reply body, or null when the request fails or the server answers with an error status.
	 */
	public static String doGet(String url) {
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			return new DefaultHttpClient(params).execute(new HttpGet(url), new BasicResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Posts the JSON in the "json" header with a signed xsrf/token form, as the account tasks do; the
	 * reply body, or null when the request fails.
	 */
	public static String doPost(String url, JSONObject json) {
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			HttpPost post = new HttpPost(url);
			post.setHeader("json", json.toString());
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();
			pairs.add(new BasicNameValuePair("xsrf", xsrf));
			pairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			return new DefaultHttpClient(params).execute(post, new BasicResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
