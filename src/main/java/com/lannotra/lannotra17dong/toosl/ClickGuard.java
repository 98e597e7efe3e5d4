package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Drops a second tap that comes within half a second of the last one taken, and holds the small
 * checks the screens share: the device language, phone numbers and e-mail addresses, toasts.
 */
public class ClickGuard {
	private static final long INTERVAL = 500;
	/**
	 * 1, then 3 to 9, then nine more digits: eleven in all.
	 */
	private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");
	/**
	 * Starts one interval back, so the first tap is never dropped.
	 */
	private static long lastClickTime = -INTERVAL;

	/**
	 * True when this tap comes too soon after the last one taken and should be ignored. A clock that
	 * has not moved or has gone back (a new run) lets the tap through.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long time = SystemClock.elapsedRealtime();
		long delta = time - lastClickTime;
		// A dropped tap does not move lastClickTime: taps at 0, 300 and 600 ms drop only the
		// second.
		if (delta > 0 && delta < INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * The device's language code, e.g. "zh" or "en".
	 */
	public static String getLanguageCode(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * ClickGuard shows no progress of its own, so there is nothing to close.
	 */
	public static void dismissProgress() {
	}

	/**
	 * An 11-digit mainland mobile number.
	 */
	public boolean isPhoneNumber(String number) {
		// matches() needs the whole string, so spaces or a country code fail.
		return number != null && PHONE.matcher(number).matches();
	}

	public boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * A password of 6 to 16 letters or digits.
	 */
	public boolean isPasswordValid(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}
}
