/*
 * Points screen: on create and on every pull-to-refresh it starts PersonalIntegralLoadTask with
 * the points list URL and the user id; integralList backs the list adapter and pointsText holds
 * the balance view. The explain button opens ExplainActivity titled 积分说明, and the back button
 * closes the screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.library.OnRefreshListener;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.lannotra.lannotra17dong.util.bean.Integral;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分页面Activity: the points balance and the history of points got and spent.
 */
public class PersonalIntegralActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
	PullToRefreshListView refreshListView;
	TextView pointsText;
	List<Integral> integralList = new ArrayList<Integral>();
	BaseAdapter integralAdapter;
	private String pointsUrl;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_integral);
		// Built once from the saved server address, so a change of server takes effect only when
		// the screen is created again.
		pointsUrl = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress))
				+ "/api/v2.0/user/points/list";
		userId = new UserInfoHelper(getApplicationContext()).getUserId();
		pointsText = (TextView) findViewById(R.id.integr);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.id_integral_explain).setOnClickListener(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshListView.setOnRefreshListener(this);
		// Each row: what the points were for and how many, then the date.
		integralAdapter = new ArrayAdapter<Integral>(this, android.R.layout.simple_list_item_2, android.R.id.text1, integralList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				Integral integral = getItem(position);
				((TextView) row.findViewById(android.R.id.text1)).setText(integral.getPreorder_points_description() + "  "
						+ (integral.getPoints() > 0 ? "+" : "") + integral.getPoints());
				((TextView) row.findViewById(android.R.id.text2)).setText(integral.getPreorder_paytime());
				return row;
			}
		};
		refreshListView.setAdapter(integralAdapter);
		new PersonalIntegralLoadTask(this).execute(new String[]{pointsUrl, userId});
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A new task is created for each refresh, since an AsyncTask can run only once.
		new PersonalIntegralLoadTask(this).execute(new String[]{pointsUrl, userId});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_integral_explain) {
			Intent intent = new Intent(this, ExplainActivity.class);
			intent.putExtra("title_tv", "积分说明");
			startActivity(intent);
		} else {
			finish();
		}
	}
}
