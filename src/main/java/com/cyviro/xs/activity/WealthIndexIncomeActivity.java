/*
 * Shows the agent's available gold balance and a list of gold entries, and opens the withdrawal
 * and withdrawal history screens. The balance starts from the MyGoldEntity passed in the intent
 * and is then replaced by network replies. Each onResume sends a detail request and a cash request
 * through ajax, and callbackSuccess routes each reply by URL prefix. Detail replies become maps
 * for MyAdapter, which colours each amount by entry type; an empty list shows the server's content
 * message instead. A withdrawal result of 1 is remembered and passed back as this screen's result
 * when it closes.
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
import android.widget.ImageButton;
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
public class WealthIndexIncomeActivity extends BaseQueryActivity {

    /**
     * These fields are filled by the Butter Knife binding in onCreate; the list itself is driven
     * through mListView, which is looked up separately by the same id.
     */
    ListView viewList;
    TextView TopbarTitle;
    ImageButton imageYejiIcon;
    TextView goldText;
    TextView availableGold;

    private MyGoldEntity myGoldEntity;

    private MyAdapter mAdapter;
    private List<MyGoldDetailEntity> mList;
    private String[] noData;

    private int cp = 1;
    private int ps = 100;
    /**
     * Colours for the amount column: minus_color for entries whose detailType is "0", add_color
     * for every other type.
     */
    private final int add_color = Color.parseColor("#FF6767");
    private final int minus_color = Color.parseColor("#5eb9b0");

    /**
     * Set when the withdrawal screen returns result code 1; goBack then hands result 1 to this
     * activity's caller.
     */
    private boolean isWighdrawal = false;
    private ListView mListView;

    private MyCashEntity mEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_index_income_view);
        // Binding must follow setContentView because it searches the window for views, and
        // initView relies on availableGold being bound.
        ButterKnife.bind(this);


        // This entity must be non-null, because initView and every reply handler write into it.
        myGoldEntity = (MyGoldEntity) getIntent().getSerializableExtra("myGoldEntity");
        initView();
        mListView = (ListView) findViewById(R.id.view_List);

    }

    /**
     * Builds the cash request from the current user's uid and token held in GlobalApplication; the
     * reply is handled by the URL_GET_MY_CASH check in callbackSuccess.
     */
    private void loadMyCash() {
        String url = Define.URL_GET_MY_CASH + "?uid=" + GlobalApplication.CURRENT_USER.agentUid + "&token=" + GlobalApplication.CURRENT_USER.agentToken;

        this.ajax(url, null, true);
    }

    /**
     * Reads the agent saved in shared preferences, unlike loadMyCash, which reads the current
     * user; the reply reaches the URL_GET_MY_GOLE_DETAIL branch.
     */
    private void loadData() {
        AgentEntity uEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String url = Define.URL_GET_MY_GOLE_DETAIL + "?osType=android&version=7.0.0&agentToken=" + uEntity.agentToken;

        this.ajax(url, null, true);
    }

    @Override
    public void onResume() {
        // Both requests go out each time the screen returns to the front, so the balance and list
        // refresh after a withdrawal.
        loadData();
        loadMyCash();
        super.onResume();
    }

    /**
     * Replaces an empty balance with "0", then shrinks the font as the text grows. For example,
     * "123456" has 6 characters, passes length > 5 and gets size 60, while "123456789" has 9 and
     * gets 38.
     */
    private void initView() {
        if (StringUtil.empty(myGoldEntity.availableGold)) {
            myGoldEntity.availableGold = "0";
        }

        int length = myGoldEntity.availableGold.length();

        // longer amounts get a smaller font
        if (length > 8) {
            availableGold.setText(myGoldEntity.availableGold);
            availableGold.setTextSize(38);
        } else if (length > 7) {
            availableGold.setText(myGoldEntity.availableGold);
            availableGold.setTextSize(44);
        } else if (length > 6) {
            availableGold.setText(myGoldEntity.availableGold);
            availableGold.setTextSize(52);
        } else if (length > 5) {
            availableGold.setText(myGoldEntity.availableGold);
            availableGold.setTextSize(60);
        } else {
            availableGold.setText(myGoldEntity.availableGold);
            availableGold.setTextSize(65);
        }


    }


    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            String jsonString = "";

            // Replies are told apart only by which URL constant the request URL starts with.
            if (url.startsWith(Define.URL_GET_MY_GOLE)) {
                JSONObject obj = new JSONObject(data);
                String availableGold = obj.getString("availableGold");

                myGoldEntity.availableGold = availableGold;

                initView();
            } else if (url.startsWith(Define.URL_GET_MY_GOLE_DETAIL)) {
                JSONObject obj = new JSONObject(data);
                // The detail reply is an object whose "list" holds the entries and whose "content"
                // holds the text shown when there are none.
                jsonString = obj.getString("list");

                String content = obj.getString("content");

                mList = (List<MyGoldDetailEntity>) JSONHelper.parseCollection(jsonString, ArrayList.class, MyGoldDetailEntity.class);

                if (mList != null && mList.size() > 0) {
                    // getData builds one map per entry in mList order, and the from and to arrays
                    // pair each map key with a view id in the item layout.
                    mAdapter = new MyAdapter(this, getData(), R.layout.wealth_index_income_item,
                            new String[]{"name", "gold", "detail", "time"},
                            new int[]{R.id.name, R.id.gold, R.id.detail, R.id.time});

                    mListView.setAdapter(mAdapter);
                } else {
                    // A fresh one-element array holding the server's message becomes the only row.
                    noData = new String[1];
                    noData[0] = content;

                    mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.wealth_index_no_data_view, noData));
                }
            }

            // This is a separate if, not part of the chain above, so it is tested for every reply.
            if (url.startsWith(Define.URL_GET_MY_CASH)) {
                mEntity = JSONHelper.parseObject(data, MyCashEntity.class);

                // The parsed cash entity overwrites the balance, and initView redraws it under the
                // font-size rule.
                myGoldEntity.availableGold = mEntity.availableGold;
                initView();
            }
        } catch (Exception e) {
            // Any parse or missing-field error is printed and dropped, leaving the screen as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * Row positions match mList indexes because the adapter's data comes from getData over the
     * same list; reassigning mList without rebuilding the adapter would break that match.
     */
    class MyAdapter extends MyBaseAdapter {

        public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter fills the text views; only the amount's colour is set here, and it
            // is set on every call because recycled rows keep their last colour.
            convertView = super.getView(position, convertView, parent);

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
     * For example, an entry with detailType "0" and gold "20" gives the gold text "- 20", and any
     * other type, including null, gives "+ 20".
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
     * Passes the current entity so the withdrawal screen sees the latest balance; request code 1
     * leads back to onActivityResult.
     */
    public void submit(View v) {
        Intent i = new Intent(this, GoldWithdrawalActivity_v4.class);
        i.putExtra("myGoldEntity", myGoldEntity);
        startActivityForResult(i, 1);
    }

    public void showHistory(View v) {
        Intent i = new Intent(this, GoldWithdrawalHistoryActivity.class);
        startActivity(i);
    }

    /**
     * Only the result code is checked; the request code and returned data are not read.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        if (resultCode == 1) {
            isWighdrawal = true;
        }
    }


    @Override
    public void goBack(View v) {
        // setResult has to come before finish for the caller to receive result 1.
        if (isWighdrawal) {
            setResult(1);
        }

        finish();
    }

    /**
     * Back acts only on the first press (repeat count 0), so a held key does not call goBack
     * again. Back is always consumed; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack(null);

        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


}
