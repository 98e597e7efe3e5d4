/*
 * Coupon list screen for the logged-in user. onCreate first runs initData for the server address,
 * user id, name and token, then initViews to bind and label the title and the four status tabs. It
 * next starts a CouponListTask and attaches one listener per tab and to the back button. Finally
 * initList sets up the pull-to-refresh list over the coupons list created in initData.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.CouponAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.EmptyViewFactory;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的优惠券页面Activity
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 当前登陆用户的用户id
     */
    String userId = "";
    CouponAdapter couponAdapter;
    ListView listView;
    PullToRefreshListView refreshList;
    ArrayList coupons;
    /**
     * 当前登陆用户的Token
     */
    String token = "";
    Context context;
    /**
     * 当前登陆用户的用户名
     */
    String userName = "";
    Button backButton;
    RelativeLayout loadingLayout;
    ProgressWheel loadingSpinner;
    String filterType = "0";
    String unusedTitle;
    /**
     * 使用说明
     */
    private TextView discountExplainView;
    /**
     * 全部状态button
     */
    TextView praiseView;
    /**
     *  已使用button
     */
    TextView salesView;
    /**
     * 未使用button
     */
    TextView priceView;
    /**
     * 已过期button
     */
    TextView commentView;

    View emptyView;

    String serverAddress;
    /**
     * 标题名称
     */
    TextView projectTitleView;

    /**
     * A new SimpleDateFormat in the default locale is made per call, so no formatter instance is
     * shared between callers; the output is a four-digit year, two-digit month and two-digit day
     * joined by hyphens.
     */
    public static String formatDate(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Parses the leading yyyy-MM-dd part of the string; text that doesn't start that way throws
     * ParseException, which callers must handle.
     */
    public static java.util.Date parseDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(date);
    }
    /**
     * 初始化数据
     */
    private void initData(){
        // context has to be set here first, since initViews and initList call context.getString.
        context = MyCouponActivity.this;
        serverAddress = MainActivity.getPreference(context,
                "ServerAddress", getString(R.string.defaultServerAddress));
        coupons = new ArrayList();
        UserInfoHelper userInfoHelper = new UserInfoHelper(
                MyCouponActivity.this.getApplicationContext());
        userId = userInfoHelper.getUserId();
        userName = userInfoHelper.getUserName();

        token = AppUtils.getToken(MyCouponActivity.this);
    }

    private void initViews() {
        //数据为空时的提示
        emptyView = EmptyViewFactory.createEmptyView(this.getResources().getString(R.string.has_not_more_datas), this);
        projectTitleView = (TextView) findViewById(R.id.project_title);
        //全部优惠券状态 Button
        praiseView = (TextView) findViewById(R.id.zueixin);
        //已使用Button
        salesView = (TextView) findViewById(R.id.xiaoliang);
        //未使用Button
        priceView = (TextView) findViewById(R.id.jiage);
        commentView = (TextView) findViewById(R.id.pingluen);
        //返回Button
        backButton = (Button) findViewById(R.id.backBtn);
        //读操作加载动窗
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
        //加载时显示圆形的进度条.
        loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
        // Labels are set from string resources here, replacing whatever the layout holds.
        projectTitleView.setText(context.getString(R.string.youhuei));
        praiseView.setText(context.getString(R.string.allcoupon));
        salesView.setText(R.string.usedObj);
        priceView.setText(R.string.weishiyong);
        commentView.setText(R.string.expiredObj);
        //优惠券使用说明
        discountExplainView = (TextView) findViewById(R.id.id_discount_explain);
        discountExplainView.setOnClickListener(this);
    }
    private void initList() {
        // A centered TextView with the shujuz string, shown by refreshList while it has no rows.
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(context.getString(R.string.shujuz));
        //ListView滚动
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        //监听事件
        refreshList.setOnRefreshListener(new CouponRefreshListener(this));
        //监听事件
        listView = refreshList.getRefreshableView();
        refreshList.setEmptyView(tv);
        // The adapter is given the same coupons list that initData created.
        couponAdapter = new CouponAdapter(this, coupons);
        listView.setAdapter(couponAdapter);
        registerForContextMenu(listView);
        //ListView长按事件监听器
        listView.setOnItemLongClickListener(new CouponLongClickListener(this));

        //ListView单击事件监听器
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //优惠券说明单击事件
            case R.id.id_discount_explain:
                // Opens ExplainActivity with the title extra set to the coupon-explanation text.
                Intent i = new Intent(this, ExplainActivity.class);
                i.putExtra("title_tv", "优惠券说明");
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder);
        initData();
        initViews();
        // The five strings are the server address, the user id and the fixed "0", "20", "0"; the
        // list and adapter are only created later, by initList.
        new CouponListTask(this,context, false, true, false).execute(new String[]{serverAddress, userId, "0", "20", "0"});
        //全部优惠券状态 button点击事件
        praiseView.setOnClickListener(new CouponAllTabListener(this));
        //已使用button
        salesView.setOnClickListener(new CouponUsedTabListener(this));
        //未使用button
        priceView.setOnClickListener(new CouponUnusedTabListener(this));
        //已过期button
        commentView.setOnClickListener(new CouponExpiredTabListener(this));
        //返回按钮点击事件
        backButton.setOnClickListener(new CloseClickListener(this));

        //初始化listview
        initList();

    }
    /**
     * 返回键单击事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the main screen on tab "4" and closes this one, whatever screen
            // opened it; super.onKeyDown still runs afterwards.
            Intent i = new Intent(MyCouponActivity.this,
                    MainActivity.class);
            i.putExtra("tab", "4");
            startActivity(i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
