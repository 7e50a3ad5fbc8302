/*
 * Shows a reward detail screen made of a header list of reward titles and a main list of reward
 * items, both filled from one JSON response. onCreate copies tuanId, comeWhere and applyId from
 * the Intent, picks the title by seller type, builds both adapters in initView and then calls
 * onRefresh. ajaxReq chooses one of two endpoints by whether comeWhere is "new", adding applyId
 * only for "new". callbackSuccess fills the main adapter from commissionDetailItems and the header
 * adapter from commissionInfos. Responses from any other URL are ignored.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AwardEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 奖励详情
 */
public class AwardDetailActivity extends BaseListActivity {
    /**
     * Kept from onCreate, where it is the only place the extras are read.
     */
    private Intent intent;

    private QuickAdapter<AwardEntity> quickAdapter;

    private QuickAdapter<AwardEntity> titleQuickAdapter;

/**
 * Empty defaults matter because ajaxReq concatenates these into the URL: a missing extra then
 * sends an empty value, whereas a null field would be concatenated as the text "null".
 */
public	AwardDetailActivity(){
	tuanId="";
	comeWhere="";
	applyId="";
}
    /**
     * Sent as the tuanId query parameter by both endpoints in ajaxReq.
     */
    private String tuanId;

    /** 来自哪个页面 */
    private String comeWhere;

    /** comeWhere 为 "new" 时随请求一起发送 */
    private String applyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Each extra is copied only when present, so an absent one keeps the empty default set in
        // the constructor.
        if (intent.hasExtra("comeWhere")){
            comeWhere = intent.getStringExtra("comeWhere");
        }
        if (intent.hasExtra("applyId")){
            applyId = intent.getStringExtra("applyId");
        }
        if (intent.hasExtra("tuanId")) {
            tuanId = intent.getStringExtra("tuanId");
        }
        // Both pull gestures are turned off, so the list comes from the single request started by
        // onRefresh below.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(false);
        // Seller types A and A+ get award_detail_title3; every other type gets award_detail_title.
        if (SellerTypeUtil.isSellerTypeAPlus()||SellerTypeUtil.isSellerTypeA()){
            setTitleAndBackButton(getString(R.string.award_detail_title3), true);
        }else{
            setTitleAndBackButton(getString(R.string.award_detail_title), true);
        }
        // The adapters must exist before onRefresh, because callbackSuccess writes straight into
        // getListAdapter() and titleQuickAdapter.
        initView();
        onRefresh();
    }

    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.award_detail_head_view, null, false);
        NoScollList noScollList = (NoScollList) headView.findViewById(R.id.title_lv);
        titleQuickAdapter = new QuickAdapter<AwardEntity>(this, R.layout.award_title_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, AwardEntity item) {
                helper.setText(R.id.title_tv, item.title);
                // Puts a line break before every "或", so "A或B或C" is shown as "A", "或B" and "或C" on
                // three lines.
                if(item.content.indexOf("或")!=-1){
                    helper.setText(R.id.content_tv, item.content.replace("或","\n或"));
                }else{
                	helper.setText(R.id.content_tv, item.content);
                }
                
            }
        };
        noScollList.setAdapter(titleQuickAdapter);
        // The header, with its own title list, scrolls together with the main reward list below
        // it.
        getListView().addHeaderView(headView);
        quickAdapter = new QuickAdapter<AwardEntity>(this, R.layout.award_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, AwardEntity item) {
                helper.setText(R.id.content_tv, item.content);
                helper.setText(R.id.type_tv, item.title);
                helper.setImageLoadUrl(R.id.image_view, item.photo, 240);
            }
        };
        setListAdapter(quickAdapter);
    }

    @Override
    public void ajaxReq() {
        // Calling equals on the literal also works when comeWhere is null; any value other than
        // "new" uses the older endpoint without applyId.
        if ("new".equals(comeWhere)) {
            ajax(Define.URL_GET_AWRAD_LIST_NEW + "?tuanId=" + tuanId + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&applyId=" + applyId, null, false);
        } else {
            ajax(Define.URL_GET_AWRAD_LIST + "?tuanId=" + tuanId + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);

        }
    }

    @Override
    protected void callbackSuccess(String url, String content) {
        try {
            // The non-short-circuit | evaluates both prefix checks; either match leads into the
            // same parsing.
            boolean isAct = url.startsWith(Define.URL_GET_AWRAD_LIST);
            if ((url.startsWith(Define.URL_GET_AWRAD_LIST_NEW))| isAct) {
                JSONObject data = new JSONObject(content);
                // isNull is true for a missing key or a JSON null, and in either case the main
                // list is left untouched.
                if (!data.isNull("commissionDetailItems")) {
                    final List<AwardEntity> list = (List<AwardEntity>) JSONHelper.parseCollection(data.getString("commissionDetailItems"), ArrayList.class,
                            AwardEntity.class);
                    // loadType 0 is a fresh load: an empty result swaps in the list_empty_tips
                    // view, otherwise the contents are replaced. Any other value appends and ends
                    // the load-more indicator.
                    if (loadType == 0) {
                        if (list.size() <= 0) {
                            showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null));
                        } else {
                            getListAdapter().addAllBeforeClean(list);
                            getListView().stopRefresh();
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                        }
                    } else {
                        getListAdapter().addAll(list);
                        getListView().stopLoadMore();
                    }
                    // Fewer than 20 rows, for example 12, keeps load-more off; with 20 or more
                    // this line does nothing, and load-more stays off from onCreate.
                    if (getListAdapter().getCount() < 20)
                        getListView().setPullLoadEnable(false);
                    getListView().setRefreshTime(getResources().getString(R.string.just_now));
                    getListView().setFooterText("");
                }
                // Checked separately, so the header titles update even when commissionDetailItems
                // is null.
                if (!data.isNull("commissionInfos")) {
                    final List<AwardEntity> titleList = (List<AwardEntity>) JSONHelper.parseCollection(
                            data.getString("commissionInfos"),
                            ArrayList.class,
                            AwardEntity.class);
                    titleQuickAdapter.addAllBeforeClean(titleList);
                }

            }
        } catch (Exception e) {
            // A parse failure is only logged, and both lists keep what they showed before.
            e.printStackTrace();
        }

    }
}
