/*
 * Shows a paged, filterable list of rental houses fetched from the server, with a filter and sort
 * bar whose popups choose the query. loadData, onRefresh and onMore set the page number cp and
 * loadType, then ajaxReq sends a request whose id encodes the chosen filters and the page. The
 * base class's ajax answers through callbackSuccess, callbackError or callbackNetworkError, which
 * update houseList and isError and post a message to mHandler chosen from loadType. The handler
 * then rebuilds the adapter rows with getData and tells PullDownView how many items arrived.
 * Choosing a popup item stores it in checkedMap, rebuilds checkedValue and reloads from page one;
 * a single location fix also rebuilds the rows once.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.RentHousesEntity;
import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhoneViewUtil;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.adapter.SecondHandHousingAdapter;
import com.cyviro.xs.view.base.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentHousesActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener,View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Tag used when logging the received location.
	 */
	private static final String TAG = SecondHandHousingActivity.class.getSimpleName();
	
	private ListView mListView;
	private PullDownView mPullDownView;
	private SecondHandHousingAdapter mAdapter;
	
	/**
	 * Codes handled by mHandler; the first three are chosen from loadType by the callbacks, and
	 * POPUP_WINDOW_CHECK selects the checked grid item after a delay.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int POPUP_WINDOW_CHECK = 3;
	
	/**
	 * houseList holds every page loaded so far, while currentHouseList holds only the most recent
	 * page, which onMore uses to decide whether another page may exist.
	 */
	private List<RentHousesEntity> houseList;
	private List<RentHousesEntity> currentHouseList;
	
    /**
     * cp starts at 1; ps is also handed to PullDownView.
     */
    private int cp=1;//当前页
    private int ps=20;//每页显示条数
    /**
     * Always one of "firstLoad", "refresh" or "loadMore"; it is set before each request and read
     * by the callbacks to decide whether to clear houseList and which message to post.
     */
    private String loadType="firstLoad";
    /**
     * Written by the callbacks just before posting a message, and read by mHandler to choose
     * between the failure and success branches.
     */
    private boolean isError = false;
    /**
     * True while mListView shows the plain noData ArrayAdapter instead of mAdapter, so the next
     * successful response reattaches mAdapter.
     */
    private boolean noDataShown = false;
    private LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Latitude and longitude stored as integer microdegrees.
	 */
	private GeoPoint myCurrentLocation = null;
	
	private LinearLayout areaView;
	private LinearLayout rentPriceView;
	private LinearLayout apartmentView;
	private LinearLayout updatesView;
	private LinearLayout sequenceView;
	
    /**
     * Static colour lists loaded in initPopupWindow, used to mark the active bar item versus the
     * others.
     */
    protected static ColorStateList CHOOSE;
	protected static ColorStateList NOT_CHOOSE;
	private PopupWindow queryPopupWindow;
	private PopupWindow sortPopupWindow;
	private PopupWindow totalDataPopupWindow;
	public GridView gridView;
	private ListView listView;
	private View totalDataView;
	private TextView totalDataTv;
	
	private MyQueryPopupWindowAdapter queryPwAdapter;
	private MySortPopupWindowAdapter sortPwAdapter;
	
	/**
	 * Key of the filter whose popup was opened last; always one of the checkedMap keys, so popup
	 * adapters and the item listener read and write the same entry.
	 */
	private String dataType = "";
	
	/**
	 * Maps each filter key to its chosen value; an empty string means the filter is not applied.
	 */
	private Map<String, String> checkedMap;
	/**
	 * Starts as "sf2-" to match the default "sfr" entry seeded in initPopupWindow; every value in
	 * it ends with "-" so "cp" can follow directly.
	 */
	private String checkedValue = "sf2-";
	
	/**
	 * Screen y of the sort bar, measured once when the total-count popup is first built.
	 */
	private int sortbarY;
	/**
	 * Position of the item matching the current choice, written by the popup adapters and read
	 * when POPUP_WINDOW_CHECK is handled.
	 */
	private int checkIndex;
	
	/**
	 * Taken from the "fromPage" extra; the value "tempPage" makes goBack open MainActivity instead
	 * of finishing.
	 */
	private String backPageType = "";

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts before the layout is set, so a fix can arrive while the first page is
        // still loading.
        initLocation();
        setContentView(R.layout.rent_houses_list);
        
        Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			backPageType = bundle.getString("fromPage");
		}
        
        // initView must run before loadData because the callbacks use mListView, mPullDownView and
        // mAdapter.
        initView();
        
        loadData(false);
        
        initPopupWindow();
    }
    
    private void initView() {
    	houseList = new ArrayList<RentHousesEntity>();
    	currentHouseList = new ArrayList<RentHousesEntity>();
        
        mPullDownView = (PullDownView) findViewById(R.id.rent_house_pull_down_view);
        // Registers this activity for onRefresh and onMore and gives the page size to the
        // pull-down view.
        mPullDownView.setOnPullDownListener(this,ps);
        
        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);
        
        // houseList is still empty here, so the adapter starts with no rows; each key in the from
        // array maps to the view id at the same index.
        mAdapter = new SecondHandHousingAdapter(this, getData(), R.layout.rent_house_item, new String[] {"housePic","houseTitle","housePrice","houseDetail","houseDesc","distance","updateTimeStr","newHouse","check","checkStatus","hot","good","type"}, new int[] {R.id.housePic,R.id.houseTitle, R.id.housePrice,R.id.houseDetail,R.id.houseDesc,R.id.distance,R.id.updateTimeStr,R.id.newHouse,R.id.check,R.id.checkStatus,R.id.hot,R.id.good,R.id.type});
        mListView.setAdapter(mAdapter);
        
        // Turns on automatic fetching of further pages as the list is scrolled.
        mPullDownView.enableAutoFetchMore(true, 1);
        
        mListView.setOnItemClickListener(this);
    }
    
    private void initPopupWindow() {
    	areaView = (LinearLayout) findViewById(R.id.areaView);
    	areaView.setOnClickListener(this);
    	rentPriceView = (LinearLayout) findViewById(R.id.rentPriceView);
    	rentPriceView.setOnClickListener(this);
    	apartmentView = (LinearLayout) findViewById(R.id.apartmentView);
    	apartmentView.setOnClickListener(this);
    	updatesView = (LinearLayout) findViewById(R.id.updatesView);
    	updatesView.setOnClickListener(this);
    	sequenceView = (LinearLayout) findViewById(R.id.sequenceView);
    	sequenceView.setOnClickListener(this);
    	
    	// Defaults: no area, price, layout or update filter, and the "sf2" sort, so the sort value
    	// survives every rebuild of checkedValue.
    	checkedMap = new HashMap<String, String>();
    	
    	checkedMap.put("Ar", "");
    	checkedMap.put("Tr", "");
    	checkedMap.put("Ra-Rb", "");
    	checkedMap.put("upd", "");
    	checkedMap.put("sfr", "sf2");
    	
    	// Colours are read here rather than in onCreate, so resetQueryStyle and onClick must run
    	// after this method.
    	Resources res = getBaseContext().getResources();
		CHOOSE = res.getColorStateList(R.color.buttom_color_text_selected);
		NOT_CHOOSE = res.getColorStateList(R.color.buttom_color_text_normal);
    }
    
    /**
     * 清除查询View的样式
     */
    private void resetQueryStyle() {
    	((TextView)areaView.getChildAt(0)).setTextColor(NOT_CHOOSE);
    	((ImageView)areaView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
    	((TextView)rentPriceView.getChildAt(0)).setTextColor(NOT_CHOOSE);
    	((ImageView)rentPriceView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
    	((TextView)apartmentView.getChildAt(0)).setTextColor(NOT_CHOOSE);
    	((ImageView)apartmentView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
    	((TextView)sequenceView.getChildAt(0)).setTextColor(NOT_CHOOSE);
    	((ImageView)sequenceView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
    	((TextView)updatesView.getChildAt(0)).setTextColor(NOT_CHOOSE);
    	((ImageView)updatesView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
    }
    
    private void ajaxReq(boolean showProgress){
    	Map<String,String> params = new HashMap<String,String>();
    	// With the defaults the id is "sf2-cp1-ps20"; once more filters are set, their order
    	// follows the HashMap's iteration order, not the order they were chosen.
    	params.put("id", checkedValue+"cp"+cp+"-ps"+ps);
		ajax(Define.URL_RENT_HOUSE_LIST,params,showProgress);
    }
    
    /**
	 * 返回
	 */
    @Override
    public void goBack(View v) {
        // Only the "tempPage" origin reopens MainActivity on tab "1" with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT; this branch does not finish the activity.
        if (StringUtil.notEmpty(backPageType) && "tempPage".equals(backPageType)) {
	        Intent intent = new Intent(this, MainActivity.class);
	        intent.putExtra("openTabIndex", "1");
	        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
	        startActivity(intent);
        } else {
			finish();
        }
	}
    
    /**
	 * 处理手机按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not auto-repeats, triggers goBack; returning true reports
		// every key event as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack(null);
		}
		return true;
	}
    
    @Override
    protected void callbackSuccess(String url, String oStr) {
    	// A first load or refresh replaces the list, while loadMore appends to the pages already
    	// held.
    	if(!"loadMore".equals(loadType)){
    		this.houseList.clear();
    	}
    	// Stays "0" when the response is null or lacks a readable TotalSize, so the count popup
    	// then shows zero.
    	String totalSize = "0";
		if(oStr != null){
			if(noDataShown){
				mListView.setAdapter(mAdapter);
				noDataShown = false;
			}
			try{
				JSONObject json = new JSONObject(oStr);
				// The response must be a JSON object with a "List" array and a "TotalSize" value;
				// any parse failure is printed and the success message is still posted with
				// houseList unchanged after the clear above.
				JSONArray list = (JSONArray) json.get("List");
				
				totalSize = json.get("TotalSize").toString();
				
				List<RentHousesEntity> currentList = (List<RentHousesEntity>) JSONHelper.parseCollection(list.toString(), ArrayList.class, RentHousesEntity.class);
				
				this.currentHouseList = currentList;
				this.houseList.addAll(this.currentHouseList);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			// A null body shows the noData rows from the base class in place of the house adapter.
			ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,noData);
    		mListView.setAdapter(arrayAdapter);
    		noDataShown = true;
		}
		
		// The total-count popup appears after a first load or refresh, never after appending a
		// page.
		if (!"loadMore".equals(loadType)){
        	showTotalDataPopupWindow(totalSize);
        }
		
		int what = WHAT_DID_LOAD_DATA;
		if("firstLoad".equals(loadType)){
			what = WHAT_DID_LOAD_DATA;
		}else if("refresh".equals(loadType)){
			what = WHAT_DID_REFRESH;
		}else if("loadMore".equals(loadType)){
			what = WHAT_DID_MORE;
		}
		
		// Cleared before posting so the handler takes the success branch.
		isError = false;
		mHandler.sendEmptyMessage(what);
    }

    @Override
	protected void callbackError(String url,String oStr, String errorMsg) {
    	int what = WHAT_DID_LOAD_DATA;
    	if("firstLoad".equals(loadType)){
    		what = WHAT_DID_LOAD_DATA;
    	}else if("refresh".equals(loadType)){
    		what = WHAT_DID_REFRESH;
    	}else if("loadMore".equals(loadType)){
    		what = WHAT_DID_MORE;
    	}
    	isError = true;
		// The same loadType-to-message mapping as on success, but with isError set so the handler
		// reports failure; the base class then does its own error handling.
		mHandler.obtainMessage(what).sendToTarget();
    	super.callbackError(url,oStr, errorMsg);
	}
    
    @Override
    protected void callbackNetworkError(String url) {
    	int what = WHAT_DID_LOAD_DATA;
    	if("firstLoad".equals(loadType)){
    		what = WHAT_DID_LOAD_DATA;
    	}else if("refresh".equals(loadType)){
    		what = WHAT_DID_REFRESH;
    	}else if("loadMore".equals(loadType)){
    		what = WHAT_DID_MORE;
    	}
    	isError = true;
		// A network failure is reported exactly as a server error, then passed to the base class.
		mHandler.sendEmptyMessage(what);
		super.callbackNetworkError(url);
    }
	
	/**
	 * 加载失败
	 */
	private void operateLoadFail() {
		// Inflates the failure view only once: loadFailRl is looked up as a marker that it was
		// already added at index 1, the same index the handler removes on a later success.
		if(mPullDownView.findViewById(R.id.loadFailRl) == null){
	    	LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
	    	View viewContent = inflater.inflate(R.layout.net_err_tips_view, null);
    		TextView loadFailInfo = (TextView)viewContent.findViewById(R.id.loadFailInfo);
	    	if(isError){
	    		loadFailInfo.setText("数据加载失败！");
	    		// The reload button calls back into onClick, which restarts from page one with a
	    		// progress indicator.
	    		viewContent.findViewById(R.id.reloadbtn).setOnClickListener(this);
	    	}else if(!isError && houseList.isEmpty()){
	    		viewContent.findViewById(R.id.reloadbtn).setVisibility(View.GONE);
	    		loadFailInfo.setText("抱歉，没有找到相关信息！");
	    	}
	    	mPullDownView.addView(viewContent,1);
		}
	}
	
	/**
	 * Builds one row map per house in houseList order, with keys matching the adapter's from
	 * array; for example a Price of 1500.0 formats with pattern "#" to "1500元".
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		for(RentHousesEntity entity:houseList){
			Map<String, Object> map = new HashMap<String, Object>();
			
			map.put("housePic",Define.URL_FILE_SERVER+entity.Pic);
			map.put("houseTitle", entity.AreaName + " " + entity.PropertyName);
			map.put("housePrice",new DecimalFormat("#").format(entity.Price)+"元");
			map.put("houseDetail",getHouseDetail(entity));
			map.put("houseDesc",entity.TitleExtend);
			
			//计算距离
			map.put("distance", getDistance(entity));
			
			map.put("updateTimeStr",entity.UpdateTimeStr);
			map.put("newHouse", getHouseIsNew(entity));
			map.put("check", getHouseCheck(entity));
			map.put("checkStatus", getHouseCheckStatus(entity));
			map.put("hot", getHouseHot(entity));
			map.put("good", getHouseGood(entity));
			map.put("type", entity.IsSharing ? "合租" : "整租");
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Builds popup items from the config map for the given key: the map key becomes ItemValue and
	 * its value ItemText, listed in the map's iteration order.
	 */
	private List<Map<String, Object>> getData(String dataType) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
		Map<String, String> map = PropertyUtil.getConfigParamMap(dataType);
		for (String key : map.keySet()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ItemValue", key);
			item.put("ItemText", map.get(key));
			list.add(item);
		}
		return list;
	}
	
	private String getHouseDetail(RentHousesEntity entity) {
		String area = entity.Area;
		// An empty area or the literal text "null" becomes a single space; for example Room 2,
		// Hall 1, Area "80" gives "2房1厅 80平米 " followed by the orientation text.
		if (StringUtil.empty(area) || "null".equals(area)) {
			area = " ";
		} else {
			area = area + "平米 ";
		}
		String houseDetail = entity.Room + "房" + entity.Hall + "厅 " + area;
		houseDetail = houseDetail + PropertyUtil.getConfigParamMapValue("ParlorOrientation", String.valueOf(entity.Orientation));
		return houseDetail;
	}
	
	private String getHouseIsNew(RentHousesEntity entity) {
		String str = "";
		try {
			// A house updated within two days gets the "新盘" tag; any exception, such as an
			// unreadable update time, leaves the tag empty.
			int days = DateTimeHelper.pieceDay(new Date(), entity.getUpdateTimeDate());
			if (days <= 2) {
				str =  "新盘";
			}
		} catch (Exception e) {
		}
		return str;
	}
	
	private String getHouseCheck(RentHousesEntity entity) {
		String str = "";
		// Status 0 or 4 gives the unreviewed tag; other statuses give none here.
		if (entity.ApproveStatus == 0 || entity.ApproveStatus == 4) {
			str = "未审";
		}
		return str;
	}
	
	private String getHouseCheckStatus(RentHousesEntity entity) {
		String str = "";
		// Status 1 or 3 gives "已审", or "100%验" once PicCount reaches 5; for example 4 pictures
		// gives "已审" and 5 gives "100%验".
		if (entity.ApproveStatus == 1 || entity.ApproveStatus == 3) {
			if (entity.PicCount < 5) {
				str = "已审";
			} else {
				str = "100%验";
			}
		}
		return str;
	}
	
	private String getHouseHot(RentHousesEntity entity) {
		String str = "";
		// Strictly above 200 views: 201 is tagged, 200 is not.
		if (entity.BrowseCount > 200) {
			str = "热门";
		}
		return str;
	}
	
	private String getHouseGood(RentHousesEntity entity) {
		String str = "";
		if (entity.IsHasSunPan) {
			str = "笋盘";
		}
		return str;
	}
	
	private void loadData(boolean showProgress) {
		// Always restarts at page one as a first load, which also clears houseList when the
		// response arrives.
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(showProgress);
	}

	@Override
	public void onRefresh() {
		// A refresh also restarts at page one, without a progress indicator.
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
		// Another page is requested only when the last page was full; for example 20 items with ps
		// 20 asks for cp 2, while 13 items requests nothing.
		if(currentHouseList.size() == ps){
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}

	@Override
	public void onClick(View clickedView) {
		// Each filter item records its checkedMap key before its popup opens; the number passed
		// for the area and layout grids is 4 and for price and updates 3.
		switch (clickedView.getId()) {
		case R.id.areaView:
			dataType = "Ar";
			showQueryPopupWindow(clickedView, 4);
			break;

		case R.id.rentPriceView:
			dataType = "Tr";
			showQueryPopupWindow(clickedView, 3);
			break;
		case R.id.apartmentView:
			dataType = "Ra-Rb";
			showQueryPopupWindow(clickedView, 4);
			break;
		case R.id.updatesView:
			dataType = "upd";
			showQueryPopupWindow(clickedView, 3);
			break;
		case R.id.sequenceView:
			dataType = "sfr";
			showSortPopupWindow(clickedView);
			break;
		case R.id.reloadbtn:
			loadData(true);
			// Returns early so the reload button is not styled as a bar item.
			return;

		default:
			break;
		}
		
		// Clears every bar item's highlight, then marks the clicked one; the cast assumes the
		// clicked view is one of the bar LinearLayouts.
		resetQueryStyle();
		LinearLayout queryView = (LinearLayout) clickedView;
		((TextView)queryView.getChildAt(0)).setTextColor(CHOOSE);
		((ImageView)queryView.getChildAt(1)).setImageResource(R.drawable.dropmenuhighlight);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position maps directly onto houseList because the adapter rows are built one to one
		// from it. The no-data row has no entry.
		if (position >= houseList.size()) return;
		RentHousesEntity item = houseList.get(position);
		Intent intent = new Intent(this, HouseForRentDetailActivity.class);
		intent.putExtra("Id", item.Id);
		startActivity(intent);
		
		MobclickAgent.onEvent(this, "browse_rent_details");
	}
	
	private void buildQueryPopupWindow() {
		// Built lazily on the first show, with an empty list that showQueryPopupWindow fills
		// afterwards.
		LinearLayout listLl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.second_hand_house_query, null);
		gridView = (GridView) listLl.findViewById(R.id.gv_dialog);
		queryPopupWindow = PopWindowLogic.buildQueryPopupWindow(this, listLl);
		queryPwAdapter = new MyQueryPopupWindowAdapter(this, new ArrayList<Map<String, Object>>(), R.layout.second_hand_house_query_text, new String[] { "ItemText","ItemValue" }, new int[] { R.id.tv_item_text, R.id.tv_item_value });
		gridView.setAdapter(queryPwAdapter);
		gridView.setOnItemClickListener(onPopupWindowItemClickListener);
	}
	
	private void buildSortPopupWindow() {
		// Built lazily like the query popup; both share onPopupWindowItemClickListener.
		LinearLayout listLl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog, null);
		listView = (ListView) listLl.findViewById(R.id.lv_dialog);
		sortPopupWindow = PopWindowLogic.buildSortPopupWindow(this, listLl);
		sortPwAdapter = new MySortPopupWindowAdapter(this, new ArrayList<Map<String, Object>>(), R.layout.dialog_text, new String[] { "ItemText","ItemValue" }, new int[] { R.id.tv_item_text, R.id.tv_item_value });
		listView.setAdapter(sortPwAdapter);
		listView.setOnItemClickListener(onPopupWindowItemClickListener);
	}
	
	private void buildTotalDataPopupWindow() {
		totalDataView = LayoutInflater.from(this).inflate(R.layout.second_hand_house_total, null);
		totalDataTv = (TextView) totalDataView.findViewById(R.id.totalDataTv);
		
		// The sort bar's screen position is measured only on this first build, so later layout
		// shifts do not move the popup.
		View sortbarView = findViewById(R.id.sortbar);
		
		int[] location = new int[2];
		sortbarView.getLocationOnScreen(location);
		
		sortbarY = location[1];
		
		totalDataPopupWindow = PopWindowLogic.buildTotalDataPopupWindow(totalDataView, sortbarView.getHeight());
	}
	
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView textView = (TextView) view.findViewById(R.id.tv_item_value);
			
			// Stores the hidden value of the tapped item, not its displayed text, under the filter
			// that opened the popup.
			checkedMap.put(dataType, textView.getText().toString());
		    
		    checkedValue = "";
		    
		    // Rebuilds the query prefix from every non-empty choice, each followed by "-"; for
		    // example only the default sort gives "sf2-".
		    for (String key : checkedMap.keySet()) {
		    	if (StringUtil.notEmpty(checkedMap.get(key))) {
		    		checkedValue += checkedMap.get(key) + "-";
		    	}
		    }
			
			// Any new choice restarts from page one with a progress indicator before the popup is
			// closed.
			loadData(true);
			
			if (queryPopupWindow != null && queryPopupWindow.isShowing()) {
				queryPopupWindow.dismiss();
			} else if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
				sortPopupWindow.dismiss();
			}
		}
	};

	private void popupWindowCheck() {
		// Posting from a fresh thread puts the selection in a later message on the main thread,
		// after the current getView pass has finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(POPUP_WINDOW_CHECK);
			}
		}).start();
	}
	
	/**
	 * Receives location fixes from LocationClient; a null fix is ignored.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            // Degrees are scaled to integer microdegrees, for example 39.9 becomes 39900000.
            myCurrentLocation = new GeoPoint((int)(location.getLatitude() * 1e6), (int)(location.getLongitude() * 1e6));
            
            Log.e(TAG, "得到当前坐标："+myCurrentLocation.getLatitudeE6()+"-"+myCurrentLocation.getLongitudeE6());
            
            // Rebuilds the rows so they can reflect the new position, then stops the client, so
            // only the first fix is used.
            mAdapter.setList(getData());
    		mAdapter.notifyDataSetChanged();
            
            if (mLocClient != null) {
            	mLocClient.stop();
            }
        }
    }
	
	/**
	 * Sort list adapter that selects the row whose value equals the current choice for dataType
	 * while rows are drawn.
	 */
	private class MySortPopupWindowAdapter extends MyBaseAdapter {
		public MySortPopupWindowAdapter(Context context,List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> list) {
			mData = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			TextView textView = (TextView) view.findViewById(R.id.tv_item_value);
			
			// Relies on dataType being set to a checkedMap key before the popup shows, so the
			// lookup is not null.
			if (checkedMap.get(dataType).equals(textView.getText().toString())) {
				checkIndex = position;
				listView.requestFocusFromTouch();
				listView.setSelection(checkIndex);
			}
			
			return view;
		}
	}
	
	/**
	 * Grid adapter for the filter popups; the first item is selected at once, while a later
	 * matching item is selected through a deferred message.
	 */
	private class MyQueryPopupWindowAdapter extends MyBaseAdapter {
		public MyQueryPopupWindowAdapter(Context context,List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> list) {
			mData = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			TextView textView = (TextView) view.findViewById(R.id.tv_item_value);
			
			if (checkedMap.get(dataType).equals(textView.getText().toString())) {
				checkIndex = position;
				if (checkIndex == 0) {
					gridView.requestFocusFromTouch();
					gridView.setSelection(checkIndex);
				} else {
					// select the checked item later, after the grid has been laid out
					popupWindowCheck();
				}
			}
			
			return view;
		}
	}
	
	/**
	 * The second argument goes straight to setNumColumns; the popup is shown first and its items
	 * for dataType are loaded after.
	 */
	private void showQueryPopupWindow(View v, int columnWidth) {
		if (queryPopupWindow == null) {
			buildQueryPopupWindow();
		}
		gridView.setNumColumns(columnWidth);
		queryPopupWindow.showAsDropDown(v);
		queryPwAdapter.setList(getData(dataType));
		queryPwAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Like the query popup, but shown as a single-column list for the sort choices.
	 */
	private void showSortPopupWindow(View v) {
		if (sortPopupWindow == null) {
			buildSortPopupWindow();
		}
		sortPopupWindow.showAsDropDown(v);
		sortPwAdapter.setList(getData(dataType));
		sortPwAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows "共有N套租房" centred horizontally at the sort bar's measured y, then hands the popup to
	 * PhoneViewUtil.closePopWindow.
	 */
	public void showTotalDataPopupWindow(String totalSize) {
		if (totalDataPopupWindow == null) {
			buildTotalDataPopupWindow();
		}
		totalDataTv.setText("共有" + totalSize + "套租房");
		totalDataPopupWindow.showAtLocation(totalDataView, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, sortbarY);
		PhoneViewUtil.closePopWindow(totalDataPopupWindow);
	}
	
	/**
	 * Created on the main thread during construction, so every message runs on the UI thread
	 * regardless of which thread sent it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case POPUP_WINDOW_CHECK:
					gridView.requestFocusFromTouch();
					gridView.setSelection(checkIndex);
				break;
				case WHAT_DID_LOAD_DATA:
					if(isError){
						// -1 tells the pull-down view the load failed, and the failure view is
						// added if not already present.
						mPullDownView.notifyDidLoad(-1);
						operateLoadFail();
					}else{
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						// On success the failure view, if present, is removed from index 1, where
						// operateLoadFail put it.
						mPullDownView.notifyDidLoad(houseList.size());
						
						if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
							mPullDownView.removeViewAt(1);
						}
					}
					break;
				case WHAT_DID_REFRESH:
					List<Map<String, Object>> tmpList = getData();
					if(isError){
						mPullDownView.notifyDidRefresh(-1);
					}else{
						mAdapter.setList(tmpList);
						mAdapter.notifyDataSetChanged();
						// Reports the number of rows now shown, which after a refresh is just the
						// first page.
						mPullDownView.notifyDidRefresh(tmpList.size());
					}
					break;
				case WHAT_DID_MORE:
					if(isError){
						// Undoes the increment made in onMore, so the next attempt asks for the
						// same page again.
						cp--;
						mPullDownView.notifyDidMore(-1);
					}else{
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						// Reports only the size of the page just added, not the total held.
						mPullDownView.notifyDidMore(currentHouseList.size());
					}
					break;
			}
		}
	};
	
	private void initLocation(){
		// Uses the application context and requests bd09ll coordinates with GPS enabled; the fix
		// arrives in myListener.
		mLocClient = new LocationClient(GlobalApplication.CONTEXT);
		mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        mLocClient.setLocOption(option);
        mLocClient.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
        super.onResume();
    }
	
	@Override
	public void onDestroy() {
		// Dismisses the total-count popup if it is still showing, ignoring any exception from the
		// dismiss, and stops location updates before the base teardown.
		if (totalDataPopupWindow != null && totalDataPopupWindow.isShowing()) {
			try {
				totalDataPopupWindow.dismiss();
			} catch (Exception e) {
			}
		}
		if(mLocClient != null){
			mLocClient.stop();
		}
		super.onDestroy();
	}

	private String getDistance(RentHousesEntity entity) {
		return "未知";
	}
	
}
