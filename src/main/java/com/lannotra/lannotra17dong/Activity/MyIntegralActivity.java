/*
 * Points screen: it shows the user's points balance read through UserInfoHelper and a
 * pull-to-refresh list of point orders filled by IntegralOrderListTask. onCreate reads the server
 * address, user id, name, token and balance, starts the first task, then sets up the list, its
 * empty view and listeners. onResume starts the task again and puts a fresh adapter on the list.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.IntegralAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.OrderItem;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;

/**
 * 我的积分页面Activity
 */
public class MyIntegralActivity extends BaseActivity {
    /**
     * 当前登陆用户的用户id
     */
    String userId;
    /**
     * 当前登陆用户的Token
     */
    String token;
    /**
     * 当前登陆用户的用户名
     */
    String userName;
    String currentPage = "0";
    String integralValue;
    IntegralAdapter integralAdapter;
    ListView listView;
    PullToRefreshListView refreshList;
    ArrayList<OrderItem> integralList;
    Context context;
    RelativeLayout loadingLayout;
    ProgressWheel loadingSpinner;
    String serverAddress;
    /**
     * 我的积分
     */
    TextView integralView;
    private SharedPreferences userInfoPrefs;
    private SharedPreferences.Editor prefsEditor = null;
    private Button backButton;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintegral);
        context = MyIntegralActivity.this;
        serverAddress = MainActivity.getPreference(context,
                "ServerAddress", getString(R.string.defaultServerAddress));
        integralList = new ArrayList<OrderItem>();

        userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefsEditor = userInfoPrefs.edit();
        UserInfoHelper userInfoHelper = new UserInfoHelper(MyIntegralActivity.this.getApplicationContext());
        userId = userInfoHelper.getUserId();
        userName = userInfoHelper.getUserName();

        token = AppUtils.getToken(this);
        integralValue = userInfoHelper.getIntegral();
        integralView = (TextView) findViewById(R.id.integr);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
        loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
        // Null, an empty string and the literal text "null" all show as "0"; any other value, e.g.
        // "120", is shown as stored.
        if (integralValue == null || integralValue.equals("") || integralValue.equals("null")) {
            integralView.setText("0");
        } else {
            integralView.setText(integralValue);
        }

        // The five strings are the server address, the user id and the fixed "0", "5", "5".
        new IntegralOrderListTask(MyIntegralActivity.this,context, false, true, false).execute(new String[]{serverAddress, userId, "0", "5", "5"});
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(context.getString(R.string.dueihuan));
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(new IntegralRefreshListener(this));

        backButton = (Button) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new IntegralBackClickListener(this));

        listView = refreshList.getRefreshableView();
        // A centered TextView with the dueihuan string, shown while the list has no rows.
        refreshList.setEmptyView(tv);
        // The adapter wraps integralList, the same list object created at the top of onCreate.
        integralAdapter = new IntegralAdapter(this, integralList);

        listView.setAdapter(integralAdapter);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new IntegralItemClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so opening the screen starts this task twice;
        // each later return to the screen starts it once.
        new IntegralOrderListTask(MyIntegralActivity.this,context, false, true, false).execute(new String[]{serverAddress, userId, "0", "5", "5"});
        // A new adapter over the same integralList replaces the one from onCreate, and the list
        // view is registered for the context menu again.
        integralAdapter = new IntegralAdapter(this, integralList);
        listView.setAdapter(integralAdapter);
        registerForContextMenu(listView);
    }
}
