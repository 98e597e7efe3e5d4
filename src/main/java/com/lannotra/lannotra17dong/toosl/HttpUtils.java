package com.lannotra.lannotra17dong.toosl;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Plain GET requests for the tasks that read JSON from a URL they build.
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
}
