/*
 * Order form for one product. It reads the product's name, id, type, price and point limit from
 * the launching intent, lets the user set a quantity in the MyEditText stepper and pick a delivery
 * area, then passes everything to OrderActivity. The area is picked in steps: showPicker fills the
 * province spinner, selectOption fills the cities of that province, and confirmSelection writes
 * both to the form and opens a dialog listing that city's districts. All levels come from the
 * "province/city/district" strings of R.array.order_areas. The quantity and total labels live in
 * static fields of OrderFormActivity2, which submitOrder reads back.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.MyEditText;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单填写（商品）：数量与配送地区，选定地区后查询运费，提交后进入订单确认页。
 */
public class OrderFormActivity extends BaseActivity {
	String productType, hostUrl, productId, selectedDistrict, productName, maxDeductiblePoints;
	Context context;
	/**
	 * Rebuilt by confirmSelection with one OptionItem per district of the confirmed city, in the
	 * same order as the dialog's rows, so a row position can index this list.
	 */
	List<OptionItem> areaList = new ArrayList<OptionItem>();
	TextView provinceText, cityText, districtText, feeText;
	Dialog areaDialog;
	MyEditText countView;
	private View areaPicker;
	private Spinner provinceSpinner, citySpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_form_goods);
		context = this;
		// The server address saved under "ServerAddress", or the app's default when none is
		// stored.
		hostUrl = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		Intent intent = getIntent();
		productName = intent.getStringExtra("product_name");
		productId = intent.getStringExtra("product_id");
		// The submit checks the type by its name (培训, 旅游, …), which the product page passes as titlep.
		productType = intent.getStringExtra("titlep");
		maxDeductiblePoints = intent.getStringExtra("product_maxdeductiblepoints");

		((TextView) findViewById(R.id.order_product_name)).setText(productName);
		((TextView) findViewById(R.id.order_price)).setText(intent.getStringExtra("product_price"));
		// The stepper writes its labels through the order form's fields.
		OrderFormActivity2.quantityText = (TextView) findViewById(R.id.order_quantity);
		OrderFormActivity2.subtotalText = (TextView) findViewById(R.id.order_subtotal);
		OrderFormActivity2.totalText = (TextView) findViewById(R.id.order_total);
		provinceText = (TextView) findViewById(R.id.area_province);
		cityText = (TextView) findViewById(R.id.area_city);
		districtText = (TextView) findViewById(R.id.area_district);
		feeText = (TextView) findViewById(R.id.order_fee);
		countView = (MyEditText) findViewById(R.id.counterView);
		areaPicker = findViewById(R.id.area_picker);
		provinceSpinner = (Spinner) findViewById(R.id.province_spinner);
		citySpinner = (Spinner) findViewById(R.id.city_spinner);
		// Price, cap and type go to the stepper before the labels below read getMtext and
		// getPrice; the cap of 99 is passed as a string.
		countView.setPrice(intent.getStringExtra("pricek"));
		countView.setMax("99");
		countView.setTitlep(productType);
		OrderFormActivity2.quantityText.setText("共" + countView.getMtext() + "件商品");
		// The total starts as the stepper's price with a ￥ prefix.
		OrderFormActivity2.totalText.setText("￥" + countView.getPrice());

		findViewById(R.id.backBtn).setOnClickListener(new OrderFormFinishListener(this));
		findViewById(R.id.area_row).setOnClickListener(new ShowPickerClickListener(this));
		findViewById(R.id.area_select).setOnClickListener(new SelectClickListener(this));
		findViewById(R.id.area_confirm).setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new OrderSubmitClickListener(this));
	}

	void showPicker() {
		// The city spinner is filled right away for whatever province the new adapter selects, so
		// both spinners show matching data before any selection event.
		areaPicker.setVisibility(View.VISIBLE);
		// Level 0 with no prefix filter yields every distinct province in resource order.
		provinceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areaNames(0, "")));
		selectOption();
	}

	/** The cities of the province chosen. */
	void selectOption() {
		// The "/" after the province stops a province name from also matching a longer name that
		// begins with it.
		citySpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				areaNames(1, provinceSpinner.getSelectedItem() + "/")));
	}

	/** Takes province and city, and offers their districts. */
	void confirmSelection() {
		// String.valueOf turns a null selection, as from an empty spinner, into the text "null"
		// rather than throwing.
		provinceText.setText(String.valueOf(provinceSpinner.getSelectedItem()));
		cityText.setText(String.valueOf(citySpinner.getSelectedItem()));
		areaPicker.setVisibility(View.GONE);
		// The districts are read back from the labels just set, so the prefix is the confirmed
		// province/city pair, e.g. "A/B/" yields the third part of every "A/B/x" entry.
		List<String> districts = areaNames(2, provinceText.getText() + "/" + cityText.getText() + "/");
		areaList.clear();
		for (String district : districts) {
			OptionItem item = new OptionItem();
			item.setValue(district);
			areaList.add(item);
		}
		// A new dialog is built on each confirm; its district rows and cancel button get listeners
		// that hold this activity.
		areaDialog = new Dialog(this);
		areaDialog.setContentView(R.layout.order_pick_list);
		ListView list = (ListView) areaDialog.findViewById(R.id.pick_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, districts));
		list.setOnItemClickListener(new AddressItemClickListener2(this));
		areaDialog.findViewById(R.id.pick_cancel).setOnClickListener(new DismissDialogListener2(this));
		areaDialog.show();
	}

	/** The names at one level of the areas ("province/city/district") that start with the prefix. */
	private List<String> areaNames(int level, String prefix) {
		List<String> names = new ArrayList<String>();
		for (String area : getResources().getStringArray(R.array.order_areas)) {
			// The split runs before the prefix test, so every entry must have at least level+1
			// parts; an entry with fewer throws ArrayIndexOutOfBoundsException.
			String name = area.split("/")[level];
			// contains keeps only the first occurrence of each name, so a province with many
			// cities is listed once and resource order is kept.
			if (area.startsWith(prefix) && !names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}

	void submitOrder() {
		// OrderActivity gets the stepper's current quantity and unit price, the displayed total,
		// and the product fields from the incoming intent; the incoming "type" extra is passed on
		// as "typeo".
		Intent intent = new Intent(this, OrderActivity.class);
		intent.putExtra("orderName", productName);
		intent.putExtra("product_id", productId);
		intent.putExtra("rnum", countView.getMtext());
		intent.putExtra("product_price", countView.getPrice());
		// The displayed total without its ￥ sign, so final_price is the number shown, e.g. "￥120"
		// becomes "120".
		intent.putExtra("final_price", OrderFormActivity2.totalText.getText().toString().replaceAll("￥", ""));
		intent.putExtra("titlep", productType);
		intent.putExtra("typeo", getIntent().getStringExtra("type"));
		intent.putExtra("product_maxdeductiblepoints", maxDeductiblePoints);
		startActivity(intent);
	}
}
