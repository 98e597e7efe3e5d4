/*
 * Screen for updating the phone number. It loads the server address from preferences and the
 * user's current number through UserInfoHelper. It then sets up a phone field and a code field
 * with small hints, a non-cancelable loading dialog and a 60-second countdown. The send, next and
 * back buttons each get a listener built with this activity, and the package-private fields are
 * where those listeners find the views, dialogs and values prepared here.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 *    更新手机号码页面
 */
public class PhonenumberActivity2 extends BaseActivity{

	/**
	 * The number currently stored for the user, read in onCreate; the new number is typed into
	 * phoneEdit.
	 */
	String userPhone;
	Button backButton; //返回按钮
	
	String serverAddress;
	Context context;
	
	//验证码输入框
	EditText codeEdit;
	//手机号码
	EditText phoneEdit;
	//发送按钮
	Button sendCodeButton;
	//下一步按钮
	Button nextButton;
	//发送对话框
	ProgressDialog submitDialog;
	
	ClickGuard smsHelper;
	//请求验证码对话框
	ProgressDialog loadingDialog;
	String pendingCode=""; 
	String pendingPhone="";
	String unusedText="";
	String inputCode, newPhone;
	//internal interval timer
	SendCodeTimer2 countDownTimer=new SendCodeTimer2(this, 60*1000, 1000);
	RelativeLayout loadingLayout;
	ProgressWheel loadingSpinner;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenumber2);
		
		// Assigned before initViews, which fetches both hint strings through it.
		context=this;
		//从存储中获取API服务器地址
		serverAddress= MainActivity.getPreference(this, "ServerAddress",getString(R.string.defaultServerAddress));
		
		UserInfoHelper userHelper = new UserInfoHelper(
				getApplicationContext());
		// 电话号码
		userPhone = userHelper.getPhoneNumber();
				
		//初始化
		smsHelper=new ClickGuard();			
		
		//初始化页面
		initViews();
	    //初始化请求验证码对话框
		loadingDialog=new ProgressDialog(this);
	    loadingDialog.setMessage("正在获取验证码，请稍候...");
	    // Spinner with no progress amount that cannot be cancelled, so it stays until code outside
	    // onCreate dismisses it.
	    loadingDialog.setIndeterminate(true);
	    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);	
	    loadingDialog.setCancelable(false);
	}

	private void initViews(){
		this.sendCodeButton=(Button)findViewById(R.id.fasong);		
		this.nextButton=(Button)findViewById(R.id.xiayibu);	
		this.backButton=(Button)findViewById(R.id.backBtn);	
		this.phoneEdit=(EditText)findViewById(R.id.shoujihao);
		this.codeEdit=(EditText)findViewById(R.id.yanzhengm);	
		//等待动画相关
		loadingLayout=(RelativeLayout)findViewById(R.id.loadingProgress);
		loadingSpinner=(ProgressWheel)findViewById(R.id.loadingSpinner);	
		
		//EditText左上角的字体大小设置
		SpannableString phoneHintContent=new SpannableString(context.getString(R.string.phonenummb));
				
		SpannableString codeHintContent=new SpannableString(context.getString(R.string.yanzhengm));
				
		// One 12-dip span object is attached to both hints, shrinking each whole hint without
		// changing the size of entered text.
		AbsoluteSizeSpan codeHintSize=new AbsoluteSizeSpan(12,true);
		phoneHintContent.setSpan(codeHintSize, 0, phoneHintContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		codeHintContent.setSpan(codeHintSize, 0, codeHintContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneEdit.setHint(new SpannedString(phoneHintContent));
		codeEdit.setHint(new SpannedString(codeHintContent));
		
		// All three listeners are built with this activity, so they can act on the fields set up
		// here.
		sendCodeButton.setOnClickListener(new PhoneSubmitClickListener(this));
		this.nextButton.setOnClickListener(new VerifyCodeSubmitClickListener(this));
		this.backButton.setOnClickListener(new Phonenumber2BackClickListener(this));
	}
}
