/*
 * Older settings screen. It wires four controls: back closes the screen, the cache row runs
 * SetupCacheClickListener, the about row calls handleNext, and the logout button calls
 * handleAction. handleAction does not log out directly; it asks first and leaves the work to
 * LogoutConfirmListener. handleNext shows the app name and version in a dialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * 设置 (the older settings screen): reloads the cached resources, shows the version, logs out.
 */
public class SetupActivity extends BaseActivity {
	Button logoutButton;
	SharedPreferences.Editor editor;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		context = this;
		// The editor opens the "userInfo" preferences, where the login state (UID and related
		// keys) is kept.
		editor = getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
		logoutButton = (Button) findViewById(R.id.id_settings_logout);
		findViewById(R.id.backBtn).setOnClickListener(new SetupCloseClickListener(this));
		findViewById(R.id.setup_cache).setOnClickListener(new SetupCacheClickListener(this));
		findViewById(R.id.id_about_ours).setOnClickListener(new SetupNextClickListener(this));
		logoutButton.setOnClickListener(new SetupActionClickListener(this));
	}

	/** Asks before logging out. */
	void handleAction() {
		// The negative button has no listener, so "否" only closes the dialog.
		new AlertDialog.Builder(this).setTitle("确认").setMessage("是否退出当前用户？")
				.setPositiveButton("是", new LogoutConfirmListener(this)).setNegativeButton("否", null).show();
	}

	/** Shows the app's version, with a button that closes it. */
	void handleNext() {
		View view = getLayoutInflater().inflate(R.layout.setup_about, null);
		((TextView) view.findViewById(R.id.text_tv)).setText(getString(R.string.app_name) + " " + AppUtils.getAppVersion(this));
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
		// The close listener is attached after show() because it needs the dialog instance that
		// show() returns.
		view.findViewById(R.id.backBtn).setOnClickListener(new DialogDismissClickListener(this, dialog));
	}
}
