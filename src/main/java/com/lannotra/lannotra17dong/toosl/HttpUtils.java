package com.lannotra.lannotra17dong.toosl;

<<<<<<< HEAD
import com.lannotra.lannotra17dong.HashUtil;

=======
>>>>>>> b5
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
<<<<<<< HEAD
import org.json.JSONObject;

/**
 * Plain GET requests for the tasks that read JSON from a URL they build, and POSTs in the form the
=======
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.lannotra.lannotra17dong.HashUtil;

/**
 * Plain GET requests for the tasks that read JSON from a URL they build, and POSTs sent the way the
>>>>>>> b5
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
<<<<<<< HEAD
	 * POSTs as the app's tasks do: the JSON in the "json" header, a fresh xsrf nonce and its signed
	 * token as the form body. The reply body, or null when the request fails.
	 */
	public static String doPost(String url, JSONObject json, String userAgent) {
=======
	 * Posts the JSON in the "json" header with a signed xsrf/token form, as the account tasks do; the
	 * reply body, or null when the request fails.
	 */
	public static String doPost(String url, JSONObject json) {
>>>>>>> b5
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			HttpPost post = new HttpPost(url);
			post.setHeader("json", json.toString());
<<<<<<< HEAD
			post.setHeader("User-Agent", userAgent);
			String xsrf = HashUtil.randomUuid();
			List<NameValuePair> form = new ArrayList<NameValuePair>(2);
			form.add(new BasicNameValuePair("xsrf", xsrf));
			form.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			post.setEntity(new UrlEncodedFormEntity(form));
=======
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();
			pairs.add(new BasicNameValuePair("xsrf", xsrf));
			pairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
>>>>>>> b5
			return new DefaultHttpClient(params).execute(post, new BasicResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
