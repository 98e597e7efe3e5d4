/*
 * Lets the user edit remarks text. onResume fills the editor from the value UserInfoHelper
 * returns, and separate listener classes, each given this activity, handle the submit and back
 * buttons.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 类说明：写唛头信息
 */
public class RemarksAvtivity extends BaseActivity
{
	private Context context;
	private Button backButton;
	private TextView submitButton;
	String remarks;
	/**当前活动的User唛头信息编辑 */
	EditText remarksEdit;
	SharedPreferences userPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.remarks);
		this.context = this;
		userPreferences = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		remarksEdit = (EditText) findViewById(R.id.Remarks_content);
		submitButton = (TextView) findViewById(R.id.remarks_Button);
		backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new RemarksBackListener(this));
		submitButton.setOnClickListener(new RemarksSubmitListener(this));
	}

	@Override
	protected void onResume()
	{
		UserInfoHelper infoHelper = new UserInfoHelper(getApplicationContext());
		remarks = infoHelper.getRemarks();
		// Empty text and the literal string "null" are skipped as well as null, so the editor does
		// not display them. The check repeats on every resume.
		if (remarks != null && !"".equals(remarks)
				&& !"null".equals(remarks))
		{
			remarksEdit.setText(remarks);
		}
		super.onResume();
	}

}
