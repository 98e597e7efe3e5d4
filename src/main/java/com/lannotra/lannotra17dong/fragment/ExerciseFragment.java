/*
 * Shows a pull-to-refresh list of activities with two filter buttons, one for category and one for
 * sort order, and keeps the state those buttons change. initViews loads the first page through
 * ActivityListTask, and the results come back to the handler, which replaces or extends
 * activityList and refreshes the adapter. Each button sets filterType, fills categoryList and
 * shows a drop-down popup. A choice made there is saved by CategoryItemClickListener and applied
 * through reloadActivities. The helper classes read and write the package-private fields directly.
 */
package com.lannotra.lannotra17dong.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ActivityListAdapter;
import com.lannotra.lannotra17dong.adapter.StringAdapter;
import com.lannotra.lannotra17dong.library.ILoadingLayout;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.PreferenceHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *         活动fragment
 */
public class ExerciseFragment extends Fragment implements View.OnClickListener, TencentLocationListener {

    /**
     * Set by onClick to "item" or "Sequence" before the popup opens. CategoryItemClickListener
     * reads it to tell which kind of choice was made.
     */
    String filterType;
    ListView listView;
    RelativeLayout loadingProgress;
    ProgressWheel loadingSpinner;

    /**
     * Shared by both popups: it holds category names or the three sort labels, whichever popup was
     * opened last.
     */
    ArrayList categoryList;
    ArrayList activityList;
    
    /**
     * Maps category name to id. It is built by CategoryListTask and stays null until categories
     * have loaded once.
     */
    HashMap categoryIdMap;
    ActivityListAdapter activityAdapter;
    int screenWidth;
    int screenHeight;

    PopupWindow popupWindow;
    String serverAddress;
    PullToRefreshListView refreshListView;
    /**
     * Sort code "1" to "3", sent as the sort parameter of every list request.
     */
    String sortOrder = "1";
    
    private TencentLocationManager locationManager;
    private String location = "";
    String categoryId = "";
    String categoryName = "";
    String cityName = "";
    
    private View rootView;
	private LinearLayout sortingLayout;
	private LinearLayout typeLayout, intelligenceLayout;
	private TextView intelligenceText;
	private ImageView intelligenceImage, typeImage;
	TextView typeText;
    
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs it.
	 * ActivityListTask posts its results here.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ExerciseHandler(this);
	private LinearLayout popupLayout;
	private ListView childCategoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.exercise_fragment_view, container, false);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initViews(rootView);
        return rootView;
    }

    /**
     * Builds a new popup on every call from the current categoryList and anchors it below the
     * sorting bar.
     */
    final void showCategoryPopup(int screenWidth2, int screenHeight2) {
        popupLayout = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.popup_category, null);
        childCategoryList = (ListView) popupLayout.findViewById(R.id.childcategory);

        // Heights use integer division. On a 1080 by 1920 screen with 5 entries, 5 * 77 = 385 is
        // below 1440, so the popup is 5 * 137 = 685 pixels tall. With 20 entries, 20 * 77 = 1540
        // is not below 1440, so the height is capped at 1440.
        if (categoryList.size() * (screenWidth2 / 14) < screenHeight2 * 3 / 4) {
            popupWindow = new PopupWindow(popupLayout, screenWidth2,
                    categoryList.size() * (screenHeight2 / 14), true);
        } else {
            popupWindow = new PopupWindow(popupLayout, screenWidth2,
                    screenHeight2 * 3 / 4, true);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(sortingLayout, 5, 1);
        popupWindow.update();

        childCategoryList.setAdapter(new StringAdapter(getActivity(), categoryList));
        childCategoryList.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * Both lists must exist before any task or adapter uses them, so they are created first.
     */
    private void initViews(View view) {
        categoryList = new ArrayList();
        activityList = new ArrayList();
        loadingProgress = (RelativeLayout) view.findViewById(R.id.loadingProgress);
        loadingSpinner = (ProgressWheel) view.findViewById(R.id.loadingSpinner);
        sortingLayout = (LinearLayout) view.findViewById(R.id.Sortingl);
        typeLayout = (LinearLayout) view.findViewById(R.id.type_L);
        typeText = (TextView) view.findViewById(R.id.type_tv);
        typeImage = (ImageView) view.findViewById(R.id.type_img);
        intelligenceLayout = (LinearLayout) view.findViewById(R.id.intelligence_L);
        intelligenceText = (TextView) view.findViewById(R.id.intelligence_tv);
        intelligenceImage = (ImageView) view.findViewById(R.id.intelligence_img);
        typeLayout.setOnClickListener(this);
        intelligenceLayout.setOnClickListener(this);
        serverAddress = getResources().getString(R.string.defaultServerAddress);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        setupRefreshLabels();
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullRefreshListener2(this));
        // The first page is loaded in refresh mode with the progress overlay, starting at 0 with
        // 20 items, no category and sort "1".
        new ActivityListTask(this, getActivity(), true, true, false).execute(
                new String[]{serverAddress, "0", "20", categoryId, sortOrder});

        // Setting the adapter after execute is still in time, because onPostExecute and the
        // handler message run later on the main thread.
        activityAdapter = new ActivityListAdapter(getActivity(), activityList, screenWidth);
        listView.setAdapter(activityAdapter);
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every saved filter choice in "screenInfo", then starts a reload with the cleared
        // values.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        reloadActivities();
    }

    /**
     * Sets the texts shown while pulling down (start) and pulling up (end). Only the pull text
     * differs between the two ends.
     */
    private void setupRefreshLabels() {
        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getActivity().getString(
                R.string.pull_to_refresh_refreshing_label));
        startLabels.setRefreshingLabel(getActivity().getString(
                R.string.pull_to_refresh_pull_label));
        startLabels.setReleaseLabel(getActivity().getString(
                R.string.pull_to_refresh_release_label));

        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getActivity().getString(
                R.string.pull_to_refresh_refreshing_label2));
        endLabels.setRefreshingLabel(getActivity().getString(
                R.string.pull_to_refresh_pull_label));
        endLabels.setReleaseLabel(getActivity().getString(
                R.string.pull_to_refresh_release_label));
    }

    /**
     * The order of these three labels matches the sortOrder codes 1, 2 and 3 assigned in
     * CategoryItemClickListener.
     */
    private void loadSortOptions() {
        categoryList.clear();
        categoryList.add(getActivity().getString(R.string.smart_sorting));
        categoryList.add(getActivity().getString(R.string.jiage2));
        categoryList.add(getActivity().getString(R.string.time_sorting));
        showCategoryPopup(screenWidth, screenHeight);
    }

    /**
     * Reads the saved category and sort label, updates the two button texts, and requests the
     * first 20 items again with the overlay shown.
     */
    final void reloadActivities() {
        PreferenceHelper helper = new PreferenceHelper(getActivity());
        categoryName = helper.getCategoryName();
        // The all-types label counts as no category, so categoryId becomes empty and the request
        // carries no category_id.
        if ("所有类型".equals(categoryName)) {
            categoryName = "";
        }
        if (categoryName != null && !categoryName.equals("")) {
            typeText.setText(categoryName);
            // Relies on categoryIdMap having been built by CategoryListTask. A name that is not in
            // the map gives a null id.
            categoryId = (String) categoryIdMap.get(categoryName);
        } else {
            categoryId = "";
        }
		
		// The label returned by getSortName is kept in cityName and only changes the sort button
		// text. The sort code itself is sortOrder.
		cityName = helper.getSortName();
		if (cityName != null && !cityName.equals("")) {
			intelligenceText.setText(cityName);
		}
		
        new ActivityListTask(this, getActivity(), true, true, false).execute(
                new String[]{serverAddress, "0", "20", categoryId, sortOrder});
    }
    
    public void stopLocation(){
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String desc) {
        // Stores "latitude,longitude" only for a successful fix with both coordinates nonzero. A
        // network error shows a toast with the description.
        if (error == TencentLocation.ERROR_OK) {
            if (tencentLocation.getLatitude() != 0 && tencentLocation.getLongitude() != 0) {
                location = tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
            }
        } else {
        	if(TencentLocation.ERROR_NETWORK == error){
        		Toast.makeText(getActivity(), desc + "原因引起的定位失败", Toast.LENGTH_SHORT).show();
        	}
        }
        // Updates stop after the first callback, whether it succeeded or not.
        stopLocation();
    }

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.type_L: //类型
			typeText.setTextColor(Color.parseColor("#d63231"));
			typeImage.setImageResource(R.drawable.arrow_up);
			intelligenceText.setTextColor(Color.parseColor("#000000"));
			intelligenceImage.setImageResource(R.drawable.arrow_down);
			// The category popup appears only once CategoryListTask's result arrives.
			filterType = "item";
			new CategoryListTask(ExerciseFragment.this, getActivity()).execute(new String[]{getActivity()
                    .getString(R.string.defaultServerAddress)});
			break;
		case R.id.intelligence_L: //排序
			typeText.setTextColor(Color.parseColor("#000000"));
			typeImage.setImageResource(R.drawable.arrow_down);
			intelligenceText.setTextColor(Color.parseColor("#d63231"));
			intelligenceImage.setImageResource(R.drawable.arrow_up);
			filterType = "Sequence";
			// Only the sort button is guarded against quick double taps. The type button starts a
			// new request on every tap.
			if(!ClickGuard.isFastDoubleClick()){
				loadSortOptions();
			}
			break;

		default:
			break;
		}
	}
}
