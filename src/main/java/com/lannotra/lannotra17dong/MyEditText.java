/*
 * Works as a compound quantity field. After inflation it inflates R.layout.myedittext into itself,
 * finds an EditText and two buttons, sets the text to "1", and attaches decrease and increase
 * listeners that receive this view. The EditText has its key listener removed, so typing does not
 * change it. Price, total price, maximum and title are kept as strings behind getters and setters.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MyEditText extends LinearLayout {
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	Context context;
	public EditText editText;
	private Button decreaseButton, increaseButton;
	String txt = "0";
	String price = "0";
	String zprice = "";
	String max = "0";

	String title = "";
	int minValue, maxValue;
	/**
	 * lastText is static, so all instances share it. Each initViews call overwrites it with "1".
	 */
	public static String lastText, defaultPrice = "0";

	public void initViews() {
		editText = (EditText) findViewById(R.id.et01);
		decreaseButton = (Button) findViewById(R.id.bt01);
		increaseButton = (Button) findViewById(R.id.bt02);

		// 默认值设置
		editText.setText("1");
		txt = editText.getText().toString();
		lastText = txt;
		// A null key listener blocks keyboard input, leaving the buttons as the way to change the
		// value.
		editText.setKeyListener(null);
	}

	public void setListeners() {
		decreaseButton.setOnClickListener(new QuantityDecreaseListener(this));
		increaseButton.setOnClickListener(new QuantityIncreaseListener(this));
	}

	public String getMax() {
		return max;
	}

	public String getMtext() {
		return txt;
	}

	public String getPrice() {
		return price;
	}

	public String getZprice() {
		return zprice;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must be inflated into this view before initViews, because findViewById only
		// finds the children once they are attached. setListeners in turn needs the buttons that
		// initViews found.
		LayoutInflater.from(getContext()).inflate(R.layout.myedittext, this);

		initViews();
		setListeners();
	}

	public void setMax(String max) {
		this.max = max;
	}

	public void setMtext(String str) {
		// Only the stored string changes here; the EditText keeps showing its current text.
		this.txt = str;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTitlep(String title) {
		this.title = title;
	}

	public void setZprice(String zprice) {
		this.zprice = zprice;
	}
}
