/*
 * Shows residential compounds grouped by school, either primary or secondary depending on the type
 * field. loadData sends type through the inherited ajax call. callbackSuccess parses the returned
 * List array into houseList and builds row maps through getData, or shows the inherited noData
 * text when the list is empty. Tapping a row opens SchoolSearchHousesListActivity with the entity
 * at that position and a searchType string. The two toggle methods restyle the two buttons in
 * chooseSchool, set type and reload.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.SchoolSearchHousesEntity;
import com.cyviro.xs.popupwindow.MenuPopupWindow;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按教育搜索小区
 */

public class SchoolSearchHousesActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = SchoolSearchHousesActivity.class.getSimpleName();

    private ListView mListView;
    private SchoolSearchHousesAdapter mAdapter;
    /**
     * Sent as the request's type parameter and read in onItemClick to pick the searchType prefix;
     * only the two toggle methods change it after creation.
     */
    private int type = 0;   //0:小学 1:中学
    private String searchType = "";
    /**
     * Replaced as a whole on each successful parse; row positions in the list view index straight
     * into it because getData walks it in order.
     */
    private List<SchoolSearchHousesEntity> houseList;

    private LinearLayout chooseSchool;

    /**
     * Both colour lists are loaded once in onCreate, and the toggle methods rely on them being set
     * before any click.
     */
    private ColorStateList CHOOSE;
    private ColorStateList NOT_CHOOSE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_search_house_list);
        // Starts empty so the field is not null before the first response arrives.
        houseList = new ArrayList<SchoolSearchHousesEntity>();
        mListView = (ListView) findViewById(R.id.schoolSearchHouseList);
        chooseSchool = (LinearLayout) findViewById(R.id.chooseSchool_ll);
        Resources resources = getBaseContext().getResources();
        CHOOSE = resources.getColorStateList(R.color.choose);
        NOT_CHOOSE = resources.getColorStateList(R.color.not_choose);
        // Views and colours are looked up first because callbackSuccess writes into mListView.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes a tab marker into the static MainActivity.instance each time this screen resumes;
        // that instance must already exist or this line throws NullPointerException.
        MainActivity.instance.tab_3 = "tab_3_3";

    }

    @SuppressWarnings("unused")
    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type+"");
        this.ajax(Define.URL_GET_SCHOOL_SEARCH_HOUSE_LIST, params, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void callbackSuccess(String url, String msg) {
        try {
            JSONObject jsonObj = new JSONObject(msg);
            // get throws JSONException when the response has no List key, which lands in the catch
            // and leaves houseList and the list view as they were.
            JSONArray dataListJson = (JSONArray) jsonObj.get("List");
            houseList = (List<SchoolSearchHousesEntity>) JSONHelper.parseCollection(dataListJson.toString(), ArrayList.class, SchoolSearchHousesEntity.class);
            if (houseList.size() > 0) {
                // Each from key must match a key that getData puts in every map, and it is shown
                // in the view at the same index of the to array, so schoolTitle goes to
                // R.id.schoolTitle.
                mAdapter = new SchoolSearchHousesAdapter(this, getData(), R.layout.school_search_house_item,
                        new String[]{"schoolTitle", "forSaleNum", "forSaleMonthPrice"},
                        new int[]{R.id.schoolTitle, R.id.forSaleNum, R.id.forSaleMonthPrice});
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(this);
            } else {
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, noData);
                mListView.setAdapter(adapter);
                // Removing the listener stops taps on the placeholder row from reaching
                // onItemClick, which would otherwise index the now empty houseList.
                mListView.setOnItemClickListener(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one display map per entity in houseList order, so row i of the adapter matches
     * houseList.get(i).
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (SchoolSearchHousesEntity house : houseList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("schoolTitle", house.Name);
            map.put("forSaleNum", "共" + house.ForSaleNum + "套");
            // DecimalFormat with the pattern # prints no fraction digits and rounds half-even, so
            // an average of 12345.6 shows as 均价:12346元.
            map.put("forSaleMonthPrice", "均价:" + new DecimalFormat("#").format(house.ForSaleMonthPrice) + "元");
            list.add(map);
        }
        return list;
    }

    /**
     * Thin MyBaseAdapter subclass: rows come from the map list, images go to GlideUtil, and
     * getView keeps the base behaviour.
     */
    class SchoolSearchHousesAdapter extends MyBaseAdapter {

        public SchoolSearchHousesAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public void setList(List<Map<String, Object>> data) {
            // Swaps only the backing list reference held in mData.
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
        // Position i is valid here because this listener is set only when houseList is non-empty
        // and in the same order as the adapter rows.
        SchoolSearchHousesEntity house = houseList.get(i);
        // This local Intent shadows the houseList field, so from here on houseList means the
        // Intent, not the entity list.
        Intent houseList = new Intent(this, SchoolSearchHousesListActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        houseList.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        houseList.putExtra("house", house);
        // The prefix depends on the current type; for example, type 1 with Key 42 gives msd42.
        // Because searchType is a field, it would keep its last value if type were neither 0 nor
        // 1.
        if (type == 0) {
            searchType = "psd" + house.Key;
        } else if (type == 1) {
            searchType = "msd" + house.Key;
        }
        houseList.putExtra("searchType", searchType);
        startActivity(houseList);
    }

    public void showMenuList(View v) {
        MenuPopupWindow.buildMenuPopupWindow(this, v);
    }

    /**
     * Highlights child 0 of chooseSchool and dims child 1, then requests primary-school data; both
     * children must be Buttons or the casts throw ClassCastException.
     */
    public void getPrimarySchool(View v) {
        {
            ((Button) chooseSchool.getChildAt(0)).setBackgroundResource(R.drawable.filter_l_hl_box);
            ((Button) chooseSchool.getChildAt(0)).setTextColor(CHOOSE);
            ((Button) chooseSchool.getChildAt(1)).setBackgroundResource(R.drawable.filter_r_n_box);
            ((Button) chooseSchool.getChildAt(1)).setTextColor(NOT_CHOOSE);
        }
        // type is set before loadData because loadData reads it into the request.
        type = 0;
        loadData();
    }

    /**
     * Mirror of getPrimarySchool: child 1 is highlighted, child 0 is dimmed, and type 1 is
     * requested.
     */
    public void getHighSchool(View v) {
        {
            ((Button) chooseSchool.getChildAt(0)).setBackgroundResource(R.drawable.filter_l_n_box);
            ((Button) chooseSchool.getChildAt(0)).setTextColor(NOT_CHOOSE);
            ((Button) chooseSchool.getChildAt(1)).setBackgroundResource(R.drawable.filter_r_hl_box);
            ((Button) chooseSchool.getChildAt(1)).setTextColor(CHOOSE);
        }
        type = 1;
        loadData();
    }

}
