/*
 * Shows a star-agent applicant the screen that matches their current status as reported by the
 * server. onCreate reads the agent token and requests the status, and callbackSuccess receives the
 * JSON reply and stores its page type. judgeState then shows the apply panel or the in-review
 * panel, forwards to community management, or sends a second request for the audit result. The
 * audit-result reply, which also arrives in callbackSuccess, fills either the failure panel with
 * the rejection reason or the success panel with the agent's communities and their review icons.
 * Buttons on these panels open the profile form, the main screen, the listing library or community
 * management.
 */
package com.cyviro.xs.activity.StarAgent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.AllHouseResourceManagerActivity_v6;
import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.StarAgentPerfectDataActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarAgentStateActivity extends BaseQueryActivity {
    private TextView TopbarTitle;
    private TextView fail_cause;
    private Button agent_again;
    private Button apply_button;
    private Button complete;
    private Button to_management;
    private TextView ok_finish;
    /**
     * Holds a default bean until the audit-result reply replaces it in callbackSuccess.
     */
    private StarAgentAuditResultEntity.ExtendBean auditResultEntity = new StarAgentAuditResultEntity().getExtend();
    private String curToken = "";
    /**
     * Set only from the state reply; judgeState does nothing for any value outside the four it
     * lists.
     */
    private String PageType = "";//app 根据此标记页面展示  appply:申请界面,report:审核结果,audit:审核中,myProject：我的小区
    private String aduitStatus = "";

    private TextView add_house;

    /**
     * Filled from the launching intent only in the apply case, so until then it is empty and the
     * apply button leads to the profile form.
     */
    private String sellerTypeV2 = "";

    private String days = "";
    private TextView audit_days;
    private LinearLayout layout_advert_fail;
    private LinearLayout layout_advert_successful;


    private RelativeLayout layout_appply;
    /**
     * Replaced by the project list from the audit-result reply before the adapter is built,
     * because the adapter is constructed over whatever list this field references at that moment.
     */
    List<StarAgentAuditResultEntity.ExtendBean.MyProjectsBean> list_community = new ArrayList<>();
    private QuickAdapter<StarAgentAuditResultEntity.ExtendBean.MyProjectsBean> myProjectsBeanQuickAdapter;
    private LinearLayout community_show;
    private ListView listView_community;
    private LinearLayout layout_aduit;

    private String StarAgentStateActivityStr = "";
    private StarAgentStateEntity.ExtendBean starAgentStateEntity = new StarAgentStateEntity.ExtendBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_agent_state);
        intent = getIntent();
        initView();
        // The token must be read before getState, because both request URLs append it as a query
        // parameter.
        curToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        getState();
    }


    private void initViewCommunity() {


        // Built only when the approved audit result has at least one project; each row shows the
        // project name and a status icon.
        myProjectsBeanQuickAdapter = new QuickAdapter<StarAgentAuditResultEntity.ExtendBean.MyProjectsBean>(StarAgentStateActivity.this, R.layout.audi_project_item, list_community) {
            @Override
            protected void convert(BaseAdapterHelper helper, StarAgentAuditResultEntity.ExtendBean.MyProjectsBean item) {
                ImageView chacha01 = (ImageView) helper.getView(R.id.chacha01);
                // Values 0, 1 and 2 pick the in-review, passed and failed icons; any other value
                // sets no icon.
                switch (item.getValue()) {
                    case 0://审核中
                        chacha01.setImageResource(R.drawable.my_star_agent_audit_2x);
                        break;
                    case 1://审核通过
                        chacha01.setImageResource(R.drawable.my_star_agent_successful_samll_2x);
                        break;
                    case 2://审核不通过
                        chacha01.setImageResource(R.drawable.my_star_agent_fail_samll_2x);
                        break;

                }
                helper.setText(R.id.projectNameAndCallback, item.getName());

            }
        };
        listView_community.setAdapter(myProjectsBeanQuickAdapter);

        // The list container is made visible only once it has an adapter; an empty project list
        // hides it instead.
        community_show.setVisibility(View.VISIBLE);

    }

    private void initView() {
        TopbarTitle = (TextView) findViewById(R.id.TopbarTitle);

        fail_cause = (TextView) findViewById(R.id.fail_cause);
        agent_again = (Button) findViewById(R.id.agent_again);
        agent_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toStarAgentPerfectDataActivity();
            }
        });

        apply_button = (Button) findViewById(R.id.apply_button);
        apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sellers of type c get the in-page dialog instead of the profile form; a missing
                // intent extra gives null, which does not equal "c", so that case leads to the
                // form.
                if ("c".equals(sellerTypeV2)) {
                    dialog_layout.setVisibility(View.VISIBLE);


                } else {
                    toStarAgentPerfectDataActivity();
                }

            }
        });

        complete = (Button) findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMySelfActivity();
            }
        });

        to_management = (Button) findViewById(R.id.to_management);
        to_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toStarAgentMyCommunityActivity();
            }
        });

        add_house = (TextView) findViewById(R.id.add_house);
        add_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHouseManager();
            }
        });
        ok_finish = (TextView) findViewById(R.id.ok_finish);
        ok_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog that the apply button opens for type c sellers.
                dialog_layout.setVisibility(View.GONE);
            }
        });
        audit_days = (TextView) findViewById(R.id.audit_days);
        layout_advert_fail = (LinearLayout) findViewById(R.id.layout_advert_fail);
        layout_advert_successful = (LinearLayout) findViewById(R.id.layout_advert_successful);

        community_show = (LinearLayout) findViewById(R.id.community_show);
        layout_appply = (RelativeLayout) findViewById(R.id.layout_appply);
        listView_community = (ListView) findViewById(R.id.listView_community);
        layout_aduit = (LinearLayout) findViewById(R.id.layout_aduit);
        dialog_layout = (LinearLayout) findViewById(R.id.dialog_layout);
    }

    private LinearLayout dialog_layout;

    private Intent intent;


    /**
     * 跳转到"我"
     */
    private void toMySelfActivity() {
        startActivity(new Intent(StarAgentStateActivity.this, MainActivity.class));
    }

    /**
     * 获取权益状态
     */
    private void getState() {
        // The reply comes back through callbackSuccess, which recognises it by this URL prefix.
        String url = Define.URL_StarAgent_State + "?token=" + curToken;
        ajax(url, null, false);
    }

    public void GoHouseManager() {//跳转房源库
        startActivity(new Intent(StarAgentStateActivity.this, AllHouseResourceManagerActivity_v6.class));
    }

    /**
     * 跳转到小区管理
     */
    private void toStarAgentMyCommunityActivity() {
        startActivity(new Intent(StarAgentStateActivity.this, StarAgentMyCommunityActivity.class));
    }

    /**
     * 跳转到完善资料
     */
    private void toStarAgentPerfectDataActivity() {
        startActivity(new Intent(StarAgentStateActivity.this, StarAgentPerfectDataActivity.class));
    }


    private void judgeState() {
        switch (PageType) {
            case "appply"://申请
                TopbarTitle.setText(getResources().getString(R.string.star_agent));
                // The seller type comes from whoever started this screen, not from the state
                // reply.
                sellerTypeV2 = intent.getStringExtra("sellerTypeV2");
                layout_appply.setVisibility(View.VISIBLE);
                break;
            case "report"://审核结果
                aduitStatus = intent.getStringExtra("aduitStatus");
                // The result panels stay hidden until this second request returns to
                // callbackSuccess.
                getAuditResult();
                break;
            case "audit"://审核中
                // Appending an empty string turns the number into text; a value of 3 gives
                // 预计3天内完成审核.
                days = starAgentStateEntity.getDays() + "";
                String txt = "预计" + days + "天内完成审核";
                audit_days.setText(txt);
                layout_aduit.setVisibility(View.VISIBLE);
                break;
            case "myProject"://我的小区
                // Forwards straight to community management, and this screen stays beneath it with
                // no panel shown.
                toStarAgentMyCommunityActivity();
                break;

        }
    }

    /**
     * 获取审核结果
     */
    private void getAuditResult() {
        String url = Define.URL_StarAgent_Audit_Result + "?token=" + curToken;
        ajax(url, null, false);
    }


    @Override
    protected void callbackSuccess(String url, String result) {
        // Matched by prefix because the requested URL also carries the token query string.
        if (url.startsWith(Define.URL_StarAgent_Audit_Result)) {
            auditResultEntity = GlobalApplication.gson.fromJson(result, StarAgentAuditResultEntity.ExtendBean.class);
            //明星经纪人提交审核结果 0:审核失败
            if (auditResultEntity.getMyStarAgent().getValue() == 0) {//明星经纪人申请审核失败
                fail_cause.setText(auditResultEntity.getMyStarAgent().getName());//不通过理由
                layout_advert_fail.setVisibility(View.VISIBLE);
            } else {//明星经纪人申请审核成功
                list_community = auditResultEntity.getMyProjects();


                if (list_community.size() < 1) {
                    community_show.setVisibility(View.GONE);
                } else {
                    initViewCommunity();
                }

                layout_advert_successful.setVisibility(View.VISIBLE);
            }


        } else if (url.startsWith(Define.URL_StarAgent_State)) {
            starAgentStateEntity = GlobalApplication.gson.fromJson(result, StarAgentStateEntity.ExtendBean.class);
            // The page type drives judgeState, which may send the audit-result request whose reply
            // comes back through this same method.
            PageType = starAgentStateEntity.getPageType();
            judgeState();
        }


    }


}
