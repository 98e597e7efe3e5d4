/*
 * Sets up the server address, the stored user id, a progress dialog already holding its sending
 * message, and the e-mail field. It then hands this activity to EmailSubmitListener for the submit
 * button and to EmailCloseListener for back.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 绑定邮箱: sends the e-mail typed for the logged-in user to be verified.
 */
public class EmailActivity extends BaseActivity {
	String email, serverUrl, userId;
	EditText emailInput;
	ClickGuard emailValidator = new ClickGuard();
	Button submitButton;
	Context context;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_view);
		context = this;
		serverUrl = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		// Read through the app context: the stored login's id.
		userId = new UserInfoHelper(getApplicationContext()).getUserId();
		loadingDialog = new ProgressDialog(this);
		// The message is set once here, before any listener can show the dialog.
		loadingDialog.setMessage(getString(R.string.emaily_sending));
		emailInput = (EditText) findViewById(R.id.emailet);
		submitButton = (Button) findViewById(R.id.login);
		submitButton.setOnClickListener(new EmailSubmitListener(this));
		findViewById(R.id.backBtn).setOnClickListener(new EmailCloseListener(this));
	}
}
