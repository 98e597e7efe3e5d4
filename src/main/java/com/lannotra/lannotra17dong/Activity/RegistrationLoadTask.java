/*
 * Fetches the competition form in the background. On the UI thread, Gson turns the FormList text
 * into FormField objects, which are posted to RegistrationActivity's handler to build the form.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.FormField;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the player form of a competition (params: server address, product id) and hands its
 * fields to the screen's handler as message 1001.
 */
class RegistrationLoadTask extends AsyncTask<String, Integer, String> {
	final RegistrationActivity activity;
	private Context context;

	RegistrationLoadTask(RegistrationActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpUtils.doGet(params[0] + "/api/v2.0/competition/form?PID=" + params[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("result") == 1) {
				// FormList is read with getString, which returns an array's JSON text. The
				// TypeToken keeps the List's element type for Gson.
				List<FormField> fields = new Gson().fromJson(json.getString("FormList"),
						new TypeToken<List<FormField>>() {}.getType());
				activity.handler.obtainMessage(1001, fields).sendToTarget();
			} else {
				// A result other than 1 shows the lianjias string and leaves the form empty; parse
				// errors are only logged.
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
