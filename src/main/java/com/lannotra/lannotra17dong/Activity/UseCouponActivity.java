/*
 * Lists the coupon labels passed in the "listy" extra. A tap stores the picked coupon number under
 * "couponno" in "userInfo" and closes the screen; Back closes it without touching "couponno".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

import java.util.ArrayList;

/**
 * 使用优惠券：列出可用的优惠券，选中的券号留给订单确认页计价。
 */
public class UseCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private ArrayList<String> labels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_coupon);
		// A missing extra becomes an empty list, so the adapter always gets a non-null list.
		labels = getIntent().getStringArrayListExtra("listy");
		if (labels == null) {
			labels = new ArrayList<String>();
		}
		String points = getIntent().getStringExtra("product_maxdeductiblepoints");
		// Without "product_maxdeductiblepoints", the points text keeps whatever the layout
		// defines.
		if (points != null) {
			((TextView) findViewById(R.id.coupon_points)).setText("本商品最多可用" + points + "积分抵扣");
		}
		ListView list = (ListView) findViewById(R.id.coupon_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	/** A label reads "券号-抵扣 N元"; "暂不使用优惠券" has no number. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String label = labels.get(position);
		// The number is the text before "-抵扣". For example, "A123-抵扣 5元" stores "A123".
		int end = label.indexOf("-抵扣");
		// A label without the marker stores "", which clears any earlier pick. commit() writes
		// synchronously, before finish() runs.
		getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("couponno", end < 0 ? "" : label.substring(0, end)).commit();
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
