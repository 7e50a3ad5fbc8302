/*
 * Lists the compounds tied to one school passed in through the house extra. onCreate binds the top
 * bar and list with ButterKnife, titles the screen with the school's Name, and loadData posts its
 * Id. callbackSuccess parses the List array into housesList and gives getData's row maps to the
 * adapter, showing noData when the list is empty or the JSON fails. Tapping a row opens
 * MapSearchHousesListActivity with that compound's Id and Cantavil, and switchToMap hands the same
 * school to SchoolSearchHousesMapActivity.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MapSearchHousesEntity;
import com.cyviro.xs.entity.SchoolSearchHousesEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolSearchHousesCantavilActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = SchoolSearchHousesCantavilActivity.class.getSimpleName();

    /**
     * Filled by callbackSuccess; row i of the list view is housesList.get(i).
     */
    private List<MapSearchHousesEntity> housesList;

    /**
     * Read from the launching intent in onCreate and reused by loadData and switchToMap; the extra
     * must be present, since house.Name is read right away.
     */
    private SchoolSearchHousesEntity house;

    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.TopbarRightImg)
    ImageButton TopbarRightImg;
    @BindView(R.id.schoolSearchHouseCantavilList)
    ListView schoolSearchHouseCantavilList;

    private ListView mListView;

    private SchoolSearchHousesAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_search_house_cantavil_list);
        // Must follow setContentView, because binding looks up the annotated ids in the window's
        // views and fails if any is missing.
        ButterKnife.bind(this);
        housesList = new ArrayList<MapSearchHousesEntity>();
        // Uses the same id as schoolSearchHouseCantavilList, so both fields refer to the same
        // ListView.
        mListView = (ListView) findViewById(R.id.schoolSearchHouseCantavilList);
        house = (SchoolSearchHousesEntity) getIntent().getSerializableExtra("house");
        TopbarTitle.setText(house.Name);
        loadData();
    }

    @SuppressWarnings("unused")
    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", house.Id);
        this.ajax(Define.URL_GET_SCHOOL_HOUSES_FROM_MAP, params, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void callbackSuccess(String url, String msg) {
        try {
            JSONObject jsonObj = new JSONObject(msg);
            // A missing List key raises JSONException, which the catch below handles by showing
            // the placeholder.
            JSONArray dataListJson = (JSONArray) jsonObj.get("List");
            housesList = (List<MapSearchHousesEntity>) JSONHelper.parseCollection(dataListJson.toString(), ArrayList.class, MapSearchHousesEntity.class);
            if (housesList.size() > 0) {
                mAdapter = new SchoolSearchHousesAdapter(this, getData(), R.layout.school_search_house_item,
                        new String[]{"schoolTitle", "forSaleNum", "forSaleMonthPrice"},
                        new int[]{R.id.schoolTitle, R.id.forSaleNum, R.id.forSaleMonthPrice});
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(this);
            } else {
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, noData);
                mListView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure shows the same placeholder as an empty result instead of leaving the
            // list blank.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, noData);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * One map per compound in housesList order; its keys match the from array passed to the
     * adapter.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (MapSearchHousesEntity houses : housesList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("schoolTitle", houses.HouseVm.Cantavil );
            map.put("forSaleNum", "共" + houses.Count + "套");
            // Only the exact string 0 counts as unknown; a value such as 8765.4 goes through
            // StringUtil.getDouble and the # pattern, which rounds it to 8765 with no decimals.
            if (houses.AvgPrice.equals("0")) {
                map.put("forSaleMonthPrice", "均价:" + "未知");
            } else {
                map.put("forSaleMonthPrice", "均价:" + new DecimalFormat("#").format(StringUtil.getDouble(houses.AvgPrice)) + "元");
            }
            list.add(map);
        }
        return list;
    }

    class SchoolSearchHousesAdapter extends MyBaseAdapter {
        public SchoolSearchHousesAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public void setList(List<Map<String, Object>> data) {
            mData = data;
        }

        @Override
        public void setViewImage(ImageView v, String value) {
            GlideUtil.getInstance().loadImage(value, v);
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            return super.getView(arg0, arg1, arg2);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes housesList directly because getData kept the same order.
        MapSearchHousesEntity houses = housesList.get(i);
        Intent houseList = new Intent(this, MapSearchHousesListActivity.class);
        houseList.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The next screen gets the compound's Id and Cantavil as separate extras rather than the
        // whole entity.
        houseList.putExtra("Id", houses.HouseVm.Id);
        houseList.putExtra("cantavil", houses.HouseVm.Cantavil);
        startActivity(houseList);
    }

    public void switchToMap(View v) {
        // Passes the whole school entity on under the same house key this activity reads in
        // onCreate.
        Intent map = new Intent(this, SchoolSearchHousesMapActivity.class);
        map.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        map.putExtra("house", house);
        startActivity(map);
    }
}
