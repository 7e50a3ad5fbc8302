/*
 * Lets the user pick an address near their position on a Baidu map and hands it back to the
 * calling screen. Location starts only after the permission check. Each accepted fix is posted to
 * the main-thread handler as message 1, which centres the map, stops location updates and
 * reverse-geocodes the point. A finished drag, the locate action and a POI detail result each run
 * another reverse-geocode. The result listeners rebuild the shared areaEntities list and post
 * message 2 so the handler refreshes the adapter. Tapping a row finishes the activity, returning
 * the row's name, address and coordinates.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.MyBDLocation;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.overlayutil.PoiOverlay;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseQueryActivity {
    private MapView mMapView = null;
    private BaiduMap map;
    private MyBDLocation mybd = null;
    /**
     * Last accepted fix. It stays null until the first usable fix arrives, and showMyPosition uses
     * that null to decide whether to restart location.
     */
    private BDLocation lastLocation;
    /**
     * Replaced by a fresh listener each time doGps runs.
     */
    public CityLocationListenner myListener = new CityLocationListenner();
    // 附近地址列表
    private List<AreaEntity> areaEntities = new ArrayList<>();
    /**
     * Shows areaEntities only after message 2 is handled, so the list on screen can lag behind the
     * field.
     */
    private QuickAdapter<AreaEntity> quickAdapter;
    private ListView addrListView;
    /**
     * Name passed in as "addrName". A result row with exactly this name is marked selected; when
     * empty, the first row is marked instead.
     */
    private String preName = "";
    private EditText editText;
    private RelativeLayout map_ly;
    private RelativeLayout pointLy;
    private String keyWord = "";
    // 附近地址搜索
    private PoiSearch mPoiSearch;
    // 地址解析
    private GeoCoder mSearch = null;
    /**
     * Point the last nearby search was made for: the map centre after a drag, the fix, or a tapped
     * POI's location.
     */
    private LatLng desLatLng;
    /**
     * Position of the fix, set in initBaibuMap and reused by showMyPosition to jump back to the
     * user.
     */
    private LatLng gpsLatLng;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mapHeight=0;
    private boolean isGetMapHeight=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_address_activity);
        setTitleAndBackButton(getResources().getString(R.string.select_nearby_title), true);
        initView();
        // With both location permissions held this starts location at once; otherwise the
        // dispatcher asks for them and onRequestPermissionsResult continues from there.
        SelectAddressActivityPermissionsDispatcher.startDoGpsWithPermissionCheck(this);

    }

    private void initView() {
        if(getIntent().hasExtra("addrName")){
            preName=getIntent().getStringExtra("addrName");
        }else{
            preName="";
        }


        pointLy=findViewById(R.id.point_ly);
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView_test);
        map = mMapView.getMap();
        mMapView.removeViewAt(1);
        map_ly = (RelativeLayout) findViewById(R.id.map_ly);
        map.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Acts only on finger lift, so a whole drag triggers one search, made for the
                // centre that now sits under the fixed pin.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
                    desLatLng = map.getMapStatus().target;
                    searchNearbyByLatLng(desLatLng);
                    startImageAnimate();

                }
            }
        });
        editText = (EditText) findViewById(R.id.edit_text);
        addrListView = (ListView) findViewById(R.id.addr_list_view);
        // Each row shows the POI name (sort) and address (areaName), with the tick visible only
        // when isSel is set.
        quickAdapter = new QuickAdapter<AreaEntity>(this, R.layout.select_nearby_addr_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaEntity item) {
                helper.setText(R.id.building_name_tv, item.sort);
                helper.setText(R.id.address_tv, item.areaName);
                helper.setVisible(R.id.selected_img, item.isSel);
                // Tapping a row returns RESULT_OK with title, addr, latitude and longitude,
                // reading the coordinates from item.latLng as the list builder filled it.
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("title", item.sort);
                        intent.putExtra("addr", item.areaName);
                        intent.putExtra("latitude", item.latLng.latitude);
                        intent.putExtra("longitude", item.latLng.longitude);
                        SelectAddressActivity.this.setResult(RESULT_OK, intent);
                        SelectAddressActivity.this.finish();
                    }
                });
            }
        };
        addrListView.setAdapter(quickAdapter);
        // Both search clients get their listeners here, before any location can arrive and call
        // searchNearbyByLatLng.
        initSearchNearbyByLatLng();
        initPoiNearBySearch();


    }


    /**
     * Makes the pin hop: it rises 15 dp in 200 ms, then animation2 brings it back down in another
     * 200 ms. fillAfter is false, so no offset is left behind.
     */
    private void startImageAnimate() {
        final Animation animation2= new TranslateAnimation(0, 0, -DensityUtil.dip2px(this, 15), 0);
        animation2.setDuration(200);//设置动画持续时间
        animation2.setFillAfter(false);


        Animation animation = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(this, 15));
        animation.setDuration(200);//设置动画持续时间
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pointLy.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // 先上移，结束后再落回原位
        pointLy.startAnimation(animation);
    }

    /**
     * Runs from the handler only when lastLocation is set. It makes the fix both the search point
     * and the GPS point, shows the location dot with the fix radius as accuracy, and animates to
     * zoom 17 over 500 ms. It then searches around the fix.
     */
    private void initBaibuMap() {
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        desLatLng= new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        gpsLatLng=desLatLng;
        map.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(lastLocation.getRadius())
                .direction(300).latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude()).build();
        // 设置定位数据
        map.setMyLocationData(locData);

        // 设置手势 -------
        UiSettings uiseting = map.getUiSettings();
        uiseting.setZoomGesturesEnabled(true);


        uiseting.setScrollGesturesEnabled(true);

        uiseting.setRotateGesturesEnabled(true);
        mMapView.showZoomControls(true);

        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(gpsLatLng, 17);
        map.animateMapStatus(u, 500);


        searchNearbyByLatLng(gpsLatLng);

    }

    /**
     * With no fix yet, it restarts location, through mybd if doGps already ran, else through the
     * permission check. With a fix, it jumps without animation to the GPS point at zoom 18 and
     * searches there.
     */
    public void showMyPosition(View view) {
        if(lastLocation==null){
            if (mybd != null) {
                mybd.startGPS();
            } else {
                SelectAddressActivityPermissionsDispatcher.startDoGpsWithPermissionCheck(this);
            }
        }else{
            LatLng target = gpsLatLng;

            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(target).zoom(18).build());
            map.setMapStatus(u);
            desLatLng=target;
            searchNearbyByLatLng(desLatLng);
            startImageAnimate();
        }
    }


    /**
     * Tapping a POI asks for its details by uid. The PoiDetailResult callback then moves the
     * marker there and searches around it. Returning true reports the click as handled.
     */
    class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(poi.uid));
            return true;
        }
    }

    // 所在区域定位
    public class CityLocationListenner implements BDLocationListener {

        /**
         * Skips null fixes, failed ones (location type 167, 62 or 63), and fixes whose coordinates
         * exactly equal the last accepted one. Any other fix is stored and passed to the main
         * thread as message 1.
         */
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (location.getLocType() == 167
                    || location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            // Coordinates are compared for exact equality, so a fix at the same point is dropped
            // even if other fields differ.
            if(lastLocation!=null){
                if(lastLocation.getLatitude()==location.getLatitude()&&lastLocation.getLongitude()==location.getLongitude()){
                    Log.d("map", "same location, skip refresh");
                    return;
                }
            }
            // Written from the location callback and read on the main thread once the handler
            // receives message 1.
            lastLocation = location;
            // mHandler belongs to the thread that built the activity, so map and list work run
            // there rather than in the location callback.
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }

    }




    /**
     * Clears every overlay on the map, then adds a single marker at the given point.
     */
    private void setMarker(LatLng point) {
        map.clear();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .perspective(true);
        //在地图上添加Marker，并显示
        map.addOverlay(option);
    }

    private void clearMapWithoutTarget() {
        map.clear();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(desLatLng)
                .icon(bitmap)
                .perspective(true);
        //在地图上添加Marker，并显示
        map.addOverlay(option);
    }

    /**
     * Message 1 sets up the map from lastLocation. Message 2 pushes areaEntities into the adapter.
     * Any exception is logged and the message is dropped.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    if (lastLocation != null) {
                        initBaibuMap();
                        // Location stops after the first fix it uses, so later moves do not
                        // re-centre the map. showMyPosition restarts location only while
                        // lastLocation is still null.
                        mybd.stopGPS();
                    }
                } else if (msg.what == 2) {
                    quickAdapter.addAllBeforeClean(areaEntities);
                }
            } catch (Exception e) {
                Log.e(TAG, "设定mViewPager当前页面报错");
            }

        }
    };

    /**
     * Registers a new listener with the shared MyBDLocation instance, then starts location.
     */
    private void doGps() {
        try {
            myListener = new CityLocationListenner();
            mybd = MyBDLocation.getInstance();
            mybd.setBDLocationSetting(getApplicationContext(), myListener);
            mybd.startGPS();
        } catch (Exception e) {
            e.printStackTrace();
            mybd.stopGPS();
        }
    }

    /**
     * Called by the dispatcher only once both location permissions are held.
     */
    void startDoGps(){
        doGps();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher either starts location or shows the denied or never-ask tip.
        SelectAddressActivityPermissionsDispatcher.onRequestPermissionsResult(SelectAddressActivity.this, requestCode, grantResults);
    }

    void showLocationPermissionDenied(){
        ShowPermissionTipUtil.getInstance().showLocationPermissionDenied(this);
    }

    void showLocationPermissionNeverAsk(){
        ShowPermissionTipUtil.getInstance().showLocationPermissionNeverAskDlg(this);
    }

    /**
     * Results from keyword POI searches and POI detail lookups arrive in this listener.
     */
    private void initPoiNearBySearch() {
        // 商圈周边搜索
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult result) {
                // A not-found result empties the list and still posts a refresh, so old rows
                // disappear. Other errors leave the list and the screen unchanged.
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

                    areaEntities.clear();
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    return;
                }

                if (result != null
                        && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    areaEntities.clear();
                    if (result.getAllPoi() == null || result.getAllPoi().size() <= 0) {
                    } else {
                        List<PoiInfo> list = result.getAllPoi();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                AreaEntity entity = new AreaEntity();
                                // Selection example: with preName "B" and results A, B, only B is
                                // marked. With preName empty, A is marked. Several rows named B
                                // would all be marked.
                                entity.sort = list.get(i).name;
                                if (StringUtil.notEmpty(preName)) {
                                    if (preName.equals(entity.sort)) {
                                        entity.isSel = true;
                                    }
                                } else {
                                    if (i == 0) {
                                        entity.isSel = true;
                                    }
                                }

                                entity.areaName = list.get(i).address;
                                areaEntities.add(entity);
                            }
                        }

                    }

                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }

            // Detail results of this newer type are ignored. Only the PoiDetailResult callback
            // below acts.
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

            }
            @Override

            public void onGetPoiDetailResult(PoiDetailResult detailResult) {
                // The POI's location becomes the search point, gets the single marker, and is
                // reverse-geocoded for its surroundings.
                desLatLng=detailResult.location;
                setMarker(detailResult.location);
                searchNearbyByLatLng(detailResult.location);
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }


    // 商圈周边建筑物
    private void searchNeayByKeyWord() {
        // Creates the POI client on first use. The bound search reads lastLocation, so it needs a
        // fix first.
        if (mPoiSearch == null) {
            initPoiNearBySearch();
        }

        // 创建 LatLng 对象
        LatLng southwest = new LatLng(lastLocation.getLatitude() - 0.0027, lastLocation.getLatitude() + 0.0027);
        LatLng northeast = new LatLng(lastLocation.getLongitude() - 0.0027, lastLocation.getLongitude() + 0.0027);
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(southwest).include(northeast).build();
        mPoiSearch.searchInBound(new PoiBoundSearchOption().bound(latLngBounds)
                .keyword(keyWord));
    }

    /**
     * Creates the geocoder on first use. The result arrives later in the listener set in
     * initSearchNearbyByLatLng.
     */
    private void searchNearbyByLatLng(LatLng latLng) {
        if (mSearch == null) {
            initSearchNearbyByLatLng();
        }
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    private void initSearchNearbyByLatLng() {
        // 周边 地址解析

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Forward geocoding results are not used.
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {

                }

            }

            // On error the list and screen stay as they were. On success the list is rebuilt from
            // the POIs around the point, each with name, address and location, and a refresh is
            // posted.
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result != null
                        && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Shared with the POI search listener, so whichever result arrives last
                    // decides the rows shown.
                    areaEntities.clear();
                    List<PoiInfo> list = result.getPoiList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            AreaEntity areaEntity = new AreaEntity();
                            areaEntity.sort = list.get(i).name;
                            areaEntity.latLng=list.get(i).location;
                            if (StringUtil.notEmpty(preName)) {
                                if (preName.equals(areaEntity.sort)) {
                                    areaEntity.isSel = true;
                                }
                            } else {
                                if (i == 0) {
                                    areaEntity.isSel = true;
                                }
                            }

                            areaEntity.areaName = list.get(i).address;
                            areaEntities.add(areaEntity);
                        }
                    }
                    // Posted even when the POI list is empty, so an empty result clears the rows.
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);

                }
            }
        });
    }

    /**
     * MapView has to receive the activity's pause and resume to follow its lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Stops location and frees both search clients and the map view before the activity itself is
     * torn down.
     */
    @Override
    protected void onDestroy() {
        if (mybd != null) {
            mybd.stopGPS();
        }
        if (mSearch != null){
            mSearch.destroy();
        }
        if (mPoiSearch != null){
            mPoiSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();
    }
}
