/*
 * Lists the agent's withdrawal requests and opens the detail screen for a tapped one. onCreate
 * binds the title, sets the no-data text and fires one request. callbackSuccess parses the list.
 * It then either builds a map-backed adapter through getData or shows a single "never withdrawn"
 * row. mList is shared between getData and the click listener, so row positions map one-to-one
 * onto entities.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.GoldWithdrawalHistoryEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现申请记录
 *
 */
public class GoldWithdrawalHistoryActivity extends BaseQueryActivity {
    private Adapter mAdapter;
    private ListView mListView;
    TextView topbarTitle;
    private List<GoldWithdrawalHistoryEntity> mList;
    private String[] noData;
    /**
     * Only the first page is requested, with up to rowsDisplayed rows; nothing in this class
     * changes either value.
     */
    private int pageNum = 1;
    private int rowsDisplayed = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_list_view_default);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "mine_withdraw_cash");
        noData = new String[]{getResources().getString(R.string.never_withdraw)};
        topbarTitle.setText(getResources().getString(R.string.withdraw_history_title));
        mListView = (ListView) findViewById(R.id.list_view);
        loadData();
    }

    private void loadData() {
        String url = Define.URL_GET_MY_WITHDRAW_CASH_v4 + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                +"&pageNum=" + pageNum + "&rowsDisplayed=" + rowsDisplayed;
        // The loading indicator is shown because the last argument is true.
        ajax(Define.URL_GET_MY_WITHDRAW_CASH_v4 + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&pageNum=" + pageNum + "&rowsDisplayed=" + rowsDisplayed, null, true);
    }

    @Override
    protected void callbackSuccess(String tag, String result) {
        try {
            JSONObject json = new JSONObject(result);
            // Expects a JSON object whose "list" key holds an array. A missing key or a non-array
            // value throws into the catch below, and no adapter is set.
            mList = (List<GoldWithdrawalHistoryEntity>) JSONHelper.parseCollection(((JSONArray) json.get("list")).toString(), ArrayList.class, GoldWithdrawalHistoryEntity.class);
            // Null and empty results both fall through to the single-row no-data adapter.
            if (mList != null && mList.size() > 0) {
                // The from keys and to ids pair up by position: "name" to R.id.name, "gold" to
                // R.id.gold, "time" to R.id.time and "status" to R.id.status.
                mAdapter = new Adapter(this, getData(), R.layout.gold_withdrawal_history_item, new String[]{"name", "gold", "time", "status"}, new int[]{R.id.name, R.id.gold, R.id.time, R.id.status});
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Valid because getData adds exactly one map per entity in mList order.
                        GoldWithdrawalHistoryEntity entity = mList.get(position);
                        Intent intent = new Intent(GoldWithdrawalHistoryActivity.this, GoldWithdrawalDetailActivity_v4.class);
                        intent.putExtra("entity", entity);
                        startActivity(intent);
                    }
                });
            } else {
                mListView.setAdapter(new ArrayAdapter<>(this, R.layout.wealth_index_no_data_view, noData));
            }
        } catch (Exception ex) {
            // Failures are only logged; the list keeps whatever adapter it had before.
            ex.printStackTrace();
        }
    }

    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GoldWithdrawalHistoryEntity entity : mList) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", entity.accountShortTitle);
            // Appends the localized currency suffix to the raw amount string; for example,
            // withdrawGold "50" becomes "50" followed by the yuan string.
            map.put("gold", entity.withdrawGold+getResources().getString(R.string.yuan));
            map.put("time", entity.createTime);
            // Status strings other than "0", "1" and "2" add no "status" key for that row. A null
            // status throws here and ends the whole callback through the catch.
            if (entity.withdrawStatus.equals("0")){
                map.put("status", getResources().getString(R.string.withdrawing));
            }else if (entity.withdrawStatus.equals("1")){
                map.put("status", getResources().getString(R.string.withdraw_success));
            }else if (entity.withdrawStatus.equals("2")){
                map.put("status", getResources().getString(R.string.withdraw_fail));
            }

            list.add(map);
        }

        return list;
    }

    /**
     * Passes everything through to MyBaseAdapter unchanged; getView adds no behaviour of its own.
     */
    class Adapter extends MyBaseAdapter {

        public Adapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
