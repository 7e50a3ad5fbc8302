/*
 * Shows the user's exchanged gifts in a grid and lets them cancel an exchange whose status value
 * is 0. loadData requests page 1 with up to 100 entries. callbackSuccess parses the List array,
 * turns each entity into a map through getData and hands the maps to ExchangeCoinAdapter.
 * Confirming a cancel sends the cancel request; its reply is shown as a toast and loadData runs
 * again.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.cyviro.xs.entity.MyPresentEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPresentListActivity extends BaseQueryActivity {

    private List<MyPresentEntity> mList;
    /**
     * Fixed request paging: every request asks for page 1 with a page size of 100.
     */
    private final int cp = 1;
    private final int ps = 100;
    /**
     * CHOOSE colors the cancel label and NOT_CHOOSE colors the date text on other cells.
     */
    private ColorStateList CHOOSE;
    private ColorStateList NOT_CHOOSE;
    private ExchangeCoinAdapter mAdapter;
    private GridView mGridView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_coin_list);
        ButterKnife.bind(this);
        TopbarTitle.setText("我的礼品");
        // mGridView and the bound myGrid refer to the same R.id.myGrid view; the adapters are set
        // through mGridView.
        mGridView = (GridView) findViewById(R.id.myGrid);
        Resources resource = getBaseContext().getResources();
        CHOOSE = resource.getColorStateList(R.color.white);
        NOT_CHOOSE = resource.getColorStateList(R.color.c9);

        loadData();
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("CurrentPage", cp + "");
        param.put("PageSize", ps + "");
        ajax(Define.URL_GET_MY_PRESENT_LIST, param, true);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        if (url.endsWith(Define.URL_GET_MY_PRESENT_LIST)) {
            try {
                JSONObject jo = new JSONObject(result);
                // A missing List key or a value that is not an array throws, and the catch then
                // shows the same noData list as an empty result.
                JSONArray ja = (JSONArray) jo.get("List");
                mList = (List<MyPresentEntity>) JSONHelper.parseCollection(ja.toString(), ArrayList.class, MyPresentEntity.class);
                // A null or empty result puts a plain one-line-item adapter over the noData
                // entries in place of the gift grid.
                if (mList != null && mList.size() > 0) {
                    mAdapter = new ExchangeCoinAdapter(this, getData(), R.layout
                            .exchange_coin_item, new String[]{"photo", "title",
                            "stockNum", "goldCoinCount"},
                            new int[]{R.id.photo, R.id.title,
                                    R.id.stockNum, R.id.goldCoinCount});
                    mGridView.setAdapter(mAdapter);
                } else {
                    mGridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                            .simple_list_item_1, noData));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mGridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                        .simple_list_item_1, noData));
            }
        } else if (url.endsWith(Define.URL_CANCEL_EXCHANGE_PRESENT)) {
            // The raw response text is used as the toast, and the whole list is then reloaded so
            // the cancelled gift shows its new state.
            GlobalApplication.showToast(result);
            loadData();
        }
    }

    /**
     * Builds one map per gift in mList order, so each map's adapter position equals the gift's
     * index in mList; getView and onClick rely on this.
     */
    private List<Map<String, Object>> getData() {
        // 获得数据并封装到List里面
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        for (MyPresentEntity rtp : mList) {
            map = new HashMap<String, Object>();
            // The image path gets the file server prefix put in front of it.
            map.put("photo", Define.URL_FILE_SERVER + rtp.getImgUrl());
            map.put("title", rtp.Title);
            // stockNum shows the verify status text with the coin count in parentheses, while
            // goldCoinCount carries the raw VerifyStatus that getView checks.
            map.put("stockNum", rtp.getVerifyStatus() + "(" + StringUtil.getIntNum(rtp
                    .GoldCoinCount) + "金币)");
            map.put("goldCoinCount", rtp.VerifyStatus);
            mapList.add(map);
        }
        return mapList;
    }


    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.net_fails_rl)
    RelativeLayout netFailsRl;
    @BindView(R.id.availableGold)
    TextView availableGold;
    @BindView(R.id.mygold)
    LinearLayout mygold;
    @BindView(R.id.myGrid)
    GridView myGrid;

    /**
     * Loads cell images through GlideUtil and turns each goldCoinCount view into either a cancel
     * button or a date, depending on its status value.
     */
    class ExchangeCoinAdapter extends MyBaseAdapter implements View.OnClickListener {

        public ExchangeCoinAdapter(Context context, List<? extends Map<String, ?>> data,
                                   int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public void setViewImage(ImageView v, String value) {
            GlideUtil.getInstance().loadImage(value, v);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            TextView goldCoinCount = (TextView) v.findViewById(R.id.goldCoinCount);
            // This text is the VerifyStatus mapped under goldCoinCount. "0" turns the cell into a
            // cancel button; any other value shows VerifyDate with no background and no click
            // handler. Both branches reset color, background and listener because cell views are
            // reused.
            if (goldCoinCount.getText().toString().equals("0")) {
                goldCoinCount.setText("取消兑换");
                goldCoinCount.setTextColor(CHOOSE);
                goldCoinCount.setBackgroundResource(R.drawable.buttom_box);
                goldCoinCount.setOnClickListener(this);
            } else {
                goldCoinCount.setText(mList.get(position).VerifyDate);
                goldCoinCount.setTextColor(NOT_CHOOSE);
                goldCoinCount.setBackgroundResource(0);
                goldCoinCount.setOnClickListener(null);
            }
            // The position is stored as the tag so that onClick, shared by every cell, can tell
            // which gift was tapped.
            goldCoinCount.setTag(position);
            return v;
        }

        @Override
        public void onClick(final View v) {


            AlertDialog.Builder builder = new AlertDialog.Builder(MyPresentListActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("礼品正在申请兑换中，您是否确定取消兑换？");
            builder.setPositiveButton(
                    getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The tag set in getView becomes an mList index again when OK is
                            // pressed, and that entry's Id is sent as presentExchangeId.
                            MyPresentEntity entity = mList.get(Integer.parseInt(v.getTag()
                                    .toString()));
                            Map<String, String> param = new HashMap<>();
                            param.put("presentExchangeId", entity.Id);
                            ajax(Define.URL_CANCEL_EXCHANGE_PRESENT, param, true);
                        }
                    });
            builder.setNegativeButton(
                    getString(R.string.btn_cancel),
                    new DialogInterface.OnClickListener() {
                        // Does nothing beyond the dialog closing.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
            builder.show();
        }
    }

}
