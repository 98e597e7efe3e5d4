/*
 * Shows a pull-to-refresh grid of ProductItem entries through IntegralAdapter2 and starts a
 * ProductListTask in onCreate, using the server address stored in preferences. The items list is
 * created before the task starts and is handed to the adapter. Refresh gestures and item clicks go
 * to listener objects that receive this activity. Back needs two presses: the first sets
 * backPressed, shows a toast and posts ClearFlagRunnable to run 2500 ms later, and a second press
 * while backPressed is still true calls SysApplication's exit.
 */
package com.lannotra.lannotra17dong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotra.lannotra17dong.adapter.IntegralAdapter2;
import com.lannotra.lannotra17dong.library.PullToRefreshGridView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.toosl.SysApplication;
import com.lannotra.lannotra17dong.util.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {

	@SuppressLint("HandlerLeak")
	Handler handler = new IntegralHandler(this);

	Context context;
	List<ProductItem> items;
	TextView emptyText, giftText;
	PullToRefreshGridView refreshGrid;
	GridView gridView;
	IntegralAdapter2 adapter;
	String serverAddress;
	RelativeLayout loadingLayout;
	ProgressWheel loadingSpinner;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	int pageSize = 6;
	boolean backPressed = false;// 返回键只按一次的控制判断

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangcheng);
		// ImageLoader is a process-wide singleton, so this init shares state with every other
		// screen that calls getInstance().
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		context = this;
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		items = new ArrayList<ProductItem>();
		emptyText = (TextView) findViewById(R.id.kecheng);
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		giftText = (TextView) findViewById(R.id.liwu);
		ProductListTask plt = new ProductListTask(this, context, false, true, false);
		// The request arguments are all strings: the server address, then "0" and "5". The three
		// boolean flags on the task are interpreted inside ProductListTask.
		plt.execute(new String[] { serverAddress, "0", "5" });// 初次进入自动加载数据

		refreshGrid.setOnRefreshListener(new IntegralRefreshListener(this));

		TextView emptyView = new TextView(this);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText("暂无数据");
		// The grid comes from the pull-to-refresh wrapper, so the adapter and click listener
		// attach to the inner GridView. The empty view attaches to the wrapper.
		gridView = refreshGrid.getRefreshableView();
		refreshGrid.setEmptyView(emptyView);
		adapter = new IntegralAdapter2(this, items, "Integral");
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ProductItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		// stop() acts on the shared ImageLoader singleton, not only on this screen's requests.
		imageLoader.stop();// 退出Activity时关闭ImageLoader
		super.onDestroy();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!backPressed) {
				backPressed = true;
				Toast.makeText(IntegralActivity.this,
						context.getString(R.string.is2callback), Toast.LENGTH_SHORT)
						.show();
				// A fresh Handler on the UI thread's looper runs ClearFlagRunnable after 2500 ms.
				// A back press before then finds backPressed true and takes the exit branch.
				Handler handler = new Handler();
				handler.postDelayed(new ClearFlagRunnable(this), 2500);
			} else {
				SysApplication.getInstance().exit();
			}
			// Returning true consumes the back key, so the default finish behaviour never runs for
			// this activity.
			return true;
		}
		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
