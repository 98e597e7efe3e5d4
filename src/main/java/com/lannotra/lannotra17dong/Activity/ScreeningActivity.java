/*
 * Shows a filter list for one condition chosen by the "type", "mark" and "title" intent extras.
 * When mark is "search", it starts SearchConditionTask with only the server address; otherwise
 * ScreeningLoadTask receives the server address, type and mark. Four helpers translate between
 * numeric codes and localized labels: level codes "0" to "5" and type codes "0" to "3". Each label
 * helper and its matching code helper are inverses of each other.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

import java.util.ArrayList;

/**
 * 类说明：点击筛选图标出现的筛选列表Activity (点击对应筛选信息后)
 */
public class ScreeningActivity extends BaseActivity
{
	/**筛选条件list*/
	ArrayList resultList;
	ArrayList selectionList;
	private Context context;
	/**标签cast类型*/
	String conditionType = "";
	/**标签cast标识*/
	String conditionMark = "";
	/**标签名称*/
	String title = "";
	ListView screeningList;
	private Button backButton;
	private TextView titleText;
	private String serverAddress;

	/**
	 * Input must be non-null. Codes outside "0" to "5" give an empty string; for example, "3"
	 * yields the text of R.string.czhong. Uses context, which onCreate assigns.
	 */
	final String getLevelLabel(String paramString)
	{
		String str = "";
		if (paramString.equals("0"))
		{
			str = context.getString(R.string.buxian);
		}
		else
		{
			if (paramString.equals("1"))
			{
				str = context.getString(R.string.xqian);
			}
			else
			{
				if (paramString.equals("2"))
				{
					str = context.getString(R.string.xiaox);
				}
				else
				{
					if (paramString.equals("3"))
					{
						str = context.getString(R.string.czhong);
					}
					else
					{
						if (paramString.equals("4"))
						{
							str = context.getString(R.string.gzhong);
						}
						else
						{
							if (paramString.equals("5"))
							{
								str = context.getString(R.string.cher);
							}
						}
					}
				}
			}
		}

		return str;
	}

	/**
	 * Same pattern for type codes "0" to "3"; any other code yields "".
	 */
	final String getTypeLabel(String paramString)
	{
		String str = "";
		if (paramString.equals("0"))
		{
			str = context.getString(R.string.tocan);
		}
		else
		{
			if (paramString.equals("1"))
			{
				str = context.getString(R.string.zyxin);
			}
			else
			{
				if (paramString.equals("2"))
				{
					str = context.getString(R.string.gtyou);
				}
				else
				{
					if (paramString.equals("3"))
					{
						str = context.getString(R.string.zzuyou);
					}
				}
			}
		}

		return str;
	}

	/**
	 * Inverse of getLevelLabel. Compares the label with each resource text in turn and returns the
	 * first matching code, so the R.string.czhong text gives "3"; labels matching none give "".
	 * this.getString reads the same resources as context.getString because context is this.
	 */
	final String getLevelCode(String paramString)
	{
		String str = "";

		if (paramString.equals(context.getString(R.string.buxian)))
		{
			str = "0";
		}
		else
		{
			if (paramString.equals(context.getString(R.string.xqian)))
			{
				str = "1";
			}
			else
			{
				if (paramString.equals(this.getString(R.string.xiaox)))
				{
					str = "2";
				}
				else
				{
					if (paramString.equals(context.getString(R.string.czhong)))
					{
						str = "3";
					}
					else
					{
						if (paramString.equals(context.getString(R.string.gzhong)))
						{
							str = "4";
						}
						else if (paramString.equals(context.getString(R.string.cher)))
						{
							str = "5";
						}
					}
				}
			}
		}

		return str;
	}

	/**
	 * Inverse of getTypeLabel, returning "" for labels that match none of the four resources.
	 */
	final String getTypeCode(String paramString)
	{
		String str = "";
		if (paramString.equals(context.getString(R.string.tocan)))
		{
			str = "0";
		}
		else
		{
			if (paramString.equals(context.getString(R.string.zyxin)))
			{
				str = "1";
			}
			else
			{
				if (paramString.equals(context.getString(R.string.gtyou)))
				{
					str = "2";
				}
				else if (paramString.equals(context.getString(R.string.zzuyou)))
				{
					str = "3";
				}
			}
		}
		return str;
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screening_item);
		this.context = this;
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		// getStringExtra returns null for a missing extra, replacing the "" defaults. The "mark"
		// extra must be present because equals is called on it below.
		conditionType = this.getIntent().getStringExtra("type");
		conditionMark = this.getIntent().getStringExtra("mark");
		title = this.getIntent().getStringExtra("title");
		screeningList = (ListView) findViewById(R.id.Screening_list);
		backButton = (Button) findViewById(R.id.backBtn);
		titleText = (TextView) findViewById(R.id.project_title);
		resultList = new ArrayList();
		selectionList = new ArrayList();
		backButton.setOnClickListener(new ScreeningBackListener(this));
		titleText.setText(title);
		// 点击搜索图标出现的列表
		if (conditionMark.equals("search"))
		{
			SearchConditionTask conditionTask = new SearchConditionTask(this, context);
			conditionTask.execute(serverAddress);
		}
		else
		{
			ScreeningLoadTask loadTask = new ScreeningLoadTask(this, context);
			loadTask.execute(serverAddress, conditionType, conditionMark);
		}
	}
}
