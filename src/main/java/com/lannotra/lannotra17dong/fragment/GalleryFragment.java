/*
 * Shows a grid of gallery pictures fetched once from the server, and opens the viewer when a cell
 * is tapped. onCreateView builds the view tree only on the first call and reuses it afterwards. As
 * a result setupViews, and with it the single GalleryLoadTask, runs once per fragment instance. A
 * local broadcast receiver is registered in onCreate and removed in onDestroy, and it redraws the
 * grid when the language changes.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.GalleryAdapter;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    // 父容器视图
    private View rootView;

    // 数据项
    ArrayList items;

    // 华丽一刀
    private GridView gridView;

    // 适配器
    GalleryAdapter adapter;

    /**
     * 广播、动态注册receiver
     */
    private LocalBroadcastManager broadcastManager;

    /**
     * 动态注册语言更新接收器，接收语言变化广播
     */
    private BroadcastReceiver languageReceiver = new LanguageChangeReceiver(this);


    /**
     * 创建View节点树
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {   // 初始化View对象
            rootView = inflater.inflate(R.layout.match_elegant_deme_layout,
                    container, false);    // 这里设置为false

            this.setupViews(rootView);   /* 初始化视图 */
        }
        // 不为null则释放当前container
        else {
            // A reused view may still be attached to the previous container; Android throws
            // IllegalStateException when a view that already has a parent is added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化视图
     */
    private void setupViews(View paramView) {

        // 初始化items
        this.items = new ArrayList();

        // 实例化华丽一刀
        this.gridView = ((GridView) paramView
                .findViewById(R.id.id_elegant_gridview));
        // Spacing values are in pixels.
        this.gridView.setHorizontalSpacing(10);
        this.gridView.setVerticalSpacing(10);

        // 设置适配器、灌数据到界面 /* 数据在其他线程异步加载 */
        this.adapter = new GalleryAdapter(getActivity(), this.items);
        // items and adapter must exist before the load task starts, because GalleryLoadTask
        // appends to items and notifies this adapter.
        this.gridView.setAdapter(this.adapter);

        // 从网络异步加载图片
        String url = this.getString(R.string.siyslchina_default_url)
                + "/api/v1.0/gallery/list";
        // Passes an empty loading message and a non-cancelable flag to BaseHttpTask.
        new GalleryLoadTask(this, "", false, this.getActivity())
                .execute(new String[]{url});

        // 设置华丽一刀项点击监听器
        this.gridView.setOnItemClickListener(new GalleryItemClickListener(this));
    }


    /******************** 动态注册监听广播 ********************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(
                "update_ui_by_language");    // 过滤器

        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The filter action must match the action that LanguageChangeReceiver checks.
        this.broadcastManager.registerReceiver(this.languageReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the fragment.
        super.onDestroy();

        // 删除监听
        this.broadcastManager.unregisterReceiver(this.languageReceiver);
    }

}
