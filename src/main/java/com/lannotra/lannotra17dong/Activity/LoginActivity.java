/*
 * Login screen with account and password fields, plus WeChat, QQ and Weibo login entry points,
 * each wired in onCreate to a listener built with this activity. onCreate records the stored UID
 * as openedAs, and onResume compares the current UID with it. A user who logged in while away,
 * such as through registration, then leaves this screen the same way as after a password login.
 * leaveLoggedIn picks the destination from the "tab" and "identifier" extras, and onKeyDown uses
 * the "tab" extra again to decide whether back reopens the main screen. The Weibo handler exists
 * only after initWeiboLogin runs, and onActivityResult passes results on to it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * 登陆页面Activity
 */
public class LoginActivity extends BaseActivity {

    TextView forgotPasswordView;
    Button registerButton;
    Button loginButton;
    /**
     * 用户名输入框
     */
    EditText userNameInput;
    /**
     * 密码输入框
     */
    EditText passwordInput;

    String extraValue = "";


    /**
     * 登录过程的加载提示框
     */
    ProgressDialog progressDialog;
    SharedPreferences userInfoPrefs;
    MainActivity mainActivity;
    String savedUserName, savedPassword;
    String pendingText, tabName = "", pendingExtra = "";
    /** The user logged in when this screen opened, "" for none. */
    private String openedAs;
    TextView thirdPartyLabel;
    Context context;

    ClickGuard loginHelper;
    String serverAddress;
    private ImageView wechatLoginView, qqLoginView, weiboLoginView;// 微信登录，QQ登录，新浪微博登录
    //weibo login
    private com.sina.weibo.sdk.a.a.a_2 ssoHandler;   //sso 授权

    com.sina.weibo.sdk.a.b weiboAuth;
    /**
     * 初始化新浪微博登录
     */
    final void initWeiboLogin() {
        // 创建微博授权信息
        com.sina.weibo.sdk.a.a_2 authInfo = new com.sina.weibo.sdk.a.a_2(this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", null);
        // SSO 授权
        ssoHandler = new com.sina.weibo.sdk.a.a.a_2(LoginActivity.this, authInfo);
        ssoHandler.a(new WeiboAuthListener(this));
    }

    /**
     * QQ登录
     */
    public void loginWithPlatform(){
        //  QQLoginListener to process login
        LannotraApplication.getTencent().login(LoginActivity.this, "all", new QQLoginListener(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (ssoHandler != null) {
            // ssoHandler stays null until initWeiboLogin has run, so before any Weibo login
            // request, results go only to the super call.
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    /** After a login (LoginTask), or a registration that logged the user in: back where the login was asked for. */
    void leaveLoggedIn() {
        // tabName comes from getStringExtra, so it is null when the caller passed no "tab" extra;
        // only an explicit empty string sends the user to the main screen with tab "0".
        if (tabName != null && tabName.equals("")) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("tab", "0");
            startActivity(mainIntent);
            finish();
        }

        // This check also runs after the first branch, so tab "" together with identifier "order"
        // starts both MainActivity and ProductDetailsActivity.
        if (pendingExtra != null && pendingExtra.equals("order")) {
            Intent productIntent = new Intent(this, ProductDetailsActivity.class);
            startActivity(productIntent);
            finish();
        }

        // With neither match, e.g. tab "3" and no identifier, the screen only closes and the user
        // returns to whatever opened it.
        finish();
    }

    /**
     * Back from ZhuceActivity, which logs in the user it registers: a user logged in since this
     * screen opened goes on as after a login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Example: opened while logged out, openedAs is ""; if UID became "42" while away, "42"
        // differs and leaveLoggedIn runs. The first onResume after onCreate reads the same value
        // onCreate stored, so nothing happens then.
        String uid = userInfoPrefs.getString("UID", "");
        if (!uid.equals("") && !uid.equals(openedAs)) {
            leaveLoggedIn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        mainActivity = new MainActivity();
        loginHelper = new ClickGuard();
        Intent i = getIntent();
        // Both extras replace the field initializers and may be null; leaveLoggedIn and onKeyDown
        // cope with that through null checks or a constant-first equals.
        tabName = i.getStringExtra("tab");
        pendingExtra = getIntent().getStringExtra("identifier");

        userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Must be read here, before any login can change UID, so onResume can tell a new login
        // apart from the user this screen opened with.
        openedAs = userInfoPrefs.getString("UID", "");
        context = LoginActivity.this;
        serverAddress = MainActivity.getPreference(context,
                "ServerAddress", getString(R.string.defaultServerAddress));

        forgotPasswordView = (TextView) findViewById(R.id.zhaoPassword);
        // 微信登录按钮在这里声明
        wechatLoginView = (ImageView) findViewById(R.id.loginWithWechat);
        qqLoginView = (ImageView) findViewById(R.id.loginQQ);
        weiboLoginView = (ImageView) findViewById(R.id.loginWeibo);

        //调取微信是否存在手机
        if (LannotraApplication.getWxApi().isWXAppInstalled()) {
            wechatLoginView.setVisibility(View.VISIBLE);
        } else {
            wechatLoginView.setVisibility(View.GONE);
        }
        registerButton = (Button) findViewById(R.id.zhuce);
        thirdPartyLabel = (TextView) findViewById(R.id.thirdparty);
        loginButton = (Button) findViewById(R.id.login);
        userNameInput = (EditText) findViewById(R.id.UserName);
        passwordInput = (EditText) findViewById(R.id.UserPassword);

        SpannableString spannText = new SpannableString(context.getString(R.string.loginnamephone));
        SpannableString spannText_1 = new SpannableString(context.getString(R.string.mima));
        // The same 12dp span (true makes the size density-independent) is set on both hint
        // strings, so the hints stay small whatever the fields' text size.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12,true);
        spannText.setSpan(sizeSpan, 0, spannText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannText_1.setSpan(sizeSpan, 0, spannText_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userNameInput.setHint(new SpannedString(spannText));
        passwordInput.setHint(new SpannedString(spannText_1));

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(userNameInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);


        // 登录过程的加载提示框
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登录中，请稍候...");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so back can't dismiss it; the code that shows it during login has to
        // dismiss it.
        progressDialog.setCancelable(false);

        /**
         * 回退按钮单击事件监听
         */
        Button back = (Button) findViewById(R.id.backBtn);
        back.setOnClickListener(new BackClickListener(this));
        /**
         * 忘记密码单击事件监听
         */
        forgotPasswordView.setOnClickListener(new OpenBackPasswordListener(this));
        /**
         * 注册按钮单击事件监听器
         */
        registerButton.setOnClickListener(new OpenRegisterListener(this));
        /**
         * 登录按钮，单击事件监听器
         */
        loginButton.setOnClickListener(new LoginClickListener(this));
        /**
         * 微信登录按钮，单击事件监听器
         */
        wechatLoginView.setOnClickListener(new AppResetClickListener(this));
        /**
         * QQ登录按钮，单击事件监听器
         */
        qqLoginView.setOnClickListener(new FirstOptionListener(this));
        /**
         * 新浪微博登录按钮，单击事件监听器
         */
        weiboLoginView.setOnClickListener(new SecondOptionListener(this));

    }

    /**
     * 返回键单击事件监听器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opened with tab "d", back closes this screen and opens the main screen on tab "0";
            // any other value, null included, just closes it. super.onKeyDown still runs
            // afterwards, so the default back handling happens too.
            if ("d".equals(tabName)) {
                LoginActivity.this.finish();
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.putExtra("tab", "0");
                startActivity(i);
            } else {
                LoginActivity.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }






}
