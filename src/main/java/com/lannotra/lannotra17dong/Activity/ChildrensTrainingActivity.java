/*
 * Shows a pull-to-refresh product list under three filter labels (area, category with sub-items,
 * and sort), each of which opens a drop-down PopupWindow. onCreate reads an optional "item" extra,
 * builds the views, then initData starts two FilterLoadTask requests against the filter endpoint
 * and one ProductPageTask against the list endpoint. Choosing an entry in a popup stores it in the
 * selection fields, resets pageOffset and starts a new ProductPageTask. Pull-down restarts paging
 * at offset 0 and pull-up advances by pageSize. Tapping the sort label also asks the Tencent
 * location SDK for one fix, kept in myLocation.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ProductAdapter;
import com.lannotra.lannotra17dong.library.OnRefreshListener2;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onItemClick serves all four popup lists and tells them apart by the parent list's view id;
 * product-row clicks go to a separate listener.
 */
public class ChildrensTrainingActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener2, TencentLocationListener {
		
	private ImageView backButton;
	private TextView titleView;
	
	/**
	 * All three popups are shown as drop-downs anchored to this view.
	 */
	private View labelContent;
	TextView areaLabel, categoryLabel, sortLabel;
	
	PullToRefreshListView productListView;
	View emptyView;
	
	/**
	 * Placed on the label whose popup is opening; its bounds are reset each time because
	 * setCompoundDrawables draws nothing without bounds.
	 */
	private Drawable arrowUp;
	Drawable arrowDown;
	
	private ListView areaListView, leftListView, rightListView;
	private PopupWindow areaPopup, categoryPopup, sortPopup;
	
	/**
	 * The adapters are built on these exact list objects, so they must be changed in place (as
	 * showCategory does with subItems) rather than reassigned.
	 */
	List areas, categories, subItems;
	private List sortNames;
	/**
	 * Maps a category string from categories to its List of sub-items; showCategory looks entries
	 * up by that string.
	 */
	Map subItemsByCategory;
	
	SelectorAdapter areaAdapter, leftAdapter, rightAdapter;
	private SelectorAdapter sortAdapter;
	
	private View headerView;
	private FilterLoadTask locationTask;
	private ProductPageTask productListTask;
	private FilterLoadTask subItemTask;
	private TencentLocationManager locationManager;
		
	int highlightColor = Color.parseColor("#d63231");
	
	/**
	 * These values are the type tags handed to each SelectorAdapter so one adapter class can serve
	 * four different lists.
	 */
	int parentItemMode = 0, itemMode = 1, locationMode = 2, sortMode = 3;
	/**
	 * selectedSubItem is overwritten in onCreate by getStringExtra, which gives null when no
	 * "item" extra was passed.
	 */
	String selectedCategory = "", selectedSubItem = "";
	/**
	 * itemIndex becomes -1 when a new left-hand category is picked, meaning no sub-item is chosen
	 * yet.
	 */
	int parentItemIndex = 0, itemIndex = 0;
	
	String selectedArea = "";
	/**
	 * -1 means no area has been chosen; the same convention holds for sortIndex.
	 */
	int locationIndex = -1;
	
	/**
	 * Relative path; initData prefixes the default server address, so that prefixing must happen
	 * only once.
	 */
	private String filterUrl = "/api/v2.0/product/filter/list";
	/**
	 * productType is sent to both filter requests; myLocation stays null until a location callback
	 * succeeds with non-zero coordinates.
	 */
	String productType = "1", myLocation;
	
	String selectedSort = "";
	int sortIndex = -1;
	
	private String listUrl = "/api/v2.0/product/list";
	/**
	 * pageOffset counts rows rather than pages, e.g. two pull-ups with pageSize 20 give 0 → 20 →
	 * 40.
	 */
	int pageOffset = 0,pageSize = 20;
	List productList;
	ProductAdapter productAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.children_training_layout);
		
		//判断参数中是否有用户定义的需要查
		selectedSubItem = getIntent().getStringExtra("item");
		
		// initViews must run first, because initData writes to titleView and categoryLabel and
		// sets the adapter on productListView.
		initViews();
		initData();		
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}

	private void initViews() {
		headerView = findViewById(R.id.fbb_common_header);
		
		backButton = (ImageView) findViewById(R.id.action_back);
		titleView = (TextView) findViewById(R.id.action_title);
		
		areaLabel = (TextView) findViewById(R.id.id_train_label1);
		categoryLabel = (TextView) findViewById(R.id.id_train_label2);
		sortLabel = (TextView) findViewById(R.id.id_train_label3);
		
		labelContent = findViewById(R.id.id_label_content);
		
		productListView = (PullToRefreshListView) 
				findViewById(R.id.id_train_listview);
		
		backButton.setOnClickListener(this);
		areaLabel.setOnClickListener(this);
		categoryLabel.setOnClickListener(this);
		sortLabel.setOnClickListener(this);
		
		// Product-row taps are handled by their own listener, so the activity's onItemClick only
		// ever sees popup lists.
		productListView.setOnItemClickListener(new ProductItemClickListener2(this));
		productListView.setOnRefreshListener(this);
		arrowUp = getResources().getDrawable(R.drawable.arrow_up);
		arrowDown = getResources().getDrawable(R.drawable.arrow_down);
		emptyView = ListViewUtils.createFooterView(getResources().getString(R.string.has_not_more_datas), this);
	}
	
	private void initData() {
		locationManager = TencentLocationManager.getInstance(this);
		titleView.setText(getResources().getString(R.string.children_training));
		
		areas = new ArrayList();
		categories = new ArrayList();
		subItems = new ArrayList();
		sortNames = new ArrayList();
		
		subItemsByCategory = new HashMap();	
		
		// Five fixed sort entries; sortIndex and selectedSort in onItemClick refer to positions in
		// this list.
		sortNames.add(getString(R.string.tueijianp));
		sortNames.add(getString(R.string.zueixin));
		sortNames.add(getString(R.string.juli));
		sortNames.add(getString(R.string.jiage));
		sortNames.add(getString(R.string.pingluen));
		
		// The mode tag is the only thing that distinguishes the four adapters.
		areaAdapter = new SelectorAdapter(this, areas, this, locationMode);
		leftAdapter = new SelectorAdapter(this, categories, this, parentItemMode);
		rightAdapter = new SelectorAdapter(this, subItems, this, itemMode);
		sortAdapter = new SelectorAdapter(this, sortNames, this, sortMode);
		
		// When the caller passed an item, the category label starts out showing it in the
		// highlight color, as if it had been picked.
		if (!TextUtils.isEmpty(selectedSubItem)){
			categoryLabel.setText(selectedSubItem);
			categoryLabel.setTextColor(highlightColor);
		}
		
		productList = new ArrayList();
		productAdapter = new ProductAdapter(productList,this);
		
		productListView.setAdapter(productAdapter);
		
		//加载二级目录列表数据
		filterUrl=getString(R.string.defaultServerAddress)+
				filterUrl;
	    // Both filter tasks share filterUrl and productType. Only the third argument, "subitem" or
	    // "location", tells them apart.
	    subItemTask = new FilterLoadTask(this, "loading...", true, this);
		subItemTask.execute(new String[]{filterUrl, productType, "subitem"});
		
		//加载标签数据
		locationTask = new FilterLoadTask(this, "loading", true, this);
		locationTask.execute(new String[]{filterUrl, productType, "location"});
	
		//加载培训列表数据
		listUrl=getString(R.string.defaultServerAddress)+
				listUrl;
		productListTask = new ProductPageTask(this, "loading", true, this);
		productListTask.execute(new String[]{listUrl});
	}
	
	//根据一级目录取得对应的中文资源
	String getFilterTitle(String filterToken){
		if (filterToken.equals("1")){
			return getString(R.string.peixuen);
		}else if (filterToken.equals("2")){
			return getString(R.string.lyou);
		}else if (filterToken.equals("3")){
			return getString(R.string.tiyan);
		}else if (filterToken.equals("4")){
			return getString(R.string.huodong);
		}else if (filterToken.equals("5")){
			return getString(R.string.shangcheng);
		}else if (filterToken.equals("6")){
			return getString(R.string.jiaolian);
		}else if (filterToken.equals("7")){
			return getString(R.string.Summer_Camp);
		}
		return "";
	}

	/**
	 * The negative button has no listener, so it only dismisses the dialog.
	 */
	public void showGpsDialog(){   
		new AlertDialog.Builder(this).setTitle("确认")
		       .setMessage("确认打开GPS吗？").setPositiveButton("确定", new LocationSettingsClickListener(this))
		       .setNegativeButton("取消",null).show();
	}

	@SuppressLint("InflateParams")
	private View buildSortPopupView() {
		View view = getLayoutInflater().inflate(R.layout.intelligence_pop_view, null);
		ListView pop = (ListView) view.findViewById(R.id.id_train_intelligence_pop);
		pop.setAdapter(sortAdapter);
		pop.setOnItemClickListener(this);
		return view;
	}

	@SuppressLint("InflateParams")
	private View buildAreaPopupView() {
		View view = getLayoutInflater().inflate(R.layout.area_pop_view, null);
		
		areaListView = (ListView) view.findViewById(R.id.id_train_area_pop);
		areaListView.setAdapter(areaAdapter);
		areaListView.setOnItemClickListener(this);
		
		return view;
	}

	@SuppressLint("InflateParams")
	private View buildCategoryPopupView() {
		View view = getLayoutInflater().inflate(R.layout.project_pop_view, null);
		
		leftListView = (ListView) view.findViewById(R.id.id_train_pop_left);
		rightListView = (ListView) view.findViewById(R.id.id_train_pop_right);
		
		leftListView.setAdapter(leftAdapter);
		rightListView.setAdapter(rightAdapter);		
		
		// Sets the right column's height to the height ListViewUtils reports for the left list, so
		// the two columns line up.
		ViewGroup.LayoutParams param = rightListView.getLayoutParams();
		param.height = ListViewUtils.getListViewHeight(leftListView);
		rightListView.setLayoutParams(param);
		
		leftListView.setOnItemClickListener(this);
		rightListView.setOnItemClickListener(this);
		
		return view;
	}

	/**
	 * index must be valid in categories, and the category must have an entry in
	 * subItemsByCategory; a missing entry yields null, and addAll then throws.
	 */
	void showCategory(int index) {
		String category = (String) categories.get(index);
		List subCategory = (List) subItemsByCategory.get(category);
		
		subItems.clear();
		subItems.addAll(subCategory);
		leftAdapter.notifyDataSetChanged();
		rightAdapter.notifyDataSetChanged();
	}

	/**
	 * Status changes from the location SDK are ignored.
	 */
	@Override
	public void onStatusUpdate(String provider, int status, String reason) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		//下拉刷新
		pageOffset = 0;
		// The refresh variants pass false where the other calls pass true, plus one more flag that
		// is true here and false on pull-up.
		productListTask = new ProductPageTask(ChildrensTrainingActivity.this, "loading",
				false, ChildrensTrainingActivity.this,true);
		productListTask.execute(new String[]{listUrl});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
		//上拉加载
		pageOffset += pageSize;
		productListTask = new ProductPageTask(ChildrensTrainingActivity.this, "loading",
				false, ChildrensTrainingActivity.this, false);
		productListTask.execute(new String[]{listUrl});
	}
	
	   /**
     * 请求获取GPS信息
     */
    public void requestLocation() {
    	 TencentLocationRequest request = TencentLocationRequest.create();
         request.setInterval(10000);
         request.setRequestLevel(1);
         request.setAllowCache(false);

        int error = locationManager.requestLocationUpdates(request, this);

        // A non-zero return means the request was not registered, so no callback will arrive.
        if(error != 0)
            Toast.makeText(this,"获取不到GPS信息",Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 停止定位操作
     */
    public void stopLocation() {
    	locationManager.removeUpdates(this);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){			
			case R.id.action_back:
				onBackPressed();
				break;
			
			case R.id.id_train_label1:				
				// Each label case follows the same steps: set the up arrow, build a new
				// PopupWindow around a freshly inflated view, show it below labelContent, dim the
				// product list to 30% opacity and attach a dismiss listener.
				arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
				areaLabel.setCompoundDrawables(null, null, arrowUp, null);
						
				areaPopup = new PopupWindow(buildAreaPopupView(), 
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// setOutsideTouchable relies on a background drawable to close the popup when the
				// user touches outside it.
				areaPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				areaPopup.setFocusable(true);
				areaPopup.setOutsideTouchable(true);
				areaPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
				areaPopup.showAsDropDown(labelContent);
				//设置半透明
				productListView.setAlpha(0.3f);
						
				//监听窗口的收回  
				areaPopup.setOnDismissListener(new FilterPopupDismissListener(this));	
				break;
				
			case R.id.id_train_label2:
				arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
				categoryLabel.setCompoundDrawables(null, null, arrowUp, null);
						
				categoryPopup = new PopupWindow(buildCategoryPopupView(), 
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				categoryPopup.setFocusable(true);
				categoryPopup.setOutsideTouchable(true);
				categoryPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
				categoryPopup.showAsDropDown(labelContent);	
				productListView.setAlpha(0.3f);
				//监听窗口的收回  
			    categoryPopup.setOnDismissListener(new SecondFilterPopupDismissListener(this));
				break;
				
			case R.id.id_train_label3:
				//找出当前位置
				requestLocation();						
					
				arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
				sortLabel.setCompoundDrawables(null, null, arrowUp, null);
				sortPopup = new PopupWindow(buildSortPopupView(), 
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				sortPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				sortPopup.setFocusable(true);
				sortPopup.setOutsideTouchable(true);
				sortPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
				sortPopup.showAsDropDown(labelContent);	
				productListView.setAlpha(0.3f);
				//监听窗口的收回  
			    sortPopup.setOnDismissListener(new ThirdFilterPopupDismissListener(this));
				break;
		}
		
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
		if(TencentLocation.ERROR_OK == error) {
            //定位成功
        	if(tencentLocation.getLatitude()!=0.0 && tencentLocation.getLongitude()!=0.0){
        		myLocation = tencentLocation.getLatitude()+","+tencentLocation.getLongitude();
        	}
        	
        } else {
            //定位失败
        	if(TencentLocation.ERROR_NETWORK == error) {
        		Toast.makeText(getApplicationContext(),
        				reason+"原因引起的定位失败",Toast.LENGTH_SHORT).show();
        	}
        }
		stopLocation();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// A new filter or sort starts again from the first page.
		if (parent.getId() != R.id.id_train_pop_left) pageOffset = 0;
		switch(parent.getId()){
			case R.id.id_train_pop_left:
				selectedCategory = (String) categories.get(position);
				parentItemIndex = position;
				itemIndex = -1;
				showCategory(position);
				break;
				
			case R.id.id_train_pop_right://表示点击了二级菜单
				itemIndex = position;
				selectedSubItem = (String) subItems.get(position);
				// categoryPopup is always set here, because the right list exists only inside a
				// popup created by onClick.
				categoryPopup.dismiss();				
				categoryLabel.setText(selectedSubItem);
				categoryLabel.setTextColor(highlightColor);
				productListTask = new ProductPageTask(ChildrensTrainingActivity.this, "loading",
						true, this);
				productListTask.execute(new String[]{listUrl});
				break;	
				
			case R.id.id_train_area_pop://表示点击了区域
				locationIndex = position;
				selectedArea = (String) areas.get(position);
				areaPopup.dismiss();
				areaLabel.setText(selectedArea);
				areaLabel.setTextColor(highlightColor);
				productListTask = new ProductPageTask(ChildrensTrainingActivity.this, "loading",
						true, this);
				productListTask.execute(new String[]{listUrl});
					
				
				break;
			case R.id.id_train_intelligence_pop://点击了智能排序
				sortIndex = position;
				selectedSort = (String) sortNames.get(position);
				sortPopup.dismiss();				
				sortLabel.setText(selectedSort);
				sortLabel.setTextColor(highlightColor);
				productListTask = new ProductPageTask(ChildrensTrainingActivity.this, "loading",
						true, this);
				productListTask.execute(new String[]{listUrl});	
				break;
		}
	}

}
