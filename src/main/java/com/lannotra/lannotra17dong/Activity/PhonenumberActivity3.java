/*
 * Confirmation screen that displays the number passed in the phonenumber extra and wires the
 * complete and back buttons to listeners built with this activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

public class PhonenumberActivity3 extends BaseActivity {

	TextView phoneNameText;
	Button completeButton; // 完成
	Button backButton; // 返回按钮
	String phoneNumber;
	MainActivity mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenumber3);
		mainActivity = new MainActivity();
		// 获取手机号码
		this.phoneNumber = getIntent().getStringExtra("phonenumber");
		// 初始化页面
		initViews();
	}

	private void initViews() {
		this.phoneNameText = (TextView) findViewById(R.id.phoneName);
		this.completeButton = (Button) findViewById(R.id.Complete);
		this.backButton = (Button) findViewById(R.id.backBtn);
		// Shows the extra read in onCreate, which is null if the starting intent did not carry it.
		phoneNameText.setText(phoneNumber); // 显示电话号码
		// Both listeners receive this activity so they can act on it.
		completeButton.setOnClickListener(new CompleteClickListener(this));
		this.backButton.setOnClickListener(new BackClickListener3(this));

	}
}
