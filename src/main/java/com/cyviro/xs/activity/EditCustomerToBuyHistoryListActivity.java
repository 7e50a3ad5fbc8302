/*
 * Lists the edit history of one customer, requested from the customer history URL with the stored
 * agent token and the customerId extra. Each row shows who made the edit, their avatar, the time
 * and the log type, above a nested list of changed fields. onCreate enables pull-to-refresh only
 * and reads the extras; initView then installs the row adapter and calls onRefresh.
 * callbackSuccess parses the reply, attaches each row's change log, and then replaces the rows,
 * shows an empty message, or appends the rows.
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

public class EditCustomerToBuyHistoryListActivity extends BaseListActivity {

    /**
     * Stays empty when the intent lacks the extra, and is then sent as an empty customerId
     * parameter.
     */
    private String customerId = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh is enabled and load-more is disabled here, but callbackSuccess still handles
        // both paths.
        getListView().setPullRefreshEnable(true);
        getListView().setPullLoadEnable(false);

        // Only the presence of no_title matters; its value is never read.
        if (getIntent().hasExtra("no_title")) {
            noTitleBar();
        } else {
            setTitleAndBackButton(getString(R.string.edit_house_list_title), true);
        }
        if (getIntent().hasExtra("customerId")) {
            customerId = getIntent().getStringExtra("customerId");
        }

        initView();

    }


    private void initView() {
        //-----set Adapter
        setListAdapter(new QuickAdapter<EditResourceHistoryEntity>(EditCustomerToBuyHistoryListActivity.this,
                R.layout.edit_house_history_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, EditResourceHistoryEntity o) {
                helper.setText(R.id.title_tv, o.updateUserName);
                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + o.updateUserAvatar, 240);
                helper.setText(R.id.time_tv, o.updateCreate);
                helper.setText(R.id.type_tv, o.logType);
                NoScollList list = (NoScollList) helper.getView(R.id.no_scroll_list_view);
                // A fresh adapter per row binds that row's own change list to its nested
                // NoScollList. Each change passes afterContent and then beforeContent to the group
                // view.
                CommonAdapter<EditResourceUpdateLogEntity> adapter = new CommonAdapter<EditResourceUpdateLogEntity>(EditCustomerToBuyHistoryListActivity.this, R.layout.edit_house_history_update_log_item, o.editResourceUpdateLogEntities) {
                    @Override
                    public void convert(ViewHolder helper, EditResourceUpdateLogEntity o, int position) {
                        helper.setText(R.id.update_tv, o.type);
                        LineFeedTextGroupView gv = (LineFeedTextGroupView) helper.getView(R.id.line_feed_group);
                        gv.addStringsData(o.afterContent, o.beforeContent);
                    }
                };
                list.setAdapter(adapter);

                // Visibility is set in both branches because row views may be reused for other
                // entries: the nested list is shown only when the row has changes.
                if (o.editResourceUpdateLogEntities.size() > 0) {
                    helper.setVisible(R.id.no_scroll_list_view, true);

                } else {
                    helper.setVisible(R.id.no_scroll_list_view, false);
                }

            }
        });
        // Starts the first load as soon as the adapter is in place.
        onRefresh();

    }

    @Override
    public void ajaxReq() {
        // Builds URL_GET_EDIT_CUSTOMER_HISTORY_LIST?token=<agent token>&customerId=<id>, and
        // callbackSuccess recognizes the reply by this URL prefix.
        String url = Define.URL_GET_EDIT_CUSTOMER_HISTORY_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&customerId=" + customerId;
        ajax(url, null, false);
    }


    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            List<EditResourceHistoryEntity> temp = null;
            // Replies from the house history URL are parsed the same way, since both carry a list
            // of EditResourceHistoryEntity.
            if (url.startsWith(Define.URL_GET_EDIT_HOUSE_HISTORY_LIST) ||
                    url.startsWith(Define.URL_GET_EDIT_CUSTOMER_HISTORY_LIST)) {

                JSONObject obj = new JSONObject(result);
                if (!obj.isNull("list")) {
                    List<EditResourceHistoryEntity> mList = (List<EditResourceHistoryEntity>)
                            JSONHelper.parseCollection(obj.getString("list"),
                                    ArrayList.class, EditResourceHistoryEntity.class);
                    for (EditResourceHistoryEntity editResourceHistoryEntity :mList){
                        // Each entry's change log arrives as a JSON string in updateLogEntities.
                        // It is parsed into editResourceUpdateLogEntities only when it is
                        // non-empty and not the literal "[]", and the adapter's size check reads
                        // that parsed list.
                        if(StringUtil.notEmpty(editResourceHistoryEntity.updateLogEntities)&&!"[]".equals(editResourceHistoryEntity.updateLogEntities)){
                            editResourceHistoryEntity.editResourceUpdateLogEntities =  (List<EditResourceUpdateLogEntity>)
                                    JSONHelper.parseCollection(editResourceHistoryEntity.updateLogEntities,
                                            ArrayList.class, EditResourceUpdateLogEntity.class);
                        }
                    }

                    temp = mList;
                    // loadType 0 is a refresh, anything else is load-more
                    if (loadType == 0) {
                        // On refresh, an empty list shows the has_no_data message in place of the
                        // list instead of clearing the rows.
                        if (mList.size() <= 0) {
                            View layout = LayoutInflater.from(this).inflate(
                                    R.layout.load_message_empty, null);
                            TextView tv = (TextView) layout
                                    .findViewById(R.id.loadInfo);
                            tv.setText(getString(R.string.has_no_data));
                            showError(layout);
                        } else {
                            getListAdapter().addAllBeforeClean(temp);
                            getListView().stopRefresh();

                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }

                        }
                    } else {
                        // Load-more appends to the current rows with addAll, while refresh hands
                        // them to addAllBeforeClean.
                        getListAdapter().addAll(temp);
                        getListView().stopLoadMore();
                    }
                    // Both the refresh and load-more paths stamp the refresh time with just_now
                    // and blank the footer text.
                    getListView().setRefreshTime(this.getResources().getString(R.string.just_now));
                    getListView().setFooterText("");
                }
            }
        } catch (Exception e) {

            // Parse or network-shape errors are printed and the running refresh or load-more is
            // stopped; a failed refresh shows the error view with its reload button, a failed
            // load-more keeps the previous rows.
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
