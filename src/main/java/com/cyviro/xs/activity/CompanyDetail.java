/*
 * Lists the company's customer applications ten a page, filtered by one project and one teammate
 * or by neither. onCreate sends three requests: the project menu, the teammate menu and the first
 * page. All their answers come back through callbackSuccess, which tells them apart by URL prefix.
 * Picking a menu entry, pulling to refresh or loading more changes the shared page, projectId and
 * agentId and then sends getListData again. detailList and totalNumb, kept from each answer,
 * decide whether another page exists.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CompanyDetailEntity;
import com.cyviro.xs.entity.CompanyMenuProjectEntity;
import com.cyviro.xs.entity.CompanyMenuTeamEntity;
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
 * 公司详情: the company's customer applications (recommended, visited, dealt), ten a page, for
 * all projects or one project the company has applied for, and for all teammates or one. The
 * "company" extra is the company name shown by MyLeaderUnionActivity.
 */
public class CompanyDetail extends BaseQueryActivity {

    /**
     * Both filters are sent on every list request; the first menu entry sets them back to "", the
     * choice for every project or teammate.
     */
    private String projectId = "";
    private String agentId = "";
    private int page = 1;
    /**
     * Holds the "total" of the latest list answer; load-more compares it with how many rows are
     * held.
     */
    private int totalNumb = 0;
    /**
     * Mirrors the adapter's rows so their count can be checked against totalNumb; page 1 replaces
     * it and later pages append to it.
     */
    private List<CompanyDetailEntity> detailList = new ArrayList<CompanyDetailEntity>();
    private List<CompanyMenuProjectEntity> projects = new ArrayList<CompanyMenuProjectEntity>();
    private List<CompanyMenuTeamEntity> teammates = new ArrayList<CompanyMenuTeamEntity>();
    private QuickAdapter<CompanyDetailEntity> adapter;
    private TextView projectMenu;
    private TextView teamMenu;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // Without the extra the title is empty.
        String company = getIntent().hasExtra("company") ? "" + getIntent().getCharSequenceExtra("company") : "";
        setTitleAndBackButton(company, true);
        projectMenu = (TextView) findViewById(R.id.company_project_menu);
        teamMenu = (TextView) findViewById(R.id.company_team_menu);
        emptyText = (TextView) findViewById(R.id.company_detail_empty);
        initListView();
        initRefresh();

        // The menu lists stay empty until these answers arrive, so a menu opened earlier offers
        // only its "all" entry.
        String token = "?agentToken=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(Define.URL_GET_COMPANY_PROJECT + token, null, false);
        ajax(Define.URL_GET_COMPANY_TEAMMATE + token, null, false);
        getListData();
    }

    private void initListView() {
        ListView listView = (ListView) findViewById(R.id.company_detail_list);
        adapter = new QuickAdapter<CompanyDetailEntity>(this, R.layout.company_detail_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CompanyDetailEntity item) {
                helper.setText(R.id.company_item_customer, item.customerName + "  " + item.customerTel);
                helper.setText(R.id.company_item_project, item.projectName);
                helper.setText(R.id.company_item_agent, item.agentRelaName + "  " + item.agentTel);
                helper.setText(R.id.company_item_statu, item.applyStatus + "  " + item.applyDate);
            }
        };
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.company_detail_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 with the current filters.
                page = 1;
                getListData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is asked for only while fewer rows are held than the total: with a
                // total of 25, pages 1 and 2 leave 10 and 20 held, page 3 brings 25, and the next
                // pull reports no more data.
                if (detailList.size() < totalNumb) {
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
        // Page size 10 must match the ten a page that the load-more check assumes.
        String params = "?agentToken=" + GlobalApplication.CURRENT_USER.agentToken
                + "&projectId=" + projectId + "&agentId=" + agentId
                + "&pageNumber=" + page + "&pageSize=10";
        ajax(Define.URL_GET_COMPANY_PROJECT_DETAIL + params, null, true);
    }

    /**
     * 选择楼盘: the first entry is every project.
     */
    public void chooseProject(View view) {
        // Slot 0 holds the "all" entry, so project i sits at i + 1.
        final String[] names = new String[projects.size() + 1];
        names[0] = getResources().getString(R.string.company_all_project);
        for (int i = 0; i < projects.size(); i++) {
            names[i + 1] = projects.get(i).projectName;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Undoes the one-slot shift: which 3 picks projects.get(2), and which 0 clears the
                // filter. The list then restarts at page 1.
                projectId = which == 0 ? "" : projects.get(which - 1).projectId;
                projectMenu.setText(names[which]);
                page = 1;
                getListData();
            }
        }).show();
    }

    /**
     * 选择成员: the first entry is every teammate.
     */
    public void chooseTeammate(View view) {
        final String[] names = new String[teammates.size() + 1];
        names[0] = getResources().getString(R.string.company_all_teammate);
        for (int i = 0; i < teammates.size(); i++) {
            names[i + 1] = teammates.get(i).agentName;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same one-slot shift as the project menu.
                agentId = which == 0 ? "" : teammates.get(which - 1).agentId;
                teamMenu.setText(names[which]);
                page = 1;
                getListData();
            }
        }).show();
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        super.callbackSuccess(url, result);
        try {
            JSONObject object = new JSONObject(result);
            if (url.startsWith(Define.URL_GET_COMPANY_PROJECT_DETAIL)) {
                totalNumb = object.getInt("total");
                List<CompanyDetailEntity> list = (List) JSONHelper.parseCollection(object.get("list").toString(),
                        ArrayList.class, CompanyDetailEntity.class);
                // Page 1 replaces both the held list and the adapter contents, so a filter change
                // or refresh drops the old rows.
                if (page == 1) {
                    detailList = list;
                    adapter.addAllBeforeClean(list);
                } else {
                    detailList.addAll(list);
                    adapter.addAll(list);
                }
                // The empty notice shows only when no row is held after this answer.
                emptyText.setVisibility(detailList.size() > 0 ? View.GONE : View.VISIBLE);
            } else if (url.startsWith(Define.URL_GET_COMPANY_PROJECT)) {
                projects = (List) JSONHelper.parseCollection(object.get("list").toString(),
                        ArrayList.class, CompanyMenuProjectEntity.class);
            } else if (url.startsWith(Define.URL_GET_COMPANY_TEAMMATE)) {
                teammates = (List) JSONHelper.parseCollection(object.get("agents").toString(),
                        ArrayList.class, CompanyMenuTeamEntity.class);
            }
        } catch (JSONException e) {
            // A list answer that fails to parse steps the page back. If a load-more to page 3
            // fails, page returns to 2 and the next pull asks for page 3 again.
            if (url.startsWith(Define.URL_GET_COMPANY_PROJECT_DETAIL) && page > 1) {
                page = page - 1;
            }
            e.printStackTrace();
        }
    }
}
