/*
 * Shows one order's details, built entirely from string extras in the launching Intent. onCreate
 * reads the saved server address and builds image display options, then copies the extras into
 * fields. It then calls initViews, which looks up the views and already reads paymentStatus and
 * notes, so the extras must be read first. After that it wires the back and release clicks and
 * fills the text views. A DeliveryAddressTask is started only when a delivery address id is
 * present and the invoice header is not 无需发票; otherwise the address section is hidden.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class OederDetailsActivity extends BaseActivity{
	Button backButton;
	LinearLayout addressLayout;
	View releaseLayout;
	TextView orderNameText,orderNoText,orderTimeText,payAmountText,statusText,
	contactsText,contactPhoneText,invoiceText,receiptText,invoiceTypeText,notesText;
	/**
	 * Each field holds a raw extra and is null when the launching Intent did not supply that key.
	 */
	String avatarUrl,productName,priceType,orderNo,buyTime,fullPrice,invoiceHeader,
	notes,paymentStatus,deliveryAddressId,contacts,contactPhone;
	ImageView detailsImage;
	private Context context;
	private String serverAddress;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		context = this;
		//获取服务器地址
		serverAddress=MainActivity.getPreference(context, "ServerAddress",getString(R.string.defaultServerAddress));
		//加载图片的配置
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
				.showImageOnFail(R.drawable.plugin_camera_no_pictures)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc(false).cacheInMemory(true)
				.displayer(new FadeInBitmapDisplayer(100)).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// These reads must come before initViews(), because initViews uses paymentStatus and notes
		// to decide visibility and text.
		Intent intent = getIntent();
		avatarUrl = intent.getStringExtra("Avatarurl");
		productName = intent.getStringExtra("Productname");
		// This value picks the price format: with fullPrice "30", "2" shows "￥30" and "5" shows
		// "30分". Any other value leaves payAmountText at its layout default.
		priceType = intent.getStringExtra("make");
		orderNo = intent.getStringExtra("OutTradeNo");//编号
		buyTime = intent.getStringExtra("Preorder_buytime");
		fullPrice = intent.getStringExtra("Preorder_fullprice");//价格
		invoiceHeader = intent.getStringExtra("Preorder_invoiceheader");//发票抬头
		notes = intent.getStringExtra("preorder_notes");//备注
		paymentStatus = intent.getStringExtra("Preorder_paymentstatus");//支付状态
		deliveryAddressId = intent.getStringExtra("preorder_deliveryaddressid");//收货地址id
		contacts = intent.getStringExtra("Preorder_contacts");
		contactPhone = intent.getStringExtra("Preorder_contactsphonenumber");
		//控件初始化
		initViews();
		backButton = (Button) findViewById(R.id.backBtn);
		// Both listeners receive this activity, so they can act on it when clicked.
		backButton.setOnClickListener(new BackClickListener(OederDetailsActivity.this));
		releaseLayout.setOnClickListener(new ReleaseClickListener(OederDetailsActivity.this));
		
		imageLoader.getInstance().displayImage(avatarUrl, detailsImage, imageOptions);
		orderNameText.setText(productName);
		orderNoText.setText(orderNo);
		orderTimeText.setText(buyTime);
		if ("2".equals(priceType)) {
			payAmountText.setText("￥"+fullPrice);
		} else if ("5".equals(priceType)) {
			payAmountText.setText(fullPrice+"分");
		}
		// A status other than "0" or "1" leaves statusText at its layout default.
		if ("0".equals(paymentStatus)) {
			statusText.setText(R.string.ordern);
		}else if("1".equals(paymentStatus)){
			statusText.setText(R.string.ordery);
		}
		// Null, empty and the literal text "null" all become "", so the view shows a blank instead
		// of the word null.
		if (contacts == null|| contacts.equals("")||contacts.equals("null")) {
			contacts = "";
		}
		contactsText.setText(contacts);
		if (contactPhone == null||contactPhone.equals("")||contactPhone.equals("null")) {
			contactPhone = "";
		}
		contactPhoneText.setText(contactPhone);
		// This normalisation must happen before the equals calls below, which would throw on a
		// null header.
		if (invoiceHeader == null||invoiceHeader .equals("" )|| invoiceHeader.equals("null")) {
			invoiceHeader = "";
		}
		// For these two headers, the label beside the header changes to 发票类型.
		if (invoiceHeader.equals("无需发票")||invoiceHeader.equals("个人发票")) {
			invoiceTypeText.setText("发票类型");
		}
		invoiceText.setText(invoiceHeader);
		// For example, id "12" with header "个人发票" starts the lookup, but id "12" with header
		// "无需发票" hides the address section.
		if (deliveryAddressId != null && !deliveryAddressId.equals("")
				&& !deliveryAddressId.equals("null")&& !invoiceHeader.equals("无需发票")) {
			//收货信息不为空
			DeliveryAddressTask deliveryAddressTask = new DeliveryAddressTask(this, context);
			// The task takes its parameters in this order: server address first, then the address
			// id.
			deliveryAddressTask.execute(serverAddress,deliveryAddressId);
		}else {
			//收货信息为空，隐藏收货信息布局
			addressLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Uses paymentStatus and notes, so it has to run after the extras are read in onCreate.
	 */
	private void initViews() {
		detailsImage = (ImageView) findViewById(R.id.detailsimg);
		orderNameText = (TextView) findViewById(R.id.orderd_name);//商品名称
		orderNoText = (TextView) findViewById(R.id.orderhao);
		orderTimeText = (TextView) findViewById(R.id.xiadan);//订单提交时间
		payAmountText = (TextView) findViewById(R.id.zhifu);//价格
		notesText = (TextView) findViewById(R.id.bzhuo_tv);//备注
		statusText = (TextView) findViewById(R.id.zhuangtai);//支付状态
		contactsText = (TextView) findViewById(R.id.lxrx);//联系人
		contactPhoneText = (TextView) findViewById(R.id.liaxi_phonenumber);
		invoiceText = (TextView) findViewById(R.id.fapiaotai);//发票抬头
		receiptText = (TextView) findViewById(R.id.shouhx);//收货信息
		addressLayout = (LinearLayout) findViewById(R.id.Address_shou);//收货信息纵向布局
		releaseLayout = findViewById(R.id.ReleaseL);//去发布
		// The release entry is shown only when the payment status is exactly "0". A null or any
		// other status hides it.
		if ("0".equals(paymentStatus)) {
			releaseLayout.setVisibility(View.VISIBLE);
		}else {
			releaseLayout.setVisibility(View.GONE);
		}
		invoiceTypeText = (TextView) findViewById(R.id.fapiaotai_name);//发票类型
		// Notes are set only when they are non-null and not the text "null"; otherwise the
		// layout's default text stays.
		if (notes != null&&!notes.equals("null")&&!notes.equals("null")) {
			notesText.setText(notes);
		}
	}
}
