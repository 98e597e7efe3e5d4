/*
 * Shows the list of filter conditions with a footer row that clears data. The title, confirm
 * button and footer are labelled in English when the application language is 0 and in Chinese
 * otherwise. onCreate reads the default URL resource before initViews, which binds the views,
 * attaches the footer, starts CategoryLoadTask with that URL and then creates the empty item and
 * selection lists. Separate listener classes, each given this activity, handle the back, confirm
 * and footer clicks.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.TagSelectAdapter;

import java.util.ArrayList;

/**
 * 类说明：筛选列表Activity
 */
public class SelectActivity extends FragmentActivity
{
	private Context context;
	private String defaultUrl;
	private Button backButton;
	ListView selectList;
	/**选择筛选条件列表adapter*/
	TagSelectAdapter selectAdapter;
	/**所有筛选条件list*/
	ArrayList itemList;
	/**所有选中的筛选条件list*/
	ArrayList selectedItems;
	private TextView titleText,actionButton;

	/** 筛选界面的中英文文字*/
	private String screeningTitleZh = "筛选条件";
	private String screeningTitleEn = "Screening Conditions";
	private String confirmLabelZh = "确认";
	private String confirmLabelEn = "Yes";
	private String clearLabelZh = "清空数据";
	private String clearLabelEn = "clear";



	private void initViews()
	{
		actionButton = (TextView)findViewById(R.id.select_Button);
		backButton = (Button)findViewById(R.id.backBtn);
		titleText = (TextView)findViewById(R.id.project_title);
		backButton.setOnClickListener(new BackClickListener2(this));
		actionButton.setOnClickListener(new UpdateClickListener(this));
		selectList = (ListView)findViewById(R.id.select_listview);

		View footerView = LayoutInflater.from(this).inflate(R.layout.select_list_add_view, null);
		footerView.setBackgroundColor(Color.parseColor("#E4E4E6"));
		TextView clearText = (TextView) footerView.findViewById(R.id.id_clear_data);
		if (LannotraApplication.getLanguage() == 0) {//英文版
			actionButton.setText(confirmLabelEn);
			titleText.setText(screeningTitleEn);
			clearText.setText(clearLabelEn);
		} else {
			actionButton.setText(confirmLabelZh);
			titleText.setText(screeningTitleZh);
			clearText.setText(clearLabelZh); }
		// Added before CategoryLoadTask is started; older ListView versions accept footer views
		// only before an adapter is set.
		selectList.addFooterView(footerView);
		footerView.setOnClickListener(new ClearCacheClickListener(this));

		CategoryLoadTask categoryLoadTask = new CategoryLoadTask(this, context);
		categoryLoadTask.execute(new String[] { defaultUrl });

		itemList = new ArrayList();
		selectedItems = new ArrayList();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.select_layout);
		this.context = this;
		// Must be read before initViews, which passes it to CategoryLoadTask.
		defaultUrl = context.getString(R.string.siyslchina_default_url);
		initViews();
	}
}
