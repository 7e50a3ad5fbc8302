/*
 * Loads the agent's bound communities with the stored token and lists each one with its area,
 * project name, optional preview and three counts. An empty result shows the placeholder layout
 * instead, and the set button opens StarAgentCommunitySetActivity. The request is sent once from
 * onCreate; its result reaches callbackSuccess, which fills list_community and builds the adapter.
 */
package com.cyviro.xs.activity.StarAgent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星经纪人绑定小区
 */
public class StarAgentMyCommunityActivity extends BaseQueryActivity {
    private ListView listView;
    private LinearLayout not_hava_layout;
    private TextView set;
    private QuickAdapter<StarAgentMyCommunityEntity> myProjectsBeanQuickAdapter;
    private String curToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_agent_my_community);
        // Read before getAuditResult, which appends it as the token parameter.
        curToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        initView();
        getAuditResult();
    }

    private void initView() {
        not_hava_layout = (LinearLayout) findViewById(R.id.not_hava_layout);
        set = (TextView) findViewById(R.id.set);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toStarAgentCommunitySetActivity();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
    }

    /**
     * 获取绑定小区数据
     */
    private void getAuditResult() {
        ajax(Define.URL_StarAgent_past_Community + "?token=" + curToken, null, false);
    }

    /**
     * 前往更改绑定小区界面
     */
    private void toStarAgentCommunitySetActivity() {
        Intent intent = new Intent(this, StarAgentCommunitySetActivity.class);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        List<StarAgentMyCommunityEntity> list = new ArrayList<>();
        list.clear();
        // Matched by prefix because the request url carries the ?token= query.
        if (url.startsWith(Define.URL_StarAgent_past_Community)) {
            list = (List<StarAgentMyCommunityEntity>) JSONHelper.parseCollection(result,
                    ArrayList.class, StarAgentMyCommunityEntity.class);
            if (list.size() > 0) {
                // Clearing and then adding keeps the same list instance that the adapter is built
                // over.
                list_community.clear();
                list_community.addAll(list);
                initViewCommunity();
            } else {
                not_hava_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 在这里展示 小区信息
     */
    List<StarAgentMyCommunityEntity> list_community = new ArrayList<>();

    private void initViewCommunity() {
        myProjectsBeanQuickAdapter = new QuickAdapter<StarAgentMyCommunityEntity>(this,
                R.layout.only_show_community_item, list_community) {
            @Override
            protected void convert(BaseAdapterHelper helper, StarAgentMyCommunityEntity item) {
                TextView TopbarTitle = (TextView) helper.getView(R.id.TopbarTitle);
                TextView preview = (TextView) helper.getView(R.id.preview);
                TextView publishHouse = (TextView) helper.getView(R.id.publishHouse);
                TextView myHouse = (TextView) helper.getView(R.id.myHouse);
                TextView companyHouse = (TextView) helper.getView(R.id.companyHouse);
                ImageView imageEye = (ImageView) helper.getView(R.id.imageEye);
                TopbarTitle.setText("[" + item.getAreaName() + "]" + item.getProjectName());
                // The preview and its eye icon are shown together, and only when StringUtil.empty
                // finds the preview text non-empty.
                if (StringUtil.empty(item.getPreview())) {
                    preview.setVisibility(View.GONE);
                    imageEye.setVisibility(View.GONE);
                } else {
                    preview.setText(item.getPreview());
                    preview.setVisibility(View.VISIBLE);
                    imageEye.setVisibility(View.VISIBLE);
                }
                // Concatenating with "" gives setText a CharSequence; an int argument would
                // instead be read as a string resource id.
                publishHouse.setText("" + item.getXfjNum());
                myHouse.setText("" + item.getMyNum());
                companyHouse.setText("" + item.getCompanyNum());
            }
        };
        listView.setAdapter(myProjectsBeanQuickAdapter);
        // Hides the empty layout in case it was shown earlier, and reveals the list.
        not_hava_layout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
}
