/*
 * Shows the stored gift code, or "无" when it is empty, and offers two text links that open
 * LoadPrizeWebViewActivity with a page URL in the web_url extra and a title in web_title. onCreate
 * reads the user id and gift code from UserInfoHelper. When the activity is destroyed, session
 * cookies are removed from the shared WebView cookie store.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

@SuppressLint("SetJavaScriptEnabled")
public class ExpirydateActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	
	private TextView prizeListView;
	
	private TextView prizeMachineView;

	private void initViews() {
		prizeListView = (TextView) findViewById(R.id.id_prize_list);
		prizeMachineView = (TextView) findViewById(R.id.id_prize_machine_list);
		prizeListView.setOnClickListener(this);
		prizeMachineView.setOnClickListener(this);
	}

	/**
	 * Set to this in onCreate after initViews, and read by onClick to resolve the URL resources.
	 */
	private Context context;

	String userId;

	String giftCode;

	private RelativeLayout loadingLayout;

	private TextView giftCodeView;

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.id_prize_list:
			Intent prizeIntent = new Intent(ExpirydateActivity.this, LoadPrizeWebViewActivity.class);
			prizeIntent.putExtra("web_url", "https://"+context.getString(R.string.website4));
			prizeIntent.putExtra("web_title", getString(R.string.prize_list));
			startActivity(prizeIntent);
			break;
		case R.id.id_prize_machine_list:
			Intent prizeMachineIntent = new Intent(ExpirydateActivity.this, LoadPrizeWebViewActivity.class);
			prizeMachineIntent.putExtra("web_url", "https://"+context.getString(R.string.website5));
			prizeMachineIntent.putExtra("web_title", getString(R.string.prize_machine_address));
			startActivity(prizeMachineIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_expiry_date_new);
		initViews();
		this.context = this;

		
		UserInfoHelper infoHelper=new UserInfoHelper(this.getApplicationContext());
		userId = infoHelper.getUserId();
		
		giftCode = infoHelper.getGiftCode();
		
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		
		backButton = (Button) findViewById(R.id.backBtn);
		
		giftCodeView = (TextView) findViewById(R.id.myGiftCode);
		giftCodeView.setText(TextUtils.isEmpty(giftCode)?"无":giftCode);

		backButton.setOnClickListener(new ExpiryBackListener(this));

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		// CookieSyncManager.getInstance fails unless createInstance has been called first, so
		// these two lines must stay in this order. removeSessionCookie then drops the session
		// cookies held for WebView pages.
		CookieSyncManager.createInstance(this);		
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
	}
}
