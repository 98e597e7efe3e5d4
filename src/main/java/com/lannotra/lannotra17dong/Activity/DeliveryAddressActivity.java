/*
 * Fills the form from intent extras when editing, hands this activity to the region-picker and
 * save listeners, and starts UserInfoTask with the server address and user id. The user id,
 * recipient name and phone come from extras. Without them the id falls back to the stored login
 * and the address fields start empty.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 新增收货地址: saves an address for the user (an edit, opened with the address's extras, saves it
 * as a new one), to the recipient's name and the account's phone.
 */
public class DeliveryAddressActivity extends BaseActivity {
	String userId, phoneNumber, address, zipCode, addressName, baseUrl;
	EditText regionEdit, detailEdit, zipCodeEdit;
	View optionView, progressLayout;
	boolean optionClickable;
	Button saveButton;
	ProgressWheel loadingView;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_address);
		context = this;
		baseUrl = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		Intent intent = getIntent();
		// An explicit UID extra wins over the stored login's id.
		userId = intent.hasExtra("UID") ? intent.getStringExtra("UID") : new UserInfoHelper(getApplicationContext()).getUserId();
		// The edit's recipient extra takes precedence; for a new address the user_name extra is
		// used, and if it is absent addressName stays null.
		addressName = intent.hasExtra("useraddress_recipients") ? intent.getStringExtra("useraddress_recipients")
				: intent.getStringExtra("user_name");
		phoneNumber = intent.getStringExtra("user_phonenumber");
		regionEdit = (EditText) findViewById(R.id.region);
		detailEdit = (EditText) findViewById(R.id.address_detail);
		zipCodeEdit = (EditText) findViewById(R.id.zipcode);
		// setText(null) shows an empty field, so a new address starts blank.
		detailEdit.setText(intent.getStringExtra("useraddress_address"));
		zipCodeEdit.setText(intent.getStringExtra("useraddress_zipcode"));
		optionView = findViewById(R.id.address_lists);
		saveButton = (Button) findViewById(R.id.Preservation);
		progressLayout = findViewById(R.id.loadingProgress);
		loadingView = (ProgressWheel) findViewById(R.id.loadingSpinner);
		optionView.setOnClickListener(new AddressListClickListener(this));
		saveButton.setOnClickListener(new SaveAddressClickListener(this));
		new UserInfoTask(this, this).execute(new String[] { baseUrl, userId });
	}
}
