/*
 * Gathers the server address, the stored user id and the optional reset phone, then gives this
 * activity to SubmitPasswordListener for the submit button and to FinishClickListener for back.
 * Whether user_phonenumber is present picks the mode: absent means a logged-in change with the
 * old-password field shown, present means a reset with it hidden.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 修改密码: with the old password for the logged-in user (from the profile), or a new one for the
 * phone that BackPasswordActivity checked (extra user_phonenumber).
 */
public class ChangePasswordActivity extends BaseActivity {
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	ClickGuard validator = new ClickGuard();
	Button submitButton;
	Context context;
	String baseUrl, uid, phone;
	View loadingView;
	AnimationDrawable loadingAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		context = this;
		// The stored server address, or the default string resource when none is saved.
		baseUrl = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		uid = new UserInfoHelper(getApplicationContext()).getUserId();
		// Null when opened from the profile; BackPasswordActivity sets it only after the SMS code
		// matched.
		phone = getIntent().getStringExtra("user_phonenumber");
		oldPasswordEdit = (EditText) findViewById(R.id.yuanmima);
		newPasswordEdit = (EditText) findViewById(R.id.UserPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.password_confirm);
		submitButton = (Button) findViewById(R.id.login);
		loadingView = findViewById(R.id.loadingProgress);
		loadingAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.loading_image)).getDrawable();
		// A reset knows no old password.
		oldPasswordEdit.setVisibility(phone == null ? View.VISIBLE : View.GONE);
		submitButton.setOnClickListener(new SubmitPasswordListener(this));
		findViewById(R.id.backBtn).setOnClickListener(new FinishClickListener(this));
	}
}
