package com.lannotra.lannotra17dong.toosl;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the LianLian pay screen: the order as JSON, the pay reply as a JSONObject, and the
 * result dialog.
 */
public class ToolUtils {

	public static String toJsonString(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * An empty object when the text is not JSON.
	 */
	public static JSONObject parseJson(String text) {
		try {
			// Null is read as empty text, which is not JSON, so an empty object comes back.
			return new JSONObject(text == null ? "" : text);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public static void showDialog(Activity activity, String title, String message, int iconRes) {
		// The OK button has no listener; it only closes the dialog.
		new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
