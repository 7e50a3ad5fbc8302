/*
 * Shows a paged, pull-to-refresh list of internal follow-up records for one customer project and
 * lets the user add a new one. onCreate reads the customer and project from the intent extras,
 * installs the row adapter and calls onRefresh. ajaxReq builds the list URL from the agent token,
 * the project's applyId and the page and rows fields. callbackSuccess parses the reply and either
 * replaces or appends rows depending on loadType. Adding goes through AddInFieldFollowActivity
 * with request code 550, and a matching result code 550 reloads the list.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 项目内部跟进详情
 */

public class ShowInfieldProjectFollowActivity extends BaseListActivity {
    private MyCustomersEntity myCustomersEntity;
    private MyCustomerProjectEntity myCustomerProjectEntity;
    private List<MyFollowEntity> arrs;
    private EditText editContent;

    private String followContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.innner_project_follow_list);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getResources().getString(R.string.customer_follow_title), true);
        myCustomersEntity = new MyCustomersEntity();
        myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("detail");
        // Both extras must be present: getSerializableExtra yields null for a missing key, and
        // ajaxReq dereferences myCustomerProjectEntity.applyId without a check.
        myCustomerProjectEntity = (MyCustomerProjectEntity) getIntent().getSerializableExtra("myCustomerProject");
        initView();
        onRefresh();
    }

    private void initView() {
        setListAdapter(new QuickAdapter<MyFollowEntity>(this, R.layout.show_infield_project_follow_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyFollowEntity item) {
                helper.setText(R.id.my_follow_time, item.createTime);
                helper.setText(R.id.my_follow_content, item.content);
                helper.setText(R.id.follow_title, item.createUserName);
                helper.setText(R.id.follow_status, item.followCustomerStatusCn);
                helper.setText(R.id.follow_type, item.followTypeCn);
                helper.setText(R.id.follow_level, item.followCustomerLevelCn);
            }
        });
    }

    @Override
    public void ajaxReq() {
        // The request is a GET with every parameter in the query string, and no params map is
        // passed; for example, page 2 with rows 20 ends the URL with &pageNum=2&rowsDisplayed=20.
        String url = Define.URL_GET_INNER_FOLLOW_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&applyId=" + myCustomerProjectEntity.applyId + "&pageNum=" + page + "&rowsDisplayed=" + rows;
        ajax(url, null, false);
    }

    public void AddMyFollow(View v) {
        Intent i = new Intent(ShowInfieldProjectFollowActivity.this, AddInFieldFollowActivity.class);
        i.putExtra("detail", myCustomersEntity);
        i.putExtra("myCustomerProject", myCustomerProjectEntity);
        // Request code 550 is the one onActivityResult checks, and the add screen also has to
        // finish with result code 550 for the list to reload.
        startActivityForResult(i, 550);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a different result code such as a cancelled add, leaves the
        // list as it is.
        if (requestCode == 550) {
            if(resultCode == 550) {
                onRefresh();
            }
        }
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            JSONObject agentCustomerInnerProjectFollows = new JSONObject(response);
            // The rows come from the agentCustomerInnerProjectFollows field of the reply; a
            // missing field or malformed JSON throws and goes to the catch block.
            List<MyFollowEntity> followArr = (List<MyFollowEntity>) JSONHelper.parseCollection(
                    agentCustomerInnerProjectFollows.getString("agentCustomerInnerProjectFollows"),
                    ArrayList.class, MyFollowEntity.class);

            // loadType 0 is a refresh, so existing rows are cleared before the new page is added;
            // any other value appends the page below the current rows.
            if (loadType == 0) {
                getListAdapter().addAllBeforeClean(followArr);
                getListView().stopRefresh();
                if(switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                    showContent();
                }
                // An empty first page shows the follow_empty message instead of a blank list.
                if (followArr.size() == 0) {
                    showListEmpty(getResources().getString(R.string.follow_empty));
                }
            } else {
                getListAdapter().addAll(followArr);
                getListView().stopLoadMore();
            }

            // A page shorter than 20 rows is taken as the last one: with 20 rows returned,
            // pull-to-load stays on, and with 7 it is switched off.
            if (followArr.size() < 20) {
                getListView().setPullLoadEnable(false);
            }

            getListView().setRefreshTime(getResources().getString(R.string.just_now));
            getListView().setFooterText("");

        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the refresh or load-more indicator is still stopped, so the list
            // does not stay in its loading state; rows already shown are kept.
            if (loadType == 0) {
                getListView().stopRefresh();
                if(switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                    showContent();
                }
            } else {
                getListView().stopLoadMore();
            }
        }

    }

}
