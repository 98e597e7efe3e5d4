/*
 * Prepares a screen for commenting on a product or order. onCreate reads the product, order,
 * vendor and comment-name extras, the user id and token from UserInfoHelper, the device id, and a
 * server address taken from a preference that falls back to the default string. It then finds the
 * form controls: three rating bars, a radio group, the comment box, and the publish and back
 * buttons. The radio group, comment box and buttons are handed listener objects that are each
 * built with this activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

public class CommentActivity extends BaseActivity {
	String userId = "";
	String userToken = "";
	String deviceId = "";
	String vendorId = "";
	/**
	 * These defaults are replaced in onCreate by getStringExtra, which gives null for a missing
	 * extra.
	 */
	String productId = "", orderId = "";
	String productTitle;
	String productImage;
	String productPrice;
	String commentName = "";	
	String commentType = "1";
	Context context;
	String serverAddress;

	// 控件定义
	Button backButton;
	EditText commentContent;
	Button publishButton;
	RadioGroup menuGroup;

	RatingBar satisfactionBar;
	RatingBar teachingBar;
	RatingBar facilitiesBar;

	RadioButton goodRadio, lnRadio, differenceRadio;
	String commentSummary;
	TextView commentNameView;

	RelativeLayout loadingLayout;
	ProgressWheel loadingWheel;

	// 选择框改变监听器
	private RadioGroup.OnCheckedChangeListener checkedListener = new MenuCheckedListener(
			this);

	// 编辑框光标改变监听器
	private View.OnFocusChangeListener focusListener = new CommentFocusListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		// Must be assigned before the preference lookup on the next line, which takes it as its
		// context.
		context = this;
		serverAddress=MainActivity.getPreference(context,"ServerAddress", getString(R.string.defaultServerAddress));
		
		productId = this.getIntent().getStringExtra("product_id");
		orderId=this.getIntent().getStringExtra("OID");
		vendorId=this.getIntent().getStringExtra("product_vendorid");
		commentName=this.getIntent().getStringExtra("CommentName");
        UserInfoHelper userHelper=new UserInfoHelper(getApplicationContext());
        userId=userHelper.getUserId();
        userToken=userHelper.getUserToken();
		deviceId=AppUtils.getDeviceId(this);
		menuGroup = (RadioGroup) findViewById(R.id.menu);
		satisfactionBar = (RatingBar) findViewById(R.id.Satisfaction);
		teachingBar = (RatingBar) findViewById(R.id.teaching);
		facilitiesBar = (RatingBar) findViewById(R.id.Facilities);
        
		loadingLayout=(RelativeLayout)findViewById(R.id.loadingProgress);
		loadingWheel=(ProgressWheel)findViewById(R.id.loadingSpinner);
		goodRadio = (RadioButton) findViewById(R.id.good);
		lnRadio = (RadioButton) findViewById(R.id.ln);
		backButton = (Button) findViewById(R.id.backBtn);
		differenceRadio = (RadioButton) findViewById(R.id.difference);
		commentContent = (EditText) findViewById(R.id.comment_content);
		publishButton = (Button) findViewById(R.id.publish);
		//初始化评论标准
		menuGroup.setOnCheckedChangeListener(checkedListener);
		commentNameView=(TextView)findViewById(R.id.comment_name);
		// The name view is shown only when the extra is present and non-empty; otherwise it is
		// hidden.
		if(commentName!=null&&!commentName.equals("")){
			commentNameView.setVisibility(View.VISIBLE);
			commentNameView.setText(commentName);
		}else{
			commentNameView.setVisibility(View.GONE);
		}
		SpannableString span = new SpannableString(context.getString(R.string.fabiao));
		// Sets the whole hint to 15 (the true flag makes this dip) regardless of the edit text's
		// own text size.
		span.setSpan(new AbsoluteSizeSpan(15,true),0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		commentContent.setHint(new SpannedString(span));
		commentContent.setOnFocusChangeListener(focusListener);
		
		publishButton.setOnClickListener(new PublishClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));		
	}
}
