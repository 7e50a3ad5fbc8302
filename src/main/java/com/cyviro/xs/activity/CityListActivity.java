/*
 * Lets the user pick a current city from a server list, with the located city offered as a
 * shortcut. onCreate shows the saved city in the title and starts a location request.
 * CityLocationListenner reacts to a fix, or to a failure code, by stopping location and requesting
 * the city list. callbackSuccess parses the response and checkCityList compares it with the
 * located address, adding a header row when a city matches. Tapping a row or the header saves the
 * city, updates push tags, returns result 1 and finishes; a network error swaps in a reload view
 * instead.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.MyBDLocation;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CityListActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    ListView listView;
    LinearLayout contentLl;
    TextView loadFailInfo;
    Button reloadbtn;
    RelativeLayout errView;
    // 地图相关
    private MyBDLocation mybd = null;
    /**
     * Kept as a field so the same listener instance registered with the location settings stays
     * reachable while updates are running.
     */
    public CityLocationListenner myListener;


    /**
     * City list from the last successful response; getData reads it, so initViewText can only run
     * after callbackSuccess has filled it.
     */
    private List<CityListEntity> mList;
    private Adapter mAdapter;
    private ListView mListView;
    /**
     * Selected city, first read from preferences; Adapter compares each row's id against it to
     * decide where the check mark goes.
     */
    private CityListEntity city;
    /**
     * First list entry whose name occurs in the located address; it is set exactly when the header
     * row is added.
     */
    private CityListEntity gpsEntity;
    private LinearLayout contentll;
    /**
     * Full address text from the location fix; stays null until a fix with an address arrives, and
     * then no header can match.
     */
    public String gpsCurrCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_list_view);
        // Binding has to happen before initView, which writes to the bound topbarTitle field.
        ButterKnife.bind(this);
        initView();
        doGps();
    }

    private void doGps() {
        // If location setup throws, the list is requested right away without any location, so the
        // screen still fills.
        try {
            myListener = new CityLocationListenner();
            mybd = MyBDLocation.getInstance();
            mybd.setBDLocationSetting(getApplicationContext(), myListener);
            Log.i("BD", "" + mybd.getRequestLocation());
            mybd.startGPS();
            Log.i("BD", "" + mybd.getRequestLocation());
            // This dialog is dismissed once the city list request has ended.
            showProgressDialog("正在读取数据");
        } catch (Exception e) {
            e.printStackTrace();
            loadData();
            mybd.stopGPS();
        }
    }

    private void initView() {
        // The title shows whatever city is saved in preferences, even before the list loads.
        city = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        topbarTitle.setText("当前城市-" + city.cityName);
        mListView = (ListView) findViewById(R.id.list_view);
        contentll = (LinearLayout) findViewById(R.id.content_ll);
    }

    private void loadData() {
        // The answer arrives later through callbackSuccess or callbackNetworkError, never through
        // a return value.
        ajax(Define.URL_GET_CITY_LIST, null, false);
    }

    @Override
    protected void callbackSuccess(String requestUrl, String result) {
        try {
            // Hides an error view left by an earlier failed load, so a successful reload restores
            // the list area.
            errView.setVisibility(View.GONE);
            contentll.setVisibility(View.VISIBLE);
            mList = (List<CityListEntity>) JSONHelper.parseCollection(result, ArrayList.class, CityListEntity.class);
            if (mList != null && mList.size() > 0) {
                checkCityList(mList);
            } else {
                // An empty list or a null parse result shows the noData entries with the stock
                // one-line item layout instead of city rows.
                mListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, noData));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, noData));
        }
    }

    @Override
    protected void onDestroy() {
        if (mybd != null) {
            // Stops location updates so the listener cannot trigger a list request after the
            // activity is gone.
            mybd.stopGPS();
        }
        super.onDestroy();
    }

    private void checkCityList(List<CityListEntity> mList) {
        boolean isSuccess = false;
        for (CityListEntity entity : mList) {
            // Substring match on the address: an address "Guangdong Guangzhou Tianhe" contains the
            // name "Guangzhou", so that entry matches; the first match in list order wins because
            // of the break.
            if (gpsCurrCity != null && gpsCurrCity.contains(entity.cityName)) {
                isSuccess = true;
                gpsEntity = entity;
                break;
            }
        }
        if (isSuccess) {
            // The header is added before initViewText calls setAdapter, the order older ListView
            // versions require for header views.
            View view = getLayoutInflater().inflate(R.layout.city_list_head, null);
            mListView.addHeaderView(view);
            initViewText();
        } else {
            initViewText();
        }
    }


    public void listHeadClick(View view) {
        // gpsEntity is reached only through the header, which exists only when checkCityList found
        // a match.
        city = gpsEntity;
        GlobalApplication.sharePreferenceUtil.setCurrentCity(city);
        mAdapter.notifyDataSetChanged();

        PushSettingHelper.setAliasAndTags(CityListActivity.this);

        // Result code 1 tells the calling screen that the current city was replaced.
        setResult(1);
        finish();
    }

    private void initViewText() {
        // The "ItemText" and "ItemValue" keys produced by getData feed the name and id text views
        // of each row.
        mAdapter = new Adapter(this, getData(), R.layout.condition_radio_item,
                new String[]{"ItemText", "ItemValue"}, new int[]{R.id.conditionRadionItemText, R.id.conditionRadionItemValue});
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Ends the progress dialog shown in doGps, whether or not a header row was added.
        dismissProgressDialog();
    }


    @Override
    protected void callbackNetworkError(String msg) {
        operateLoadFail();
    }

    /**
     * Each failure installs a new click listener on the reload button, replacing the previous one,
     * so one tap always means one list request.
     */
    private void operateLoadFail() {
        errView.setVisibility(View.VISIBLE);
        contentll.setVisibility(View.GONE);
        Button reloadbtn = (Button) findViewById(R.id.reloadbtn);
        reloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Builds one map per city in list order, the name under "ItemText" and the id under
     * "ItemValue".
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;

        for (CityListEntity entity : mList) {
            map = new HashMap<String, Object>();
            map.put("ItemText", entity.cityName);
            map.put("ItemValue", entity.cityId);
            list.add(map);
        }

        return list;
    }

    /**
     * On MIUI devices it sets an alias and subscribes topics; otherwise it sends one tag set for
     * login state, city and app version, where version "2.1.0" becomes "version_2_1_0".
     */
    private void setAliasAndTags() {
        if (GlobalApplication.isMiui) {
            String miRegisterId = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
            if (StringUtil.notEmpty(miRegisterId)) {
                MiPushClient.setAlias(this, GlobalApplication.sharePreferenceUtil.getAgent().agentTel, miRegisterId);
            }
            String cityId = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + cityId, null);
            MiPushClient.unsubscribe(GlobalApplication.CONTEXT, "unLogin", null);
            MiPushClient.unsubscribe(GlobalApplication.CONTEXT, "unLogin", null);
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "alreadyLogin", null);
        } else {
            Set<String> tags = new HashSet<String>();
            if (checkIfLogined()) {
                tags.add("alreadyLogin");
            } else {
                tags.add("unLogin");
            }
            tags.add("city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
            tags.add("version_" + Define.getVerName(this).replace('.', '_'));
            JPushInterface.setTags(this, 1, tags);
        }
    }

    /**
     * Extends the base row binding so each row also shows or hides the selection check mark.
     */
    class Adapter extends MyBaseAdapter {

        public Adapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            // Rows are recycled, so the mark is hidden first and shown only when the row's id text
            // equals city.cityId; without the reset a reused row could keep a stale mark.
            String cityId = ((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText().toString();

            ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.INVISIBLE);
            if (cityId.equals(city.cityId)) {
                ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.VISIBLE);
            }

            return view;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.VISIBLE);
        // The choice is read from the tapped row's text views, not from mList by position, so the
        // header row's position shift has no effect here.
        city.cityId = ((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText().toString();
        city.cityName = ((TextView) view.findViewById(R.id.conditionRadionItemText)).getText().toString();
        GlobalApplication.sharePreferenceUtil.setCurrentCity(city);
        mAdapter.notifyDataSetChanged();

        PushSettingHelper.setAliasAndTags(CityListActivity.this);

        setResult(1);
        finish();
    }


    /**
     * 定位监听，取得地址后加载城市列表；定位失败时直接加载城市列表
     */
    public class CityLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored and location stays running, so the next callback can
            // still load the list.
            if (location == null)
                return;
            int locationTyoe = location.getLocType();
            // These location codes are treated as a failed fix: location stops and the list loads
            // without a header match.
            if (locationTyoe == 68 || (locationTyoe > 162 && locationTyoe < 167)) {
                Log.i("GPS_code", "定位失败");
                mybd.stopGPS();
                loadData();
                return;
            }

            gpsCurrCity = location.getAddrStr();

            // The list is requested only once an address is known; a fix without an address waits
            // for a later callback.
            if (gpsCurrCity != null) {

                loadData();
                mybd.stopGPS();
            }
        }
    }
}
