/*
 * Lets the user pick a current city from a server-supplied list, a live text search or the located
 * city, then posts the choice to the server and finishes with RESULT_OK. onCreate binds the views
 * and builds the adapters, then loads the list if the network is up. The list response fills
 * sourceDateList and only then starts location, so the located city can be matched against it.
 * Location results reach the UI through mHandler, which sets curCityUnable. Every selection path
 * writes the city to preferences, updates push tags and posts one request guarded by isSubmiting;
 * a network error on that request restores savedCity.
 */
package com.cyviro.xs.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.CityItemEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.fragment.CityListGridViewFragment;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.MyBDLocation;
import com.cyviro.xs.util.NetworkUtil;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityChooseActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    TextView loadFailInfo;
    Button reloadbtn;
    RelativeLayout netFailRl;
    EditText searchEditView;
    TextView noDataTip;
    NoScollList searchListView;
    LinearLayout searchDataLy;
    TextView gpgCityTv;
    RelativeLayout itemLy;
    TextView textGpsing;
    LinearLayout cityLy;
    NoScollList cityList;
    private NoScollList cityListView;
    public CityLocationListenner myListener;
    private FragmentManager fragmentManager;
    private BDLocation lastLocation;
    private MyBDLocation mybd = null;
    /**
     * Set by checkCityList to the list entry that matched the located city; chooseGpsCity selects
     * this entry, not an object built from the location.
     */
    private CityListEntity gpsEntity = new CityListEntity();
    private String gpsCity = "";
    private QuickAdapter<CityItemEntity> quickAdapter;
    private QuickAdapter<CityListEntity> searchAdapter;
    /**
     * Flat list of every city from all categories, rebuilt on each list response. Search and
     * location matching both scan it, so a city listed in two categories is found twice.
     */
    private List<CityListEntity> sourceDateList = new ArrayList<>();
    private CityListGridViewFragment.CitySelCallBack citySelCallBack;

    private Context context;
    private List<CityListEntity> hotCityEntities = new ArrayList<>();
    private List<CityListEntity> otherCityEntities = new ArrayList<>();

    /**
     * True from the moment the add-site request is posted until its success or network-error
     * callback. Every selection path returns early while it is set, so only one such request is in
     * flight.
     */
    boolean isSubmiting = false;

    /**
     * 0 means no usable location yet or location failed, and taps are ignored. 1 means a city was
     * located but matches no list entry, and a tap shows a notice. 2 means it matched, and a tap
     * selects gpsEntity.
     */
    private int curCityUnable = 0;
    private CityListEntity curCityEntity = new CityListEntity();
    /**
     * Holds the city stored when the screen opened; initView assigns it before any selection, and
     * callbackNetworkError writes it back when posting a new choice fails.
     */
    private CityListEntity savedCity = new CityListEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_choose_activity);
        // Fills the annotated view fields through CityChooseActivity_ViewBinding. It must run
        // after setContentView so the views exist, and before initView, which uses them.
        ButterKnife.bind(this);
        context = this;
        initView();
        // Without a connection the list is not requested; the failure panel's reload button calls
        // loadData later.
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            operateLoadFail();
        } else {
            loadData();
        }
    }

    private void initView() {
        curCityEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        savedCity = curCityEntity;
        setTitleAndBackButton(getResources().getString(R.string.current_city_head) + curCityEntity.cityName, true);
        fragmentManager = getFragmentManager();
        cityListView = (NoScollList) findViewById(R.id.city_list);

        /**
         * new QuickAdapter
         */
        noScrollGridViews.clear();
        // One row per city category. Each time a row is bound it gets a new inner grid adapter.
        quickAdapter = new QuickAdapter<CityItemEntity>(this, R.layout.city_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CityItemEntity item) {
                //        一级分类
                helper.setText(R.id.title_tv, item.cityTypeName);
//        二级
                NoScrollGridView twoCategoryGridView = helper.getView(R.id.city_grid_view);
                QuickAdapter<CityListEntity> cityAdapter = new QuickAdapter<CityListEntity>(context, R.layout.city_grid_item) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, final CityListEntity item) {
                        helper.setText(R.id.city_name_tv, item.cityName);
                        // Ids are compared, so the highlight holds even when curCityEntity is a
                        // different object read back from preferences.
                        if (curCityEntity.cityId.equals(item.cityId)) {
                            helper.setTextColor(R.id.city_name_tv, getResources().getColor(R.color.button_normal_orange));
                            helper.getView(R.id.city_name_tv).setBackgroundResource(R.drawable.city_grid_item_sel_bg);
                        } else {
                            helper.setTextColor(R.id.city_name_tv, getResources().getColor(R.color.c3));
                            helper.getView(R.id.city_name_tv).setBackgroundResource(R.drawable.city_grid_item_unsel_bg);
                        }
                        helper.getView(R.id.city_name_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isSubmiting) {
                                    return;
                                }
                                // The city must be stored before addAgentCitySite, which reads the
                                // cityId it sends from preferences.
                                GlobalApplication.sharePreferenceUtil.setCurrentCity(item);
                                PushSettingHelper.setAliasAndTags(CityChooseActivity.this);
                                addAgentCitySite();
                                curCityEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
                                // Refreshes only this row's grid adapter, recolouring its cells;
                                // other rows keep their colours until they are rebound.
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
                twoCategoryGridView.setAdapter(cityAdapter);
                cityAdapter.addAllBeforeClean(item.cityLists);
                // Rows are rebound repeatedly, so the check keeps each grid view in the list only
                // once.
                if (!noScrollGridViews.contains(twoCategoryGridView)) {
                    noScrollGridViews.add(twoCategoryGridView);
                }
            }
        };
        cityListView.setAdapter(quickAdapter);

        searchListView = (NoScollList) findViewById(R.id.search_list_view);
        searchAdapter = new QuickAdapter<CityListEntity>(this, R.layout.search_city_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CityListEntity item) {
                helper.setText(R.id.city_name_tv, item.cityName);
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Search results are the very entries held in sourceDateList, so the list
                        // entity itself is committed.
                        curCityEntity = item;
                        if (curCityEntity == null) {
                            return;
                        }
                        setCurCity();
                    }
                });
            }
        };
        searchListView.setAdapter(searchAdapter);

        searchEditView = (EditText) findViewById(R.id.search_edit_view);
        searchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text replaces the category list with filtered results. Clearing
                // the text empties the results and brings the category list back.
                if (s.length() > 0) {
                    searchDataLy.setVisibility(View.VISIBLE);
                    searchAdapter.addAllBeforeClean(checkSearchCityList(s.toString()));
                    if (searchAdapter.getCount() == 0) {
                        noDataTip.setVisibility(View.VISIBLE);
                    } else {
                        noDataTip.setVisibility(View.GONE);
                    }
                    cityLy.setVisibility(View.GONE);
                } else {
                    searchDataLy.setVisibility(View.GONE);
                    searchAdapter.clear();
                    cityLy.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void startEdit(View v) {
        searchEditView.requestFocus();
        Tools.showSoftKeybord(this, searchEditView);
    }

    /**
     * Posts the current city with the agent token, both read back from preferences. The flag is
     * set only after ajax is called, so the guard blocks a second call from any selection path
     * until a callback clears it.
     */
    private void addAgentCitySite() {
        if (isSubmiting) {
            return;
        }
        Log.i("ShareActiviesDetailActivity", "isSubmiting=" + isSubmiting);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        map.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
        loadMessage = getResources().getString(R.string.load_message);
        ajax(Define.URL_ADD_AGENT_CITY_SITE, map, true);
        isSubmiting = true;
    }

    /**
     * 选择定位的城市
     */
    public void chooseGpsCity(View v) {
        // Branches on curCityUnable as last set by mHandler.
        if (curCityUnable == 0) {
            return;
        } else if (curCityUnable == 1) {
            // The dialog only informs: its enter callback does nothing and it has no cancel
            // button.
            CommonTipsDialog dialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
                @Override
                public void enter() {

                }
            });
            dialog.setNoCancelButton();
            dialog.SetContent(getResources().getString(R.string.city_not_in_server_content));
            dialog.SetContentGravity(Gravity.CENTER);
            dialog.SettitleAndButton(getResources().getString(R.string.tip_title), getResources().getString(R.string.zhen_know));
            dialog.show();
        } else {
            curCityEntity = gpsEntity;
            if (curCityEntity == null) {
                return;
            }
            setCurCity();
        }
    }

    /**
     * Shared commit step for the search and location paths: it stores curCityEntity, refreshes
     * push alias and tags, then posts the city. While a request is pending it changes nothing.
     */
    private void setCurCity() {
        if (isSubmiting) {
            return;
        }
        GlobalApplication.sharePreferenceUtil.setCurrentCity(curCityEntity);
        PushSettingHelper.setAliasAndTags(CityChooseActivity.this);
        addAgentCitySite();
    }

    private List<NoScrollGridView> noScrollGridViews = new ArrayList<>();
    /**
     * Runs location results on the main thread, where views can be updated. what 1 means a new
     * location is in lastLocation; what 2 means failure. Any exception is logged and swallowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    if (lastLocation != null) {
                        gpsCity = lastLocation.getCity();
                        // When the location has no city name, nothing changes and location keeps
                        // running until a later result brings one.
                        if (gpsCity != null) {
                            // Example: a located name of Shenzhen City matches the entry Shenzhen,
                            // so the entry's name is shown and the state becomes 2. With no match,
                            // the raw located name is shown with a not-served notice.
                            if (checkCityList(sourceDateList)) {
                                gpgCityTv.setText(gpsEntity.cityName);
                                curCityUnable = 2;
                            } else {
                                gpgCityTv.setText(gpsCity);
                                textGpsing.setText(getResources().getString(R.string.not_in_server_now));
                                curCityUnable = 1;
                            }
                            // Location stops after the first result that carries a city name,
                            // whether or not it matched.
                            mybd.stopGPS();
                        }
                    }
                } else if (msg.what == 2) {
                    Log.i("GPS_code", "\u5b9a\u4f4d\u5931\u8d25");
                    gpgCityTv.setText("");
                    textGpsing.setText(getResources().getString(R.string.locating_err));
                    curCityUnable = 0;
                    mybd.stopGPS();
                }
            } catch (Exception e) {
                Log.e(BaseQueryActivity.TAG, "\u8bbe\u5b9amViewPager\u5f53\u524d\u9875\u9762\u62a5\u9519");
            }
        }
    };

    /**
     * 加载数据
     */
    private void loadData() {

        // Requests all categories with no parameters; the reply arrives in callbackSuccess or
        // callbackNetworkError.
        ajax(Define.URL_GET_CITY_LIST_V3, null, true);
    }

    @Override
    protected void callbackSuccess(String url, String content) {
        try {
            // Responses are told apart by the URL prefix used for the request.
            if (url.startsWith(Define.URL_GET_CITY_LIST_V3)) {
                netFailRl.setVisibility(View.GONE);
                findViewById(R.id.content_view).setVisibility(View.VISIBLE);
                // Each category carries its cities as a nested JSON string in cityList. Here it is
                // parsed into cityLists for the grids and appended to the flat sourceDateList.
                List<CityItemEntity> typeEntities = (List<CityItemEntity>) JSONHelper.parseCollection(content, ArrayList.class, CityItemEntity.class);
                // Clearing first keeps a reload from doubling the entries.
                sourceDateList.clear();
                for (CityItemEntity item : typeEntities) {
                    item.cityLists = (List<CityListEntity>) JSONHelper.parseCollection(item.cityList, ArrayList.class, CityListEntity.class);
                    sourceDateList.addAll(item.cityLists);
                }
                quickAdapter.addAllBeforeClean(typeEntities);

                // Location starts only once the list is loaded, because matching the located city
                // needs sourceDateList. If the permission is not held yet, the dispatcher requests
                // it.
                CityChooseActivityPermissionsDispatcher.startLocatingWithPermissionCheck(this);
            } else if (url.startsWith(Define.URL_ADD_AGENT_CITY_SITE)) {
                // A successful add-site reply closes the screen with RESULT_OK.
                doFinshActivity();
                isSubmiting = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the permission dispatcher once location permission is held or granted.
     */
    void startLocating() {
        doGps();
    }

    /**
     * Receives results from the location SDK and forwards them to mHandler instead of touching
     * views itself.
     */
    public class CityLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || location.getLocType() == 167) {
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            } else {
                if (location == null) {
                    return;
                }
                // The location is kept in a field because the message carries only the code.
                lastLocation = location;
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * MyBDLocation is a shared instance, so a new listener is attached to it each time location
     * starts.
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

    @Override
    protected void onDestroy() {
        // mybd stays null if location never started, for example when the list never loaded or
        // permission was refused.
        if (mybd != null) {
            mybd.stopGPS();
        }
        // Drops pending location messages so the handler does not update the views of a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the dispatcher can start locating or call one of the two tip
        // methods below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        CityChooseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when location was refused but may still be requested again.
     */
    void showLocationPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionDenied(this);
    }

    /**
     * Called by the dispatcher when location was refused and the system will no longer show the
     * request prompt.
     */
    void showLocationPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionNeverAskDlg(this);
    }

    /**
     * 校验定位的城市是否在城市列表中
     */
    private boolean checkCityList(List<CityListEntity> list) {
        boolean result = false;
        if (list == null) {
            return false;
        }
        // The name is matched by substring in either direction, and the first match in list order
        // becomes gpsEntity.
        for (CityListEntity item : list) {
            if (gpsCity.indexOf(item.cityName) != -1 || item.cityName.indexOf(gpsCity) != -1) {
                result = true;
                gpsEntity = item;
                curCityUnable = 2;
                break;
            }
        }
        return result;
    }

    private List<CityListEntity> checkSearchCityList(String searchStr) {
        List<CityListEntity> list = new ArrayList<>();
        for (CityListEntity item : sourceDateList) {
            // Uses the same two-way substring rule: typing Shen matches Shenzhen, and longer text
            // such as Shenzhen City matches it too.
            if (searchStr.contains(item.cityName) || item.cityName.contains(searchStr)) {
                list.add(item);
            }
        }
        return list;
    }

    private void doFinshActivity() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the failure panel in place of the content; the reload button retries only the
     * city-list request.
     */
    private void operateLoadFail() {
        netFailRl.setVisibility(View.VISIBLE);
        findViewById(R.id.content_view).setVisibility(View.GONE);
        Button btnStart = (Button) findViewById(R.id.reloadbtn);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void callbackNetworkError(String url) {
        // If posting the selection failed, the stored city and the push tags go back to the city
        // held when the screen opened.
        if (url.startsWith(Define.URL_ADD_AGENT_CITY_SITE)) {
            GlobalApplication.sharePreferenceUtil.setCurrentCity(savedCity);
            PushSettingHelper.setAliasAndTags(CityChooseActivity.this);
            curCityEntity = savedCity;
        }
        operateLoadFail();
        // Clearing the flag lets the user choose again after a failure.
        isSubmiting = false;
        super.callbackNetworkError(url);
    }

}
