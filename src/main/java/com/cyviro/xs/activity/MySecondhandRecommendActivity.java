/*
 * Lists the user's recommendation tasks page by page, filtered by an optional "type" extra. init
 * runs once, building the row adapter and header, then refreshes from page 1. ajaxReq requests a
 * page filtered by type, and callbackSuccess parses the rows and total count, updates the total
 * text, and either replaces or appends rows depending on the inherited loadType. Tapping a row
 * opens MySecondHandRecommendDetailActivity with that row's taskId. For an unfiltered list, it
 * also tells AllMySecondHandRecommendActivity.instance whether the page was empty.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.entity.SecondHandRecommendEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySecondhandRecommendActivity extends BaseListActivity {
    /**
     * Built in initView; rows are read from the list adapter in callbackSuccess.
     */
    QuickAdapter<SecondHandRecommendEntity> maAdapter;
    private List<RecommendEntity> mList;
    private List<RecommendEntity> currentList;
    /**
     * The reply's count field kept as text for the total line.
     */
    private String totalSize;
    private View headerView;
    /**
     * init runs its body only while this is true and clears it first, so later calls do nothing.
     */
    public boolean isNeedInit = true;
    /**
     * Stays "" when no extra is given. It is sent as approveStatus, and "5" and "4" choose the
     * status name; an empty value also enables the empty/content report to the parent activity.
     */
    private String type = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load-more starts enabled and is switched off in callbackSuccess once a page returns
        // fewer than 20 rows.
        getListView().setPullRefreshEnable(true);
        getListView().setPullLoadEnable(true);
        NoTitleBar();
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
    }

    /**
     * Nothing is requested until this is called; it resets page to 1 so the first refresh fetches
     * the first page.
     */
    public void init() {
        if (isNeedInit) {
            isNeedInit = false;
            initView();
            page = 1;
            onRefresh();
        }
    }

    public void ajaxReq() {
        String url = Define.URL_MY_SECOND_HAND_RECOMMEND_LIST + "?token=" + GlobalApplication.CURRENT_USER.agentToken;

        // For example, type "5" on page 2 gives "...&approveStatus=5&pageNum=2&rowsDisplayed="
        // followed by the inherited rows value.
        url = Define.URL_MY_SECOND_HAND_RECOMMEND_LIST + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                + "&approveStatus=" + type
                + "&pageNum=" + page
                + "&rowsDisplayed=" + rows;

        // Replies come back in callbackSuccess, which checks the URL prefix.
        ajax(url, null, false);
    }

    private void initView() {
        maAdapter = new QuickAdapter<SecondHandRecommendEntity>(MySecondhandRecommendActivity.this, R.layout.my_second_hand_recommend_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SecondHandRecommendEntity item) {
                helper.setText(R.id.name, item.customerName);
                helper.setText(R.id.phone, item.customerTel);

                TextView tv = helper.getView(R.id.detail_tv);
                tv.setText("");
                List<String> tmpS = new ArrayList<>();
                // titles is JSON array text joined with line breaks between entries; an empty
                // value, "[]" or a malformed array leaves the view blank.
                if (StringUtil.notEmpty(item.titles) && !"[]".equals(item.titles)) {
                    try {
                        JSONArray tmpValueS = new JSONArray(item.titles);
                        for (int j = 0; j < tmpValueS.length(); j++) {
                            tmpS.add(tmpValueS.opt(j).toString());
                        }

                        for (int i = 0; i < tmpS.size(); i++) {
                            if (i > 0) tv.append("\n");
                            tv.append(tmpS.get(i));
                        }
                    } catch (Exception ee) {
                    }
                }

                helper.setText(R.id.statusName, item.statusName);
                helper.setText(R.id.createTime, item.createTime);

                // The whole row is clickable and passes taskId, which the detail screen reads in
                // onCreate.
                helper.getView(R.id.all_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MySecondhandRecommendActivity.this, MySecondHandRecommendDetailActivity.class);
                        intent.putExtra("taskId", item.taskId);
                        startActivity(intent);
                    }
                });
            }
        };
        setListAdapter(maAdapter);

        // Inflated without a parent and added after the adapter is set.
        headerView = LayoutInflater.from(this).inflate(R.layout.my_second_hand_recommend_header, null);
        getListView().addHeaderView(headerView);
    }

    @Override
    protected void callbackSuccess(String url, String obj) {

        try {
            // Only replies to the list URL are handled; any other URL is ignored.
            if (url.startsWith(Define.URL_MY_SECOND_HAND_RECOMMEND_LIST)) {
                JSONObject jo = new JSONObject(obj);

                // A missing "list" key or a non-array value throws, and the catch below ends the
                // refresh or load-more.
                JSONArray ja = (JSONArray) jo.get("list");

                // The total line is updated only when count is present and not null. An empty
                // count shows as "0". A count of 12 gives text1 + "12" + text2 + status name +
                // text3.
                if (!jo.isNull("count")) {
                    totalSize = jo.get("count").toString();
                    if (StringUtil.empty(totalSize)) {
                        ((TextView) this.findViewById(R.id.totalDataTv))
                                .setText(getResources().getString(R.string.top_tip_text1) + "0" + getResources().getString(R.string.top_tip_text2)
                                        + getStatusName() + getResources().getString(R.string.top_tip_text3));

                    } else {
                        ((TextView) this.findViewById(R.id.totalDataTv))
                                .setText(getResources().getString(R.string.top_tip_text1) + totalSize + getResources().getString(R.string.top_tip_text2)
                                        + getStatusName() + getResources().getString(R.string.top_tip_text3));
                    }
                }

                List<SecondHandRecommendEntity> list = (List<SecondHandRecommendEntity>) JSONHelper.parseCollection(ja.toString(), ArrayList.class, SecondHandRecommendEntity.class);
                // With loadType 0, this page replaces the rows and ends the pull-refresh; any
                // other value appends the rows and ends load-more.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(list);
                    getListView().stopRefresh();
                    // showContent is called only when the switcher's second child is not already
                    // visible.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                } else {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                // The threshold is fixed at 20. A page of 19 rows turns load-more off, and nothing
                // in this class turns it back on.
                if (list.size() < 20) {
                    getListView().setPullLoadEnable(false);
                }

                // Only the unfiltered list reports to the static parent instance, and only when
                // that instance is not null; the choice depends on this page's row count.
                if (StringUtil.empty(type)) {
                    if (list.size() <= 0) {
                        if (AllMySecondHandRecommendActivity.instance != null)
                            AllMySecondHandRecommendActivity.instance.ShowEmptyErr();
                    } else {
                        if (AllMySecondHandRecommendActivity.instance != null)
                            AllMySecondHandRecommendActivity.instance.ShowContent();
                    }
                }

                getListView().setRefreshTime(getResources().getString(R.string.just_now));//刷新时间
                getListView().setFooterText("");//加载更多时底部提示文字
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed refresh also shows the network error view, while a failed load-more only
            // stops the footer.
            if (loadType == 0) {
                getListView().stopRefresh();
                showNetError();
            } else {
                getListView().stopLoadMore();
            }
        }
    }

    /**
     * "5" and "4" map to the second and third tab names; any other type, including "", maps to the
     * first.
     */
    private String getStatusName() {
        if ("5".equals(type)) {
            return getResources().getString(R.string.sec_hand_recommend_tab2);
        } else if ("4".equals(type)) {
            return getResources().getString(R.string.sec_hand_recommend_tab3);
        }
        return getResources().getString(R.string.sec_hand_recommend_tab1);
    }

}
