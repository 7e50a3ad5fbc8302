/*
 * Shows a paged, pull-to-refresh list of resources tied to a for-sale listing ("saleId") or to a
 * customer ("customerId"), and a tap opens that resource's detail screen. ajaxReq builds a GET URL
 * from the base list's page and rows. callbackSuccess parses the "list" array and replaces the
 * rows (loadType 0) or appends them (loadType 1). Load-more stays enabled only after a full page.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ResourceEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckAppliedResourceListActivity extends BaseListActivity {
    /**
     * Empty defaults mean an absent extra yields an empty query value instead of null.
     */
    private String salesId = "", ajaxUrl = "", customerId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getResources().getString(R.string.show_cooperation), true);
        if (getIntent().hasExtra("saleId")){
            salesId = getIntent().getStringExtra("saleId");
        }
        if (getIntent().hasExtra("customerId")) {
            customerId = getIntent().getStringExtra("customerId");
        }
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        // The base width of 240 is scaled by the stored factor and truncated to an int; a factor
        // of 1.5 gives 360. It is sent as the image resize width in the URL.
        int width = (int) (240 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        mAdapter = new QuickAdapter<ResourceEntity>(this, R.layout.my_resource_item_v5) {
            @Override
            protected void convert(BaseAdapterHelper helper, ResourceEntity item) {
                // The listener is reattached on every convert because rows are recycled, and it
                // captures the current item.
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CheckAppliedResourceListActivity.this, ResourceDetailActivity_v5.class);
                        intent.putExtra("resourceId", item.resourceId);
                        startActivity(intent);
                    }
                });
                helper.setText(R.id.project_title, item.name);
                helper.setText(R.id.project_type, item.title);
                helper.setText(R.id.project_scale, item.resourceMoneyScale);
                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + width);
                helper.setVisible(R.id.item_img, true);
                helper.setVisible(R.id.apply, false);
            }

            @Override
            protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                BaseAdapterHelper helper = super.getAdapterHelper(position, convertView, parent);
                // Tags the apply view with its position as a string, even though convert hides
                // that view.
                helper.setTag(R.id.apply, "" + position);
                return helper;
            }
        };
        setListAdapter(mAdapter);
    }

    @Override
    public void ajaxReq() {
        // For example, page 1 and rows 20 produce "...&pageNum=1&rowsDisplayed=20&cityId=..."
        // followed by the branch-specific filter.
        String _params_str = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&resourceType=1&pageNum=" + page + "&rowsDisplayed=" + rows + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        // A non-empty salesId takes precedence; otherwise the customer filter is sent even when
        // customerId is empty.
        if (StringUtil.notEmpty(salesId)) {
            _params_str += "&resourceLabels=有房找客&esfCustomerForSaleId=" + salesId;
        } else {
            _params_str += "&resourceLabels=有客找房&agentCustomerId=" + customerId;
        }
        // Kept in a field so callbackSuccess can recognise this response by its prefix.
        ajaxUrl = Define.URL_MY_RESOURCE_V5;
        ajax(ajaxUrl + _params_str, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String data) {
        if (url.startsWith(ajaxUrl)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                // A missing or non-array "list" throws, and the catch stops the matching
                // indicator.
                JSONArray jsonArray = (JSONArray) jsonObj.get("list");
                List<ResourceEntity> entityList = (List) JSONHelper.parseCollection(jsonArray, ArrayList.class, ResourceEntity.class);
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(entityList);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE)
                        showContent();
                    // An empty refresh replaces the list with a tips view.
                    if (entityList.size() <= 0) {
                        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
                        TextView tipText = (TextView) emptyView.findViewById(R.id.tips_text);
                        tipText.setText(getResources().getString(R.string.no_such_cooperation));
                        showError(emptyView);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(entityList);
                    getListView().stopLoadMore();
                }
                // A page of 20 or more keeps load-more enabled; 13 rows means the last page, so it
                // is turned off.
                if (entityList.size() >= 20) {
                    getListView().setPullLoadEnable(true);
                } else {
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failed refresh shows the network error screen; a failed load-more just
                // stops its indicator.
                if (loadType == 0) {
                    getListView().stopRefresh();
                    showNetError();
                } else if (loadType == 1) {
                    getListView().stopLoadMore();
                }
            }
        }
    }
}
