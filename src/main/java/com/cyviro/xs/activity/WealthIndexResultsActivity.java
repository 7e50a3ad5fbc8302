/*
 * Shows the agent's total gold and a list of gold records. onCreate shows the total passed in the
 * intent, sizes its text, and calls loadData, which requests the detail list through the inherited
 * ajax call. callbackSuccess then replaces the total with the server's value. It installs either
 * MyAdapter over the row maps from getData, or a one-row placeholder adapter. MyAdapter reads
 * mList by position to colour each amount, so mList and the adapter rows must keep the same order
 * and length. ShowHelp opens a tips popup anchored on a clicked view.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyGoldDetailEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WealthIndexResultsActivity extends BaseQueryActivity {

    private int cp = 1;
    private int ps = 100;

    private MyAdapter mAdapter;
    private List<MyGoldDetailEntity> mList;
    private String[] noData;

    private String totalGold;
    private ListView mListView;

    /**
     * MyAdapter.getView applies add_color to records whose detailType is anything other than "0",
     * and minus_color to records whose detailType is "0".
     */
    private final int add_color = Color.parseColor("#FF6767");
    private final int minus_color = Color.parseColor("#0E9638");

    // Bound in WealthIndexResultsActivity_ViewBinding
    TextView TopbarTitle;
    Button shareBtn;
    ImageButton imageYejiIcon;
    TextView goldText;
    TextView totalGoldTv;
    ListView viewList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_index_results_view);
        ButterKnife.bind(this);
        // This single-item array backs the placeholder ArrayAdapter, which is shown when there are
        // no records or when handling the response throws.
        noData = new String[1];
        noData[0] = getResources().getString(R.string.had_no_income);
        totalGold = getIntent().getStringExtra("totalGold");
        // A missing or empty extra falls back to "0", so the size thresholds below still have a
        // number to compare.
        if (StringUtil.empty(totalGold)) {
            totalGold = "0";
        }
        totalGoldTv.setText(totalGold);
        // Shrink the text for large amounts
        if (Float.parseFloat(totalGold) > 999999f) {
            totalGoldTv.setTextSize(44);
        } else if (Float.parseFloat(totalGold) > 99999f) {
            totalGoldTv.setTextSize(52);
        } else {
            totalGoldTv.setTextSize(60);
        }
        // mListView must be assigned before loadData, because callbackSuccess sets its adapter on
        // every path.
        mListView = (ListView) findViewById(R.id.view_List);
        loadData();
    }

    private void loadData() {
        AgentEntity entity = GlobalApplication.sharePreferenceUtil.getAgent();
        // The agent token is read from shared preferences and sent as a query parameter.
        // callbackSuccess recognises the reply by this URL's prefix.
        String url = Define.URL_GET_MY_TOTAL_GOLE_DETAIL + "?osType=android&agentToken=" + entity.agentToken + "&version=6.9.8";
        ajax(url, null, true);
    }


    @Override
    protected void callbackSuccess(String path, String content) {
        try {
            // The path carries the query string, so a prefix match is used rather than equality.
            // Replies for any other URL are ignored.
            if (path.startsWith(Define.URL_GET_MY_TOTAL_GOLE_DETAIL)) {
                JSONObject json = new JSONObject(content);

                // Missing "list" or "total" keys throw JSONException, which the catch turns into
                // the placeholder. The server's "total" overwrites the intent value shown in
                // onCreate.
                mList = (List) JSONHelper.parseCollection(json.getString("list"), ArrayList.class, MyGoldDetailEntity.class);
                totalGoldTv.setText(json.getString("total"));
                if (mList != null && mList.size() > 0) {
                    // The keys map by index to the view ids: "name" goes to R.id.name, "gold" to
                    // R.id.gold, "detail" to R.id.detail, and "time" to R.id.time.
                    mAdapter = new MyAdapter(this, getData(), R.layout.wealth_index_income_item, new String[]{"name", "gold", "detail", "time"}, new int[]{R.id.name, R.id.gold, R.id.detail, R.id.time});
                    mListView.setAdapter(mAdapter);
                } else {
                    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.wealth_index_no_data_view, noData);
                    mListView.setAdapter(adapter);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure, including a parse error after the total text was already set, the
            // list falls back to the one-line no-income message.
            mListView.setAdapter(new ArrayAdapter(this, R.layout.wealth_index_no_data_view, noData));
        }
    }

    /**
     * Builds one map per record, in mList order, so row positions match mList indexes. Gold gets
     * "- " when detailType is "0" and "+ " otherwise. For example, gold "20" with type "0" becomes
     * "- 20", and with type "1" becomes "+ 20". It must only run after mList has been filled.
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

    /**
     * Logs the analytics event "mine_total_gold_help", then shows the tips popup with no gravity
     * at offset 0,0 in the window of the given view.
     */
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
            // The base class binds the four texts first. The colour is then set on every call,
            // including recycled views, so a reused row never keeps the previous row's colour.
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
