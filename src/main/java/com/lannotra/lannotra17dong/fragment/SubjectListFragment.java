/*
 * Shows a pull-to-refresh list of topics that loads page by page. onCreateView inflates the layout
 * only once, but it runs initViews, loadData and setListeners on every call. Each call therefore
 * gets a new items list and adapter and starts a fresh refreshing SubjectLoadTask. startPosition
 * and pageSize are shared with SubjectLoadTask, which builds the query from them, and with
 * SubjectRefreshListener, which moves them.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ThemeListAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页面 
 *
 */
public class SubjectListFragment extends Fragment {


    private View rootView;

    PullToRefreshListView listView;
    SubjectLoadTask loadTask;
    List items;
    ThemeListAdapter adapter;
    /**
     * Hint row that SubjectLoadTask adds as a header for an empty refresh, or as a footer when
     * load-more finds no more topics.
     */
    View footerView;
    /**
     * Holds a relative path until loadData prefixes the server address.
     */
    String url = "/api/v2.0/subject/list";
    /**
     * Index of the first topic to request; pull-up advances it by pageSize and pull-down resets it
     * to 0.
     */
    int startPosition=0;
    int pageSize=20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {


            //初始化View
            rootView = inflater.inflate(R.layout.special_list_layout, container, false);

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        initViews();
        loadData();
        setListeners();

        return rootView;
    }

    private void initViews() {

        //实例化listview和footerview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.id_special_listview);
        footerView= ListViewUtils.createHintView(getResources().getString(R.string.has_not_more_datas), getActivity());
    }

    private void loadData() {

        items = new ArrayList();
        adapter = new ThemeListAdapter(items, getActivity());

        listView.setAdapter(adapter);

        // The server address is prepended to the url value only once.
        if (!url.startsWith(getString(R.string.defaultServerAddress))) {
            url =getString(R.string.defaultServerAddress) + url;
        }
        loadTask = new SubjectLoadTask(this, "loading...",true, getActivity(),true);
        loadTask.execute(new String[]{url});

    }

    private void setListeners() {
        listView.setOnItemClickListener(new SubjectClickListener(this));

        listView.setOnItemLongClickListener(new SubjectLongClickListener(this));

        listView.setOnRefreshListener(new SubjectRefreshListener(this));
    }


}
