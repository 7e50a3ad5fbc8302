/*
 * Lets the user choose a residential community from a list and returns the chosen HouseCommunity
 * with result 2. At start it requests one location fix, and the listener sends the shifted
 * coordinates to a nearby-search endpoint. Typing two or more characters instead queries by
 * keyword. Both responses arrive in callbackSuccess, which replaces houseCommunityList and pushes
 * rows built by getData into the adapter. A tap on row n returns houseCommunityList.get(n), so the
 * list and the adapter rows must stay in the same order.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.HouseCommunity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CantavilSearchActivity extends BaseQueryActivity {

  private static final String    TAG                 = "CantavilSearchActivity";

  private ListView           list;
  private List<HouseCommunity>   houseCommunityList;
  /**
   * Created at field initialisation so it already exists when initLocation registers it.
   */
  private MyLocationListenner    myListener = new MyLocationListenner();
  private GeoPoint               myCurrentLocation   = null;
  private LocationClient         mLocClient;
  private CantavilListAdapter  mAdapter;
  EditText              search;
  ListView              cantavilList;
  RelativeLayout topbar;

  TextView conditionTopbarTitle;
  LinearLayout searchBar;

  /**
   * Appended to the keyword URL on request; callbackSuccess matches on the same suffix, so both
   * must change together.
   */
  private String queryParamValue       ="?find=self";
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only needs the application context, not the layout; the fix arrives asynchronously through
    // myListener.
    initLocation();
    setContentView(R.layout.cantavil_search);
    ButterKnife.bind(this);

    search.addTextChangedListener(communityWatcher);
    // Same view id as the bound cantavilList field; this code works through list.
    list = (ListView) findViewById(R.id.cantavil_list);
    // Rows map "ItemText" and "ItemValue" to the two text views. The data starts empty because
    // houseCommunityList is still null.
    mAdapter = new CantavilListAdapter(this, getData(),R.layout.condition_radio_item, new String[] { "ItemText",
      "ItemValue" }, new int[] { R.id.conditionRadionItemText, R.id.conditionRadionItemValue });
    list.setAdapter(mAdapter);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the no-results placeholder adapter is installed, taps are ignored.
        if (list.getAdapter() != mAdapter) {
          return;
        }
        view.findViewById(R.id.conditionRadionCheckedImg).setVisibility(View.VISIBLE);
        Intent intent=new Intent();
        // putExtra only accepts this object as Serializable or Parcelable, so HouseCommunity must
        // remain one.
        intent.putExtra("cantavil",houseCommunityList.get(position));
        setResult(2,intent);
        finish();
      }
    });
  }

  /**
   * Returns an empty list for a null or empty houseCommunityList and keeps its order, so row
   * positions index straight into it.
   */
  private List<Map<String, Object>> getData() {
    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    if (houseCommunityList != null && houseCommunityList.size() > 0) {
      for (HouseCommunity entity : houseCommunityList) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ItemValue", entity.Id);
        map.put("ItemText", entity.Cantavil);
        dataList.add(map);
      }
    }
    return dataList;
  }

  TextWatcher communityWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // "a" sends nothing and "ab" sends a query; every further edit at two or more characters
      // sends another request.
      if (s.length() > 1) {
        queryCommunityList();
      }
    }
  };

  private void queryCommunityList() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("Property", search.getText().toString());
    this.ajax(Define.URL_QUERY_COMMUNITY_BY_SHORT_KEY + queryParamValue, params, false);
  }

  @Override
  protected void callbackSuccess(String url, String data) {
    // Responses are told apart by URL suffix; the keyword branch checks the full suffix including
    // queryParamValue.
    if (url.endsWith(Define.URL_QUERY_COMMUNITY_BY_SHORT_KEY + queryParamValue)) {
      if (data != null) {
        try {
          JSONArray jsonArray = new JSONArray(data);
          data = jsonArray.toString();
          houseCommunityList = (List) JSONHelper.parseCollection(data, ArrayList.class, HouseCommunity.class);
          if (houseCommunityList != null && houseCommunityList.size() > 0) {
            mAdapter.setList(getData());
            if (list.getAdapter() != mAdapter) {
              list.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
          } else {
            // With no matches, houseCommunityList holds the empty result and a plain placeholder
            // adapter replaces mAdapter.
            list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noData));
          }
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
    }else if(url.endsWith(Define.URL_SEARCH_CANTAVIL_BY_KM)){
      try{
        JSONArray jsonArray = new JSONArray(data);
        data = jsonArray.toString();
        houseCommunityList = (List) JSONHelper.parseCollection(data, ArrayList.class, HouseCommunity.class);
        if (houseCommunityList != null && houseCommunityList.size() > 0) {
          mAdapter.setList(getData());
          mAdapter.notifyDataSetChanged();
        }
      }catch(Exception e){
        e.printStackTrace();
      }
    }
  }
  /**
   * 定位SDK监听函数
   */
  public class MyLocationListenner implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      // A null fix is ignored without stopping the client, so a later fix can still trigger the
      // search.
      if (location == null) {
        return;
      }
      Map<String,String> params=new HashMap<String,String>();
      params.put("query","cp1-ps20");
      // Latitude and longitude are shifted by fixed offsets and sent as Double's default decimal
      // text.
      params.put("lt",location.getLatitude()-0.0065+"");
      params.put("lg",location.getLongitude()-0.006+"");
      ajax(Define.URL_SEARCH_CANTAVIL_BY_KM,params,false);
      if (mLocClient != null) {
        // Stopping after the first fix means the nearby search runs once.
        mLocClient.stop();
      }

    }
  }
  private class CantavilListAdapter extends MyBaseAdapter {
    public CantavilListAdapter(Context context, List<? extends Map<String, ?>> data,
                                 int resource, String[] from, int[] to) {
      super(context, data, resource, from, to);
    }
    @Override
    public void setList(List<Map<String, Object>> l) {
      mData = l;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
  }
  private void initLocation() {
    mLocClient = new LocationClient(GlobalApplication.CONTEXT);
    mLocClient.registerLocationListener(myListener);
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);// 打开gps
    // Asks the client for coordinates as bd09ll latitude and longitude.
    option.setCoorType("bd09ll"); // 设置坐标类型
    mLocClient.setLocOption(option);
    mLocClient.start();
  }

  @Override
  protected void onDestroy() {
    // Unregisters and stops so no fix is delivered after the activity is gone.
    if (mLocClient != null) {
      mLocClient.unRegisterLocationListener(myListener);
      mLocClient.stop();
    }
    super.onDestroy();
  }
}
