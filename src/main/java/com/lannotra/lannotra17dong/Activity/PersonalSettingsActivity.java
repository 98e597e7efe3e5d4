/*
 * Settings screen that keeps three on/off values in preferences as 1 or 0: a master
 * receive-messages switch, a system-message box and a match-reminder box. onCreate binds the views
 * with the activity as their listener. restoreSettings then reads the stored values into the
 * switch, the boxes and whether the boxes are enabled. Each later toggle writes its value straight
 * back, and flipping the master switch rewrites all three keys at once. Row clicks open web pages
 * through LoadPrizeWebViewActivity, or, when a phone number is stored, ask before handing logout
 * to LogoutDialogListener.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.SwitchCallback;
import com.lannotra.lannotra17dong.toosl.SwitchView;
import com.lannotra.lannotra17dong.util.PreferenceUtil;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.lannotra.lannotra17dong.util.custom.MaterialCheckBox;
import com.lannotra.lannotra17dong.util.custom.MaterialCheckListener;

/**
 * 我的设置页面
 * 
 */
public class PersonalSettingsActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, SwitchCallback,
		MaterialCheckListener {
	private Button backBtn;
	private TextView tabname;
	private SwitchView switchView;// 接收消息开关
	private MaterialCheckBox systemCheck; // 系统消息
	private MaterialCheckBox matchCheck; // 赛事提醒
	private View aboutOursView;// 关于我们
	private View businessCooperationView;// 商务合作
	private View attentedOursView;// 关注我们
	private View logoutView;// 退出登录

	/**
	 * Each status is 1 for on and 0 for off and mirrors SWITCH_STATUS, SYSTEM_MESSAGE_STATUS and
	 * MATCH_MESSAGE_STATUS in that order; restoreSettings overwrites these defaults from
	 * preferences.
	 */
	private int switchStatus = 1; // 默认开关状态,开
	private int systemMessageStatus = 1; // 默认系统消息状态,开
	private int matchMessageStatus = 1; // 默认赛事提醒状态,开

	/**
	 * Both colors are resolved in restoreSettings and applied to the two labels only when the
	 * master switch is flipped.
	 */
	private int disabledTextColor;// 灰色文字
	private int normalTextColor;// 正常颜色

	private TextView systemMessageText;// 系统消息，用于改变字体颜色
	private TextView matchMessageText;// 赛事提醒，用于改变字体颜
	/**
	 * Read once in restoreSettings; a null or empty number hides the logout row and turns a logout
	 * click into a login prompt instead of the dialog.
	 */
	private String userPhone;// 用户手机号码

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings);

		// bindViews must run first, because restoreSettings dereferences the view fields it
		// assigns.
		this.bindViews();
		this.restoreSettings();
	}

	/**
	 * 恢复设置
	 */
	private void restoreSettings() {
		tabname.setText(getString(R.string.shezhizhong)); // 设置title名称
		UserInfoHelper userHelper = new UserInfoHelper(
				getApplicationContext());
		userPhone = userHelper.getPhoneNumber(); // 用户手机号码
		// 手机号码为空则隐藏登出按钮
		if (userPhone == null || "".equals(userPhone)) {
			logoutView.setVisibility(View.GONE);
		}
		// 赋值
		this.switchStatus = PreferenceUtil.getValue(
				getApplicationContext(), "SWITCH_STATUS", 1);// 默认开状态
		// Read as an Integer, so a stored value of any other type throws ClassCastException here.
		this.systemMessageStatus = PreferenceUtil.getValue(
				getApplicationContext(), "SYSTEM_MESSAGE_STATUS", 1);// 默认开状态
		this.matchMessageStatus = PreferenceUtil.getValue(
				getApplicationContext(), "MATCH_MESSAGE_STATUS", 1);// 默认开状态
		// 颜色值
		this.normalTextColor = getResources().getColor(
				R.color.settings_text_color); // 正常字体颜色
		this.disabledTextColor = getResources().getColor(
				android.R.color.darker_gray); // 灰色文字

		// 恢复复选框状态
		if (this.systemMessageStatus == 1) {
			this.systemCheck.setChecked(true);
		} else if (this.systemMessageStatus == 0) {
			this.systemCheck.setChecked(false);
		}
		if (this.matchMessageStatus == 1) {
			this.matchCheck.setChecked(true);
		} else if (this.matchMessageStatus == 0) {
			this.matchCheck.setChecked(false);
		}
		// 恢复开关状态
		if (this.switchStatus == 1) { // 开关开时
			this.switchView.setState(true);
			this.systemCheck.setEnabled(true);
			this.matchCheck.setEnabled(true);
		} else if (this.switchStatus == 0) {// 开关关闭时
			this.switchView.setState(false);
			this.systemCheck.setEnabled(false);
			this.matchCheck.setEnabled(false);
		}
	}

	/**
	 * 绑定事件
	 */
	private void bindViews() {
		this.backBtn = (Button) findViewById(R.id.backBtn);// 返回按钮
		this.tabname = (TextView) findViewById(R.id.tabname);// title名称
		this.switchView = (SwitchView) findViewById(R.id.id_switch_btn); // 开关
		this.systemCheck = (MaterialCheckBox) findViewById(R.id.id_system_check); // 系统消息
		this.matchCheck = (MaterialCheckBox) findViewById(R.id.id_match_check); // 赛事提醒
		this.aboutOursView = findViewById(R.id.id_about_ours);// 关于我们
		this.businessCooperationView = findViewById(R.id.id_business_cooperation);// 商务合作
		this.attentedOursView = findViewById(R.id.id_attented_ours);// 关注我们
		this.logoutView = findViewById(R.id.id_settings_logout);// 退出登录
		this.systemMessageText = (TextView) findViewById(R.id.id_system_message);// 系统消息，用于变色
		this.matchMessageText = (TextView) findViewById(R.id.id_match_message);// 赛事提醒，用于变色

		// The activity handles every event itself: state changes of the switch, check changes of
		// both boxes, and clicks on the back button and the four rows.
		this.switchView.setOnStateChangedListener(this); // 开关
		this.systemCheck.setOnCheckedChangedListener(this);// 系统消息
		this.matchCheck.setOnCheckedChangedListener(this);// 赛事提醒
		this.backBtn.setOnClickListener(this);// 返回按钮
		this.aboutOursView.setOnClickListener(this);// 关于我们
		this.businessCooperationView.setOnClickListener(this);// 商务合作
		this.attentedOursView.setOnClickListener(this);// 关注我们
		this.logoutView.setOnClickListener(this);// 退出登录
	}

	/**
	 * Turning on re-enables and re-checks both boxes and stores all three keys as 1, so earlier
	 * per-box choices are not kept; onSwitchOff has already written both boxes as 0, and this
	 * writes both as 1.
	 */
	@Override
	public void onSwitchOn() {

		this.switchView.setState(true);
		this.systemCheck.setEnabled(true);
		this.matchCheck.setEnabled(true);
		this.systemCheck.setChecked(true);
		this.matchCheck.setChecked(true);
		// 赋值&保存
		// 开关状态保存
		this.switchStatus = 1;
		PreferenceUtil.putValue(getApplicationContext(), "SWITCH_STATUS",
				this.switchStatus);
		// 系统消息保存
		this.systemMessageStatus = 1;
		PreferenceUtil.putValue(getApplicationContext(),
				"SYSTEM_MESSAGE_STATUS", this.systemMessageStatus);
		// 赛事提醒保存
		this.matchMessageStatus = 1;
		PreferenceUtil.putValue(getApplicationContext(), "MATCH_MESSAGE_STATUS",
				this.matchMessageStatus);
		// Returns the labels that onSwitchOff grayed to the normal color.
		this.systemMessageText.setTextColor(this.normalTextColor); // 恢复字体颜色
		this.matchMessageText.setTextColor(this.normalTextColor);

	}

	/**
	 * Maps the box's new state to 1 or 0 and stores only that box's key, leaving SWITCH_STATUS
	 * untouched; views with any other id are ignored.
	 */
	@Override
	public void onMaterialCheckChanged(View view, boolean isChecked) {

		switch (view.getId()) {
		case R.id.id_system_check: // 系统消息
			if (isChecked) { // 选中
				this.systemMessageStatus = 1;
			} else {
				this.systemMessageStatus = 0;
			}
			PreferenceUtil.putValue(getApplicationContext(),
					"SYSTEM_MESSAGE_STATUS", this.systemMessageStatus);
			break;
		case R.id.id_match_check: // 赛事提醒
			if (isChecked) {
				this.matchMessageStatus = 1;
			} else {
				this.matchMessageStatus = 0;
			}
			PreferenceUtil.putValue(getApplicationContext(),
					"MATCH_MESSAGE_STATUS", this.matchMessageStatus);
			break;
		default:
			break;
		}
	}

	/**
	 * Reverse of onSwitchOn: it clears and disables both boxes, grays their labels and stores all
	 * three keys as 0.
	 */
	@Override
	public void onSwitchOff() {
		this.switchView.setState(false);
		this.systemCheck.setChecked(false);
		this.matchCheck.setChecked(false);
		this.systemCheck.setEnabled(false);
		this.matchCheck.setEnabled(false);
		this.systemMessageText.setTextColor(this.disabledTextColor); // 灰色字体
		this.matchMessageText.setTextColor(this.disabledTextColor);
		// 赋值&保存
		// 开关状态保存
		this.switchStatus = 0;
		PreferenceUtil.putValue(getApplicationContext(), "SWITCH_STATUS",
				this.switchStatus);
		// 系统消息保存
		this.systemMessageStatus = 0;
		PreferenceUtil.putValue(getApplicationContext(),
				"SYSTEM_MESSAGE_STATUS", this.systemMessageStatus);
		// 赛事提醒保存
		this.matchMessageStatus = 0;
		PreferenceUtil.putValue(getApplicationContext(), "MATCH_MESSAGE_STATUS",
				this.matchMessageStatus);
	}

	/**
	 * Does the same 1/0 mapping and write as onMaterialCheckChanged, so a change reported through
	 * either listener type lands in the same preference key.
	 */
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		switch (cb.getId()) {
		case R.id.id_system_check: // 系统消息
			if (isChecked) { // 选中
				this.systemMessageStatus = 1;
			} else {
				this.systemMessageStatus = 0;
			}
			PreferenceUtil.putValue(getApplicationContext(),
					"SYSTEM_MESSAGE_STATUS", this.systemMessageStatus);
			break;
		case R.id.id_match_check: // 赛事提醒
			if (isChecked) {
				this.matchMessageStatus = 1;
			} else {
				this.matchMessageStatus = 0;
			}
			PreferenceUtil.putValue(getApplicationContext(),
					"MATCH_MESSAGE_STATUS", this.matchMessageStatus);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.backBtn: // 返回按钮
			// The back button behaves like the system back key.
			this.onBackPressed();
			break;
		case R.id.id_about_ours: // 关于我们
			// The web screen gets its title and page address as the web_title and web_url extras;
			// the cooperation row below uses the same two keys.
			Intent intent = new Intent(this, LoadPrizeWebViewActivity.class);
			intent.putExtra("web_title", "关于我们");
			intent.putExtra("web_url", "http://www.sportsapp.example/about");
			startActivity(intent);
			break;
		case R.id.id_business_cooperation: // 商务合作
			Intent intent2 = new Intent(this, LoadPrizeWebViewActivity.class);
			intent2.putExtra("web_title", "商务合作");
			intent2.putExtra("web_url",
					"http://www.sportsapp.example/cooperation");
			startActivity(intent2);
			break;
		case R.id.id_attented_ours: // 关注我们

			break;
		case R.id.id_settings_logout: // 退出登录

			// 判断手机号码是否为空
			if (TextUtils.isEmpty(this.userPhone)) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT)
						.show();
			} else { // 执行登出动作
				// Logout happens only after confirmation: the positive button delegates to a
				// LogoutDialogListener built with this activity, and the negative button has no
				// listener, so it just dismisses the dialog.
				new AlertDialog.Builder(this)
						.setTitle("确认")
						.setMessage("是否退出当前用户？")
						// 弹出一个对话框，提示是否退出
						.setPositiveButton("是",
								new LogoutDialogListener(this))
						.setNegativeButton("否", null).show();
			}
			break;
		default:
			break;
		}
	}

}
