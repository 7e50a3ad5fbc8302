/*
 * Shows the agent's company and team leader and lets a non-leader apply to leave. onCreate binds
 * the views and calls loadData, which requests company info and leave-application status.
 * callbackSuccess fills the views through initTeamData and stores whether an application is
 * pending, together with the server's dialog title and text. applyToLeaveOffice reads that stored
 * flag: a pending application only reopens the info dialog, and otherwise a confirmation dialog
 * sends the leave request. After that request succeeds, loadData runs again, so the pending state
 * and dialog come from the server.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的公司
 */
public class MyCompanyActivity extends BaseQueryActivity {

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    @BindView(R.id.applyBtn)
    Button applyBtn;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.team_lead_img)
    ImageView teamLeadImg;
    @BindView(R.id.team_lead)
    TextView teamLead;
    @BindView(R.id.team_lean_tel)
    TextView teamLeanTel;
    @BindView(R.id.team_invi_lead)
    TextView teamInviLead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_company_activity);
        ButterKnife.bind(this);
        loadData();
    }

    /**
     * Token and phone come from GlobalApplication.CURRENT_USER, so a current user must be set
     * before this screen opens.
     */
    private void loadData() {
        String url = Define.URL_GET_MY_COMPANY_AND_STATUS + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&agentTel=" + GlobalApplication.CURRENT_USER.agentTel;
        ajax(url, null, true);
    }

    /**
     * Fills the company and leader views from the parsed entity and loads the leader's round
     * avatar.
     */
    private void initTeamData(TeamDetailEntiy entiy) {

        // Prefers sellerShortName and falls back to sellerName when the short name is empty.
        if (!StringUtil.empty(entiy.sellerShortName)) {
            itemName.setText(entiy.sellerShortName);
        } else {
            itemName.setText(entiy.sellerName);
        }
        teamLead.setText(entiy.teamLeaderName);
        // With no inviter, the leader's phone moves into the inviter line and the phone line is
        // blanked. Otherwise the phone keeps its own line and the inviter line shows the prefixed
        // inviter name.
        if (StringUtil.empty(entiy.inviteAgentName)) {
            teamInviLead.setText(entiy.teamLeaderTel);
            teamLeanTel.setText("");
        } else {
            teamLeanTel.setText(entiy.teamLeaderTel);
            teamInviLead.setText(getString(R.string.my_team_text10) + entiy.inviteAgentName);
        }
        // Leaders get no leave button. Everyone else sees it.
        if (entiy.isLeader) {
            applyBtn.setVisibility(View.GONE);
        } else {
            applyBtn.setVisibility(View.VISIBLE);
        }
        // The avatar width scales with the HD setting and is truncated to int. For example, a base
        // width of 100 with a factor of 1.5 requests w_150 in the resize query.
        int new_width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        String url = Define.URL_NEW_HOUSE_IMG + "/" + entiy.teamLeaderAvatar + "?x-oss-process=image/resize,w_" + new_width;
        ImageView headImage = (ImageView) findViewById(R.id.team_lead_img);
        GlideUtil.getInstance().loadCircleImage(url, headImage);
    }

    /**
     * While an application is pending, this shows only the server-provided notice. Otherwise it
     * asks for confirmation before any request is sent.
     */
    public void applyToLeaveOffice(View view) {
        if (applyLeaveASellerAudit) {
            showAppliedDlg();
        } else {
            CommonTipsDialogV6 dialog = new CommonTipsDialogV6(MyCompanyActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {
                @Override
                public void enter() {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("phone", GlobalApplication.CURRENT_USER.agentTel);
                    // The leave request runs only when the user confirms. Its success is handled
                    // in callbackSuccess, which reloads the status.
                    ajax(Define.URL_APPLY_TO_LEAVE_COMPANY, params, true);
                }
            });
            dialog.setTitleAndContent(getString(R.string.apply_to_leave_text1), getString(R.string.apply_to_leave_text2));
            dialog.setOkButtonColor(getResources().getColor(R.color.c6));
            dialog.setCancelButtonColor(getResources().getColor(R.color.button_normal_orange));
            dialog.SetButtonText(getString(R.string.apply_to_leave_text3), getString(R.string.apply_to_leave_text4));
            dialog.show();
        }
    }

    /**
     * These hold the last status from the server. title and content stay empty strings until a
     * reply containing applyLeaveASellerAudit arrives.
     */
    private boolean applyLeaveASellerAudit = false;//是否申请过
    private String title = "";
    private String content = "";

    /**
     * A notice with a single OK button and an empty callback, so confirming only closes it.
     */
    private void showAppliedDlg() {
        CommonTipsDialogV6 dialog = new CommonTipsDialogV6(MyCompanyActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {
            @Override
            public void enter() {

            }
        });
        dialog.setTitleAndContent(title, content);
        dialog.setOkButtonColor(getResources().getColor(R.color.button_normal_orange));
        dialog.setNoCancelButton();
        dialog.SetButtonText("", getString(R.string.ok));
        dialog.show();
    }

    @Override
    protected void callbackSuccess(String url, String jo) {
        try {
            if (url.startsWith(Define.URL_GET_MY_COMPANY_AND_STATUS)) {
                JSONObject object = new JSONObject(jo);
                // The company views are filled only when the reply contains aSellerInfoVo.
                // Otherwise they keep their previous content.
                if (object.has("aSellerInfoVo")) {
                    TeamDetailEntiy teamDetailEntiy = JSONHelper.parseObject(object.getString("aSellerInfoVo"), TeamDetailEntiy.class);
                    initTeamData(teamDetailEntiy);
                }
                // The dialog opens on every load where the key is present and its value is true.
                // title and content must also be present, otherwise getString throws and the
                // dialog is skipped.
                if (object.has("applyLeaveASellerAudit")) {
                    applyLeaveASellerAudit = object.getBoolean("applyLeaveASellerAudit");
                    title = object.getString("title");
                    content = object.getString("content");
                    if (applyLeaveASellerAudit) {
                        showAppliedDlg();
                    }
                }

            } else if (url.startsWith(Define.URL_APPLY_TO_LEAVE_COMPANY)) {
                // Reloads the status so that the pending flag, and with it the notice dialog,
                // reflect the new application.
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing to the base warning handling.
     */
    @Override
    protected void callbackTipWarn(String url, String ts, String errorString, String code) {
        super.callbackTipWarn(url, ts, errorString, code);

    }
}
