/*
 * My orders screen: builds one title tab and one OrderListFragment per entry of tabTitles, passes
 * each fragment its ORDER_TYPE in its arguments, and shows the fragments in a ViewPager. Tapping a
 * title moves the pager to the index in the title's tag, and OrdersPageChangeListener follows page
 * changes with this activity; changeTab colours the current title. The slider line under the
 * titles is sized to one tab.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.fragment.OrderListFragment;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面Activity: one order list page per tab (all, unpaid, paid), swiped or picked by title.
 */
public class PersonalOrdersActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * tabTitles and orderTypes must keep the same length and order, since index i of each builds
	 * tab i.
	 */
	private static final String[] tabTitles = {"全部订单", "待付款", "已付款"};
	/** The ORDER_TYPE of each page: "2" all, "0" unpaid, "1" paid. */
	private static final String[] orderTypes = {"2", "0", "1"};
	private final List<TextView> tabViews = new ArrayList<TextView>();
	private ViewPager viewPager;
	/**
	 * Starts at 0, so the first tab is coloured when the screen opens.
	 */
	int currentPage = 0;
	View tabIndicator;
	int indicatorOffset;
	int tabWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_notice_layout);
		findViewById(R.id.action_back).setOnClickListener(this);
		((TextView) findViewById(R.id.action_title)).setText(R.string.my_orders);
		LinearLayout titleContainer = (LinearLayout) findViewById(R.id.id_personal_title_content);
		tabIndicator = findViewById(R.id.fun_slider_line);
		tabIndicator.setBackgroundResource(R.drawable.my_data_slider_line);
		List<OrderListFragment> fragments = new ArrayList<OrderListFragment>();
		for (int i = 0; i < tabTitles.length; i++) {
			TextView tv = new TextView(this);
			// Width 0 with weight 1 splits the container evenly among the titles.
			tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			tv.setGravity(Gravity.CENTER);
			tv.setText(tabTitles[i]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The tag holds the tab index; onClick uses it to tell titles from the back button.
			tv.setTag(i);
			tv.setOnClickListener(this);
			titleContainer.addView(tv);
			tabViews.add(tv);
			OrderListFragment fragment = new OrderListFragment();
			Bundle args = new Bundle();
			args.putString("ORDER_TYPE", orderTypes[i]);
			fragment.setArguments(args);
			fragments.add(fragment);
		}
		// The slider spans one tab less an eighth of it on each side, e.g. 360 - 90 on a 1080 px
		// screen.
		tabWidth = screenWidth / tabTitles.length;
		indicatorOffset = tabWidth / 8;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
		lp.width = tabWidth - indicatorOffset * 2;
		lp.leftMargin = indicatorOffset;
		tabIndicator.setLayoutParams(lp);

		viewPager = (ViewPager) findViewById(R.id.id_message_viewpager);
		// A limit of two keeps all three pages alive, so switching tabs does not recreate their
		// fragments.
		viewPager.setOffscreenPageLimit(tabTitles.length - 1);
		viewPager.setAdapter(new OrdersPagerAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new OrdersPageChangeListener(this));
		changeTab(this, currentPage);
	}

	/** Colours the title of the shown page. */
	static void changeTab(PersonalOrdersActivity activity, int position) {
		for (int i = 0; i < activity.tabViews.size(); i++) {
			// The shown tab gets the blue colour and every other tab black; the FF alpha makes
			// both opaque.
			activity.tabViews.get(i).setTextColor(i == position ? 0xFF2A519E : 0xFF000000);
		}
	}

	@Override
	public void onClick(View v) {
		// Only tab titles carry an Integer tag; the back action has none, so it falls through to
		// onBackPressed.
		if (v.getTag() instanceof Integer) {
			viewPager.setCurrentItem((Integer) v.getTag());
		} else {
			onBackPressed();
		}
	}
}
