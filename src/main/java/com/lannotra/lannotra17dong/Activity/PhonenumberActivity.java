/*
 * Shows the number passed in the user_phonenumber extra and sets up a code field with a small
 * hint, a non-cancelable loading dialog and a 60-second countdown. The send, next and back buttons
 * are handed to listener objects built with this activity. The fields are package-private, so
 * those listeners, which are in the same package, can reach the views, dialogs, timer and server
 * address prepared here.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;

public class PhonenumberActivity extends BaseActivity {
	/**
	 * Filled in onCreate from the ServerAddress preference, falling back to the
	 * defaultServerAddress string.
	 */
	String serverAddress;

	// 验证码输入框
	EditText codeEdit;
	// 发送按钮
	Button sendCodeButton;
	// 下一步按钮
	Button nextButton;
	Button backButton; // 返回按钮
	// 发送对话框
	ProgressDialog submitDialog;
	ClickGuard smsHelper;
	// 请求验证码对话框
	ProgressDialog loadingDialog;
	String phoneNumber = "";
	String pendingCode = "";
	String pendingPhone = "";
	TextView phoneNameText;
	String unusedText;
	String inputCode;
	// internal interval timer
	SmsCountdownTimer countDownTimer = new SmsCountdownTimer(this, 60000, 1000);
	Context context;

	RelativeLayout loadingLayout;
	ProgressWheel loadingSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenumber);
		// Must be set before initViews, which reads the hint text through this field.
		context = this;
		// 从存储中获取API服务器地址
		serverAddress = MainActivity.getPreference(context, "ServerAddress",
				getString(R.string.defaultServerAddress));
		// 初始化
		smsHelper = new ClickGuard();
		// 电话号码
		phoneNumber = getIntent().getStringExtra("user_phonenumber");
		// Runs after phoneNumber is read so the label can show it; getStringExtra returns null
		// when the extra is absent.
		initViews();
		// 初始化请求验证码对话框
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("正在请求验证码，请稍候...");
		loadingDialog.setIndeterminate(true);
		// Indeterminate spinner with cancel disabled, so the back key cannot dismiss it once it is
		// shown.
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(false);
	}

	private void initViews() {
		this.sendCodeButton = (Button) findViewById(R.id.fasong);
		this.nextButton = (Button) findViewById(R.id.xiayibu);
		this.codeEdit = (EditText) findViewById(R.id.yanzhengm);
		this.backButton = (Button) findViewById(R.id.backBtn);
		// 手机号码左上角
		phoneNameText = (TextView) findViewById(R.id.phonrName);
		// 等待动画相关
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);

		// 设置文字大小
		SpannableString codeHintContent = new SpannableString(
				context.getString(R.string.yanzhengm));
		// Size 12 with the dip flag set, spread over the whole hint, so only the hint shrinks and
		// typed text keeps the field's own size.
		AbsoluteSizeSpan codeHintSize = new AbsoluteSizeSpan(12, true);
		codeHintContent.setSpan(codeHintSize, 0, codeHintContent.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		codeEdit.setHint(new SpannedString(codeHintContent));
		phoneNameText.setText(phoneNumber);
		// Each listener receives this activity, which is how it reaches the fields above.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		nextButton.setOnClickListener(new VerifyCodeNextClickListener(this));
		backButton.setOnClickListener(new PhonenumberBackClickListener(this));
	}

}
