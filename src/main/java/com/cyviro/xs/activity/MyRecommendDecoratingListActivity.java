/*
 * Shows a paged list of the agent's home-decoration referrals, loaded as soon as the screen opens.
 * onCreate enables pull refresh and load-more, sets the title, builds the row adapter and starts a
 * refresh. ajaxReq sends the token and paging values, and callbackSuccess either replaces the rows
 * (refresh) or appends them (load-more). After a non-empty refresh it can add a header showing the
 * response's total count, and it shows an empty-tips view when a refresh yields no rows.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.RecommendDecoratingItemEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRecommendDecoratingListActivity extends BaseListActivity {

    private QuickAdapter<RecommendDecoratingItemEntity> quickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(true); // 设置可以上拉加载
        getListView().setPullRefreshEnable(true); // 设置可以下拉刷新
        setTitleAndBackButton(getString(R.string.decorating_introduce_list_title), true);
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        quickAdapter = new QuickAdapter<RecommendDecoratingItemEntity>(this, R.layout.recommend_decorating_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, RecommendDecoratingItemEntity item) {
                helper.setText(R.id.name_tv, item.customerName);
                helper.setText(R.id.tel_tv, item.customerTel);
                helper.setText(R.id.state_tv, item.stateStr);
                helper.setText(R.id.time_tv, item.createTimeStr);
                // The contents string is split by StringUtil.stringToList and joined with line
                // breaks, so three items a, b, c become "a\nb\nc"; empty contents clear the text.
                if (StringUtil.notEmpty(item.contents)) {
                    List list = StringUtil.stringToList(item.contents);
                    String materials = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (i > 0) {
                            materials += "\n";
                        }
                        materials += (String) list.get(i);
                    }
                    helper.setText(R.id.content_tv, materials);
                } else {
                    helper.setText(R.id.content_tv, "");
                }
            }
        };
        setListAdapter(quickAdapter);
    }

    /**
     * 分页请求
     */
    @Override
    public void ajaxReq() {
        // The token and paging values are appended without URL encoding.
        String dataString = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&pageNum=" + page +
                "&rowsDisplayed=" + rows;
        ajax(Define.URL_GET_MY_RECOMMEND_DECORATING_INTRODUCE_LIST + dataString, null, false);
    }

    /**
     * 回调
     */
    @Override
    protected void callbackSuccess(String api, String json) {
        try {
            if (api.startsWith(Define.URL_GET_MY_RECOMMEND_DECORATING_INTRODUCE_LIST)) {
                JSONObject object = new JSONObject(json);
                // Falls back to "0" when the response has no count; a numeric count is turned into
                // text by concatenation.
                String count = "0";
                if (object.has("count")) {
                    count = object.get("count") + "";
                }
                // A missing or non-array "showSecretaryCustomerHomeDesigns" field throws and is
                // handled in the catch.
                JSONArray array = (JSONArray) object.get("showSecretaryCustomerHomeDesigns");
                List<RecommendDecoratingItemEntity> arrs = (List) JSONHelper.parseCollection(array.toString(),
                        ArrayList.class, RecommendDecoratingItemEntity.class);
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(arrs);
                    // A refresh that leaves the adapter empty shows the list_empty_tips layout
                    // through showError instead of the list.
                    if (getListAdapter().getCount() == 0) {
                        showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null)); // 页面显示--数据为空
                    } else {
                        // The count header is inflated and added only while the switcher's child
                        // at index 1 is not visible, right after showContent.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent(); // 页面显示--数据内容
                            // 添加head
                            View headView = LayoutInflater.from(this).inflate(R.layout.my_recommend_decorating_head_view, null);
                            TextView countTv = (TextView) headView.findViewById(R.id.count_tv);
                            countTv.setText(getString(R.string.my_recommend_decorating_list_head_text1) + count + getString(R.string.my_recommend_decorating_list_head_text2));
                            getListView().addHeaderView(headView);
                        }
                    }
                    getListView().stopRefresh();
                } else {
                    getListAdapter().addAll(arrs);
                    getListView().stopLoadMore();
                }
                // Fewer than 20 rows means no further page, so load-more is turned off.
                if (arrs.size() < 20) {
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime("刚刚");
                getListView().setFooterText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a refresh failure the spinner stops and, with no rows, the network error view is
            // shown; a load-more failure only stops the footer and keeps the rows.
            if (loadType == 0) {
                getListView().stopRefresh();
                if (getListAdapter().getCount() == 0) {
                    showNetError();
                }
            } else {
                getListView().stopLoadMore();
            }
        }
    }
}
