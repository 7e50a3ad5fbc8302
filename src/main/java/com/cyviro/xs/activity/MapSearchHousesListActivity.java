/*
 * Shows a paged, pull-to-refresh list of second-hand house listings for the area whose id and name
 * arrive in the launching Intent, with filter drop-downs and a sort popup above the list. Each
 * request is built from the selected filter codes plus the page number and page size, and sent
 * through the inherited ajax call; the success, error and network-error callbacks update the
 * shared listing state and set isError, then post a message to mHandler. The handler turns
 * houseList into adapter rows and tells the PullDownView how the load, refresh or next page ended.
 * Choosing a filter or sort item rewrites the query and reloads from page 1, and a one-shot Baidu
 * location fix rebuilds the rows once it arrives.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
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
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.SecondHandHousingEntity;
import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhoneViewUtil;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.adapter.SecondHandHousingAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapSearchHousesListActivity extends BaseQueryActivity implements
		PullDownView.OnPullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = SecondHandHousingActivity.class.getSimpleName();
	/**
	 * Message codes for mHandler; the first three map one-to-one onto the loadType values
	 * "firstLoad", "refresh" and "loadMore".
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int POPUP_WINDOW_CHECK = 3;

	/**
	 * Static, but reassigned from resources on every initPopupWindow call; resetQueryStyle and
	 * onClick apply them to the filter bar labels.
	 */
	protected static ColorStateList CHOOSE;
	protected static ColorStateList NOT_CHOOSE;

	TextView TopbarTitle;
	ImageView sortFollowImgView1;
	TextView textView3;
	ImageView sortFollowImgView2;
	TextView textView4;
	ImageView sortFollowImgView4;
	TextView textView2;
	ImageView sortFollowImgView;
	LinearLayout sortbar;
	PullDownView secondHandHousePullDownView;
	private PullDownView mPullDownView;
	private ListView mListView;
	private SecondHandHousingAdapter mAdapter;
	/**
	 * Current page number, starting at 1; loadData and onRefresh reset it, onMore raises it, and a
	 * failed extra page lowers it again.
	 */
	private int cp = 1;
	/**
	 * Page size sent as "ps" and handed to the PullDownView; onMore compares the last page's size
	 * against it.
	 */
	private int ps = 20;
	/**
	 * Tells the callbacks how to merge a response and which handler message to send.
	 */
	private String loadType = "firstLoad";
	/**
	 * Every listing shown so far, in display order; the list rows and item clicks both index into
	 * it.
	 */
	private List<SecondHandHousingEntity> houseList;
	/**
	 * Only the entries from the most recent successful response, used by onMore to decide whether
	 * another page exists.
	 */
	private List<SecondHandHousingEntity> currentHouseList;
	private LinearLayout totalView;
	private LinearLayout acreageView;
	private LinearLayout apartmentView;
	private LinearLayout sequenceView;
	private PopupWindow queryPopupWindow;
	private PopupWindow sortPopupWindow;
	/**
	 * Written by the callbacks just before each handler message, and read by the handler to choose
	 * its success or failure path.
	 */
	private boolean isError = false;
	/**
	 * True while the list shows the plain no-data adapter instead of mAdapter.
	 */
	private boolean noDataShown = false;
	private MyQueryPopupWindowAdapter queryPwAdapter;
	private MySortPopupWindowAdapter sortPwAdapter;
	/**
	 * Key of checkedMap that the open popup edits; set in onClick before the popup is shown.
	 */
	private String dataType = "";
	/**
	 * Filter prefix of the query, each selected code followed by '-'; starts as "sf2-" to match
	 * the preset "sf" entry in checkedMap.
	 */
	private String checkedValue = "sf2-";
	/**
	 * Selected code per filter key ("Ra-Rb", "Tb", "Db", "sf"); an empty value means that filter
	 * is not applied.
	 */
	private Map<String, String> checkedMap;
	private String Id = "";
	private String cantavil = "";
	public GridView gridView;
	private ListView listView;
	private int checkIndex;
    private PopupWindow totalDataPopupWindow;
    private View totalDataView;
    /**
     * Screen Y of the sort bar, measured once when the total-count popup is first built.
     */
    private int sortbarY;
	private TextView totalDataTv;
	private LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Last location fix in microdegrees; stays null until the location listener fires.
	 */
	private GeoPoint myCurrentLocation = null;

	/**
	 * Created on the main thread, so messages from the callbacks and the helper thread are handled
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				if (isError) {
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(houseList.size());
					if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
						// operateLoadFail inserts the error view at child index 1, so removing
						// index 1 takes it away once a load succeeds.
						mPullDownView.removeViewAt(1);
					}
				}
				break;
			case WHAT_DID_REFRESH:
				List<Map<String, Object>> list = getData();
				if (isError) {
					mPullDownView.notifyDidRefresh(-1);
				} else {
					mAdapter.setList(list);
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(list.size());
				}
				break;
			case WHAT_DID_MORE:
				if (isError) {
					// Undoes the increment made in onMore, so the next pull asks for the same page
					// again.
					cp--;
					mPullDownView.notifyDidMore(-1);
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(currentHouseList.size());
				}
				break;
			case POPUP_WINDOW_CHECK:
				// Posted by popupWindowCheck so the grid selection runs after the current getView
				// call has returned.
				gridView.requestFocusFromTouch();
				gridView.setSelection(checkIndex);
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView must come before loadData, because the callbacks use mAdapter and
		// mPullDownView. The request only reads checkedValue, which already holds its starting
		// value, so the filter map can be set up afterwards.
		initLocation();
		setContentView(R.layout.map_search_house_list);
		ButterKnife.bind(this);

		initView();

		loadData(false);

		initPopupWindow();

	}

	private void initView() {
		houseList = new ArrayList<SecondHandHousingEntity>();
		currentHouseList = new ArrayList<SecondHandHousingEntity>();;

		// Both extras may be null; Id is sent as the "id" parameter and cantavil becomes the
		// title.
		Id = getIntent().getStringExtra("Id");
		cantavil = getIntent().getStringExtra("cantavil");
		
		TopbarTitle.setText(cantavil);

		mPullDownView = (PullDownView) findViewById(R.id.second_hand_house_pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);

		// The key array matches the map keys written by getData(), and each key is bound to the
		// view id at the same index.
		mAdapter = new SecondHandHousingAdapter(this, getData(),
				R.layout.second_hand_house_item, new String[] { "housePic",
						"houseTitle", "housePrice", "houseDetail",
						"houseDesc", "distance", "updateTimeStr", "newHouse",
						"check", "checkStatus", "hot", "good" }, new int[] {
						R.id.housePic, R.id.houseTitle, R.id.housePrice,
						R.id.houseDetail, R.id.houseDesc, R.id.distance,
						R.id.updateTimeStr, R.id.newHouse, R.id.check,
						R.id.checkStatus, R.id.hot, R.id.good });

		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		mListView.setOnItemClickListener(this);
	}

	private void initPopupWindow() {
		apartmentView = (LinearLayout) findViewById(R.id.apartmentView);
		apartmentView.setOnClickListener(this);
		totalView = (LinearLayout) findViewById(R.id.totalView);
		totalView.setOnClickListener(this);
		acreageView = (LinearLayout) findViewById(R.id.acreageView);
		acreageView.setOnClickListener(this);

		sequenceView = (LinearLayout) findViewById(R.id.sequenceView);
		sequenceView.setOnClickListener(this);
		// Keys here must equal the dataType strings set in onClick, since the popups read and
		// write them by that key.
		checkedMap = new HashMap<String, String>();
		checkedMap.put("Ra-Rb", "");
		checkedMap.put("Tb", "");
		checkedMap.put("Db", "");
		// Preset so the sort popup marks "sf2" as selected, matching the initial checkedValue.
		checkedMap.put("sf", "sf2");

		Resources res = this.getBaseContext().getResources();

		CHOOSE = res.getColorStateList(R.color.buttom_color_text_selected);
		NOT_CHOOSE = res.getColorStateList(R.color.buttom_color_text_normal);
	}

	/**
	 * Every filter view is expected to hold a TextView at child 0 and an ImageView at child 1.
	 */
	private void resetQueryStyle() {
		((TextView) apartmentView.getChildAt(0))
				.setTextColor(NOT_CHOOSE);
		((ImageView) apartmentView.getChildAt(1))
				.setImageResource(R.drawable.dropmenunormal);
		((TextView) totalView.getChildAt(0))
				.setTextColor(NOT_CHOOSE);
		((ImageView) totalView.getChildAt(1))
				.setImageResource(R.drawable.dropmenunormal);
		((TextView) acreageView.getChildAt(0))
				.setTextColor(NOT_CHOOSE);
		((ImageView) acreageView.getChildAt(1))
				.setImageResource(R.drawable.dropmenunormal);

		((TextView) sequenceView.getChildAt(0))
				.setTextColor(NOT_CHOOSE);
		((ImageView) sequenceView.getChildAt(1))
				.setImageResource(R.drawable.dropmenunormal);
	}

	private void ajaxReq(boolean isNeedLoading) {
		Map<String, String> params = new HashMap<String, String>();

		// With no filters changed, the first page sends "sf2-cp1-ps20".
		params.put("query", checkedValue + "cp" + cp + "-ps" + ps);

		params.put("type", "1");
		params.put("id", Id);

		ajax(Define.URL_SECOND_HAND_HOUSE_LIST_BY_AREAID, params,
				isNeedLoading);
	}

	@Override
	protected void callbackSuccess(String url, String jsonStr) {
		String totalSize = "0";
		boolean parseFailed = false;
		if (jsonStr != null) {
			if (noDataShown) {
				// Puts the listing adapter back if an earlier null response had swapped in the
				// no-data adapter.
				mListView.setAdapter(mAdapter);
				noDataShown = false;
			}
			try {

				JSONObject jsonObj = new JSONObject(jsonStr);// Json的解析类对象
				JSONArray list = (JSONArray)jsonObj.get("List");
				totalSize = jsonObj.get("TotalSize").toString();
				currentHouseList = (List<SecondHandHousingEntity>) JSONHelper.parseCollection(list.toString(),ArrayList.class,SecondHandHousingEntity.class);
				// First load and refresh replace the list; only loadMore appends to what is already
				// shown. A body that fails to parse leaves the list as it is shown.
				if (!"loadMore".equals(loadType)) {
					houseList.clear();
				}
				houseList.addAll(currentHouseList);
			} catch (Exception e) {
				e.printStackTrace();
				parseFailed = true;
			}

		} else {
			if (!"loadMore".equals(loadType)) {
				houseList.clear();
			}
			// A null body counts as "no data" rather than as an error, so isError ends up false.
			mListView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, noData));
			noDataShown = true;
		}
		
		// The total count is shown for first loads and refreshes that parse, not for extra pages.
		// For a null response it shows "0".
		if (!"loadMore".equals(loadType) && !parseFailed) {
			showTotalDataPopupWindow(totalSize);
		}
		
		// An unrecognised loadType falls back to WHAT_DID_LOAD_DATA.
		int what = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			what = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			what = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			what = WHAT_DID_MORE;
		}
		// Set only after houseList has been updated, so the handler sees the outcome of this
		// response.
		isError = parseFailed;
		mHandler.sendEmptyMessage(what);
	}

	@Override
	protected void callbackError(String url, String errCode, String msg) {
		int what = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			what = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			what = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			what = WHAT_DID_MORE;
		}
		// Set before posting, so the handler takes its failure path; on a first load it shows the
		// retry view.
		isError = true;
		mHandler.obtainMessage(what).sendToTarget();
		super.callbackError(url, errCode, msg);
	}

	@Override
	protected void callbackNetworkError(String url) {
		int what = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			what = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			what = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			what = WHAT_DID_MORE;
		}
		isError = true;
		mHandler.sendEmptyMessage(what);
		super.callbackNetworkError(url);
	}

	private void operateLoadFail() {
		// The check keeps repeated failures from stacking error views.
		if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
			View loadFailRl = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.net_err_tips_view, null);
			if (isError) {
				((TextView) loadFailRl.findViewById(R.id.loadFailInfo))
						.setText("数据加载失败！");
				// The retry button routes to onClick, which reloads page 1 with the loading
				// indicator.
				loadFailRl.findViewById(R.id.reloadbtn).setOnClickListener(this);
			} else if (!isError&&houseList.isEmpty()){
				loadFailRl.findViewById(R.id.reloadbtn).setVisibility(View.GONE);
				((TextView) loadFailRl.findViewById(R.id.loadFailInfo))
				.setText("抱歉，没有找到相关信息！");
			}
			mPullDownView.addView(loadFailRl, 1);
		}
	}

	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// One row map per entity in houseList order, keyed as in the adapter's from-array.
		for (SecondHandHousingEntity secondHandHousingEntity : houseList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("housePic", Define.URL_FILE_SERVER
					+ secondHandHousingEntity.Pic);

			map.put("houseTitle", secondHandHousingEntity.AreaName + " "
					+ secondHandHousingEntity.PropertyName);
			map.put("housePrice", getHousePrice(secondHandHousingEntity));
			map.put("houseDetail", getHouseDetail(secondHandHousingEntity));
			map.put("houseDesc", secondHandHousingEntity.TitleExtend);

			map.put("distance", getDistance(secondHandHousingEntity));

			map.put("updateTimeStr", secondHandHousingEntity.UpdateTimeStr);

			map.put("newHouse", getHouseIsNew(secondHandHousingEntity));
			map.put("check", getHouseCheck(secondHandHousingEntity));
			map.put("checkStatus", getHouseCheckStatus(secondHandHousingEntity));
			map.put("hot", getHouseHot(secondHandHousingEntity));
			map.put("good", getHouseGood(secondHandHousingEntity));

			data.add(map);
		}

		return data;

	}

	private String getDistance(SecondHandHousingEntity secondHandHousingEntity) {
		try {
			if(secondHandHousingEntity.Latitude !=0 && secondHandHousingEntity.Longitude != 0 ){
				if(myCurrentLocation != null){
					
				}
			}
			
		} catch (Exception e) {
		}
		
		return "未知";
	}

	/**
	 * Builds popup rows from PropertyUtil's map for the given key: the map key becomes ItemValue
	 * and its value ItemText, in the map's iteration order.
	 */
	private List<Map<String, Object>> getData(String parentValue) {

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		Map<String, String> config = PropertyUtil
				.getConfigParamMap(parentValue);
		for (String itemValue : config.keySet()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemValue", itemValue);
			map.put("ItemText", config.get(itemValue));

			data.add(map);
		}

		return data;

	}

	private String getHousePrice(
			SecondHandHousingEntity secondHandHousingEntity) {
		// Scales TotalPrice down by 10000; the unit suffix is appended at the end.
		String priceStr = String.valueOf(secondHandHousingEntity.TotalPrice
				/ (double) 10000);
		try {
			// A whole result drops its decimals, for example 1500000 gives "150.0", which becomes
			// "150". Any other value is rounded to one decimal: 1234567 gives 123.4567, which
			// becomes "123.5". If parsing throws, the unformatted value is kept.
			if (Long.parseLong(priceStr.substring(priceStr.indexOf(".") + 1)) == 0) {
				priceStr = priceStr.substring(0, priceStr.indexOf("."));
			} else {
				priceStr = new DecimalFormat("0.0").format(Double
						.parseDouble(priceStr));
			}
		} catch (Exception e) {
		}
		return priceStr + "万";

	}

	private String getHouseDetail(
			SecondHandHousingEntity secondHandHousingEntity) {
		String areaStr = secondHandHousingEntity.Area;
		// An empty Area or the literal text "null" becomes a single space. For example Room 3,
		// Hall 2, Area "89" gives "3房2厅 89平米 ", followed by the orientation text.
		areaStr = !StringUtil.empty(areaStr) && !"null".equals(areaStr) ? (areaStr + "平米 ")
				: " ";
		String detailStr = secondHandHousingEntity.Room + "房"
				+ secondHandHousingEntity.Hall + "厅 " + areaStr;
		// The orientation number is looked up as text in the "ParlorOrientation" config map.
		detailStr += PropertyUtil.getConfigParamMapValue(
				"ParlorOrientation",
				String.valueOf(secondHandHousingEntity.Orientation));

		return detailStr;

	}

	private String getHouseIsNew(
			SecondHandHousingEntity secondHandHousingEntity) {
		try {
			// The label is shown when pieceDay reports 2 or less; any exception, such as an
			// unreadable update time, yields an empty label.
			if (DateTimeHelper.pieceDay(new Date(),
					secondHandHousingEntity.getUpdateTimeDate()) <= 2) {
				return "新盘";
			}
		} catch (Exception e) {
		}
		return "";

	}

	private String getHouseCheck(
			SecondHandHousingEntity secondHandHousingEntity) {

		// ApproveStatus 0 or 4 gets this label, while 1 or 3 is handled by getHouseCheckStatus;
		// other statuses get neither.
		if (secondHandHousingEntity.ApproveStatus == 0
				|| secondHandHousingEntity.ApproveStatus == 4) {
			return "未审";
		}

		return "";
	}

	private String getHouseCheckStatus(
			SecondHandHousingEntity secondHandHousingEntity) {

		if (secondHandHousingEntity.ApproveStatus == 1
				|| secondHandHousingEntity.ApproveStatus == 3) {
			// Of the approved listings, those with fewer than 5 pictures get the first label; 5 or
			// more get the second.
			if (secondHandHousingEntity.PicCount < 5) {
				return "已审";
			}
			return "100%验";
		}

		return "";
	}

	private String getHouseHot(SecondHandHousingEntity secondHandHousingEntity) {
		// The bound is strict: 201 views are labelled, 200 are not.
		if (secondHandHousingEntity.BrowseCount > 200) {
			return "热门";
		}
		return "";
	}

	private String getHouseGood(SecondHandHousingEntity secondHandHousingEntity) {
		if (secondHandHousingEntity.IsHasSunPan) {
			return "笋盘";
		}
		return "";
	}

	private void loadData(boolean isNeedLoading) {
		// A first load always restarts at page 1, and callbackSuccess then replaces houseList
		// rather than appending to it.
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(isNeedLoading);
	}

	@Override
	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
		// A page shorter than ps, for example 13 of 20, is taken as the last page, so no further
		// request is made.
		if (currentHouseList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apartmentView:
			dataType = "Ra-Rb";
			// The second argument is the grid's column count: 4 for this filter, 3 for the total
			// and acreage filters.
			showQueryPopupWindow(v,4);
			break;
		case R.id.totalView:
			dataType = "Tb";
			showQueryPopupWindow(v,3);
			break;
		case R.id.acreageView:
			dataType = "Db";
			showQueryPopupWindow(v,3);
			break;
		case R.id.sequenceView:
			dataType = "sf";
			showSortPopupWindow(v);

    		break;
    	// Returns early, so the filter bar styling below is left alone, and the retry view is
    	// never cast to LinearLayout.
    	case R.id.reloadbtn:
    		loadData(true);
    		return;
		}
		
		// Clears every filter header and then highlights only the one that was clicked.
		resetQueryStyle();

		LinearLayout view = (LinearLayout) v;
		((TextView) view.getChildAt(0)).setTextColor(CHOOSE);
		((ImageView) view.getChildAt(1))
				.setImageResource(R.drawable.dropmenuhighlight);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are built from houseList in the same order, so the list position indexes it
		// directly. The no-data row has no entry.
		if (noDataShown) return;
		SecondHandHousingEntity entity = houseList.get(position);
		Intent intent = new Intent(this, SecondHandHousingDetailActivity.class);
		intent.putExtra("Id", entity.Id);
		this.startActivity(intent);
	}

	private void buildQueryPopupWindow() {
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.second_hand_house_query, null);
		gridView = (GridView) linearLayout.findViewById(R.id.gv_dialog);
		queryPopupWindow = PopWindowLogic.buildQueryPopupWindow(this,
				linearLayout);

		queryPwAdapter = new MyQueryPopupWindowAdapter(this,
				new ArrayList<Map<String, Object>>(),
				R.layout.second_hand_house_query_text, new String[] {
						"ItemText", "ItemValue" }, new int[] {
						R.id.tv_item_text, R.id.tv_item_value });

		gridView.setAdapter(queryPwAdapter);

		gridView.setOnItemClickListener(onPopupWindowItemClickListener);

	}

	private void buildSortPopupWindow() {
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.dialog, null);
		listView = (ListView) linearLayout.findViewById(R.id.lv_dialog);
		sortPopupWindow = PopWindowLogic.buildSortPopupWindow(this,
				linearLayout);

		sortPwAdapter = new MySortPopupWindowAdapter(this,
				new ArrayList<Map<String, Object>>(), R.layout.dialog_text,
				new String[] { "ItemText", "ItemValue" }, new int[] {
						R.id.tv_item_text, R.id.tv_item_value });

		listView.setAdapter(sortPwAdapter);

		listView.setOnItemClickListener(onPopupWindowItemClickListener);

	}
	
	/**
	 * Builds the total-count popup lazily on its first use, with its height taken from the sort
	 * bar.
	 */
	private void buildTotalDataPopupWindow() {
		
		totalDataView = LayoutInflater.from(this)
				.inflate(R.layout.second_hand_house_total, null);
		totalDataTv = (TextView) totalDataView.findViewById(R.id.totalDataTv);
		
		View sortBar = findViewById(R.id.sortbar);
		
        // The location is read once here, so if the sort bar later moves, the cached sortbarY is
        // not updated.
        int[] location = new int[2]; 
        sortBar.getLocationOnScreen(location); 
        sortbarY = location[1]; 
		
		
		totalDataPopupWindow = PopWindowLogic.buildTotalDataPopupWindow(totalDataView,sortBar.getHeight());

	}

	private void popupWindowCheck() {

		// A bare thread that only posts POPUP_WINDOW_CHECK, so the selection is applied later in a
		// separate pass on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(POPUP_WINDOW_CHECK);
			}
		}).start();

	}

	private void showQueryPopupWindow(View v,int columns) {
		// Built on first use and reused afterwards; only the row data is swapped on each open.
		if (queryPopupWindow == null) {
			buildQueryPopupWindow();
		}
		gridView.setNumColumns(columns);
		queryPopupWindow.showAsDropDown(v);

		// Rows are replaced after the popup is shown, and getView then marks the currently
		// selected value.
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
		totalDataTv.setText("共有"+totalDataStr+"套二手房");

		// Placed at the top centre, offset down by the sort bar's recorded screen Y.
		totalDataPopupWindow.showAtLocation(totalDataView, Gravity.TOP | Gravity.CENTER, 0, sortbarY); 
		PhoneViewUtil.closePopWindow(totalDataPopupWindow);
	}

	private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The hidden value view carries the code; its text is what gets stored and sent.
			TextView valueTv = (TextView) view
					.findViewById(R.id.tv_item_value);

			checkedMap.put(dataType, valueTv.getText().toString());

			// Rebuilt from every non-empty selection. The order follows HashMap iteration, so it
			// is not fixed.
			checkedValue = "";
			for (String key : checkedMap.keySet()) {
				if (StringUtil.notEmpty(checkedMap.get(key))) {
					checkedValue += checkedMap.get(key) + "-";
				}
			}

			// Applying any filter goes back to page 1 and replaces the list.
			loadData(true);
			if (queryPopupWindow != null && queryPopupWindow.isShowing()) {
				queryPopupWindow.dismiss();
			} else if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
				sortPopupWindow.dismiss();
			}

		}
	};

	private class MyQueryPopupWindowAdapter extends MyBaseAdapter {

		public MyQueryPopupWindowAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> data) {
			// Replaces the adapter's data reference with the list given; nothing is copied.
			mData = data;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View popupWindowView = super.getView(position, convertView, parent);
			TextView valueTv = (TextView) popupWindowView
					.findViewById(R.id.tv_item_value);

			// Marks the row whose value equals the current selection for dataType. An empty
			// selection matches a row whose value is empty.
			if (checkedMap.get(dataType).equals(valueTv.getText().toString())) {
				checkIndex = position;
				// Position 0 is selected at once, and any other position is deferred through
				// popupWindowCheck.
				if (checkIndex == 0) {
					gridView.requestFocusFromTouch();
					gridView.setSelection(checkIndex);
				} else {
					popupWindowCheck();
				}
			}

			return popupWindowView;
		}

	}

	private class MySortPopupWindowAdapter extends MyBaseAdapter {

		public MySortPopupWindowAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> data) {
			mData = data;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View popupWindowView = super.getView(position, convertView, parent);
			TextView valueTv = (TextView) popupWindowView
					.findViewById(R.id.tv_item_value);

			// The sort list selects its matching row directly, with no deferral.
			if (checkedMap.get(dataType).equals(valueTv.getText().toString())) {
				checkIndex = position;
				listView.requestFocusFromTouch();
				listView.setSelection(checkIndex);
			}

			return popupWindowView;
		}

	}
	

	
	/**
	 * Uses the application context, requests GPS and asks for "bd09ll" coordinates; fixes arrive
	 * at myListener.
	 */
	private void initLocation() {
		mLocClient = new LocationClient(GlobalApplication.CONTEXT);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型

		mLocClient.setLocOption(option);
		mLocClient.start();
		
	}
	
	/**
	 * 定位回调：记录当前坐标并刷新列表
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			// Stored as microdegrees, for example latitude 31.2304 becomes 31230400.
			myCurrentLocation = new GeoPoint(
					(int) (location.getLatitude() * 1e6),
					(int) (location.getLongitude() * 1e6));

			Log.e(TAG, "得到当前坐标：" + myCurrentLocation.getLatitudeE6() + "-"
					+ myCurrentLocation.getLongitudeE6());

			// Rebuilds every row from houseList now that a location is set.
			mAdapter.setList(getData());
			mAdapter.notifyDataSetChanged();

			// Stops after the first non-null fix, so the location is taken only once.
			if (mLocClient != null)
				mLocClient.stop();
		}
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
		// Dismisses the total-count popup so it does not outlast the activity's window; any error
		// while dismissing is ignored.
		if (totalDataPopupWindow != null && totalDataPopupWindow.isShowing() ) {
			try {
				totalDataPopupWindow.dismiss();
			} catch (Exception e) {
			}
		}
		
		// Stops the location client so no fixes are delivered after the activity is destroyed.
		if(mLocClient!=null){
			mLocClient.stop();
        }
		super.onDestroy();
	}

}
