/*
 * Registers a phone number. The user first asks for an SMS code, then submits the code, a password
 * and its confirmation. Every button goes through onClick, which validates in a fixed order and
 * starts a ZhuceTask for either the code path or the registration path. Each task posts its
 * name/value pairs as JSON and returns the parsed reply to onReply, which branches on the path and
 * on the reply's "result". A successful registration writes the login fields into "userInfo" and
 * closes the screen. A QQ or WeChat sign-in that led here adds the profile's nickname and avatar
 * to the request.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * 注册页面: registers a phone number with a password after an SMS code, and ends a QQ, WeChat or
 * Weibo sign-in, whose nickname and avatar go with the registration. A registered user is logged in.
 */
public class ZhuceActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneEdit, codeEdit, passwordEdit, confirmEdit;
	Button sendCodeButton;
	/**
	 * verifyCode stays "" until a code request succeeds.
	 */
	String serverAddress, phone, password, verifyCode = "";
	ClickGuard validator = new ClickGuard();

	/**
	 * A 60-second countdown with one-second ticks. Integer division labels the button with whole
	 * seconds left; 45300 ms left shows "(45)".
	 */
	CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setText("获取动态码(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			sendCodeButton.setText(R.string.huoquduanxin);
			// The button comes back only when the countdown ends, so a new code can be requested
			// at most once a minute after a success.
			sendCodeButton.setEnabled(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce);
		serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		phoneEdit = (EditText) findViewById(R.id.shoujihao);
		codeEdit = (EditText) findViewById(R.id.yanzhengm);
		passwordEdit = (EditText) findViewById(R.id.UserPassword);
		confirmEdit = (EditText) findViewById(R.id.password_confirm);
		sendCodeButton = (Button) findViewById(R.id.fasong);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.zhuce).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		if (getIntent().hasExtra("Weibotab")) { // the phone number that the Weibo sign-in gave
			phoneEdit.setText(getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).getString("phone_num", ""));
		}
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, before the button's id is checked.
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// Back is handled first, so it works even with invalid fields.
		if (v.getId() == R.id.backBtn) {
			finish();
		} else if (!validator.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.phonenum_n, Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.fasong) {
			// Disabled until the reply arrives; onReply re-enables it on failure, and the
			// countdown's onFinish re-enables it on success.
			sendCodeButton.setEnabled(false);
			new ZhuceTask("sendsmscode/registration").execute("mobilePhone", phone);
		} else if (verifyCode.equals("") || !verifyCode.equals(codeEdit.getText().toString().trim())) {
			Toast.makeText(this, R.string.yanzhensb, Toast.LENGTH_SHORT).show();
		} else if (!validator.isPasswordValid(password)) {
			Toast.makeText(this, R.string.numpassword, Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirmEdit.getText().toString().trim())) {
			Toast.makeText(this, R.string.password2, Toast.LENGTH_SHORT).show();
		} else {
			// Both fields stay "" for a plain phone registration or when the WeChat JSON cannot be
			// parsed.
			String nickname = "", avatar = "";
			try {
				if (getIntent().hasExtra("WechatUserInfo")) {
					JSONObject wechat = new JSONObject(getIntent().getStringExtra("WechatUserInfo"));
					nickname = wechat.optString("nickname");
					avatar = wechat.optString("headimgurl");
				} else if (getIntent().hasExtra("QQtencent")) { // QQUserInfoListener keeps the QQ profile
					SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					nickname = userInfo.getString("QQname", "");
					avatar = userInfo.getString("QQurl", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			new ZhuceTask("user/registration").execute("UserPhonenumber", phone, "UserPassword", password,
					"UserNickname", nickname, "UserAvatar", avatar);
		}
	}

	void onReply(String path, JSONObject reply) {
		// A missing reply counts as -1. It leads to R.string.fasongn for a code request and to
		// R.string.zhuce_fail for a registration.
		int result = reply == null ? -1 : reply.optInt("result", -1);
		if (path.startsWith("sendsmscode")) {
			if (result == 1) {
				verifyCode = reply.optString("VerifyCode");
				countDownTimer.start();
				Toast.makeText(this, R.string.yifasong, Toast.LENGTH_SHORT).show();
				return;
			}
			sendCodeButton.setEnabled(true);
			// For example, result 0 means the number is already registered, and -3 shows the
			// invalid-number message.
			Toast.makeText(this, result == 0 ? R.string.phonenum_registered
					: result == -3 ? R.string.phonenum_n : R.string.fasongn, Toast.LENGTH_SHORT).show();
		} else if (result == 1) {
			// The same login state that LoginTask keeps.
			JSONObject user = reply.optJSONObject("UserInfo");
			getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("UID", user.optString("user_id"))
					.putString("user_name", user.optString("user_name"))
					.putString("user_password", AppUtils.encrypt("", password))
					.putString("user_points", user.optString("user_points"))
					.putString("user_phonenumber", user.optString("user_phonenumber")).commit();
			Toast.makeText(this, R.string.zhuce_success, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Only 0 gets its own message here; every other result, including -1, shows the
			// generic failure.
			Toast.makeText(this, result == 0 ? R.string.phonenum_registered : R.string.zhuce_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

	/** Posts the given name/value pairs to the path below the API and hands the reply to onReply. */
	class ZhuceTask extends AsyncTask<String, Void, JSONObject> {
		final String path;

		ZhuceTask(String path) {
			this.path = path;
		}

		@Override
		protected JSONObject doInBackground(String... pairs) {
			try {
				JSONObject json = new JSONObject();
				for (int i = 0; i < pairs.length; i += 2) {
					// An odd number of arguments would read past the array; the exception is
					// caught and the task returns null.
					json.put(pairs[i], pairs[i + 1]);
				}
				// The full address is the server address, then "/api/v2.0/", then the path, e.g.
				// "…/api/v2.0/user/registration". A network or parse failure also yields null.
				return new JSONObject(HttpUtils.doPost(serverAddress + "/api/v2.0/" + path, json, MainActivity.getUserAgent()));
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject reply) {
			// onPostExecute runs on the UI thread, so onReply can update views and show toasts
			// directly.
			onReply(path, reply);
		}
	}
}
