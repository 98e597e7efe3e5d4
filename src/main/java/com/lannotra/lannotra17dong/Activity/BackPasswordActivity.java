/*
 * Checks that the phone number is well formed, then sends it with the server address to
 * FindPasswordSmsTask while the send button is disabled and the loading animation runs. The
 * next-step button compares the typed code with verifyCode and hands the phone on. The
 * sixty-second timer relabels the send button each second and restores it at the end.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * 找回密码: an SMS code to the registered phone, checked here, then ChangePasswordActivity sets the
 * new password for that phone.
 */
public class BackPasswordActivity extends BaseActivity implements View.OnClickListener {
	ProgressDialog progressDialog, loadingDialog;
	String verifyCode = "", serverAddress, phone;
	Button getCodeButton;
	EditText phoneEdit, codeEdit;
	View loadingView;
	AnimationDrawable loadingAnimation;

	/**
	 * Sixty seconds in one-second ticks; integer division drops the remainder, so 59,400 ms left
	 * shows as 59.
	 */
	CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setText("获取动态码(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			// Restores the button's look and label and lets a new code be asked for.
			getCodeButton.setBackgroundResource(R.drawable.shape_lonin4);
			getCodeButton.setText(R.string.huoquduanxin);
			getCodeButton.setEnabled(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_password);
		serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		phoneEdit = (EditText) findViewById(R.id.shoujihao);
		codeEdit = (EditText) findViewById(R.id.yanzhengm);
		getCodeButton = (Button) findViewById(R.id.fasong);
		loadingView = findViewById(R.id.loadingProgress);
		loadingAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.loading_image)).getDrawable();
		loadingDialog = new ProgressDialog(this);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.xiayibu).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finish();
		} else if (v.getId() == R.id.fasong) {
			phone = phoneEdit.getText().toString().trim();
			if (new ClickGuard().isPhoneNumber(phone)) {
				// Disabled at once so a second tap can't send another request while this one runs.
				getCodeButton.setEnabled(false);
				loadingView.setVisibility(View.VISIBLE);
				loadingAnimation.start();
				new FindPasswordSmsTask(this, this, true).execute(serverAddress, phone);
			} else {
				Toast.makeText(this, R.string.phonenum_n, Toast.LENGTH_SHORT).show();
			}
		} else if (!verifyCode.equals("") && verifyCode.equals(codeEdit.getText().toString().trim())) {
			// Passes the phone taken when the code was asked for, not what the field holds now.
			startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("user_phonenumber", phone));
			finish();
		} else {
			Toast.makeText(this, R.string.yanzhensb, Toast.LENGTH_SHORT).show();
		}
	}
}
