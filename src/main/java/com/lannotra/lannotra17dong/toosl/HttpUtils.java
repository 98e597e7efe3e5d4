package com.lannotra.lannotra17dong.toosl;

import com.lannotra.lannotra17dong.HashUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Plain GET requests for the tasks that read JSON from a URL they build, and POSTs in the form the
 * app's tasks send them.
 */
public class HttpUtils {

	/**
	 * The reply body, or null when the request fails or the server answers with an error status.
	 */
	public static String doGet(String url) {
		// Connect and read each time out after 60 s. Any exception, including the one for an error
		// status, ends in null.
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			// BasicResponseHandler throws for a status of 300 or above, so only success bodies
			// come back.
			return new DefaultHttpClient(params).execute(new HttpGet(url), new BasicResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * POSTs as the app's tasks do: the JSON in the "json" header, a fresh xsrf nonce and its signed
	 * token as the form body. The reply body, or null when the request fails.
	 */
	public static String doPost(String url, JSONObject json, String userAgent) {
		// A null json throws at toString, is caught, and gives null like any other failure.
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			HttpPost post = new HttpPost(url);
			// The JSON travels in a header, not in the body; the body holds only the two form
			// fields.
			post.setHeader("json", json.toString());
			post.setHeader("User-Agent", userAgent);
			// A new nonce for every call, so no two POSTs carry the same xsrf and token pair.
			String xsrf = HashUtil.randomUuid();
			List<NameValuePair> form = new ArrayList<NameValuePair>(2);
			form.add(new BasicNameValuePair("xsrf", xsrf));
			form.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			post.setEntity(new UrlEncodedFormEntity(form));
			return new DefaultHttpClient(params).execute(post, new BasicResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
