package com.lannotra.lannotra17dong.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Dates as the server sends them: {"args":[year, month, day, hour, minute, second]}, as JSON text
 * or, through Gson, as a map.
 */
public class DateUtil {
	/**
	 * Index is fields - 1: 1 gives "yyyy", 3 gives "yyyy-MM-dd", 6 adds seconds.
	 */
	private static final String[] PATTERNS = { "yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss" };

	/** The date's first fields (3: "2015-07-01", 5: "2015-07-01 19:30"), or "" if it can't be read. */
	public static String formatTime(Object time, int fields) {
		Date date = parseDate(time);
		if (date == null) {
			return "";
		}
		// Clamped, so fields 0 formats as "yyyy" and fields 9 formats as the six-field pattern.
		String pattern = PATTERNS[Math.min(Math.max(fields, 1), PATTERNS.length) - 1];
		// A new formatter for each call, because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** The date, or null if it is missing or not in the server's form. */
	public static Date parseDate(Object time) {
		try {
			// Input that is not a Map goes through String.valueOf, so null becomes "null", which
			// then fails to parse.
			String json = time instanceof Map ? new Gson().toJson(time) : String.valueOf(time);
			JSONArray args = new JSONObject(json).getJSONArray("args");
			Calendar calendar = Calendar.getInstance();
			// Cleared, so fields not given are zero rather than the current time.
			calendar.clear();
			int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
					Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
			for (int i = 0; i < args.length() && i < fields.length; i++) {
				// Calendar months start at 0: args[1] = 7 sets July.
				calendar.set(fields[i], args.getInt(i) - (i == 1 ? 1 : 0));
			}
			return calendar.getTime();
		} catch (Exception e) {
			return null;
		}
	}
}
