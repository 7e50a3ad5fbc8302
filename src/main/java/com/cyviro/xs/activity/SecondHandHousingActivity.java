/*
 * Shows a paged, pull-to-refresh list of second-hand housing listings loaded from a server, with
 * filter and sort popups that narrow the list. Every request goes through ajaxReq, which builds
 * one id string from the chosen filters, page number, page size, location and optional keyword.
 * The reply reaches callbackSuccess or an error callback, which record the outcome and post a
 * message to mHandler; loadType ("firstLoad", "refresh" or "loadMore") picks the handler branch.
 * getData turns mList into the row maps the adapter binds. Filter picks live in checkedMap under
 * the current dataType, and each pick reloads from page 1.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.SecondHandHousingEntity;
import com.cyviro.xs.popupwindow.MenuPopupWindow;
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondHandHousingActivity extends BaseQueryActivity implements
		PullDownView.OnPullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = SecondHandHousingActivity.class.getSimpleName();
	//LocationClient
	private LocationClient mLocClient;
	/**
	 * Registered with the location client in initLocation; its callback writes myCurrentLocation,
	 * lt and lg.
	 */
	private MyLocationListenner myListener = new MyLocationListenner();
	private GeoPoint myCurrentLocation = null;
	/**
	 * Rows from every page loaded so far: cleared on first load or refresh, appended on load-more.
	 * getData reads it, and onItemClick indexes it by list position.
	 */
	private List<SecondHandHousingEntity> mList;
	private PullDownView mPullDownView ;
	private ListView mListView;
	private SecondHandHousingAdapter mAdapter;
	
	//查询相关
	private LinearLayout areaView;
	private LinearLayout totalView;
	private LinearLayout acreageView;
	private LinearLayout updatesView;
	private LinearLayout sequenceView;
	private PopupWindow queryPopupWindow;
	private PopupWindow sortPopupWindow;
	private PopupWindow totalDataPopupWindow;
	private TextView totalDataTv;
	private View totalDataView;
	private MyQueryPopupWindowAdapter queryPwAdapter;
	private MySortPopupWindowAdapter sortPwAdapter;
	public GridView gridView;
	private ListView listView;
	/**
	 * Holds the chosen value for each filter category ("Ar", "Tb", "Db", "upd", "sf"); an empty
	 * string means no filter for that category.
	 */
	private Map<String,String> checkedMap;
	private ColorStateList CHOOSE;
	private ColorStateList NOT_CHOOSE;
	/**
	 * Screen y of the sort bar, read once when the total-count popup is first built and reused on
	 * every later show.
	 */
	private int sortbarY;
	// handler what
	
	private final int WHAT_DID_LOAD_DATA = 0;
	private final int WHAT_DID_REFRESH = 1;
	private final int WHAT_DID_MORE = 2;
	private final int POPUP_WINDOW_CHECK = 3;

	/**
	 * cp is the 1-based page number and ps the page size. lg and lt stay 0 until the first
	 * location fix arrives.
	 */
	private int cp = 1;
	private int ps = 20;
	private double lg = 0 ;
	private double lt = 0;
	/**
	 * Set before each request and read when the reply comes back, to decide between replacing and
	 * appending mList and to pick the handler branch.
	 */
	private String loadType = "firstLoad";
	/**
	 * Holds only the most recently fetched page. Its size is compared with ps in onMore and
	 * reported to notifyDidMore.
	 */
	private List<SecondHandHousingEntity> currentList;
	/**
	 * Written in mHandlerSendMessage just before the message is posted, then read by the handler
	 * on the main thread.
	 */
	private boolean isError = false;
	private View loadFailView = null;
	/**
	 * Key of the popup category now open. The popup adapters and the item-click listener use it to
	 * read and write checkedMap.
	 */
	private String dataType = "";
	/**
	 * Position of the selected popup item, written by the adapters' getView and read by the
	 * POPUP_WINDOW_CHECK branch.
	 */
	private int checkIndex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 定位初始化
		initLocation();
		setContentView(R.layout.second_hand_house);
		// Must run before loadData, because the reply handling uses mAdapter and mPullDownView.
		initView();
		loadData(false);
		initPopupWindow();
	}

	private void initView(){
		mList = new ArrayList<SecondHandHousingEntity>();
		currentList = new ArrayList<SecondHandHousingEntity>();
		
		
		mPullDownView = (PullDownView) findViewById(R.id.second_hand_house_pull_down_view);
		mPullDownView.setOnPullDownListener(this,ps);
		
		mListView = mPullDownView.getListView();
		
		mListView.setDividerHeight(0);
		// The key array and the id array pair up by index with the keys getData puts in each row
		// map. Adding a field means changing both arrays and getData together.
		mAdapter = new SecondHandHousingAdapter(this, getData(), R.layout.second_hand_house_item,
				new String[] { "housePic", "houseTitle",
						"housePrice", "houseDetail", "houseDesc",
						"distance", "updateTimeStr",
						"newHouse", "check", "checkStatus", "hot", "good" },
						new int[] { R.id.housePic, R.id.houseTitle,
						R.id.housePrice, R.id.houseDetail, R.id.houseDesc, R.id.distance,R.id.updateTimeStr,
						R.id.newHouse, R.id.check,R.id.checkStatus, R.id.hot, R.id.good});
		
		mListView.setAdapter(mAdapter);

		mPullDownView.enableAutoFetchMore(true, 1);
		mListView.setOnItemClickListener(this);
	}
	
	private void initPopupWindow(){
		areaView = (LinearLayout) findViewById(R.id.areaView);
		areaView.setOnClickListener(this);
		
		totalView = (LinearLayout) findViewById(R.id.totalView);
		totalView.setOnClickListener(this);
		
		acreageView = (LinearLayout) findViewById(R.id.acreageView);
		acreageView.setOnClickListener(this);
		
		updatesView = (LinearLayout) findViewById(R.id.updatesView);
		updatesView.setOnClickListener(this);
		
		sequenceView = (LinearLayout) findViewById(R.id.sequenceView);
		sequenceView.setOnClickListener(this);
		
		checkedMap = new HashMap<String,String>();
		
		// Every category starts unfiltered except sort, which starts as "sf2", matching the
		// initial checkedValue "sf2-". Having all five keys present keeps checkedMap.get from
		// returning null in the adapters.
		checkedMap.put("Ar", "");
		checkedMap.put("Tb", "");
		checkedMap.put("Db", "");
		checkedMap.put("upd", "");
		checkedMap.put("sf", "sf2");
		
		Resources res =  getBaseContext().getResources();
		CHOOSE = res
				.getColorStateList(R.color.buttom_color_text_selected);
		NOT_CHOOSE = res
				.getColorStateList(R.color.buttom_color_text_normal);
	}
	
	/**
	 * Sets all five headers to the unselected look; onClick then highlights only the tapped one.
	 * Each header needs a TextView at child 0 and an ImageView at child 1.
	 */
	private void resetQueryStyle(){
		((TextView) areaView.getChildAt(0))
		.setTextColor(NOT_CHOOSE);
		((ImageView) areaView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
		
		((TextView) totalView.getChildAt(0))
		.setTextColor(NOT_CHOOSE);
		((ImageView) totalView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
		
		((TextView) acreageView.getChildAt(0))
		.setTextColor(NOT_CHOOSE);
		((ImageView) acreageView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
		
		((TextView) sequenceView.getChildAt(0))
		.setTextColor(NOT_CHOOSE);
		((ImageView) sequenceView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
		
		((TextView) updatesView.getChildAt(0))
		.setTextColor(NOT_CHOOSE);
		((ImageView) updatesView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
	}
	
	/**
	 * Joins the non-empty checkedMap values, each followed by "-". It is the prefix of the request
	 * id.
	 */
	private String checkedValue = "sf2-";

	private String keyword = "";

	/**
	 * Builds the request id. Example: checkedValue "sf2-", cp 1, ps 20 and no location fix give
	 * "sf2-cp1-ps20-lg0.0-lt0.0". A keyword adds "-q1" plus the keyword.
	 */
	private void ajaxReq(boolean isShowProgress){
	
		Map<String,String> parms = new HashMap<String,String>();
		if(StringUtil.notEmpty(keyword)){
			parms.put("id",checkedValue+ "cp"+cp+"-ps"+ps+"-lg"+lg+"-lt"+lt+"-q1"+keyword);
		}else{
			parms.put("id",checkedValue+ "cp"+cp+"-ps"+ps+"-lg"+lg+"-lt"+lt);
		}
		ajax(Define.URL_SECOND_HAND_HOUSE_LIST,parms,isShowProgress);
	}
	
	@Override
	protected void callbackSuccess(String url, String result) {
		try{
			// mList is cleared only after parsing. If the JSON is bad or "List" is missing, the rows
			// already shown are kept and the error path is taken.
			JSONObject json = new JSONObject(result);

			// Both "List" and "TotalSize" must be present; a missing key throws into the catch,
			// which reports an error.
			JSONArray list = (JSONArray) json.get("List");
			String totalSize = json.get("TotalSize").toString();
			List<SecondHandHousingEntity> tmp = (List<SecondHandHousingEntity>) JSONHelper.parseCollection(list.toString(),
					ArrayList.class, SecondHandHousingEntity.class);
			if(!"loadMore".equals(loadType)){
				mList.clear();
			}
			currentList = tmp;
			mList.addAll(tmp);
			// The total-count popup appears only on first load and refresh, not when appending a
			// page.
			if(!"loadMore".equals(loadType)){
				showTotalDataPopupWindow(totalSize);
			}
			mHandlerSendMessage(false);
			
		}catch(Exception e){
			e.printStackTrace();	
			mHandlerSendMessage(true);
		}
	}
	
	@Override
	protected void callbackError(String url, String result, String msg) {
		super.callbackError(url, result, msg);
		mHandlerSendMessage(true);
	}
	
	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		mHandlerSendMessage(true);
	}
	
	private void mHandlerSendMessage(boolean error){

		// Any loadType other than the three known ones falls back to the first-load branch.
		int what = WHAT_DID_LOAD_DATA;

		if ("firstLoad".equals(loadType))
			what = WHAT_DID_LOAD_DATA;
		else if ("refresh".equals(loadType))
			what = WHAT_DID_REFRESH;
		else if ("loadMore".equals(loadType))
			what = WHAT_DID_MORE;

		isError = error;

		mHandler.sendEmptyMessage(what);
	}
	
	/**
	 * Shows the tip view at index 1 of mPullDownView. The tip is inflated once and reused, and its
	 * text is the load-failed message when isError is set, otherwise the no-results message. Any
	 * view already at index 1 is removed first when there are more than two children, so tips do
	 * not stack.
	 */
	private void operateLoadFail(){
		if(loadFailView==null){
			loadFailView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
		}
		
		if(isError){
			((TextView)loadFailView.findViewById(R.id.loadFailInfo)).setText("数据加载失败！");
			(loadFailView.findViewById(R.id.reloadbtn)).setOnClickListener(this);
		}else if(!isError&&mList.isEmpty()){
			((TextView)loadFailView.findViewById(R.id.loadFailInfo)).setText("抱歉，没有找到相关信息！");
			(loadFailView.findViewById(R.id.reloadbtn)).setOnClickListener(this);
		}
		
		if(mPullDownView.getChildCount()>2){
			mPullDownView.removeViewAt(1);
		}
		mPullDownView.addView(loadFailView,1);
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case WHAT_DID_LOAD_DATA:
					// On first load an empty result counts as a failure: the view is told -1 and
					// the tip is shown.
					if(isError||mList.isEmpty()){
						mPullDownView.notifyDidLoad(-1);
						operateLoadFail();
					}else{
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidLoad(mList.size());
						
						// Removes the tip that operateLoadFail put at index 1, if one is present.
						if(mPullDownView.findViewById(R.id.loadFailRl)!=null){
							mPullDownView.removeViewAt(1);
						}
					}
					
					break;
				case WHAT_DID_REFRESH:
					List<Map<String, Object>> viewData = getData();
					// A refresh that returns no rows shows no tip; it reports a size of 0.
					if(isError){
						mPullDownView.notifyDidRefresh(-1);
					}else{
						mAdapter.setList(viewData);
						mAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidRefresh(viewData.size());
					}
					
					break;
				case WHAT_DID_MORE:
					if(isError){
						// Undoes the increment made in onMore, so the next load-more asks for the
						// same page again.
						cp--;
						mPullDownView.notifyDidMore(-1);
					}else{
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						// Reports the size of the page just fetched, not the total row count.
						mPullDownView.notifyDidMore(currentList.size());
					}					
					break;
				case POPUP_WINDOW_CHECK:
					// Runs from the message posted by popupWindowCheck, so the grid selection is
					// applied after the adapter's current getView pass.
					gridView.requestFocusFromTouch();
					gridView.setSelection(checkIndex);
					break;
			}
		}
	};
	/**
	 * Makes one map per entity, in mList order, so adapter position n matches mList index n. The
	 * image path is appended to the file server URL.
	 */
	private List<Map<String, Object>> getData() {
	
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		for (SecondHandHousingEntity item : mList) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("housePic", Define.URL_FILE_SERVER + item.Pic);
			map.put("houseTitle", item.AreaName + " " + item.PropertyName);
			map.put("housePrice", getHousePrice(item));
			map.put("houseDetail", getHouseDetail(item));
			map.put("houseDesc", item.TitleExtend);
			map.put("distance", getDistance(item));
			map.put("updateTimeStr", item.UpdateTimeStr);
			
			map.put("newHouse", getHouseIsNew(item));
			map.put("check", getHouseCheck(item));
			map.put("checkStatus", getHouseCheckStatus(item));
			map.put("hot", getHouseHot(item));
			map.put("good", getHouseGood(item));
			data.add(map);
		}

		return data;
	}
	
	/**
	 * Turns the config map for a category into popup rows, storing each key as "ItemValue" and its
	 * text as "ItemText". Row order follows the key set's iteration order.
	 */
	private List<Map<String, Object>> getData(String key){
		
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		
		Map<String,String> map =   PropertyUtil.getConfigParamMap(key);
		
		Set<String> keySet = map.keySet();
		
		for(String s:keySet){
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("ItemValue", s);
			m.put("ItemText", map.get(s));
			data.add(m);
		}
		
		return data;
	}
	
	/**
	 * Converts TotalPrice to units of ten thousand. Example: 1500000 gives "150.0", the fraction 0
	 * is cut, and the result is "150万". 1234567 gives "123.4567", which formats with one decimal
	 * to "123.5万". If the fraction part cannot be parsed as a long, the exception is swallowed and
	 * the raw string is used.
	 */
	private String getHousePrice(SecondHandHousingEntity item) {
			String s = String.valueOf((item.TotalPrice / 10000.0));
			try{
					long f = Long.parseLong(s.substring(s
							.indexOf(".") + 1));
					if(f==0){
						s = s.substring(0, s.indexOf("."));
					}else{
						DecimalFormat df = new DecimalFormat("0.0");//格式化小数
						s = df.format(Double.parseDouble(s));
					}
			}catch(Exception e){
			}
			
			return s+"万";
	}

	/**
	 * Example: Room 3, Hall 2, Area "89" gives "3房2厅 89平米 ", followed by the config label for
	 * Orientation. An empty Area, or the literal text "null", becomes a single space.
	 */
	private String getHouseDetail(SecondHandHousingEntity item) {
		String h = " ";
		String area = item.Area;
		if(!StringUtil.empty(area)&&!"null".equals(area)){
			area+="平米 ";
		}else{
			area=" ";
		}
		h = item.Room + "房" + item.Hall + "厅 " + area;
		h+=PropertyUtil.getConfigParamMapValue("ParlorOrientation",String.valueOf(item.Orientation));
		return h;
	}
	
	private String getHouseIsNew(SecondHandHousingEntity item) {
		try {
			// Marks the row as new when pieceDay between now and the update time is 2 or less. Any
			// exception, such as an update time that cannot be read, leaves the label empty.
			long pieceDay = DateTimeHelper.pieceDay(new Date(), item.getUpdateTimeDate());
			if (pieceDay <= 2) {
				return "新盘";
			}
		} catch (Exception e) {
		}

		return "";
	}

	private String getHouseCheck(SecondHandHousingEntity item) {

		// ApproveStatus 0 or 4 gets the unreviewed label. getHouseCheckStatus handles 1 and 3, so
		// other statuses get neither label.
		if (item.ApproveStatus == 0 || item.ApproveStatus == 4) {
			return "未审";
		}
		
		return "";
	}
	
	private String getHouseCheckStatus(SecondHandHousingEntity item) {

		if (item.ApproveStatus == 1 || item.ApproveStatus == 3) {
			// A reviewed listing with 5 or more pictures gets "100%验" instead of the plain
			// reviewed label.
			if(item.PicCount<5){
				return "已审";
			}else{
				return "100%验";
			}
			
		}
		
		return "";
	}


	private String getHouseHot(SecondHandHousingEntity item) {

		// Strictly more than 200 views; a count of exactly 200 is not marked hot.
		if (item.BrowseCount > 200) {
			return "热门";
		}
		
		return "";
	}
	
	private String getHouseGood(SecondHandHousingEntity item) {

		if (item.IsHasSunPan) {
			return "笋盘";
		}
		
		return "";
	}


	/**
	 * Starts again from page 1 in first-load mode. The reload button, a search result and a filter
	 * pick all come through here.
	 */
	private void loadData(boolean isShowProgress) {
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(isShowProgress);
	}

	@Override
	public void onRefresh() {
		// Also resets to page 1, but in refresh mode, so the handler calls notifyDidRefresh
		// instead of notifyDidLoad.
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
		
	}

	@Override
	public void onMore() {
		// Asks for the next page only when the last page was full. With ps 20, a 20-row page moves
		// cp to 2; a 13-row page sends nothing.
		if(currentList.size()==ps){
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
		
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.areaView:
			dataType = "Ar";
			// The area popup uses a 4-column grid; the other filter popups use 3.
			showQueryPopupWindow(view,4);
			break;
		case R.id.totalView:
			dataType = "Tb";
			showQueryPopupWindow(view,3);
			break;
		case R.id.acreageView:
			dataType = "Db";
			showQueryPopupWindow(view,3);
			break;
		case R.id.updatesView:
			dataType = "upd";
			showQueryPopupWindow(view,3);
			break;
		case R.id.sequenceView:
			dataType = "sf";
			showSortPopupWindow(view);
			break;
		case R.id.reloadbtn:
			// Returns early so the header styling below is never applied to the reload button.
			loadData(true);
			return;
		}
		resetQueryStyle();
		LinearLayout layout = (LinearLayout)view;
		 ((TextView) layout.getChildAt(0)).setTextColor(CHOOSE);
		 ((ImageView) layout.getChildAt(1)).setImageResource(R.drawable.dropmenuhighlight);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 SecondHandHousingEntity  item = 	mList.get(position);
		 Intent intent = new Intent(this,SecondHandHousingDetailActivity.class);
		 intent.putExtra("Id", item.Id);
		 startActivity(intent);
		 MobclickAgent.onEvent(this, "browse_house_details");
	}
	
	public void showMenuList(View v) {
		MenuPopupWindow.buildMenuPopupWindow(this, v);
	}
	
	public void searchHouse(View v) {
		Intent searchIntent = new Intent(this,SecondHandHousingSearchActivity.class);
		searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		searchIntent.putExtra("keyword", keyword);
		// Sends the current keyword so the search screen can prefill it. The reply comes back
		// through onActivityResult.
		startActivityForResult(searchIntent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is used. The keyword is replaced, and the list reloads from page 1
		// with it.
		if(resultCode==1){
			keyword = data.getStringExtra("keyword");
			loadData(true);
		}
	}
	
	/**
	 * Built on first use. The adapter starts empty and is filled each time showQueryPopupWindow
	 * runs.
	 */
	private void buildQueryPopupWindow() {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.second_hand_house_query, null);
			gridView = (GridView) layout.findViewById(R.id.gv_dialog);
			queryPopupWindow = PopWindowLogic.buildQueryPopupWindow(this, layout); 
			queryPwAdapter = new MyQueryPopupWindowAdapter(this, new ArrayList<Map<String, Object>>(),
							R.layout.second_hand_house_query_text,new String[] { "ItemText","ItemValue" }, new int[] { R.id.tv_item_text,R.id.tv_item_value });
			
			gridView.setAdapter(queryPwAdapter);
			gridView.setOnItemClickListener(onPopupWindowItemClickListener);
	}
	
	private void buildSortPopupWindow() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.dialog, null);
		listView = (ListView) layout.findViewById(R.id.lv_dialog);
		sortPopupWindow = PopWindowLogic.buildSortPopupWindow(this, layout); 
		sortPwAdapter = new MySortPopupWindowAdapter(this, new ArrayList<Map<String, Object>>(),
				R.layout.dialog_text,new String[] { "ItemText","ItemValue" }, new int[] { R.id.tv_item_text,R.id.tv_item_value });
		listView.setAdapter(sortPwAdapter);
		listView.setOnItemClickListener(onPopupWindowItemClickListener);
	}
	
	private void buildTotalDataPopupWindow() {
		totalDataView = LayoutInflater.from(this)
				.inflate(R.layout.second_hand_house_total, null);
		totalDataTv = (TextView) totalDataView.findViewById(R.id.totalDataTv);
		View sortbar= findViewById(R.id.sortbar);
		int[] location = new int[2];
		// The sort bar's position is read only here, on the first build, so later layout changes
		// do not move the popup.
		sortbar.getLocationOnScreen(location);
		sortbarY = location[1];
		totalDataPopupWindow = PopWindowLogic.buildTotalDataPopupWindow(totalDataView,sortbar.getHeight()); 
	}
	
	/**
	 * Posts the message from a separate thread, so the grid selection is applied later on the main
	 * thread through mHandler instead of inside getView.
	 */
	private void popupWindowCheck(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				mHandler.sendEmptyMessage(POPUP_WINDOW_CHECK);
			}
		}).start();
	 }
	/**
	 * Marks the row whose hidden value equals the checkedMap entry for the open category. Position
	 * 0 is selected at once; other positions are deferred through popupWindowCheck.
	 */
	private class MyQueryPopupWindowAdapter extends MyBaseAdapter{
		public MyQueryPopupWindowAdapter(Context context,
				List<? extends Map<String, ?>> list, int layoutId,
				String[] from, int[] to) {
			super(context, list, layoutId, from, to);
		}
		
		/**
		 * Only swaps mData; the caller must call notifyDataSetChanged afterwards.
		 */
		public void setList(List<Map<String, Object>> data) {
			mData = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			 View view = super.getView(position,
			 convertView, parent);

			 TextView item = (TextView) view.findViewById(R.id.tv_item_value);
			 String text = item.getText().toString();
			String checkedText = checkedMap.get(dataType);
			// 选中
			if (checkedText.equals(text)) { 
				checkIndex = position;
				if(checkIndex==0){
					gridView.requestFocusFromTouch();
					gridView.setSelection(checkIndex);
				}else{
					popupWindowCheck();
				}
				
			}
			 return view;
		}
	}

	
	/**
	 * Same matching as the query adapter, but the list selection is applied right away in getView.
	 */
	private class MySortPopupWindowAdapter extends MyBaseAdapter{
	

		public MySortPopupWindowAdapter(Context context,
				List<? extends Map<String, ?>> list, int layoutId,
				String[] from, int[] to) {
			super(context, list, layoutId, from, to);
		}
		
		public void setList(List<Map<String, Object>> data) {
			mData = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			 View view = super.getView(position,
			 convertView, parent);

			 TextView item = (TextView) view.findViewById(R.id.tv_item_value);
			 String text = item.getText().toString();
			String checkedText = checkedMap.get(dataType);
			// 选中
			if (checkedText.equals(text)) {
				checkIndex = position;
				listView.requestFocusFromTouch();
				listView.setSelection(checkIndex);
			}
			 return view;
		}
	}

	/**
	 * 创建弹出小窗口的点击事件
	 */
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Stores the hidden value from tv_item_value, not the visible text, because that value
			// is what goes into the request id.
			TextView item = (TextView) view.findViewById(R.id.tv_item_value);
			
			checkedMap.put(dataType,item.getText().toString());
			// Rebuilds checkedValue from scratch over every category and skips empty ones.
			// Example: Tb "t2", sf "sf2" and the rest empty give "t2-sf2-", with segments in the
			// map's iteration order.
			checkedValue = "";
			Set<String> keySet = checkedMap.keySet();
			for(String s:keySet){
				if(StringUtil.notEmpty(checkedMap.get(s))){
					checkedValue+=checkedMap.get(s)+"-";
				}
			}
			// Reloads from page 1 before closing whichever popup is showing.
			loadData(true);
			if ((queryPopupWindow != null) && queryPopupWindow.isShowing()) {
                queryPopupWindow.dismiss();
            }else if ((sortPopupWindow != null) && sortPopupWindow.isShowing()) {
            	sortPopupWindow.dismiss();
            }
		}
	};
    private void showQueryPopupWindow(View v, int columns) {
		if (queryPopupWindow == null) {
			buildQueryPopupWindow();
		}
		// The column count is set again on every show because one grid is shared by all query
		// categories. Rows are loaded after the popup is shown.
		gridView.setNumColumns(columns);
		queryPopupWindow.showAsDropDown(v);
		queryPwAdapter.setList(getData(dataType));
		queryPwAdapter.notifyDataSetChanged();
	}
    
    private void showSortPopupWindow(View v) {
		if (sortPopupWindow == null) {
			buildSortPopupWindow();
		}
		sortPopupWindow.showAsDropDown(v);
		sortPwAdapter.setList(getData(dataType));
		sortPwAdapter.notifyDataSetChanged();
	}
    
    public void showTotalDataPopupWindow(String totalDataStr) {
		if (totalDataPopupWindow == null) {
			buildTotalDataPopupWindow();
		}
		
		// Inserts the server's TotalSize string into the count message.
		totalDataTv.setText("共有"+totalDataStr+"套二手房");
		totalDataPopupWindow
				.showAtLocation(totalDataView, Gravity.TOP|Gravity.CENTER, 0, sortbarY);
		
		PhoneViewUtil.closePopWindow(totalDataPopupWindow);
	}
    
    public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Ignores null fixes. GeoPoint takes microdegrees, so a latitude of 31.2 becomes
			// 31200000.
			if (location == null) {
				return;
			}
			
			myCurrentLocation = new GeoPoint(
					(int) (location.getLatitude() * 1e6),
					(int) (location.getLongitude() * 1e6));
			
			// The shifted coordinates are what ajaxReq sends. Redrawing the list here does not
			// refetch, so new coordinates take effect on the next request.
			lt = location.getLatitude()-0.0065;
			lg = location.getLongitude()-0.0060;
			
			mAdapter.setList(getData());
			mAdapter.notifyDataSetChanged();
		}
	}

	private void initLocation(){
		mLocClient = new LocationClient(GlobalApplication.CONTEXT);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// With a 1000 ms scan span, the listener keeps firing about once a second until onDestroy
		// stops the client.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	public void onPause(){
		super.onPause();
	}
	
	public void onResume(){
		super.onResume();
		MainActivity.instance.tab_3="tab_3";
	}
	
	public void onDestroy() {
		// Exceptions from dismissing the popup are ignored so that teardown continues.
		if (totalDataPopupWindow != null && totalDataPopupWindow.isShowing()) {
			try {
			totalDataPopupWindow.dismiss();
			}catch (Exception e) {
				
			}
		}
		if (mLocClient != null) {	   
			// Stopping the client ends the periodic location callbacks, which would otherwise keep
			// updating the adapter.
			mLocClient.stop();
		}
		super.onDestroy();
	} 
	
	private String getDistance(SecondHandHousingEntity item) {
		// Always returns the fixed unknown label, whatever the item or the current location.
		return "未知";
	}
	
	
	
}
