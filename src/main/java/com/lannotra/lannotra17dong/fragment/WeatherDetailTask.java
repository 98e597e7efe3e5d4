/*
 * Fetches weather for one city for MatchAgendaFragment. fetchWeather calls the weather detail
 * endpoint and returns the body or null. parseWeather turns that body into a WeatherItem appended
 * to the owner's pendingMatches. The MatchListAdapter is built from sections and pendingMatches
 * and installed only by the task whose item brings pendingMatches up to the number of sections.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.adapter.MatchListAdapter;
import com.lannotra.lannotra17dong.util.CityGroup;
import com.lannotra.lannotra17dong.util.WeatherItem;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

class WeatherDetailTask extends AsyncTask {
	private Context context;
	/**
	 * Third execute argument; the value 1002 makes the list jump to a row after the adapter is
	 * built.
	 */
	private String selectionMode;
	private boolean toastEnabled;
	
	final MatchAgendaFragment owner;
	
	public WeatherDetailTask(MatchAgendaFragment fragment, Context context,
			boolean toastEnabled) {
		this.owner = fragment;
		this.context = context;
		this.toastEnabled = toastEnabled;
	}

	/**
	 * Expects server URL, city and selection mode in that order. A null city or any other throw
	 * while building the request yields null, as do HTTP or IO failures and cancellation.
	 */
	protected String fetchWeather(String... args) {
		try {
			String serverUrl = args[0];
			String city = args[1];
			this.selectionMode = args[2];
			BasicHttpParams timeoutParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(timeoutParams, 60000);
			HttpConnectionParams.setSoTimeout(timeoutParams, 60000);
			HttpClient client = new DefaultHttpClient(timeoutParams);
			// The city is appended URL encoded.
			String url = serverUrl + "/api/v1.0/weather/detail"
					+ "?city=" + URLEncoder.encode(city, "UTF-8");
			HttpGet request = new HttpGet(url);
			request.setHeader("User-Agent",
					MainActivity.getUserAgent());

			String msg = null;
			try {
				msg = client.execute(
						request, new BasicResponseHandler());
				if (isCancelled()) {
					msg = null;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return msg;
		} catch (Throwable e) {
			return null;
		}
	}

	protected void handleProgress(Integer... values) {
	}

	/**
	 * Expects a JSON object whose result is 1 and whose WeatherDetail holds tmp, aqi, pm25, city,
	 * update and avatar. A missing key or a null or non-JSON result throws and is only printed,
	 * adding nothing.
	 */
	protected void parseWeather(String result) {
		try {
			JSONObject response = new JSONObject(result);
			if (response.getInt("result") == 1) {
				JSONObject detail = response
						.getJSONObject("WeatherDetail");
				String temperature = detail.getString("tmp");
				String aqi = detail.getString("aqi");
				String pm25 = detail.getString("pm25");
				String city = detail.getString("city");
				String updateTime = detail.getString("update");
				String avatar = detail.getString("avatar");
				WeatherItem weatherItem = new WeatherItem();
				weatherItem.setAqi(aqi);
				weatherItem.setCity(city);
				weatherItem.setPm25(pm25);
				weatherItem.setTemperature(temperature);
				weatherItem.setUpdateTime(updateTime);
				weatherItem.setAvatar(avatar);
				// Items are appended in the order responses arrive.
				owner.pendingMatches.add(weatherItem);
				// Built only on exact equality; an item that arrives after the counts match does
				// not rebuild the adapter.
				if (owner.pendingMatches.size() == owner.sections.size()) {
					owner.adapter = new MatchListAdapter(
							owner.getActivity(), owner.sections, owner.pendingMatches);
					owner.listView.setAdapter(owner.adapter);
					int i = 0;
					// Sums the item counts of all sections.
					for (int j = 0; j < owner.sections.size(); j++) {
						i += ((CityGroup) owner.sections
								.get(j)).getItems().size();
					}
					if ("1002".equals(this.selectionMode)) {
						// Selects twelve rows before the total: three sections of 10 items give 30
						// and select row 18.
						owner.listView.setSelection(i - 12);
					}

				}
			} else {
				// A result other than 1 shows a short failure toast and adds nothing.
				Toast.makeText(this.context, "链接失败", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object doInBackground(Object... args) {
		return fetchWeather((String[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		parseWeather((String) result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		handleProgress((Integer[]) values);
	}
}
