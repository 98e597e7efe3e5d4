/*
 * Hosts four activities in a TabHost and keeps four RadioButtons in step with the selected tab.
 * When a radio button is checked, onCheckedChanged calls setCurrentTab. That method records
 * currentTab, unchecks all buttons, checks the matching one and switches the TabHost by tag. The
 * "tab" intent extra chooses the starting tab. Static helpers used elsewhere build a user-agent
 * string, read and write string preferences, and generate random codes. On the first creation in a
 * process, the application's ready flag lets ResourceLoader run once.
 */
package com.lannotra.lannotra17dong;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.lannotra.lannotra17dong.Activity.ExerciseThemeActivity;
import com.lannotra.lannotra17dong.Activity.ProductsActivity2;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.Random;

@SuppressLint({"HandlerLeak", "InflateParams"})
public class MainActivity extends TabActivity implements OnCheckedChangeListener {
    
    // Builds the user agent "17dong_android - Android / <appVersion> (Linux; Android <release>;
    // <model> Build/<id>)". For example, version "1.0", release "9", model "X1" and build id "ABC"
    // give "17dong_android - Android / 1.0 (Linux; Android 9; X1 Build/ABC)".
    public static String getUserAgent() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("17dong_android - Android");
        buffer.append(" / ");
        buffer.append(appVersion);
        buffer.append(" (");
        buffer.append("Linux; ");
        buffer.append("Android ");
        buffer.append(Build.VERSION.RELEASE);
        buffer.append("; ");
        buffer.append(Build.MODEL);
        buffer.append(" Build/");
        buffer.append(Build.ID);
        buffer.append(")");
        return buffer.toString();
    }
    
    public static String appVersion = "1.0";
    
    // All single-file preferences go to the private file named after the package.
    public static String getPreference(Context context, String key, String def_value) {
        SharedPreferences prefs = context.getSharedPreferences("com.lannotra.lannotra17dong", Context.MODE_PRIVATE);
        return prefs.getString(key, def_value);
    }
    
    // Writes to the same package-named file that getPreference reads. commit() writes
    // synchronously, and its success result is ignored.
    public static void putPreference(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("com.lannotra.lannotra17dong", Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }
    
    // Writes to the file named by prefName, which getPreference does not read unless prefName is
    // the package name.
    public static void putPreference(Context context, String prefName, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }
    
    static Random random = new Random();
    
    // Draws each character from 36 symbols, the digits and uppercase A to Z, using the shared
    // Random. A length of 0 returns "". A negative length makes the StringBuilder constructor
    // throw.
    public static String randomString(int length) {
        StringBuilder dest = new StringBuilder(length);
        String items = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < length; i++) {
            dest.append(items.charAt(random.nextInt(items.length())));
        }
        return dest.toString();
    }

    // Static so other screens can reach the tab host. It is null until onCreate has called
    // getTabHost().
    public static TabHost tabHost;
    
    private Intent homeIntent;
    private Intent auditionIntent;
    private Intent productsIntent;
    private Intent personalIntent;
    
    private RadioButton homeTab;
    private RadioButton auditionTab;
    private RadioButton productsTab;
    private RadioButton personalTab;
    
    private Context context;
    private LannotraApplication app;
    
    String userId;
    String userToken;

    // Only checked events act. The setChecked(false) calls inside setCurrentTab fire this listener
    // with false and are ignored. The personal tab maps to index 4, not 3, to match the case in
    // setCurrentTab.
    @Override
    public void onCheckedChanged(CompoundButton cb, boolean checked) {
        if (checked) {
            switch (cb.getId()) {
                case R.id.main_tab_home:
                    setCurrentTab(0);
                    break;
                case R.id.main_tab_audition:
                    setCurrentTab(1);
                    break;
                case R.id.main_tab_products:
                    setCurrentTab(2);
                    break;
                case R.id.main_tab_personal:
                    setCurrentTab(4);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        app = ((LannotraApplication) getApplication());
        // The ready flag starts true in the application, so ResourceLoader runs for the first
        // MainActivity of a process and is skipped for later ones.
        if (app.ready) {
            ResourceLoader.getInstance(context, false).load();
            app.ready = false;
        }
        UserInfoHelper userinfo = new UserInfoHelper(getApplicationContext());
        userId = userinfo.getUserId();
        userToken = userinfo.getUserName();
        // A missing extra yields null here, replacing the field's "0". No branch below matches
        // null, so the TabHost stays on its first tab, "home".
        tabExtra = getIntent().getStringExtra("tab");
        backTarget = getIntent().getStringExtra("back");
        // 创建Intent，即要跳转的Activity
        homeIntent = new Intent(this, HomeActivity.class);
        auditionIntent = new Intent(this, ExerciseThemeActivity.class);
        auditionIntent.putExtra("tab", "Exercise");
        productsIntent = new Intent(this, ProductsActivity2.class);
        personalIntent = new Intent(this, PersonActivity.class);
        homeTab = (RadioButton) findViewById(R.id.main_tab_home);
        auditionTab = (RadioButton) findViewById(R.id.main_tab_audition);
        productsTab = (RadioButton) findViewById(R.id.main_tab_products);
        personalTab = (RadioButton) findViewById(R.id.main_tab_personal);
        // 创建TabHost选项夹
        tabHost = getTabHost();
        // 创建每个选项卡TabHost.TabSpec并设置相关属性
        TabSpec tab1 = tabHost.newTabSpec("home").setIndicator("home").setContent(homeIntent);
        TabSpec tab2 = tabHost.newTabSpec("audition").setIndicator("audition").setContent(auditionIntent);
        TabSpec tab3 = tabHost.newTabSpec("products").setIndicator("products").setContent(productsIntent);
        TabSpec tab4 = tabHost.newTabSpec("personal").setIndicator("personal").setContent(personalIntent);
        // 将每个选项卡加入到tabHost中
        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        tabHost.addTab(tab3);
        tabHost.addTab(tab4);
        
        homeTab.setOnCheckedChangeListener(this);
        auditionTab.setOnCheckedChangeListener(this);
        productsTab.setOnCheckedChangeListener(this);
        personalTab.setOnCheckedChangeListener(this);
        
        // Only "0", "1", "2" and "4" are recognised; any other value leaves the first tab showing.
        // For "0", currentTab is already 0, so setCurrentTab returns at once.
        if ("4".equals(tabExtra)) {
            selectTab(4);// 跳到 个人中心
        } else if ("2".equals(tabExtra)) {
            selectTab(2);// 跳到商城首页
        } else if ("1".equals(tabExtra)) {
            selectTab(1);// 跳到课堂
        } else if ("0".equals(tabExtra)) {
            selectTab(0);// 跳到首页
        }
    }

    String tabExtra = "0";
    int currentTab = 0;
    String backTarget;
    
    public void selectTab(int index) {
        setCurrentTab(index);
    }

    // The early return also stops re-entry. setChecked(true) below fires onCheckedChanged, which
    // calls back here with the same index and returns immediately. An index with no case, such as
    // 3, still updates currentTab and unchecks every button but switches no tab.
    public void setCurrentTab(int index) {
        if (currentTab == index) {
            return;
        }
        currentTab = index;
        homeTab.setChecked(false);
        auditionTab.setChecked(false);
        productsTab.setChecked(false);
        personalTab.setChecked(false);
        switch (currentTab) {
            case 0:
                homeTab.setChecked(true);
                tabHost.setCurrentTabByTag("home");
                break;
            case 1:
                auditionTab.setChecked(true);
                tabHost.setCurrentTabByTag("audition");
                break;
            case 2:
                productsTab.setChecked(true);
                tabHost.setCurrentTabByTag("products");
                break;
            case 4:
                personalTab.setChecked(true);
                tabHost.setCurrentTabByTag("personal");
                break;
        }
    }

    @Override
    protected void onResume() {
        // Re-reads the user id each time the screen returns, so a value stored through
        // UserInfoHelper while another screen was in front is picked up.
        super.onResume();
        UserInfoHelper userinfo = new UserInfoHelper(getApplicationContext());
        userId = userinfo.getUserId();
    }
}
