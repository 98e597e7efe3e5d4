/*
 * Receives WeChat Pay results: the SDK is handed the launching intent through handleIntent and
 * reports the outcome to onResp. Before that, onCreate caches the payment type, title and two
 * routing flags from UserInfoHelper. onResp and the two dialog listeners read these
 * package-private fields to choose the next screen, and every handled outcome resets the stored
 * flags and finishes.
 */
package com.lannotra.lannotra17dong.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.EntryActivity;
import com.lannotra.lannotra17dong.Activity.PaymentSuccessfulActivity;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler {

	private Context context;

	/**
	 * Package-private so the dialog listeners can read them; filled in onCreate only, not
	 * refreshed in onNewIntent.
	 */
	String paymentType, paymentTitle, competitionFlag, orderDetailsFlag;
	SharedPreferences userPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		setContentView(R.layout.pay_result);

		UserInfoHelper userInfoHelper = new UserInfoHelper(getApplicationContext());

		paymentType = userInfoHelper.getPaymentType();
		paymentTitle = userInfoHelper.getPaymentTitle();
		competitionFlag = userInfoHelper.getCompetitionFlag();
		orderDetailsFlag = userInfoHelper.getOrderDetailsFlag();

		// Runs last so the fields onResp reads are already set.
		LannotraApplication.getWxApi().handleIntent(getIntent(), this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes on back, then still passes the event on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so getIntent returns the new result rather than the one from
		// onCreate.
		setIntent(intent);
		LannotraApplication.getWxApi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity",
				"onPayFinish, errCode = " + resp.errCode);

		// Only pay responses are handled; result codes other than 0, -1 and -2 match no branch, so
		// no dialog is shown and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
			if (resp.errCode == 0) {
				
				// Competition opens EntryActivity; otherwise OederDetails opens MainActivity on
				// tab 4; otherwise PaymentSuccessfulActivity gets the cached type and title.
				if ("Competition".equals(competitionFlag)) {
					
					Intent intent = new Intent(context, EntryActivity.class);
					startActivity(intent);
					
				} else {
					if ("OederDetails".equals(orderDetailsFlag)) {
						Intent intent = new Intent(this, MainActivity.class);
						intent.putExtra("tab", "4");
						startActivity(intent);
					} else {
						Intent intent = new Intent(context, PaymentSuccessfulActivity.class);
						intent.putExtra("typeo", paymentType);
						intent.putExtra("titlep", paymentTitle);
						startActivity(intent);
					}
				}

				userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userPrefs.edit();
				editor.putString("isCompetition", "n");
				editor.putString("isOederDetails", "n");
				editor.commit();
				
				this.finish();
				Toast.makeText(WXPayEntryActivity.this, "支付成功",
						Toast.LENGTH_SHORT).show();
			} else if (resp.errCode == -1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Not cancelable, so the only way out is the button, whose listener does the
				// routing and the reset.
				builder.setCancelable(false);
				builder.setTitle("微信支付结果");
				builder.setMessage("签名错误");
				builder.setPositiveButton("确定", new PayErrorClickListener(this));
				builder.show();
			} else if (resp.errCode == -2) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setTitle("微信支付结果");
				builder.setMessage("用户取消支付");
				builder.setPositiveButton("确定", new PayCancelClickListener(this));
				builder.show();
			}
		}
	}
}
