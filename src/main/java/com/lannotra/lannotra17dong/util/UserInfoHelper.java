/*
 * Wraps the "userInfo" preference file as one typed getter per stored key, all resolved through a
 * single private lookup that has a "" default. The helper only reads; other code does the writing,
 * and SessionUtil.clearSession empties the file so that every getter falls back to that default.
 * Only the device id comes from outside the file.
 */
package com.lannotra.lannotra17dong.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannotra.lannotra17dong.HashUtil;

/**
 * Reads the login state from the "userInfo" preferences, which LoginTask and the checkstate tasks
 * write. Every getter returns "" for a key that was never written, never null.
 */
public class UserInfoHelper {
	private final Context context;
	/**
	 * Fetched once in the constructor; Android hands back the same instance for a file name within
	 * the process, so values that other code commits later still show here.
	 */
	private final SharedPreferences preferences;

	public UserInfoHelper(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	private String get(String key) {
		// getString throws on a value stored under another type, so every key read here must be
		// written as a string.
		return preferences.getString(key, "");
	}

	public String getUserId() {
		return get("UID");
	}

	/** The login name after a login, the nickname after a checkstate. */
	public String getUserName() {
		return get("user_name");
	}

	/** The password as LoginTask stores it (AppUtils.encrypt). */
	public String getUserPassword() {
		return get("user_password");
	}

	public String getPhoneNumber() {
		return get("user_phonenumber");
	}

	public String getIntegral() {
		return get("user_points");
	}

	/** "" or "0" means no prize: the expiry tile stays hidden. */
	public String getGiftCode() {
		return get("GiftCode");
	}

	/** The address picked for the order ("addressid"). */
	public String getAddressId() {
		return get("addressid");
	}

	/** The traveller row picked for the order ("indexes"). */
	public String getTravellerIndex() {
		return get("indexes");
	}

	/** The login token, kept under "token". */
	public String getUserToken() {
		return get("token");
	}

	/** The order note that RemarksAvtivity saves under "remarks". */
	public String getRemarks() {
		return get("remarks");
	}

	/** "Competition" while a competition sign-up is being paid, else "n". */
	public String getCompetitionFlag() {
		return get("isCompetition");
	}

	/** "OederDetails" while an order is paid from its details screen, else "n". */
	public String getOrderDetailsFlag() {
		return get("isOederDetails");
	}

	/** The order's type and title, kept under the extras' names "typeo" and "titlep" while it is paid. */
	public String getPaymentType() {
		return get("typeo");
	}

	public String getPaymentTitle() {
		return get("titlep");
	}

	public String getDeviceId() {
		// Not read from the file, so clearing the session leaves it unchanged.
		return HashUtil.deviceUuid(context);
	}

	/** The whole login state, one entry per stored key. */
	public java.util.Map<String, ?> getUserInfo() {
		return preferences.getAll();
	}
}
