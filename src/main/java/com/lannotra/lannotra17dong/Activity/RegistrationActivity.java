/*
 * Collects registration form answers, including a square face photo taken through a system crop
 * step. onCreate reads the station name, product id, source id and a serializable map from the
 * intent extras, and starts RegistrationLoadTask with the server address and product id. Picking a
 * photo goes through showPickDialog; onActivityResult then sends request codes 1 or 0 into
 * cropImage. The crop result comes back as code 2 and is stored in the form answers under the
 * field at selectedIndex.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.FormItemAdapter;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.util.FormField;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：报名Activity
 */
@SuppressLint("HandlerLeak")
public class RegistrationActivity extends BaseActivity
{
	private Context context;
	private String serverAddress;
	FormItemAdapter imageStore;
	/**传递过来的集合*/
	HashMap paramMap;
	/** 服务端配置接口需要的：信息填写界面（活动报名）需要上传到数据库的的item list*/
	ArrayList itemList = new ArrayList();
	/** 用于记录用户在书写信息填写界面时选中的item，确定是插入照片or添加头像*/
	int selectedIndex = -1;
	/**信息填写界面的item列表*/
	ListView formList;
	TextView nameText;
	Button backButton, nextButton;
	/**从上一个界面传过来的地址参数*/
	String stationName;
	/**头像*/
	ImageView faceImage;
	/**项目信息所匹配的数字id*/
	String productId;
	/**数据库唯一标准活动表的主键id*/
	String sourceId = "0";
	/**手机联系电话*/
	EditText contactEdit;
	/**紧急联系电话*/
	EditText urgentEdit;
	/** 防止双击*/
	ClickGuard utilityHelper;
	Handler handler = new RegistrationHandler(this);

	/**
	 * Adds up each row's measured height plus one divider between each pair of rows, so the list
	 * can be laid out at full height. For example, three 100 px rows with 2 px dividers give 300 +
	 * 2×2 = 304 px. Rows are measured with unspecified specs (0, 0), and nothing changes when the
	 * list has no adapter.
	 */
	public static void setListViewHeight(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++)
		{
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
	}

	/*图片选择方式选择*/
	final void showPickDialog()
	{
		// The chosen index (0 for the first option, 1 for the second) is passed to
		// PickImageMethodListener.
		new AlertDialog.Builder(this).setTitle("请选择添加方式ʽ")
				.setItems(new String[]
				{
						"拍照", "从相册中选择"
				}, new PickImageMethodListener(this)).show();
	}

	final boolean isSdCardMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	final Uri getTempImageUri()
	{
		// Always the same file in the external storage root, so each new image overwrites the
		// previous one.
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
	}

	public void cropImage(Uri uri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data makes the crop activity send the 150×150 bitmap back in the result extras
		// under "data", which request code 2 reads.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results return before super.onActivityResult is reached.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode)
		{
		case 1:
			// Code 1 crops the fixed temporary file, so it needs mounted external storage.
			if (isSdCardMounted())
			{
				cropImage(getTempImageUri());
			}
			else
			{
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
			break;
		case 0:
			// Code 0 crops whatever URI the returning activity supplied.
			cropImage(data.getData());
			break;
		case 2:
			if (data != null)
			{
				Bundle extras = data.getExtras();
				Bitmap m = (Bitmap) extras.get("data");
				faceImage.setImageBitmap(m);
				HashMap localHashMap = new HashMap();
				localHashMap = imageStore.getAnswers();
				// selectedIndex stays -1 until a form item is chosen; in that case the bitmap is
				// only previewed and not added to the answers.
				if (selectedIndex != -1)
				{
					localHashMap.put(((FormField) itemList.get(selectedIndex)).getName(), m);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.registration_form);
		this.context = this;
		utilityHelper = new ClickGuard();
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		nameText = (TextView) findViewById(R.id.reg_name);
		nextButton = (Button) findViewById(R.id.xiayibu);
		formList = (ListView) findViewById(R.id.listform);
		contactEdit = (EditText) findViewById(R.id.Contactnum_tv);
		urgentEdit = (EditText) findViewById(R.id.Urgent_tv);
		// The launching intent must carry extras, since the bundle is used without a null check.
		// sourceId keeps "0" only until it is replaced by the "s_id" value, which is null when
		// that key is absent.
		Bundle bundle = RegistrationActivity.this.getIntent().getExtras();
		stationName = bundle.getString("staName");
		productId = bundle.getString("products_id");
		sourceId = bundle.getString("s_id");
		paramMap = (HashMap) bundle.getSerializable("HashMap");
		RegistrationLoadTask taskTask = new RegistrationLoadTask(this, context);
		taskTask.execute(serverAddress, productId);
		if (stationName != null)
		{
			nameText.setText(stationName);
		}
		backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new RegistrationBackListener(this));
		formList.setOnItemClickListener(new FormItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back returns RESULT_CANCELED to the caller and finishes, then still passes the key
			// on to the default handling.
			this.setResult(RESULT_CANCELED);
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
