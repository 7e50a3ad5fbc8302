/*
 * Lists the houses saved in the local collection database, asks the server for their details and
 * opens the detail screen when one is tapped. onCreate starts a location client, then reads the
 * stored ids for the current type and posts them. callbackSuccess parses the "List" array into
 * houseList, turns each house into a map of display strings through getData and the getHouse*
 * helpers, and shows either the list or an empty-state page. The first location fix stores
 * myCurrentLocation, refreshes the adapter data and stops the client; onDestroy unregisters the
 * listener and stops the client.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.SecondHandHousingEntity;
import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.SecondHandHousingAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionHouseActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {

	private static final String TAG = MyCollectionHouseActivity.class.getSimpleName();

	private List<SecondHandHousingEntity> houseList;

	private ListView mListView;

	private SecondHandHousingAdapter mAdapter;

	/**
	 * Started in onCreate before the layout is set; stopped after the first fix or in onDestroy.
	 */
	private LocationClient mLocClient;

	// 定位监听器
	private MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Holds latitude and longitude in degrees times one million, set by MyLocationListenner; it
	 * stays null until the first fix.
	 */
	private GeoPoint myCurrentLocation = null;
	/**
	 * 0 requests sale listings and 1 rent listings; onCreate sets 0 and nothing here changes it.
	 */
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLocation();
		type = 0;
		setContentView(R.layout.my_collection_house_list);
		houseList = new ArrayList<SecondHandHousingEntity>();
		mListView = (ListView) findViewById(R.id.collectionHouseList);
		getCollectionHouse(); //获得收藏列表
	}

	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * 获得用户收藏房源列表
	 */
	private void getCollectionHouse() {
		// The stored ids for this type are sent as the id parameter; a type other than 0 or 1 adds
		// no search parameter.
		String str = GlobalApplication.DATABASE.getMyCollectionHouse(type);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", str);
		if(type == 0){
			params.put("search", "sale");
		} else if(type == 1){
			params.put("search", "rent");
		}

		ajax(Define.URL_MY_COLLECTION_HOUSE_LIST, params, true);

	}

	@Override
	protected void callbackSuccess(String tamp, String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			// A response with no "List" key, or one that fails to parse, falls into the catch
			// block, which shows the same empty page.
			JSONArray jsonArray = (JSONArray) jsonObj.get("List");
			houseList = (List<SecondHandHousingEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class,
					SecondHandHousingEntity.class);
			// Rows follow houseList order, which onItemClick relies on to look up the tapped house
			// by position.
			if (houseList.size() > 0) {
				mAdapter = new SecondHandHousingAdapter(this, getData(), R.layout.second_hand_house_item, new String[] { "housePic",
						"houseTitle", "housePrice", "houseDetail", "houseDesc", "distance", "updateTimeStr", "newHouse", "check", "checkStatus", "hot", "good" }, new int[] { R.id.housePic,
						R.id.houseTitle, R.id.housePrice, R.id.houseDetail, R.id.houseDesc, R.id.distance, R.id.updateTimeStr, R.id.newHouse, R.id.check, R.id.checkStatus, R.id.hot, R.id.good });
				mListView.setAdapter(mAdapter);
				mListView.setOnItemClickListener(MyCollectionHouseActivity.this);
			}else{
				// 没有收藏时显示空页面
				View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_empty_view, null);
				((TextView) view.findViewById(R.id.text)).setText("您还没有添加收藏");
				((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.no_collection);
				view.findViewById(R.id.submit_view).setVisibility(View.GONE);
				// Replaces everything inside the list's parent, so the list view itself is
				// removed; the cast fails if the parent is not a LinearLayout.
				LinearLayout parent = (LinearLayout) mListView.getParent();
				parent.removeAllViews();
				parent.addView(view);
			}



		} catch (Exception e) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_empty_view, null);
			((TextView) view.findViewById(R.id.text)).setText("您还没有添加收藏");
			((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.no_collection);
			view.findViewById(R.id.submit_view).setVisibility(View.GONE);
			LinearLayout parent = (LinearLayout) mListView.getParent();
			parent.removeAllViews();
			parent.addView(view);
		}
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (SecondHandHousingEntity house : houseList) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The Pic path is appended to the file server base URL.
			map.put("housePic", Define.URL_FILE_SERVER + house.Pic);
			map.put("houseTitle", house.AreaName + " " + house.PropertyName);
			map.put("housePrice", getHousePrice(house));
			map.put("houseDetail", getHouseDetail(house));
			map.put("houseDesc", house.PrivateDescription);
			map.put("distance", getDistance(house));
			map.put("updateTimeStr", house.UpdateTimeStr);
			map.put("newHouse", getHouseIsNew(house));
			map.put("check", getHouseCheck(house));
			map.put("checkStatus", getHouseCheckStatus(house));
			map.put("hot", getHouseHot(house));
			map.put("good", getHouseGood(house));
			list.add(map);
		}
		return list;
	}

	private String getHousePrice(SecondHandHousingEntity house) {
		// Converts the price to units of ten thousand: 1500000 gives "150.0", whose fraction
		// parses to 0, so "150" is kept, while 1234567 gives "123.4567", formatted to "123.5". If
		// parsing throws, the unformatted string is kept; 万 is always appended.
		String result = String.valueOf(house.TotalPrice / 10000.0);
		try {
			if (Long.parseLong(result.substring(result.indexOf(".") + 1)) == 0) {
				result = result.substring(0, result.indexOf("."));
			} else {
				DecimalFormat df = new DecimalFormat("0.0");
				result = df.format(Double.parseDouble(result));
			}
		} catch (Exception e) {
		}
		result += "万";
		return result;
	}

	private String getHouseDetail(SecondHandHousingEntity house) {
		String result = "";
		String area = house.Area;
		// An empty or literal "null" area leaves only a space, giving for example "3房2厅 " followed
		// by the orientation label; otherwise it gives "3房2厅 89平米 " plus the label looked up under
		// "ParlorOrientation".
		if (StringUtil.empty(area) || "null".equals(area)) {
			area = " ";
		} else {
			area += "平米 ";
		}
		result = house.Room + "房" + house.Hall + "厅 " + area + PropertyUtil.getConfigParamMapValue("ParlorOrientation", house.Orientation + "");
		return result;
	}

	private String getHouseIsNew(SecondHandHousingEntity house) {
		String result = "";
		try {
			// Labels the house new when DateTimeHelper.pieceDay returns 2 or less; any exception,
			// such as an unreadable update time, leaves the label empty.
			int pieceDay = DateTimeHelper.pieceDay(new Date(), house.getUpdateTimeDate());
			if (pieceDay <= 2) {
				result = "新盘";
			}
		} catch (Exception e) {
		}
		return result;
	}

	private String getHouseCheck(SecondHandHousingEntity house) {
		String result = "";
		if (house.ApproveStatus == 0 || house.ApproveStatus == 4) { // 未审核
			result = "未审";
		}
		return result;
	}

	private String getHouseCheckStatus(SecondHandHousingEntity house) {
		String result = "";
		// Status 1 or 3 gives an approved label, which becomes "100%验" instead of "已审" once
		// PicCount reaches 5; statuses 0 and 4 are labelled by getHouseCheck, so at most one of
		// the two labels is set.
		if (house.ApproveStatus == 1 || house.ApproveStatus == 3) { 
            if (house.PicCount < 5) {
                result = "已审";
            } else {
                result = "100%验";
            }
		}
		return result;
	}

	private String getHouseHot(SecondHandHousingEntity house) {
		String result = "";
		// The threshold is strict: 200 views give no label, and 201 give 热门.
		if (house.BrowseCount > 200) {
			result = "热门";
		}
		return result;
	}

	private String getHouseGood(SecondHandHousingEntity house) {
		String result = "";
		if (house.IsHasSunPan) {
			result = "笋盘";
		}
		return result;
	}

	// 距离尚未计算，始终返回"未知"
	private String getDistance(SecondHandHousingEntity house) {
		String result = "未知";
		try {
			if (house.Latitude != 0 && house.Longitude != 0 && myCurrentLocation != null) {
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 初始化定位相关代码
	 */
	private void initLocation() {

		mLocClient = new LocationClient(GlobalApplication.CONTEXT);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll asks the SDK for latitude and longitude in the BD-09 coordinate system.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// Degrees are scaled by 1E6 and truncated to int; for example, 39.915123 becomes
			// 39915123.
			myCurrentLocation = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
			Log.e(TAG, "得到当前坐标：" + myCurrentLocation.getLatitudeE6() + "-" + myCurrentLocation.getLongitudeE6());
			// The adapter exists only after a non-empty response; a fix that arrives earlier just
			// records the position for later getData calls.
			if (mAdapter != null) {
				mAdapter.setList(getData());
				mAdapter.notifyDataSetChanged();
			}
			if (mLocClient != null) {
				// Stopping after the first fix makes this a one-shot lookup.
				mLocClient.stop();
			}
		}

	}

	/**
	 * 打开房源详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no header, so the position indexes houseList directly.
		SecondHandHousingEntity house = houseList.get(position);
		Intent intent = new Intent(this, SecondHandHousingDetailActivity.class);
		intent.putExtra("Id", house.Id);
		startActivity(intent);
	}

}
