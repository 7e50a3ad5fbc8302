/*
 * A screen listing the edit history of one sales record, each row showing who made the change,
 * when, and a nested list of field-by-field before/after updates. onCreate reads the salesId
 * extra, installs the row adapter, then starts the first load. ajaxReq builds the request URL from
 * the stored agent token and salesId. callbackSuccess parses the "list" array, turns each entry's
 * embedded log string into entities, and either replaces the rows (refresh) or appends them
 * (load-more), based on loadType.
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

public class EditHouseHistoryListActivity extends BaseListActivity {

    /**
     * Stays empty when the launching intent has no "salesId" extra, so the request is then sent
     * with an empty salesId parameter.
     */
    private String salesId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is on and load-more is off, so in practice only the refresh branch of
        // callbackSuccess runs.
        getListView().setPullRefreshEnable(true);
        getListView().setPullLoadEnable(false);
        setTitleAndBackButton(getString(R.string.edit_house_list_title), true);
        if (getIntent().hasExtra("salesId"))
            salesId = getIntent().getStringExtra("salesId");
        initView();
    }

    private void initView() {
        setListAdapter(new QuickAdapter<EditResourceHistoryEntity>(this, R.layout.edit_house_history_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, EditResourceHistoryEntity item) {
                helper.setText(R.id.title_tv, item.updateUserName);
                // The avatar value is appended directly to the image base URL, so the server is
                // expected to return a relative path.
                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.updateUserAvatar, 240);
                helper.setText(R.id.time_tv, item.updateCreate);
                helper.setText(R.id.type_tv, item.logType);
                NoScollList listView = helper.getView(R.id.no_scroll_list_view);
                // A fresh inner adapter is built every time a row is bound, so recycled row views
                // never keep another entry's update logs.
                listView.setAdapter(
                        new CommonAdapter<EditResourceUpdateLogEntity>(EditHouseHistoryListActivity.this,
                                R.layout.edit_house_history_update_log_item,
                                item.editResourceUpdateLogEntities) {
                            @Override
                            public void convert(ViewHolder holder, EditResourceUpdateLogEntity item, int position) {
                                holder.setText(R.id.update_tv, item.type);
                                LineFeedTextGroupView lineFeedTextGroupView = holder.getView(R.id.line_feed_group);
                                // The after content is passed before the before content; keep this
                                // argument order if the view's signature changes.
                                lineFeedTextGroupView.addStringsData(item.afterContent, item.beforeContent);
                            }
                        }
                );
                // The nested list is hidden when the entry's parsed log list is empty, so rows
                // without field changes show only the header.
                if (item.editResourceUpdateLogEntities.size() > 0) {
                    helper.setVisible(R.id.no_scroll_list_view, true);
                } else {
                    helper.setVisible(R.id.no_scroll_list_view, false);
                }
            }
        });
        // Runs after setListAdapter so the first response already has an adapter to fill.
        onRefresh();
    }

    @Override
    public void ajaxReq() {
        // Neither the token nor salesId is URL-encoded before being joined into the query string.
        String url = Define.URL_GET_EDIT_HOUSE_HISTORY_LIST +
                "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
                "&salesId=" + salesId;
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String actionUrl, String result) {
        try {
            // startsWith is used because actionUrl includes the query string; customer history
            // responses share this same parsing path.
            if (actionUrl.startsWith(Define.URL_GET_EDIT_HOUSE_HISTORY_LIST) ||
                    actionUrl.startsWith(Define.URL_GET_EDIT_CUSTOMER_HISTORY_LIST)) {
                JSONObject object = new JSONObject(result);
                // If "list" is absent or JSON null, nothing is updated and the pending refresh is
                // not stopped here.
                if (!object.isNull("list")) {
                    List<EditResourceHistoryEntity> list = (List<EditResourceHistoryEntity>) JSONHelper.parseCollection(
                            object.getString("list"), ArrayList.class, EditResourceHistoryEntity.class);
                    for (EditResourceHistoryEntity editResourceHistoryEntity : list) {
                        // updateLogEntities holds nested JSON as a string; it is parsed only when
                        // non-empty and not "[]", otherwise editResourceUpdateLogEntities keeps
                        // its default value.
                        if (StringUtil.notEmpty(editResourceHistoryEntity.updateLogEntities) &&
                                !"[]".equals(editResourceHistoryEntity.updateLogEntities)) {
                            editResourceHistoryEntity.editResourceUpdateLogEntities = (List<EditResourceUpdateLogEntity>) JSONHelper.parseCollection(
                                    editResourceHistoryEntity.updateLogEntities,
                                    ArrayList.class, EditResourceUpdateLogEntity.class);
                        }
                    }
                    if (loadType == 0) {
                        // An empty first page shows a "no data" message view instead of an empty
                        // list.
                        if (list.size() <= 0) {
                            View view = LayoutInflater.from(this).inflate(R.layout.load_message_empty, null);
                            TextView errorTv = (TextView) view.findViewById(R.id.loadInfo);
                            errorTv.setText(getString(R.string.has_no_data));
                            showError(view);
                        } else {
                            // Replaces all existing rows rather than appending, which is what a
                            // refresh needs.
                            getListAdapter().addAllBeforeClean(list);
                            getListView().stopRefresh();
                            // showContent is skipped when the switcher's second child is already
                            // visible.
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE)
                                showContent();
                        }
                    } else {
                        getListAdapter().addAll(list);
                        getListView().stopLoadMore();
                    }
                    getListView().setRefreshTime(getResources().getString(R.string.just_now));
                    getListView().setFooterText("");
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and the pending refresh or load-more is stopped; a failed
            // refresh shows the error view with its reload button, a failed load-more keeps the
            // current rows.
            e.printStackTrace();
            if (loadType == 0) {
                getListView().stopRefresh();
                showNetError();
            } else {
                getListView().stopLoadMore();
            }
        }
    }
}
