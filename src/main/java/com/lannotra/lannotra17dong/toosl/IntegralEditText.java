package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.IntegralExchangeActivity;
import com.lannotra.lannotra17dong.MyEditText;
import com.lannotra.lannotra17dong.R;

import java.math.BigDecimal;

/**
 * The points exchange's quantity stepper: MyEditText's field and buttons, whose - and + keep the quantity from 1 to
 * 99 and show its points on the exchange screen.
 */
public class IntegralEditText extends MyEditText implements View.OnClickListener {
	public IntegralEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setListeners() {
		// bt02 raises the quantity; bt01, and any other id, lowers it.
		findViewById(R.id.bt01).setOnClickListener(this);
		findViewById(R.id.bt02).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The field must hold a whole number, as Integer.parseInt throws on anything else.
		int count = Integer.parseInt(getMtext()) + (v.getId() == R.id.bt02 ? 1 : -1);
		// Out of range, only the toast shows; the quantity stays as it was.
		if (count < 1 || count > 99) {
			Toast.makeText(getContext(), count < 1 ? "商品数量不能少于1" : "商品数量不能大于99", Toast.LENGTH_SHORT).show();
			return;
		}
		setMtext(String.valueOf(count));
		editText.setText(getMtext());
		// A free item stays free whatever the quantity.
		if (!getPrice().equals(getContext().getString(R.string.forfree))) {
			// Price times quantity as BigDecimal, so "1.5" and 3 show "4.5分", and "150" and 3 show
			// "450分".
			IntegralExchangeActivity.priceView.setText(new BigDecimal(getPrice()).multiply(BigDecimal.valueOf(count)) + "分");
		}
	}
}
