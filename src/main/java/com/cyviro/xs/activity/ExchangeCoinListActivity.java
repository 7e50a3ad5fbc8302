/*
 * Shows the points-shop gift grid together with the agent's available points. loadData sends two
 * independent requests, one for points and one for the gift list, and onResume requests the points
 * again each time the screen shows. On first start both therefore ask for points. callbackSuccess
 * sorts replies by URL prefix: it writes the points to availableGold or builds grid rows from
 * mList through getData. Tapping a cell opens ExchangeCoinDetailActivity with the entity at that
 * position. A failed list request adds a reload view that calls loadData again. When started with
 * the "refresh" extra, finish reports result 300 to the caller.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.ExchangeCoinEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeCoinListActivity extends BaseQueryActivity implements
        AdapterView.OnItemClickListener {

    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.net_fails_rl)
    RelativeLayout netFailsRl;
    @BindView(R.id.availableGold)
    TextView availableGold;
    @BindView(R.id.mygold)
    LinearLayout mygold;
    @BindView(R.id.myGrid)
    GridView myGrid;

    /**
     * Looked up again in initView from the same id as myGrid; all adapter and click setup goes
     * through this field.
     */
    private GridView mGridView;
    private ExchangeCoinAdapter mAdapter;
    /**
     * Rows in the grid follow this list's order, because getData walks it in sequence; onItemClick
     * relies on that when it indexes it.
     */
    private List<ExchangeCoinEntity> mList;
    /**
     * Set only when the starting intent has the "refresh" extra; read in finish.
     */
    private boolean refresh = false;
    /**
     * Result code sent back by finish when refresh is true.
     */
    private int refreshCode = 300;
    private String availablePoints;
    private RelativeLayout netFailRl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_coin_list);
        ButterKnife.bind(this);
        initView();
        loadData();
        if (getIntent().hasExtra("refresh")) {
            refresh = true;
        }


    }

    @Override
    public void finish() {
        if (refresh) {
            // Without the extra no result is set here at all.
            setResult(refreshCode);
        }
        super.finish();
    }

    private void initView() {
        mGridView = (GridView) findViewById(R.id.myGrid);
        // Shows 0 until the points reply arrives.
        availableGold.setText("0");
         netFailRl = (RelativeLayout) findViewById(R.id.net_fails_rl);
    }

    private void loadData() {
        AgentEntity mAgent = GlobalApplication.sharePreferenceUtil.getAgent();
        String myGoldUrl = Define.URL_GET_MY_GOLE + "?agentUid="
                + mAgent.agentUid + "&agentToken=" + mAgent.agentToken;
        ajax(myGoldUrl, null , true);
        // The gift list depends on the agent's token and the current city's id, both read from
        // stored preferences.
        String giftUrl = Define.URL_GET_PRESENT_LIST_V5+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+
          GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(giftUrl,null,true);
    }

    @Override
    public void onResume() {
        AgentEntity mAgent = GlobalApplication.sharePreferenceUtil.getAgent();
        String myGoldUrl = Define.URL_GET_MY_GOLE + "?agentUid="
                + mAgent.agentUid + "&agentToken=" + mAgent.agentToken;
        ajax(myGoldUrl, null , false);
        super.onResume();
    }

    @Override
    protected void callbackSuccess(String action, String result) {
        try {
            // Every successful reply clears netFailRl, removing a reload view left from an earlier
            // failure.
            netFailRl.removeAllViews();
            //获取我的金币数量
            if (action.startsWith(Define.URL_GET_MY_GOLE)) {
                availablePoints = new JSONObject(result).getString("availablePoints");
                availableGold.setText(availablePoints);
            }else if (action.startsWith(Define.URL_GET_PRESENT_LIST_V5)) {
                // The parsed list is cast from a raw collection of ExchangeCoinEntity items.
                mList = (List) JSONHelper.parseCollection(result, ArrayList.class, ExchangeCoinEntity.class);
                if (mList != null && mList.size() > 0) {
                    // The from keys and to ids pair by index, so each map key written in getData
                    // lands in the view with the matching id.
                    mAdapter=new ExchangeCoinAdapter(this,getData(),R.layout.exchange_coin_item,
                      new String[] { "photo", "title", "stockNum", "goldCoinCount" }, new int[] {
                      R.id.photo, R.id.title,R.id.stockNum,R.id.goldCoinCount}
                  );
                    mGridView.setAdapter(mAdapter);
                    mGridView.setOnItemClickListener(this);
                } else {
                    // A null or empty list shows the noData entries as plain text rows.
                    mGridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noData));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackNetworkError(String action) {
        // Only gift-list failures show the reload view and reach the base handler; points failures
        // stop here.
        if (action.startsWith(Define.URL_GET_PRESENT_LIST_V5)) {
            operateNetFail();
            super.callbackNetworkError(action);
        }
    }

    /**
     * 网络出错
     */
    private void operateNetFail() {
        // Skips adding when a view with id loadFailRl is already found, so repeated failures do
        // not stack more reload views.
        if (findViewById(R.id.loadFailRl) == null) {
            View failView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            failView.setLayoutParams(mParams);
            Button reloadBtn = (Button) failView.findViewById(R.id.reloadbtn);
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reload resends both the points and the gift-list requests.
                    loadData();
                }
            });
            netFailRl.addView(failView, 0);
        }
    }

    private List<Map<String, Object>> getData() {
        int imgwidth;
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // Same width rule as the detail screen: 330 times the HD factor, so a factor of 2 gives
        // width 660 in every photo URL.
        imgwidth = (int) (330 * GlobalApplication.sharePreferenceUtil
                .getIsHDPhoto());

        for (ExchangeCoinEntity entity : mList) {
            Map<String, Object> map;
            map = new HashMap<String, Object>();
            map.put("photo", Define.URL_NEW_HOUSE_IMG + entity.getImgUrl() + "?x-oss-process=image/resize,w_" + imgwidth);
            map.put("title", entity.goodsName);
         // Stock text puts realInventory between the two stock string resources.
         map.put("stockNum",this.getResources().getString(
                  R.string.stock)
                          + entity.realInventory
                          + this.getResources().getString(
                  R.string.stock_piece));
            // Price text wraps goodsPoints between the exchance_head and exchance_foot resources.
            map.put("goldCoinCount",this.getResources()
                    .getString(R.string.exchance_head)
                    + entity.goodsPoints
                    + this.getResources().getString(
                            R.string.exchance_foot));
            data.add(map);
        }

        return data;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MobclickAgent.onEvent(this, "points_goods_detail");
        Intent intent = new Intent(this, ExchangeCoinDetailActivity.class);
        // Position indexes mList directly, which matches the row order built by getData.
        intent.putExtra("detail", mList.get(position));
        startActivity(intent);

    }

    /**
     * 图片加载的
     *
     */
    class ExchangeCoinAdapter extends MyBaseAdapter {

        public ExchangeCoinAdapter(Context context,
                              List<? extends Map<String, ?>> data, int resource,
                              String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public void setViewImage(ImageView v, String value) {
          // Each photo value, the resized image URL built in getData, is loaded through GlideUtil
          // into the cell's ImageView.
          GlideUtil.getInstance()
                    .loadImage(value, v);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          return super.getView(position, convertView, parent);

        }
    }

}
