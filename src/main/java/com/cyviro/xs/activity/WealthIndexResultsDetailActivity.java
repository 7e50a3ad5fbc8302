/*
 * Lists the agent's gold records in its own layout and, unlike WealthIndexResultsActivity,
 * displays no total. onCreate sets the layout, hides the title bar through the inherited
 * NoTitleBar, and prepares the placeholder text. loadData then requests the records.
 * callbackSuccess parses only "list" and installs either MyAdapter over the row maps from getData
 * or a one-line placeholder. MyAdapter colours each amount by reading mList at the row position,
 * so the rows and mList must stay aligned.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyGoldDetailEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WealthIndexResultsDetailActivity extends BaseQueryActivity {

    private int cp = 1;
    private int ps = 100;

    private MyAdapter mAdapter;
    private List<MyGoldDetailEntity> mList;
    private String[] noData;

    private String totalGold;
    private ListView mListView;

    /**
     * The colour is chosen per row by detailType: records with type "0" use minus_color, and all
     * others use add_color.
     */
    private final int add_color = Color.parseColor("#FF6767");
    private final int minus_color = Color.parseColor("#0E9638");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_index_results_detail);
        NoTitleBar();
        // This one-element array feeds the placeholder ArrayAdapter, which is used both for an
        // empty result and for a failed parse.
        noData = new String[1];
        noData[0] = getResources().getString(R.string.had_no_income);
        totalGold = getIntent().getStringExtra("totalGold");
        // The list must be found before loadData, since every branch of callbackSuccess sets an
        // adapter on it.
        mListView = (ListView) findViewById(R.id.view_List);
        loadData();
    }

    private void loadData() {
        AgentEntity entity = GlobalApplication.sharePreferenceUtil.getAgent();
        // The stored agent's token goes into the query string. The reply is matched back by this
        // URL's prefix.
        String url = Define.URL_GET_MY_TOTAL_GOLE_DETAIL + "?osType=android&agentToken=" + entity.agentToken + "&version=6.9.8";
        ajax(url, null, true);
    }


    @Override
    protected void callbackSuccess(String path, String content) {
        try {
            if (path.startsWith(Define.URL_GET_MY_TOTAL_GOLE_DETAIL)) {
                JSONObject json = new JSONObject(content);

                // Only "list" is read here. If it is absent, JSONException leads to the catch and
                // the placeholder.
                mList = (List) JSONHelper.parseCollection(json.getString("list"), ArrayList.class, MyGoldDetailEntity.class);
                if (mList != null && mList.size() > 0) {
                    // The "from" keys and "to" ids pair by index, so each row map key fills the
                    // view of the same index.
                    mAdapter = new MyAdapter(this, getData(), R.layout.wealth_index_income_item, new String[]{"name", "gold", "detail", "time"}, new int[]{R.id.name, R.id.gold, R.id.detail, R.id.time});
                    mListView.setAdapter(mAdapter);
                } else {
                    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.wealth_index_no_data_view, noData);
                    mListView.setAdapter(adapter);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while handling the reply still leaves the list showing the no-income
            // message.
            mListView.setAdapter(new ArrayAdapter(this, R.layout.wealth_index_no_data_view, noData));
        }
    }

    /**
     * Produces one map per record, in mList order. Gold is prefixed "- " for detailType "0" and "+
     * " otherwise. For example, "35" with type "0" becomes "- 35".
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (MyGoldDetailEntity entity : mList) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", entity.detailTitle);
            map.put("gold", ("0".equals(entity.detailType) ? "- " : "+ ") + entity.gold);
            map.put("detail", entity.detailDesc);
            map.put("time", entity.createTime);
            mapList.add(map);
        }
        return mapList;
    }

    public void ShowHelp(View view) {
        MobclickAgent.onEvent(this, "mine_total_gold_help");
        GoldWithDrawalTipsPopWin_v4 pop = new GoldWithDrawalTipsPopWin_v4(this, R.layout.gold_tips);
        pop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }


    class MyAdapter extends MyBaseAdapter {
        public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Colour is reset on every bind, so a recycled row view cannot keep another row's
            // colour.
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

}
