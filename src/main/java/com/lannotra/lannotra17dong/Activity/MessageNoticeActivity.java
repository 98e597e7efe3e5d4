/*
 * Message list screen with four tabs: all, league, system and recommend. Each tab is a
 * MessageListFragment in a ViewPager, told its list through a MESSAGE_TYPE argument "0" to "3".
 * initTitleTabs builds the tab headers in code and sizes the slider line, and only then does
 * initViewPager build the pager; the order matters because highlightTab walks tabViews, which
 * initTitleTabs fills. A header click sets currentTab, recolors the headers and moves the pager,
 * while page swipes go to MessageTabChangeListener, which is given this activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.fragment.MessageListFragment;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页面Activity
 *
 */
public class MessageNoticeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The order of these titles fixes each header's position and view id, which must match the
     * fragment order in initViewPager.
     */
    private static final String[] tabTitles = {"全部通知", "联赛通知", "系统通知", "推荐信息"};
    private List tabViews = null;
    // fragment标识
    private static final int allTabFlag = 0;
    /**
     * These flags, with allTabFlag, equal the ids given to the header views in initTitleTabs, so
     * onClick can switch on them; generated resource ids such as R.id.action_back lie far above 3,
     * so the cases don't collide.
     */
    private static final int leagueTabFlag = 1;
    private static final int systemTabFlag = 2;
    private static final int recommendTabFlag = 3;

    private List fragments;

    private int normalColor;
    private int selectedColor;

    LinearLayout sliderLine;
    int sliderWidth;
    int sliderMargin;

    /**
     * Pager position of the selected header, 0 to 3; onClick keeps it in step with the pager.
     */
    int currentTab = 0;
    private ImageView backButton;// 返回键
    private TextView titleView; // 文字标题
    private ViewPager viewPager;
    private MessageListFragment allFragment; // 全部通知
    private MessageListFragment leagueFragment; // 联赛通知
    private MessageListFragment systemFragment; // 系统通知
    private MessageListFragment recommendFragment; // 推荐信息
    //标题
    private LinearLayout titleContainer;
    private MessageFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_notice_layout);


        initTitleTabs();
        initViewPager();

    }

    /**
     * 设置当前tab的文字颜色
     *
     * @param pos   当前tab的位置
     */
    void highlightTab(int pos) {
        // Every header is recolored on each call, so the previous selection needs no tracking; a
        // pos outside 0..3 leaves all headers in normalColor.
        for (int i=0; i< tabViews.size(); i++) {
            if (i == pos) {
                ((TextView) tabViews.get(pos)).setTextColor(selectedColor);
            } else {
                ((TextView) tabViews.get(i)).setTextColor(normalColor);
            }
        }
    }

    private void initViewPager(){
        backButton = (ImageView) findViewById(R.id.action_back);
        titleView = (TextView) findViewById(R.id.action_title);
        titleView.setText(R.string.message_notice);
        backButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.id_message_viewpager);
        // With four pages, a limit of 3 keeps every other page alive, so no fragment's view is
        // destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        allFragment = new MessageListFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString("MESSAGE_TYPE","0");
        allFragment.setArguments(allBundle);

        recommendFragment = new MessageListFragment();
        Bundle recommendBundle = new Bundle();
        recommendBundle.putString("MESSAGE_TYPE","3");
        recommendFragment.setArguments(recommendBundle);

        systemFragment = new MessageListFragment();
        Bundle systemBundle = new Bundle();
        systemBundle.putString("MESSAGE_TYPE","2");
        systemFragment.setArguments(systemBundle);

        leagueFragment = new MessageListFragment();
        Bundle leagueBundle = new Bundle();
        leagueBundle.putString("MESSAGE_TYPE","1");
        leagueFragment.setArguments(leagueBundle);

        // The pager order follows the titles: all, league, system, recommend (types 0, 1, 2, 3).
        fragments = new ArrayList();
        fragments.add(allFragment);
        fragments.add(leagueFragment);
        fragments.add(systemFragment);
        fragments.add(recommendFragment);
        pagerAdapter = new MessageFragmentAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
        viewPager.setOnPageChangeListener(new MessageTabChangeListener(this));
        highlightTab(0);
    }

    private void initTitleTabs() {
        // 设置颜色
        normalColor = 0xFF000000;
        // Opaque black marks unselected headers; these two colors replace the main_typeface_style
        // color set on each header as soon as highlightTab runs.
        selectedColor = Color.parseColor("#2A519E");

        tabViews = new ArrayList();
        titleContainer = (LinearLayout) findViewById(R.id.id_personal_title_content);
        sliderLine = (LinearLayout) findViewById(R.id.fun_slider_line);
        titleContainer.setBackgroundColor(0xFFFFFFFF);
        sliderLine.setBackgroundResource(R.drawable.my_data_slider_line);
        for (int i=0; i< tabTitles.length; i++) {
            TextView tv = new TextView(this);
            // Width 0 with weight 1 gives the four headers equal shares of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            tv.setLayoutParams(lp);
            tv.setTextColor(getResources().getColor(R.color.main_typeface_style));
            tv.setGravity(Gravity.CENTER);
            tv.setText(tabTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The id is the tab index, which onClick switches on.
            tv.setId(i);
            tv.setOnClickListener(this);
            titleContainer.addView(tv);
            tabViews.add(tv);
        }
        titleContainer = (LinearLayout) findViewById(R.id.id_personal_title_content);
        sliderLine = (LinearLayout) findViewById(R.id.fun_slider_line);
        titleContainer.setBackgroundColor(0xFFFFFFFF);
        sliderLine.setBackgroundResource(R.drawable.my_data_slider_line);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int pWidth = dm.widthPixels;
        // 得到滚动块横的宽度
        sliderWidth = pWidth / tabViews.size();
        // 得到滚动块两边空出的间隙宽度
        sliderMargin = pWidth / (tabViews.size()*8);
        // Example: on a 1080 px wide screen sliderWidth is 1080/4 = 270 and sliderMargin 1080/32 =
        // 33 (integer division), so the line is 270 - 66 = 204 px wide, inset 33 px from the edges
        // of the first header's share.
        LinearLayout.LayoutParams sliderLp = (LinearLayout.LayoutParams) sliderLine.getLayoutParams();
        sliderLp.width = sliderWidth - sliderMargin * 2;
        sliderLp.leftMargin = sliderMargin;
        sliderLine.setLayoutParams(sliderLp);

        // currentTab is still 0 here, so the first header starts selected.
        highlightTab(currentTab);
    }
    @Override
    public void onClick(View v) {
        // Taps on headers and on the back button land here; each header case sets currentTab,
        // recolors and pages, and the slider line is not moved in this method.
        switch (v.getId()) {
            case allTabFlag:
                currentTab = 0;
                highlightTab(currentTab);
                viewPager.setCurrentItem(currentTab);
                break;
            case leagueTabFlag:
                currentTab = 1;
                highlightTab(currentTab);
                viewPager.setCurrentItem(currentTab);
                break;
            case systemTabFlag:
                currentTab = 2;
                highlightTab(currentTab);
                viewPager.setCurrentItem(currentTab);
                break;
            case recommendTabFlag:
                currentTab = 3;
                highlightTab(currentTab);
                viewPager.setCurrentItem(currentTab);
                break;
            case R.id.action_back:
                onBackPressed();
                break;
        }
    }
}
