/*
 * Lets the user pick an address near their current position. Once location permission is held, it
 * starts location updates, moves the map to each new fix and reverse-geocodes it into a list of
 * nearby places. The location and search callbacks never touch the views directly. Instead they
 * fill the shared areaEntities list and post to mHandler, which either builds the map view (what
 * 1) or hands the list to the adapter (what 2). Tapping a row returns its name and address as the
 * activity result and closes the screen, and onDestroy releases the location helper and both
 * search clients.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyviro.xs.R;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.util.MyBDLocation;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.overlayutil.PoiOverlay;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索周边地址
 * 
 */
public class SelectNearbyAddressActivity extends BaseQueryActivity {
	// 地图相关
	private MapView mMapView = null;
	private BaiduMap map = null;
	/**
	 * Most recent accepted fix. It stays null until the first valid location arrives, and the
	 * zoom-to-me button and the bounded keyword search both read it.
	 */
	private BDLocation lastLocation;
	/**
	 * Map point built from lastLocation in initBaibuMap. It is the centre for reverse geocoding,
	 * for the zoom-to-me button and for the marker in clearMapWithoutTarget.
	 */
	private LatLng desLatLng;
	/**
	 * Shared location helper, null until doGps runs. showMyPosition uses that null to choose
	 * between restarting GPS and going back through the permission check.
	 */
	private MyBDLocation mybd = null;
	public CityLocationListenner myListener = new CityLocationListenner();
	// 搜索相关
	private EditText editText;
	private ListView addrListView;
	private QuickAdapter<AreaEntity> quickAdapter;
	/**
	 * Shared by both search callbacks. Each result clears it and refills it before posting what 2,
	 * so the list only ever shows the latest search.
	 */
	private List<AreaEntity> areaEntities = new ArrayList<>();
	private PoiSearch mPoiSearch;
	/**
	 * Name passed in as the "addrName" extra. When it is non-empty, only results with exactly this
	 * name are ticked; otherwise the first result is ticked.
	 */
	private String preName = "";
	/**
	 * Keyword for the bounded POI search, initially empty.
	 */
	private String keyWord = "";
	// 根据经纬度逆地址编码检索
	private GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

	/**
	 * Created during activity construction, so messages are handled on the main thread and the map
	 * and adapter are only updated there. what 1 means a new location fix, and what 2 means
	 * areaEntities was refreshed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try{
				if (msg.what == 1) {
					// initBaibuMap reads lastLocation's coordinates and radius, so it only runs
					// once a fix exists.
					if (lastLocation != null) {
						initBaibuMap();
					}
				} else if (msg.what == 2) {
					// Passes the refreshed shared list to the adapter so the rows are redrawn from
					// it.
					quickAdapter.addAllBeforeClean(areaEntities);
				}
			} catch (Exception ex){
				Log.e(TAG,"设定mViewPager当前页面报错");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_nearby_address_activity);
		setTitleAndBackButton(getResources().getString(R.string.select_nearby_title), true);
		initView();
		//start location from map manager
		SelectNearbyAddressActivityPermissionsDispatcher.startLocatingWithPermissionCheck(this);
	}

	private void initView() {
		// A missing extra falls back to an empty preName, which makes the search callbacks tick
		// the first result instead.
		if (getIntent().hasExtra("addrName")) {
			preName = getIntent().getStringExtra("addrName");
		} else {
			preName = "";
		}
		mMapView = (MapView) findViewById(R.id.bmapView_test);
		map = mMapView.getMap();
		editText = (EditText) findViewById(R.id.edit_text);
		addrListView = (ListView) findViewById(R.id.addr_list_view);
		// Each row shows the place name (sort) and address (areaName). The tick image follows the
		// isSel flag set by the search callbacks.
		quickAdapter = new QuickAdapter<AreaEntity>(this, R.layout.select_nearby_addr_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final AreaEntity item) {
				helper.setText(R.id.building_name_tv, item.sort);
				helper.setText(R.id.address_tv, item.areaName);
				helper.setVisible(R.id.selected_img, item.isSel);
				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The result carries the place name under "title" and its address under
						// "addr".
						Intent intent = new Intent();
						intent.putExtra("title", item.sort);
						intent.putExtra("addr", item.areaName);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
			}
		};
		addrListView.setAdapter(quickAdapter);
		// Both search clients and their listeners are created before any location fix can trigger
		// a search.
		initSearchNearbyByLatLng();
		initPoiNearBySearch();
	}

	/**
	 * Package-private so the dispatcher in the same package can call it once permission is held.
	 */
	void startLocating() {
		doGps();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the grant result so the dispatcher can start locating or show one of the denial
		// tips.
		SelectNearbyAddressActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	void showLocationPermissionDenied() {
		ShowPermissionTipUtil.getInstance().showLocationPermissionDenied(this);
	}

	void showLocationNeverAsk() {
		ShowPermissionTipUtil.getInstance().showLocationPermissionNeverAskDlg(this);
	}

	/**
	 * Runs for every new fix. It shows the location dot with the fix's accuracy radius, enables
	 * gestures and animates to zoom 17 over 500 ms, then reverse-geocodes the point, which refills
	 * the list.
	 */
	private void initBaibuMap() {
		new CoordinateConverter()
				.from(CoordinateConverter.CoordType.COMMON);
		desLatLng = new LatLng(lastLocation.getLatitude(),
				lastLocation.getLongitude());
		map.setMyLocationEnabled(true);
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(lastLocation.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(300).latitude(lastLocation.getLatitude())
				.longitude(lastLocation.getLongitude()).build();
		map.setMyLocationData(locData);

		UiSettings settings = map.getUiSettings();
		settings.setZoomGesturesEnabled(true);
		settings.setScrollGesturesEnabled(true);
		settings.setRotateGesturesEnabled(true);
		mMapView.showZoomControls(false);
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLngZoom(
				desLatLng, 17);
		map.animateMapStatus(center, 500);
		searchNearbyByLatLng();
	}

	/**
	 * Click handler for the locate button. With no fix yet it restarts or requests locating and
	 * returns; otherwise it jumps without animation to the last fix at zoom 18, one level closer
	 * than the initial view.
	 */
	public void showMyPosition(View v) {
		if (lastLocation == null) {
			if (mybd != null) {
				mybd.startGPS();
			} else {
				SelectNearbyAddressActivityPermissionsDispatcher.startLocatingWithPermissionCheck(this);
			}
			return;
		}
		MapStatus ms = new MapStatus.Builder()
				.target(desLatLng).zoom(18).build();
		MapStatusUpdate position = MapStatusUpdateFactory
				.newMapStatus(ms);
		map.setMapStatus(position);
	}

	/**
	 * Removes every overlay and draws a single marker at desLatLng, so desLatLng must already be
	 * set.
	 */
	private void clearMapWithoutTarget() {
		map.clear();
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		MarkerOptions option = new MarkerOptions().position(desLatLng)
				.icon(bd).perspective(true);
		map.addOverlay(option);
	}

	/**
	 * 定位监听器
	 */
	public class CityLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null and failed fixes are dropped, so lastLocation keeps the previous good fix.
			if (location == null) {
				return;
			}
			if (location.getLocType() == 167
					|| location.getLocType() == BDLocation.TypeNetWorkException
					|| location.getLocType() == BDLocation.TypeCriteriaException) { // 定位失败
				return;
			}
			Log.d("map", "On location change received:" + location);
			Log.d("map", "addr:" + location.getAddrStr());
			// A fix with identical coordinates is skipped, so repeated reports from one spot don't
			// re-animate the map or repeat the search.
			if (lastLocation != null) {
				if (lastLocation.getLatitude() == location.getLatitude()
						&& lastLocation.getLongitude() == location.getLongitude()) {
					Log.d("map", "same location, skip refresh");
					return;
				}
			}
			lastLocation = location;
			// The map work is handed to mHandler with what 1.
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	}

	/**
	 * 开始定位
	 */
	public void doGps(){
		try{
			myListener = new CityLocationListenner();
			mybd = MyBDLocation.getInstance();
			mybd.setBDLocationSetting(getApplicationContext(), myListener);
			mybd.startGPS();
		}catch (Exception ex){
			ex.printStackTrace();
			mybd.stopGPS();
		}
	}

	/**
	 * POI results become list rows by the same rules as reverse-geocode results. A null or
	 * not-found result empties the list so stale places disappear.
	 */
	private void initPoiNearBySearch() {
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				if (result == null
						|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					areaEntities.clear();
					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
					return;
				}
				// Any other error code falls through without touching the list or posting a
				// message, so the previous rows stay visible.
				if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
					areaEntities.clear();
					if (result == null || result.getAllPoi() == null
							|| result.getAllPoi().size() <= 0) {
					} else {
						List<PoiInfo> poiInfos = result.getAllPoi();
						if (poiInfos != null && poiInfos.size() > 0) {
							for (int i = 0; i < poiInfos.size(); i++) {
								AreaEntity entity = new AreaEntity();
								entity.sort = poiInfos.get(i).name;
								// Example: with preName "A" and results [B, A, C], only A is
								// ticked. With an empty preName, B is ticked as the first row.
								if (StringUtil.notEmpty(preName)) {
									if (preName.equals(entity.sort)) {
										entity.isSel = true;
									}
								} else {
									if (i == 0) {
										entity.isSel = true;
									}
								}
								entity.areaName = poiInfos.get(i).address;
								areaEntities.add(entity);
							}
						}
					}

					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {

			}

			@Override
			public void onGetPoiDetailResult(PoiDetailSearchResult result) {

			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult result) {

			}
		});
	}

	/**
	 * Searches keyWord inside a square extending 0.0027 degrees each way from the last fix. For
	 * latitude 30.0 the box runs from 29.9973 to 30.0027. lastLocation must be non-null here.
	 */
	private void searchNeayByKeyWord() {
		if (mPoiSearch == null) {
			initPoiNearBySearch();
		}
		LatLng southwest = new LatLng(
				lastLocation.getLatitude() - 0.0027,
				lastLocation.getLongitude() - 0.0027);
		LatLng northeast = new LatLng(
				lastLocation.getLatitude() + 0.0027,
				lastLocation.getLongitude() + 0.0027);
		LatLngBounds bounds = new LatLngBounds.Builder().include(southwest)
				.include(northeast).build();

		mPoiSearch
				.searchInBound(new PoiBoundSearchOption().bound(bounds)
						.keyword(keyWord));
	}

	private void searchNearbyByLatLng() {
		if (mSearch == null) {
			initSearchNearbyByLatLng();
		}
		// The answer, with the address and nearby POIs of desLatLng, arrives later in
		// onGetReverseGeoCodeResult.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));
	}

	private void initSearchNearbyByLatLng() {
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
				if (geoCodeResult != null &&
						geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
				}
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A failed reverse geocode leaves the list unchanged. A successful one replaces
				// it, and a result with no POIs gives an empty list.
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				} else {
					areaEntities.clear();
					List<PoiInfo> poiInfos = result.getPoiList();
					if (poiInfos != null && poiInfos.size() > 0) {
						for (int i = 0; i < poiInfos.size(); i++) {
							AreaEntity entity = new AreaEntity();
							entity.sort = poiInfos.get(i).name;
							if (StringUtil.notEmpty(preName)) {
								if (preName.equals(entity.sort)) {
									entity.isSel = true;
								}
							} else {
								if (i == 0) {
									entity.isSel = true;
								}
							}
							entity.areaName = poiInfos.get(i).address;
							areaEntities.add(entity);
						}
					}
					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Overlay whose POI taps look up the tapped POI in its current result by index and request
	 * details for it by uid.
	 */
	class MyPoiOverlay extends PoiOverlay {

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			PoiInfo poi = getPoiResult().getAllPoi().get(index);
			mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
			return true;
		}
	}

	/**
	 * Forwards the activity's pause to the map view.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	/**
	 * Forwards the activity's resume to the map view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	/**
	 * Stops location updates and frees both search clients before the map view, and calls super
	 * last. Each is null-checked because, for example, locating may never have started.
	 */
	@Override
	protected void onDestroy() {
		if (mybd != null) {
			mybd.stopGPS();
		}
		if (mSearch != null) {
			mSearch.destroy();
		}
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
	}
}
