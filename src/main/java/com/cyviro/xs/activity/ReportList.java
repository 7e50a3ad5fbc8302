/*
 * Shows the reports filed by the company's agents, ten a page, with pull-to-refresh and load-more.
 * getListData builds the request from page. callbackSuccess reads "total" and "list" from the
 * reply, then replaces the rows for page 1 or appends them for later pages, and shows the empty
 * text when nothing is loaded. The refresh and load-more listeners only set page and ask again. A
 * tapped row opens ReportDetail with its postId and the company name.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ReportListEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报备列表: the reports (报备) filed by the company's agents, ten a page. A row opens its
 * ReportDetail. The "company" extra is the company name shown by MyLeaderUnionActivity.
 */
public class ReportList extends BaseQueryActivity {

    private String companyName = "";
    private int page = 1;
    private int totalNumb = 0;
    private List<ReportListEntity> reportList = new ArrayList<ReportListEntity>();
    private QuickAdapter<ReportListEntity> adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        if (getIntent().hasExtra("company")) {
            // Concatenating with "" turns the CharSequence extra into a String.
            companyName = "" + getIntent().getCharSequenceExtra("company");
        }
        setTitleAndBackButton(getResources().getString(R.string.report_list_title), true);
        emptyText = (TextView) findViewById(R.id.report_list_empty);
        initListView();
        initRefresh();
        getListData();
    }

    private void initListView() {
        ListView listView = (ListView) findViewById(R.id.report_list_view);
        adapter = new QuickAdapter<ReportListEntity>(this, R.layout.report_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReportListEntity item) {
                helper.setText(R.id.report_item_name, item.agentName);
                // The status line joins postType and postTime with two spaces.
                helper.setText(R.id.report_item_statu, item.postType + "  " + item.postTime);
                helper.setText(R.id.report_item_address, item.postAddress);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReportList.this, ReportDetail.class);
                intent.putExtra("postId", adapter.getItem(position).postId);
                // The company name passed in is handed on to the detail screen.
                intent.putExtra("companyName", companyName);
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.report_list_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1, so the reply replaces every row rather than appending.
                page = 1;
                getListData();
                // The refresh indicator is closed as soon as the request is sent, not when the
                // reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A next page is asked for only while fewer rows are loaded than the total.
                if (reportList.size() < totalNumb) {
                    // Example with total 23: after page 1 (10 rows), 10 < 23 asks for page 2.
                    // After page 2, 20 < 23 asks for page 3. After page 3, 23 is not below 23, so
                    // the footer shows no more data.
                    page = page + 1;
                    getListData();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void getListData() {
        String params = "?agentToken=" + GlobalApplication.CURRENT_USER.agentToken
                + "&pageNumber=" + page + "&pageSize=10";
        ajax(Define.URL_GET_REPORT_LIST + params, null, true);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        super.callbackSuccess(url, result);
        if (url.startsWith(Define.URL_GET_REPORT_LIST)) {
            try {
                JSONObject object = new JSONObject(result);
                // totalNumb limits load-more; getInt throws JSONException when "total" is missing,
                // and the rows are then left unchanged.
                totalNumb = object.getInt("total");
                List<ReportListEntity> list = (List) JSONHelper.parseCollection(object.get("list").toString(),
                        ArrayList.class, ReportListEntity.class);
                // Page 1 replaces the rows, later pages are appended.
                if (page == 1) {
                    reportList = list;
                    adapter.addAllBeforeClean(list);
                } else {
                    reportList.addAll(list);
                    adapter.addAll(list);
                }
                // The empty text follows the rows now loaded, so it hides as soon as any page
                // brings rows.
                emptyText.setVisibility(reportList.size() > 0 ? View.GONE : View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
