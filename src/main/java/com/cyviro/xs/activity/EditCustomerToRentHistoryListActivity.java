/*
 * Shows the change history of one rental customer as a pull-to-refresh list with load-more
 * switched off. onCreate reads the title choice and customerId from the intent, and initView
 * installs the row adapter and starts a refresh. ajaxReq requests the history for the stored agent
 * token and customer, and callbackSuccess parses the JSON list, turns each entry's embedded log
 * string into entities and fills or resets the list, falling back to empty or network-error views.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.EditResourceHistoryEntity;
import com.cyviro.xs.entity.EditResourceUpdateLogEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.LineFeedTextGroupView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 租房修改历史
 */
public class EditCustomerToRentHistoryListActivity extends BaseListActivity {

    /**
     * Defaults to an empty string so the request still carries a customerId parameter when the
     * intent has none.
     */
    private String customerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullRefreshEnable(true);
        getListView().setPullLoadEnable(false);
        // The mere presence of no_title hides the title bar; its value is not read.
        if (getIntent().hasExtra("no_title")) {
            noTitleBar();
        } else {
            setTitleAndBackButton(
                    this.getString(R.string.edit_house_list_title), true);
        }

        if (getIntent().hasExtra("customerId")) {
            customerId = getIntent().getStringExtra("customerId");
        }
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setListAdapter(new QuickAdapter<EditResourceHistoryEntity>(this, R.layout.edit_house_history_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final EditResourceHistoryEntity item) {

                // Each history row shows who made the change, their avatar, when it was made and
                // the log type, plus a nested list of field changes.
                helper.setText(R.id.title_tv, item.updateUserName);
                // The avatar is loaded from the image base URL with the stored avatar path
                // appended.
                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.updateUserAvatar, 240);
                helper.setText(R.id.time_tv, item.updateCreate);
                helper.setText(R.id.type_tv, item.logType);
                NoScollList noScollList = (NoScollList) helper.getView(R.id.no_scroll_list_view);
                // A new inner adapter is built each time a row is bound, over that entry's parsed
                // log list, so a recycled row view shows the current entry's changes.
                noScollList.setAdapter(new CommonAdapter<EditResourceUpdateLogEntity>(EditCustomerToRentHistoryListActivity.this, R.layout.edit_house_history_update_log_item, item.editResourceUpdateLogEntities) {

                    @Override
                    public void convert(ViewHolder helper, EditResourceUpdateLogEntity editResourceUpdateLogEntity, int position) {
                        helper.setText(R.id.update_tv, editResourceUpdateLogEntity.type);
                        LineFeedTextGroupView lineFeedTextGroupView = (LineFeedTextGroupView) helper.getView(R.id.line_feed_group);
                        // The new content is passed before the old content.
                        lineFeedTextGroupView.addStringsData(editResourceUpdateLogEntity.afterContent, editResourceUpdateLogEntity.beforeContent);
                    }
                });

                // The nested list is hidden for entries with no logged changes.
                if (item.editResourceUpdateLogEntities.size() > 0) {
                    helper.setVisible(R.id.no_scroll_list_view, true);
                } else {
                    helper.setVisible(R.id.no_scroll_list_view, false);
                }
            }
        });
        onRefresh();
    }

    @Override
    public void ajaxReq() {
        // The agent token and customerId are sent as query parameters on the history URL.
        ajax(Define.URL_GET_EDIT_CUSTOMER_TO_RENT_HISTORY + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&customerId=" + customerId, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String method) {

        try {

            // Responses are routed by URL prefix; responses from other URLs are ignored here.
            if (url.startsWith(Define.URL_GET_EDIT_CUSTOMER_TO_RENT_HISTORY)) {
                JSONObject jsonObject = new JSONObject(method);
                if (!jsonObject.isNull("list")) {
                    List<EditResourceHistoryEntity> list = (List<EditResourceHistoryEntity>) JSONHelper.parseCollection(jsonObject.getString("list"), ArrayList.class, EditResourceHistoryEntity.class);

                    for (EditResourceHistoryEntity item : list) {
                        // Entries whose log string is empty or the literal [] are not parsed, so
                        // their nested list keeps whatever value the entity starts with.
                        if (StringUtil.notEmpty(item.updateLogEntities) && !"[]".equals(item.updateLogEntities)) {
                            List<EditResourceUpdateLogEntity> list1 = (List<EditResourceUpdateLogEntity>) JSONHelper.parseCollection(item.updateLogEntities, ArrayList.class, EditResourceUpdateLogEntity.class);
                            item.editResourceUpdateLogEntities = list1;
                        }
                    }

                    // loadType 0 is the first-page path: an empty result shows a no-data view,
                    // otherwise the adapter contents are replaced; any other value appends the
                    // page and ends the load-more indicator.
                    if (loadType == 0) {
                        if (list.size() <= 0) {
                            View view = LayoutInflater.from(this).inflate(R.layout.load_message_empty, null);
                            TextView tip = (TextView) view.findViewById(R.id.loadInfo);
                            tip.setText(getString(R.string.has_no_data));
                            showError(view);
                        } else {
                            getListAdapter().addAllBeforeClean(list);
                            getListView().stopRefresh();
                            // The content view is shown only when the switcher's second child is
                            // not already visible.
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                        }
                    } else {
                        getListAdapter().addAll(list);
                        getListView().stopLoadMore();
                    }
                    getListView().setRefreshTime(getResources().getString(
                            R.string.just_now));
                    getListView().setFooterText("");
                }
            }
        } catch (Exception e) {
            // Any parse failure stops both indicators; the network error view replaces the list
            // only on the first-page path, so a failed append keeps the rows already shown.
            e.printStackTrace();
            getListView().stopRefresh();
            getListView().stopLoadMore();
            if (loadType == 0) {
                showNetError();
            }
        }
    }
}
