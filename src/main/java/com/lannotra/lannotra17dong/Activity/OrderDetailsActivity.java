/*
 * Shows the details of a single order handed over in the launching Intent and sets up the action
 * buttons according to its payment and refund state. onCreate inflates the layout, binds the views
 * in two groups (initViews, then initTopViews) and then calls fillData. fillData reads the
 * OrderBean, copies its fields into string fields, fills the text views and finally calls
 * setupButtons. This order matters because fillData and setupButtons write to views that stay null
 * until both bind methods have run. submitRefund sends the refund URL, the stored token and a
 * reason to an OrderRequestTask.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.DateUtil;
import com.lannotra.lannotra17dong.util.TokenManager;
import com.lannotra.lannotra17dong.util.bean.OrderBean;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderDetailsActivity extends BaseActivity {
	private ImageView iconView;// 图标
	private TextView prize1View;// 原价
	private TextView prize2View;// 现价
	private TextView discountView;// 打几折
	private TextView countView;// 参与人数
	private TextView integralView;// 送几积分
	private TextView fullPrizeView;// 顾客最终支付金额
	private TextView titleView;// 产品标题
	private TextView productDetailView;// 产品介绍
	private TextView commentView;
	private TextView orderDateView;
	private TextView attentedDateView;
	/**
	 * Declared as a TextView but used as the main action button; setupButtons changes its label,
	 * listener and visibility to match the order state.
	 */
	private TextView releaseButton;
	Button backButton;
	ImageView detailImageView;
	/**
	 * 用户名
	 */
	TextView userNameView;
	/**
	 * 手机号
	 */
	TextView userPhoneView;
	/**
	 * 订单编号
	 */
	TextView orderNoView;
	/**
	 * 产品名
	 */
	TextView nameView;
	/**
	 * 下单时间
	 */
	TextView orderTimeView;
	/**
	 * 支付时间
	 */
	TextView payTimeView;
	/**
	 * 订单状态
	 */
	TextView statusView;
	/**
	 * 用户备注
	 */
	TextView userMarkView;
	/**
	 * 发票抬头
	 */
	TextView invoiceTitleView;
	/**
	 * 发票信息
	 */
	TextView invoiceView;
	/**
	 * 收货地址
	 */
	TextView receiverAddressView;
	
	LinearLayout addressLayout;

	/**
	 * Set in fillData from the Intent extra and read again in setupButtons for the pay time, price
	 * and refund status.
	 */
	OrderBean order;
	String avatarUrl;
	String productName;
	String outTradeNo;
	String buyTime;
	String fullPrice;
	String invoiceHeader;
	String notes;
	String payStatus;
	String deliveryAddressId;
	String contacts;
	String contactPhone;
	String make;
	private Context context;
	private String serverAddress;

	/**
	 * 图片加载
	 */
	DisplayImageOptions displayOptions;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 提交退款请求
	 */
	private String refundUrl = "/api/v2.0/order/refund";
	/**
	 * Read once in fillData and sent with every refund request made through submitRefund.
	 */
	private String token;

	/**
	 * 上部分控件
	 */
	private void initTopViews() {
		backButton = (Button) findViewById(R.id.backBtn);
		orderDateView = (TextView) findViewById(R.id.id_order_date);
		titleView = (TextView) findViewById(R.id.id_order_title);
		prize1View = (TextView) findViewById(R.id.id_order_prize1);
		prize2View = (TextView) findViewById(R.id.id_order_prize2);
		countView = (TextView) findViewById(R.id.id_order_count);
		iconView = (ImageView) findViewById(R.id.id_order_icon);
		discountView = (TextView) findViewById(R.id.id_order_discount);
		integralView = (TextView) findViewById(R.id.id_order_integral);
		fullPrizeView = (TextView) findViewById(R.id.id_order_fullprize);
		productDetailView = (TextView) findViewById(R.id.id_switch_to_product_detail);
		attentedDateView = (TextView) findViewById(R.id.id_attented_date);

		commentView = (TextView) findViewById(R.id.id_switch_to_product_comment);

	}

	/**
	 * 第一次填充数据
	 */
	private void fillData() {
		// Prepends the default server address resource to the relative path. Because this
		// overwrites the field itself, it relies on fillData running only once per activity
		// instance.
		refundUrl = MessageFormat.format("{0}{1}", getResources().getString(R.string.defaultServerAddress), refundUrl);
		token = new TokenManager(this).getToken();
		context = this;
		serverAddress = MainActivity.getPreference(context, "ServerAddress",
				getString(R.string.defaultServerAddress));
		// Shows a stub while loading and a fallback picture for an empty URI or a failed load,
		// scales exactly, and uses RGB_565 to save memory. Only the large detail image in onCreate
		// uses these options.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(com.lannotra.lannotra17dong.R.drawable.ic_stub).showImageForEmptyUri(com.lannotra.lannotra17dong.R.drawable.plugin_camera_no_pictures)
				.showImageOnFail(com.lannotra.lannotra17dong.R.drawable.plugin_camera_no_pictures).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(true)
				.displayer(new FadeInBitmapDisplayer(100)).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Precondition: the launching Intent must carry a serialized OrderBean under
		// "ORDER_DETAIL". Without it, order is null and the next line throws a
		// NullPointerException.
		order = (OrderBean) getIntent().getSerializableExtra("ORDER_DETAIL");
		avatarUrl = order.getAvatarurl();
		productName = order.getProductname();
		make = getIntent().getStringExtra("make");
		outTradeNo = order.getPreorder_outtradeno();// 订单号
		buyTime = DateUtil.formatTime(order.getPreorder_buytime(), 3);// 下单时间
		fullPrice = order.getPreorder_fullprice();
		invoiceHeader = order.getPreorder_invoiceheader();
		notes = order.getPreorder_notes();
		payStatus = order.getPreorder_paymentstatus();
		deliveryAddressId = order.getPreorder_deliveryaddressid();
		contacts = order.getPreorder_contacts();
		contactPhone = order.getPreorder_contactsphonenumber();

		// An empty contact leaves the view blank instead of showing the label on its own; the
		// phone number, price, order number and title below follow the same rule.
		userNameView.setText(TextUtils.isEmpty(contacts) ? "" : getString(R.string.lxrx) + contacts);
		userPhoneView.setText(TextUtils.isEmpty(contactPhone) ? "" : contactPhone);
		
		// 用户备注,没有就显示“无”
		if (notes == null || notes.equals("null") || notes.equals("null")) {
			userMarkView.setText(getString(R.string.bzhu) + "无");
		} else {
			userMarkView.setText(getString(R.string.bzhu) + notes);
		}

		countView.setVisibility(View.VISIBLE);

		prize2View.getPaint().setAntiAlias(true);// 设置抗锯齿
		// The struck-through view shows the same full price as prize1View, since both are filled
		// from fullPrice below.
		prize2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
		fullPrizeView.setText(TextUtils.isEmpty(fullPrice) ? "" : "￥" + fullPrice);
		orderNoView.setText(TextUtils.isEmpty(outTradeNo) ? "" : outTradeNo);
		orderDateView.setText(TextUtils.isEmpty(buyTime) ? "" : buyTime);
		titleView.setText(TextUtils.isEmpty(productName) ? "" : productName);
		prize1View.setText(TextUtils.isEmpty(fullPrice) ? "" : "￥" + fullPrice);
		prize2View.setText(TextUtils.isEmpty(fullPrice) ? "" : "￥" + fullPrice);
		// The small icon is loaded with the loader's default options, not displayOptions.
		ImageLoader.getInstance().displayImage(avatarUrl, iconView);
		// Must run last: setupButtons reads payStatus and order, which are set above.
		setupButtons();
	}

	private void setupButtons() {
		backButton.setOnClickListener(new OrderDetailsFinishListener(
				this));
		// Only the exact string "0" counts as unpaid; null or any other value falls into the paid
		// branch. An unpaid order hides the comment entry and turns the button into a pay action.
		if ("0".equals(payStatus)) {
			commentView.setVisibility(View.GONE);
			releaseButton.setText(getResources().getString(R.string.swtich_to_pay));
			orderTimeView.setText("未支付");

			releaseButton
					.setOnClickListener(new PayClickListener2(this));
		} else {
			// parseDate can return null, so both formatted strings start empty and the views stay
			// blank when the pay time cannot be parsed.
			Date payTime = DateUtil.parseDate(order.getPreorder_paytime());
			String payTimeDetail = "";
			String payTimeDay = "";
			if (payTime != null) {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
				payTimeDetail = sf.format(payTime);
			}
			orderTimeView
					.setText(TextUtils.isEmpty(payTimeDetail) ? "" : payTimeDetail);
			if (payTime != null) {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
				payTimeDay = sf.format(payTime);
			}
			attentedDateView
					.setText(TextUtils.isEmpty(payTimeDay) ? "" : payTimeDay);

			// The price string is parsed as a float, so a null or non-numeric price throws here. A
			// price above zero keeps the button with the refund listener; zero or below hides it,
			// and the comment entry stays visible in both cases.
			if (Float.valueOf(order.getPreorder_fullprice()) > 0) {
				commentView.setVisibility(View.VISIBLE);
				releaseButton.setText("申请退款");
				// The second setText replaces the first, so the label shown is the unfinished
				// string resource.
				releaseButton.setText(getResources().getString(R.string.unfinished));
				releaseButton.setOnClickListener(new RefundClickListener2(this));
			} else {
				commentView.setVisibility(View.VISIBLE);
				releaseButton.setVisibility(View.GONE);
			}

			commentView.setOnClickListener(new CommentClickListener(this));// 评论按钮点击
			// These checks run after the label was chosen and override it, but the refund listener
			// stays attached. When the button was hidden above, the new text is not visible.
			if ("1".equals(order.getPreorder_refundstatus())) {// 已退款
				releaseButton.setText("已退款");
			}
			if ("2".equals(order.getPreorder_refundstatus())) {// 退款中
				releaseButton.setText("退款中");
			}
		}
		// The product detail link is wired in both the paid and unpaid cases.
		productDetailView.setOnClickListener(new ProductDetailsClickListener2(
				this));// 产品介绍点击
	}

	public void submitRefund(String refundReason) {
		// The task receives the arguments in the order URL, token, reason.
		new OrderRequestTask(this, "loading...", true, this).execute(refundUrl, token,refundReason);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		// Binding must happen before fillData, which writes to these views.
		initViews();
		initTopViews();
		fillData();

		// Must follow fillData, which sets both avatarUrl and displayOptions.
		ImageLoader.getInstance().displayImage(avatarUrl, detailImageView, displayOptions);
		nameView.setText(productName);
	}

	private void initViews() {
		detailImageView = (ImageView) findViewById(R.id.detailsimg);
		nameView = (TextView) findViewById(R.id.orderd_name);
		orderNoView = (TextView) findViewById(R.id.orderhao);
		orderTimeView = (TextView) findViewById(R.id.xiadan);
		payTimeView = (TextView) findViewById(R.id.zhifu);
		userMarkView = (TextView) findViewById(R.id.id_order_user_mark);
		statusView = (TextView) findViewById(R.id.zhuangtai);
		userNameView = (TextView) findViewById(R.id.id_order_user_name);
		userPhoneView = (TextView) findViewById(R.id.id_order_user_phone);
		invoiceView = (TextView) findViewById(R.id.fapiaotai);
		receiverAddressView = (TextView) findViewById(R.id.shouhx);
		addressLayout = (LinearLayout) findViewById(R.id.Address_shou);
		releaseButton=(TextView) findViewById(R.id.ReleaseL);
		invoiceTitleView = (TextView) findViewById(R.id.fapiaotai_name);
	}
}
