/*
 * Shows the agent's gold entries as a list, with each amount signed and coloured by entry type,
 * and opens the withdrawal and history screens. Requests go out through ajax from onCreate and
 * from each onResume. callbackSuccess dispatches replies by URL prefix: the detail reply is parsed
 * directly as an array of entries, while gold and cash replies update the MyGoldEntity passed in
 * the intent. When no entries come back, a fixed message from resources is shown. A withdrawal
 * that returns result 1 is passed on as this screen's result when it closes.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyCashEntity;
import com.cyviro.xs.entity.MyGoldDetailEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的资产
 */
public class WealthIndexIncomeDetailActivity extends BaseQueryActivity {

    ListView viewList;
    TextView TopbarTitle;

    private MyGoldEntity myGoldEntity;

    private MyAdapter mAdapter;
    private List<MyGoldDetailEntity> mList;
    private String[] noData;

    private int cp = 1;
    private int ps = 100;
    private final int add_color = Color.parseColor("#FF6767");
    private final int minus_color = Color.parseColor("#5eb9b0");

    private boolean isWighdrawal = false;
    private ListView mListView;

    private MyCashEntity mEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_index_income_detail);
        ButterKnife.bind(this);
        NoTitleBar();


        // The empty-list message is built once from a string resource, whereas the income screen
        // uses the server's text.
        noData = new String[1];
        noData[0] = getResources().getString(R.string.had_no_income);

        // This entity must be non-null, because reply handlers write the balance into it.
        myGoldEntity = (MyGoldEntity) getIntent().getSerializableExtra("myGoldEntity");

        // The list must be found before loadData, because the reply fills it.
        mListView = (ListView) findViewById(R.id.view_List);

        loadData();

    }

    private void loadMyCash() {
        String url = Define.URL_GET_MY_CASH  + "?uid=" + GlobalApplication.CURRENT_USER.agentUid + "&token=" + GlobalApplication.CURRENT_USER.agentToken;

        this.ajax(url, null, true);
    }

    private void loadData() {
        AgentEntity uEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        // Sends agentUid as well as the token, both taken from the agent saved in shared
        // preferences.
        String url = Define.URL_GET_MY_GOLE_DETAIL + "?agentUid=" + uEntity.agentUid + "&agentToken=" + uEntity.agentToken;
        this.ajax(url, null, true);
    }

    @Override
    public void onResume() {
        // Runs on every return to the front, so the list and balance refresh after a withdrawal.
        loadData();
        loadMyCash();
        super.onResume();
    }

    /**
     * Only normalises an empty balance to "0"; this screen has no balance text to resize.
     */
    private void initView() {

        if (StringUtil.empty(myGoldEntity.availableGold)) {
            myGoldEntity.availableGold = "0";
        }

        int length = myGoldEntity.availableGold.length();

    }

    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            if (url.startsWith(Define.URL_GET_MY_GOLE)) {
                JSONObject obj = new JSONObject(data);
                String availableGold = obj.getString("availableGold");

                myGoldEntity.availableGold = availableGold;

                initView();
            } else if (url.startsWith(Define.URL_GET_MY_GOLE_DETAIL)) {


                // Here the whole reply body is parsed as the entry array, with no wrapper object.
                mList = (List<MyGoldDetailEntity>) JSONHelper.parseCollection(data, ArrayList.class, MyGoldDetailEntity.class);
                // Both a null result from the parser and an empty list fall through to the fixed
                // message.
                if (mList != null && mList.size() > 0) {
                    mAdapter = new MyAdapter(this, getData(), R.layout.wealth_index_income_item,
                            new String[]{"name", "gold", "detail", "time"},
                            new int[]{R.id.name, R.id.gold, R.id.detail, R.id.time});

                    mListView.setAdapter(mAdapter);
                } else {
                    mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.wealth_index_no_data_view, noData));
                }


            }

            if (url.startsWith(Define.URL_GET_MY_CASH)) {
                // The cash reply replaces the stored balance with the value parsed into
                // MyCashEntity.
                mEntity = JSONHelper.parseObject(data, MyCashEntity.class);

                myGoldEntity.availableGold = mEntity.availableGold;
                initView();
            }
        } catch (Exception e) {
            // Failures are printed and dropped, and the list keeps whatever adapter it already
            // had.
            e.printStackTrace();
        }
    }

    /**
     * getView indexes mList directly by position, which holds because the rows come from getData
     * over the same list.
     */
    class MyAdapter extends MyBaseAdapter {

        public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = super.getView(position, convertView, parent);

            // The colour is reset on every call because rows are recycled.
            TextView textView = (TextView) convertView.findViewById(R.id.gold);
            if ("0".equals(mList.get(position).detailType)) {
                textView.setTextColor(minus_color);
            } else {
                textView.setTextColor(add_color);
            }

            return convertView;
        }
    }

    /**
     * For example, detailType "0" with gold "5" gives "- 5", and any other type gives "+ 5".
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (MyGoldDetailEntity it : mList) {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("name", it.detailTitle);
            if ("0".equals(it.detailType)) {
                map.put("gold", "- " + it.gold);
            } else {
                map.put("gold", "+ " + it.gold);
            }
            map.put("detail", it.detailDesc);
            map.put("time", it.createTime);

            list.add(map);
        }

        return list;
    }

    /**
     * Sends the current entity to the withdrawal screen with request code 1; onActivityResult
     * reads the result.
     */
    public void submit() {
        Intent i = new Intent(this, GoldWithdrawalActivity_v4.class);
        i.putExtra("myGoldEntity", myGoldEntity);
        startActivityForResult(i, 1);
    }

    public void showHistory(View v) {
        Intent i = new Intent(this, GoldWithdrawalHistoryActivity.class);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Only result code 1 counts; the request code and returned data are not read.
        if (resultCode == 1) {
            isWighdrawal = true;
        }
    }


    @Override
    public void goBack(View v) {
        // setResult must come before finish for the caller to receive result 1.
        if (isWighdrawal) {
            setResult(1);
        }

        finish();
    }

    /**
     * Handles only the first back press; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack(null);

        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


}
