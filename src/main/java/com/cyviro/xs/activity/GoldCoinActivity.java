/*
 * Shows a list of gold-coin entries, one line each, fetched through the inherited ajax call. Each
 * request method stores a tag in currentMethod before calling ajax, and callbackSuccess uses that
 * tag to decide how to read the reply. The detail reply is parsed into MyGoldCoinEntity objects
 * and bound through a SimpleAdapter to a one-text-field row layout.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyGoldCoinEntity;
import com.cyviro.xs.util.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldCoinActivity extends BaseQueryActivity {

    TextView TopbarTitle;
    RelativeLayout topbar;
    TextView goldCoinTitle;
    ListView goldCoinList;

    private ListView list;
    private String currentMethod;
    private List<MyGoldCoinEntity> callBackList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_gold_coin);
        // Fills TopbarTitle, topbar, goldCoinTitle and goldCoinList through
        // GoldCoinActivity_ViewBinding.
        ButterKnife.bind(this);

        // Looks up the same goldCoinList view again, for use by callbackSuccess.
        list = (ListView) findViewById(R.id.goldCoinList);
        getBrokerGoldCoin();
    }

    private void getBrokerGoldCoin() {
    }

    @Override
    protected void callbackSuccess(String _currentMethodName, String _content) {
        if ("brokerGoldCoin".equals(currentMethod)) {
            // The reply is inserted into the title as raw text, without parsing.
            goldCoinTitle.setText("金币账户： " + _content + "金币");
            //获取金币详细
            getGoldCoinDetailList();
        } else if ("getGoldCoinDetailList".equals(currentMethod)) {
            callBackList = (List<MyGoldCoinEntity>) JSONHelper.parseCollection(_content, ArrayList.class, MyGoldCoinEntity.class);
            // An empty result leaves the list view without an adapter.
            if (callBackList.size() > 0) {
                SimpleAdapter adapter = new SimpleAdapter(this, getData(), R.layout.my_gold_coin_item, new String[]{"ItemTitle"}, new int[]{R.id.ItemTitle});
                list.setAdapter(adapter);
            }
        }
    }

    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<>();

        Map<String, Object> map;
        for (com.cyviro.xs.entity.MyGoldCoinEntity item : callBackList) {
            map = new HashMap<>();
            // The sign of GCC picks the word: for example, GCC 20 gives "收入20金币" and GCC -5 gives
            // "支出5金币"; zero counts as the second case.
            map.put("ItemTitle", "" + item.CT + " " + (item.GCC > 0 ? "收入" : "支出") + Math.abs(item.GCC) + "金币");
            list.add(map);
        }

        return list;
    }

    /**
     * 获取当前经纪人的金币明细
     */
    private void getGoldCoinDetailList() {
        // Set before the request, so callbackSuccess routes the reply to the detail branch.
        currentMethod = "getGoldCoinDetailList";
        ajax(Define.URL_BROKER_GOLD_COIN_DETAIL_LIST, null, true);
    }


}
