/*
 * Fills four text views from the intent's string extras, with no requests or input.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * 出行人: one traveller's details (name, type, ID card number) and the user who holds them.
 */
public class VisitorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor);
		// The last row joins the holder's name and phone with a space; a missing extra shows as
		// "null" through string concatenation.
		Intent intent = getIntent();
		((TextView) findViewById(R.id.visitor_name)).setText(intent.getStringExtra("usertraveller_name"));
		((TextView) findViewById(R.id.visitor_type)).setText(intent.getStringExtra("usertraveller_type"));
		((TextView) findViewById(R.id.visitor_idcardno)).setText(intent.getStringExtra("usertraveller_idcardno"));
		((TextView) findViewById(R.id.visitor_user)).setText(intent.getStringExtra("user_name") + " "
				+ intent.getStringExtra("user_phonenumber"));
	}
}
