/*
 * Shows the agent's reported follow-ups as a paged, pull-to-refresh list in which each row is a
 * day with a nested list of that day's entries. ajaxReq sends the page named by the inherited page
 * and rows counters. callbackSuccess parses the days, then parses each day's followDayList into
 * child entities. loadType then decides whether the reply replaces the list (refresh) or is
 * appended to it (load-more).
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.SubmittedToPostItemChildEntity;
import com.cyviro.xs.entity.SubmittedToPostItemEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的所有跟进: the follow-ups the agent reported from SubmittedToThePostActivity
 * (URL_GET_MY_SUBMIT_TO_POST_LIST), a pull-to-refresh list of days; each day (timeStr) holds its
 * entries (followDayList) with type, time and address.
 */
public class AllMySubmittedToThePostActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_my_submitted_to_the_post);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getResources().getString(R.string.all_my_submitted_to_the_post_title), true);
        initAdapter();
        // The first page is requested at once, so the screen fills without the user pulling.
        onRefresh();
    }

    private void initAdapter() {
        setListAdapter(new QuickAdapter<SubmittedToPostItemEntity>(this, R.layout.all_my_submitted_to_the_post_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SubmittedToPostItemEntity item) {
                helper.setText(R.id.time_tv, item.timeStr);
                // A new child adapter is built on every bind, so a reused row shows only the
                // current day's entries.
                QuickAdapter<SubmittedToPostItemChildEntity> childAdapter = new QuickAdapter<SubmittedToPostItemChildEntity>(
                        AllMySubmittedToThePostActivity.this, R.layout.all_my_submitted_to_the_post_child_item) {
                    @Override
                    protected void convert(BaseAdapterHelper childHelper, SubmittedToPostItemChildEntity child) {
                        childHelper.setText(R.id.type_tv, child.followTypeStr);
                        childHelper.setText(R.id.follow_time_tv, child.followTimeHHmmStr);
                        childHelper.setText(R.id.address_tv, child.followAddress);
                    }
                };
                NoScollList childList = (NoScollList) helper.getView(R.id.no_scroll_list_view);
                childList.setAdapter(childAdapter);
                // Fills the child list only after the adapter is attached, using this day's parsed
                // entries.
                childAdapter.addAllBeforeClean(item.submittedToPostItemChildEntities);
            }
        });
    }

    @Override
    public void ajaxReq() {
        // With page 2 and rows 10, this appends ?token=<agent token>&pageNum=2&rowsDisplayed=10 to
        // the list URL.
        String params = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&pageNum=" + page + "&rowsDisplayed=" + rows;
        ajax(Define.URL_GET_MY_SUBMIT_TO_POST_LIST + params, null, false);
    }

    /**
     * The reply is the list of days; a day's entries arrive as the JSON text of followDayList.
     */
    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            // Matched by prefix because the request URL carries the query string.
            if (url.startsWith(Define.URL_GET_MY_SUBMIT_TO_POST_LIST)) {
                List<SubmittedToPostItemEntity> list = (List<SubmittedToPostItemEntity>) JSONHelper.parseCollection(result, ArrayList.class, SubmittedToPostItemEntity.class);
                for (SubmittedToPostItemEntity item : list) {
                    // Each day's entries arrive as a nested JSON string and are parsed in a second
                    // pass. If any of these parses throws, the whole reply goes to the catch
                    // below.
                    item.submittedToPostItemChildEntities = (List<SubmittedToPostItemChildEntity>) JSONHelper.parseCollection(item.followDayList, ArrayList.class, SubmittedToPostItemChildEntity.class);
                }
                // A refresh replaces the rows and handles the empty case; a load-more appends and
                // only stops its footer spinner.
                if (loadType == LOAD_REFRESH) {
                    getListView().stopRefresh();
                    // An empty first page shows the empty-tips view in place of the list.
                    if (list.size() <= 0) {
                        showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null));
                    } else {
                        getListAdapter().addAllBeforeClean(list);
                        // showContent is called only when switcher child 1 is not already visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                    }
                } else {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                // A page shorter than rows is the last one.
                getListView().setPullLoadEnable(list.size() >= rows);
                // Reached for both refresh and load-more, so the refresh time and footer text are
                // reset after every successful page.
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, the spinner for the current load type is stopped so the list does
            // not stay in its loading state; a failed refresh also shows the empty tips.
            if (loadType == LOAD_REFRESH) {
                getListView().stopRefresh();
                showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null));
            } else {
                getListView().stopLoadMore();
            }
        }
    }
}
