package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * The e-mail was sent for verification: shows it, and goes back to the profile.
 */
public class EmailActivity2 extends BaseActivity {
	String email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_view2);
		// The address comes in the "emailet" extra. Without it, the label gets null, which a
		// TextView shows as empty text.
		email = getIntent().getStringExtra("emailet");
		((TextView) findViewById(R.id.emailet)).setText(email);
		findViewById(R.id.backBtn).setOnClickListener(new FinishEmailListener(this));
		// The "login" button leads to the profile here.
		findViewById(R.id.login).setOnClickListener(new OpenPersonalListener(this));
	}
}
