/*
 * Shows the detail page of one league news article passed in the "MatchNewsModel" extra. onCreate
 * binds the views and sets up the WebView. loadNews then picks the title by language, builds the
 * detail URL and starts a MatchNewsTask with the article id. Pulling the scroll view down starts
 * another task with the same URL and id, and this activity is both the click and the refresh
 * listener.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.library.OnRefreshListener;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshScrollView;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 联赛通知详情页面Activity
 */
public class MatchNewsDetailsActivity extends Activity implements View.OnClickListener, OnRefreshListener {
    // 文章详情地址
    private String articleDetailPath = "/api/v1.0/article/detail";
    private String detailTitle = "文章详情";
    private String messageDetailTitle = "Message Detail";
    // 联赛新闻对象类
    private NewsModel newsModel;

    SimpleDateFormat dateFormat;
    PullToRefreshScrollView refreshLayout;
    private ImageView backButton;
    private TextView titleView;
    TextView newsTitleView, newsDateView;

    // 显示联赛新闻webview
    WebView newsWebView;
    MatchNewsTask loadTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.match_news_details_layout);
        initViews();
        loadNews();
    }

    private void initViews() {
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.id_match_news_fresh);
        backButton = (ImageView) findViewById(R.id.action_back);
        titleView = (TextView) findViewById(R.id.action_title);
        newsTitleView = (TextView) findViewById(R.id.id_news_title);
        newsDateView = (TextView) findViewById(R.id.id_news_date);
        newsWebView = (WebView) findViewById(R.id.id_news_details_webview);
        // Clearing history and cache first means loading starts without pages kept from earlier
        // WebView use.
        newsWebView.clearHistory();
        newsWebView.clearCache(true);
        // 允许访问文件
        newsWebView.getSettings().setAllowFileAccess(true);
        // 启用支持缩放
        newsWebView.getSettings().setSupportZoom(true);
        // 启用内置缩放装置
        newsWebView.getSettings().setBuiltInZoomControls(true);
        // 禁用放大缩小按钮
        newsWebView.getSettings().setDisplayZoomControls(false);

        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadNews() {
        // The intent must carry this extra: getArticle_id is called on newsModel with no null
        // check, here and in onRefresh.
        newsModel = (NewsModel) this.getIntent().getSerializableExtra("MatchNewsModel");
        // The pattern puts two spaces between date and time and uses the device's default locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        // Language 0 gets the English title; any other value gets the Chinese one.
        if (LannotraApplication.getLanguage() == 0) {
            titleView.setText(messageDetailTitle);
        } else {
            titleView.setText(detailTitle);
        }
        // Prepends the base URL to the field itself, so loadNews must run just once; onRefresh
        // reuses the full URL built here.
        articleDetailPath = getString(R.string.siyslchina_default_url) + articleDetailPath;

        // The two task launches differ only in the boolean, true here and false in onRefresh; the
        // id becomes a string by concatenation with "".
        loadTask = new MatchNewsTask(this,"loading...",true,this);
        loadTask.execute(articleDetailPath, "" + newsModel.getArticle_id());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadTask = new MatchNewsTask(this,"loading...",false,this);
        loadTask.execute(articleDetailPath, "" + newsModel.getArticle_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_back:
                onBackPressed();
                break;
        }
    }
}
