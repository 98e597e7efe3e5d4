/*
 * Shows the signed-in user's saved addresses and travellers in two lists. onCreate reads the
 * server address and the user's id, name and phone number, binds the list and loading views, and
 * wires the add and back buttons. It then starts one request for the addresses and one for the
 * travellers, both with the server address and the user id. loadAddresses empties the two address
 * lists before it asks again, so it can be called again after an address changes. The travellers
 * are only requested once, in onCreate.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.GoodsListAdapter;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.AddressItem;
import com.lannotra.lannotra17dong.util.Traveller;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址和出行人: the user's addresses (to add, edit, delete, or pick one for the order when opened
 * with the Choice extra) and travellers (to view, delete, or pick one).
 */
public class AddressActivity extends BaseActivity {
	/**
	 * userId and uid always hold the same value, and so do serverUrl and serverAddress; both names
	 * are kept so either can be read.
	 */
	String userId, uid, userName, userPhoneNumber, openMode, serverUrl, serverAddress;
	String travellerId, travellerName, travellerType, cardNumber, extraInfo;
	List<String> addressList = new ArrayList<String>();
	List<AddressItem> addressItems = new ArrayList<AddressItem>();
	/**
	 * travellerList is the same list object as travellerNames, not a copy, so adding to or
	 * clearing one changes the other.
	 */
	List<String> travellerNames = new ArrayList<String>(), travellerList = travellerNames;
	List<Traveller> travellers = new ArrayList<Traveller>();
	GoodsListAdapter adapter;
	ListView listView, travellerListView;
	View progressLayout, loadingLayout;
	ProgressWheel loadingSpinner;
	AnimationDrawable loadingView;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list);
		// With no saved "ServerAddress" preference, the default from the string resources is used.
		serverUrl = serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		UserInfoHelper userInfo = new UserInfoHelper(getApplicationContext());
		userId = uid = userInfo.getUserId();
		userName = userInfo.getUserName();
		// A phone number passed in the "user_phonenumber" extra takes the place of the stored one.
		userPhoneNumber = getIntent().hasExtra("user_phonenumber") ? getIntent().getStringExtra("user_phonenumber")
				: userInfo.getPhoneNumber();
		// Stays null when the activity is opened without the "Choice" extra.
		openMode = getIntent().getStringExtra("Choice");
		preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		listView = (ListView) findViewById(R.id.address_list);
		travellerListView = (ListView) findViewById(R.id.traveller_list);
		// Both fields refer to the one loading view.
		progressLayout = loadingLayout = findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
		// The image's drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		loadingView = (AnimationDrawable) ((ImageView) findViewById(R.id.loading_image)).getDrawable();
		findViewById(R.id.addn).setOnClickListener(new AddressClickListener(this));
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadAddresses();
		// Unlike the addresses, the travellers are requested only here, once per creation.
		new TravellerListLoadTask(this, this, true).execute(new String[] { serverAddress, userId });
	}

	/** Loads the address list anew. */
	void loadAddresses() {
		// Both address lists are emptied first, so a reload does not start from the previous
		// entries.
		addressList.clear();
		addressItems.clear();
		new AddressListTask(this, this, true).execute(new String[] { serverAddress, userId });
	}
}
