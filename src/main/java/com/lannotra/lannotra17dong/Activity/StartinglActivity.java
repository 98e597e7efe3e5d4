package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.MyEditText;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 比赛报名: the competition of the product put as "product_id" (with "product_name" and "price").
 * One row per player opens the player's form (RegistrationActivity); submitting adds the order and
 * registers the players, then pays (OnlineActivity) or, when free, finishes the order.
 */
public class StartinglActivity extends BaseActivity {

	/**
	 * These fields are static: all instances share them, and they hold the views of the most
	 * recently created screen.
	 */
	static ListView listView;
	static TextView priceText;
	static String upperPlayers, lowerPlayers;

	Context context;
	String serverAddress, userId, productId, unitPrice, price, finalPrice, fullPrice, sceneId = "0";
	String outTradeNo, preorderId, orderName;
	JSONObject productDetail;
	/** One answer map per player, as RegistrationActivity gives it back; values may be Bitmaps. */
	List<HashMap<String, Object>> formList = new ArrayList<HashMap<String, Object>>();
	List<HashMap<String, Object>> formDataList = new ArrayList<HashMap<String, Object>>();
	List<String> imageKeys = new ArrayList<String>();
	Map<Integer, Bitmap> imageStore = new HashMap<Integer, Bitmap>();
	List<String> userNames = new ArrayList<String>();
	MyEditText priceCounter;
	EditText contactNameInput, contactPhoneInput;
	ClickGuard phoneValidator = new ClickGuard();
	Handler detailHandler = new CompetitionPlayersHandler(this);
	Handler payHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startingl);
		context = this;
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		userId = new UserInfoHelper(context).getUserId();
		productId = getIntent().getStringExtra("product_id");
		orderName = getIntent().getStringExtra("product_name");
		// A missing "price" extra leaves both fields null.
		unitPrice = price = getIntent().getStringExtra("price");
		((TextView) findViewById(R.id.startingl_name)).setText(orderName);
		priceText = (TextView) findViewById(R.id.startingl_price);
		priceCounter = (MyEditText) findViewById(R.id.startingl_counter);
		// The number of players is the competition's; the stepper's buttons belong to the order form.
		priceCounter.findViewById(R.id.bt01).setVisibility(View.GONE);
		priceCounter.findViewById(R.id.bt02).setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.startingl_players);
		contactNameInput = (EditText) findViewById(R.id.startingl_contact);
		contactPhoneInput = (EditText) findViewById(R.id.startingl_phone);
		findViewById(R.id.backBtn).setOnClickListener(new CloseClickListener2(this));
		findViewById(R.id.startingl_submit).setOnClickListener(new SubmitOrderClickListener(this));
		listView.setOnItemClickListener(new RegistrationItemClickListener(this));
		new CompetitionDetailTask(this, context).execute(serverAddress, productId);
		new ProductDetailTask(this, context, true).execute(serverAddress);
	}

	/** The registration went through and nothing is to pay: confirming finishes the order. */
	void onRegisterSuccess() {
		// The dialog cannot be cancelled and has one button, so the only way out is to confirm and
		// finish the order.
		new AlertDialog.Builder(this).setTitle("报名信息已提交")
				.setMessage("确认完成报名？")
				.setCancelable(false)
				.setPositiveButton("确定", new ConfirmOrderDialogListener2(this)).show();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 2001 with RESULT_OK replaces an entry. A cancelled form keeps the player's
		// earlier answers.
		if (requestCode == 2001 && resultCode == RESULT_OK) {
			// "s_id" is the player's row index as a string, such as "1" for the second player. The
			// entry must already exist, since set() throws past the list's end. The cast is
			// unchecked, so the extra must really be a HashMap<String, Object>.
			formList.set(Integer.parseInt(data.getStringExtra("s_id")),
					(HashMap<String, Object>) data.getSerializableExtra("HashMap"));
		}
	}
}
