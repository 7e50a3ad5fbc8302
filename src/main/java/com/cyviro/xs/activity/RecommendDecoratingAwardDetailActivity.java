/*
 * Shows award details for recommendations as a list whose header carries a second, nested list of
 * title/content entries. onCreate sets the title by seller type, builds both adapters, then starts
 * a single load. The reply to the award-introduce request fills the main list from
 * "commissionDetailItems" and the header list from "commissionInfos". Pull-to-refresh and
 * load-more are both turned off, so that one request is the only load.
 */
package com.cyviro.xs.activity;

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
 * 推荐详情列表
 *
 */
public class RecommendDecoratingAwardDetailActivity extends BaseListActivity {

    /**
     * Main list rows: content text, type label (from title) and an image loaded from the photo
     * URL.
     */
    private QuickAdapter<AwardEntity> quickAdapter;
    /**
     * Feeds the NoScollList inside the header view, one row per title/content pair.
     */
    private QuickAdapter<AwardEntity> titleQuickAdapter;
    private String tuanId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both pull gestures are off, so the onRefresh() call at the end of onCreate is what loads
        // the data.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(false);

        // Seller types A and A+ get award_detail_title3; every other type gets award_detail_title.
        if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
            setTitleAndBackButton(getString(R.string.award_detail_title3), true);
        } else {
            setTitleAndBackButton(getString(R.string.award_detail_title), true);
        }

        tuanId = getIntent().getStringExtra("tuanId");
        initView();
        // initView() runs before onRefresh() so both adapters exist before callbackSuccess writes
        // into them.
        onRefresh();
    }

    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.award_detail_head_view, null, false);
        NoScollList noScollList = (NoScollList) headView.findViewById(R.id.title_lv);
        titleQuickAdapter = new QuickAdapter<AwardEntity>(this, R.layout.award_title_list_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, AwardEntity awardEntity) {
                helper.setText(R.id.title_tv, awardEntity.title);
                helper.setText(R.id.content_tv, awardEntity.content);
            }

        };
        noScollList.setAdapter(titleQuickAdapter);

        getListView().addHeaderView(headView);
        quickAdapter = new QuickAdapter<AwardEntity>(this, R.layout.award_list_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, AwardEntity awardEntity) {
                helper.setText(R.id.content_tv, awardEntity.content);
                helper.setText(R.id.type_tv, awardEntity.title);
                helper.setImageLoadUrl(R.id.image_view, awardEntity.photo);
            }

        };
        setListAdapter(quickAdapter);
    }

    @Override
    public void ajaxReq() {
        // Token and city id are appended as raw query values without URL encoding.
        String url = Define.URL_GET_RECOMMEND_DECORATING_AWARD_INTRODUCE +
                "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
                "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String datas) {
        try {
            // Only replies whose URL begins with this endpoint are handled; other replies are
            // ignored.
            if (url.startsWith(Define.URL_GET_RECOMMEND_DECORATING_AWARD_INTRODUCE)) {
                JSONObject jsonObject = new JSONObject(datas);

                // The two keys are handled independently, so a reply may update only the main list
                // or only the header list.
                if(!jsonObject.isNull("commissionDetailItems")){
                    List<AwardEntity> awardList = (List<AwardEntity>) JSONHelper.parseCollection(jsonObject.getString("commissionDetailItems"), ArrayList.class, AwardEntity.class);
                    // loadType 0 replaces the list contents; any other value appends to them and
                    // ends a load-more.
                    if (loadType == 0) {
                        if (awardList.size() > 0) {
                            getListAdapter().addAllBeforeClean(awardList);
                            getListView().stopRefresh();

                            // showContent() is called only when the switcher's second child is not
                            // already visible.
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                        } else {
                            // An empty detail list shows the empty-tips layout instead of the
                            // list.
                            View emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
                            showError(emptyView);
                        }

                    } else {
                        getListAdapter().addAll(awardList);
                        getListView().stopLoadMore();
                    }
                    // Fewer than 20 rows means no further page, e.g. 12 rows leaves load-more
                    // disabled.
                    if (getListAdapter().getCount() < 20) {
                        getListView().setPullLoadEnable(false);
                    }
                    String curDate = getResources().getString(R.string.just_now);
                    getListView().setRefreshTime(curDate);
                    getListView().setFooterText("");
                }

                if(!jsonObject.isNull("commissionInfos")){
                    List<AwardEntity> titleAwardList = (List<AwardEntity>) JSONHelper.parseCollection(jsonObject.getString("commissionInfos"), ArrayList.class, AwardEntity.class);
                    // The header list is replaced wholesale with the parsed entries.
                    titleQuickAdapter.addAllBeforeClean(titleAwardList);
                }

            }
        } catch (Exception e) {
            // Any parse error is logged, and the empty-tips layout is shown through showError().
            e.printStackTrace();
            View emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
            showError(emptyView);
        }
    }

}
