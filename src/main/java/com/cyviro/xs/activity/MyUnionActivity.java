/*
 * Shows the signed-in agent's team or company card and lets them leave it or change it. onCreate
 * labels the action button by seller type and calls loadData, which sends two requests.
 * callbackSuccess routes each reply by URL prefix: it fills the card through initTeamData, stores
 * the leave-audit state, or refreshes the stored agent's seller type. The action button goes
 * through change_todo, where A and A+ sellers get the leave application in applyToLeaveOffice and
 * others open UpdateUnionActivity. A successful leave application calls loadData again, so the
 * card and the audit flag are refreshed from the server.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The unannotated view fields are filled by MyUnionActivity_ViewBinding, which ButterKnife.bind
 * finds for this class. They stay null until bind runs in onCreate.
 */
public class MyUnionActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    TextView itemName;
    TextView companyCode;
    ImageView teamLeadImg;
    TextView teamLead;
    TextView teamLeanTel;
    TextView teamInviLead;
    TextView changeTeam;
    private AgentEntity agentEntity;
    private TextView change_team;
    TextView bingBelongCompony;
    private Intent intent;
    /**
     * Starts as the value from the launching intent and is replaced by the parsed star-evaluate
     * reply.
     */
    private MySelfCountEntity mySelfCountEntity = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_union);
        ButterKnife.bind(this);

        // Looks up the same view id as the bound changeTeam field, so the click listener and the
        // text set on changeTeam act on one view.
        change_team=findViewById(R.id.change_team);
        change_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_todo();
            }
        });
        agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        intent = this.getIntent();
        mySelfCountEntity = (MySelfCountEntity) intent.getSerializableExtra("mySelfCountEntity");


        // The label comes from the currently stored seller type. It is set again once the
        // star-evaluate reply has updated that type.
        if(SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            changeTeam.setText("解除绑定>");
        }else {
            changeTeam.setText("更换团队>");
        }
        loadData();
    }
    private void loadData() {
        // The reply is handled in the URL_GET_MY_COMPANY_AND_STATUS branch of callbackSuccess.
        ajax(Define.URL_GET_MY_COMPANY_AND_STATUS + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&agentTel=" + GlobalApplication.CURRENT_USER.agentTel + "&version=" + "V1", null, true);
        getMySelfInfo();
    }

    private void getMySelfInfo() {
        // Takes the token from the stored agent rather than CURRENT_USER. The reply updates the
        // stored seller type.
        ajax(Define.URL_GET_STAR_EVALUATE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }


    /**
     * 大团队信息初始化
     */
    private void initTeamData(TeamDetailEntiy teamDetailEntiy) {


        // The short name is used when it is not empty; otherwise the full name is shown, even if
        // that is empty too.
        if (!StringUtil.empty(teamDetailEntiy.sellerShortName)) {
            itemName.setText(teamDetailEntiy.sellerShortName);
        } else {
            itemName.setText(teamDetailEntiy.sellerName);
        }
        // A and A+ sellers see company wording and others see team wording. The prefix is joined
        // to sellerNo with no separator.
        if(SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            companyCode.setText("公司编码" + teamDetailEntiy.sellerNo);
            bingBelongCompony.setText("我的公司");
        }else {
            companyCode.setText("团队编码" + teamDetailEntiy.sellerNo);
            bingBelongCompony.setText("我的团队");
        }
        teamLead.setText(teamDetailEntiy.teamLeaderName);
        // With no inviter, the invite line repeats the leader's phone. Otherwise it shows the
        // my_team_text10 prefix followed by the inviter's name.
        if (StringUtil.empty(teamDetailEntiy.inviteAgentName)) {
            teamInviLead.setText(teamDetailEntiy.teamLeaderTel);
            teamLeanTel.setText(teamDetailEntiy.teamLeaderTel);
        } else {
            teamLeanTel.setText(teamDetailEntiy.teamLeaderTel);
            teamInviLead.setText(getString(R.string.my_team_text10) + teamDetailEntiy.inviteAgentName);
        }

        // A leader gets no change or leave button here.
        if (teamDetailEntiy.isLeader) {
            changeTeam.setVisibility(View.GONE);
        } else {
            changeTeam.setVisibility(View.VISIBLE);
        }


        // The width is the head view width scaled by the stored HD factor and cut to an int. For
        // example, 100 × 1.5 gives 150, so the URL ends with resize,w_150.
        int realSize = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        String headUrl = Define.URL_NEW_HOUSE_IMG + "/" + teamDetailEntiy.teamLeaderAvatar + "?x-oss-process=image/resize,w_" + realSize;
        // Finds the same view as the bound teamLeadImg field.
        ImageView load_Iv = findViewById(R.id.team_lead_img);
        GlideUtil.getInstance().loadCircleImage(headUrl, load_Iv);
    }

    /**
     * Set from the company-status reply. While it is true, applyToLeaveOffice shows the pending
     * dialog instead of a new application. title and content hold that dialog's text and stay
     * empty until a reply supplies them.
     */
    private boolean applyLeaveASellerAudit = false;
    private String title = "";
    private String content = "";
    /**
     * Reached from change_todo for A and A+ sellers. The request is sent only from the
     * confirmation dialog's enter callback, so cancelling sends nothing.
     */
    public void applyToLeaveOffice() {
        if (applyLeaveASellerAudit) {
            showAppliedDlg();
            return;
        }
        //申请离职审核
        CommonTipsDialogV6 enterGroupDialog = new CommonTipsDialogV6(this, new CommonTipsDialogV6.CommonDialogCallback() {
            @Override
            public void enter() {
                Map<String, String> params = new HashMap<>();
                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                params.put("phone", GlobalApplication.CURRENT_USER.agentTel);
                // Sends token and phone. On success callbackSuccess calls loadData, whose reply
                // can set the pending flag for the next tap.
                ajax(Define.URL_APPLY_TO_LEAVE_COMPANY, params, true);
            }
        });
        enterGroupDialog.setTitleAndContent(getString(R.string.apply_to_leave_text1), getString(R.string.apply_to_leave_text2));
        enterGroupDialog.setOkButtonColor(getResources().getColor(R.color.c6));
        enterGroupDialog.setCancelButtonColor(getResources().getColor(R.color.button_normal_orange));
        enterGroupDialog.SetButtonText(getString(R.string.apply_to_leave_text3), getString(R.string.apply_to_leave_text4));
        enterGroupDialog.show();

    }



    //弹窗提示
    private void showAppliedDlg() {
        // An informational dialog with an empty callback, no cancel button and only OK text, so
        // tapping OK just closes it.
        CommonTipsDialogV6 cancelGroupDialog = new CommonTipsDialogV6(MyUnionActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {
            @Override
            public void enter() {
            }
        });
        // Uses whatever title and content the last status reply stored.
        cancelGroupDialog.setTitleAndContent(title, content);
        cancelGroupDialog.setOkButtonColor(getResources().getColor(R.color.button_normal_orange));
        cancelGroupDialog.setNoCancelButton();
        cancelGroupDialog.SetButtonText("", MyUnionActivity.this.getString(R.string.ok));
        cancelGroupDialog.show();
    }

    @Override
    protected void callbackSuccess(String requestUrl, String result) {
        JSONObject jo = null;
        try {
            // Replies are matched by URL prefix. A reply whose URL starts with none of these
            // constants is ignored.
            if (requestUrl.startsWith(Define.URL_GET_MY_COMPANY_AND_STATUS)) {

                jo = new JSONObject(result);
                // Without aSellerInfoVo the card keeps its previous contents.
                if (jo.has("aSellerInfoVo")) {
                    String teamDetailStr = jo.getString("aSellerInfoVo");
                    TeamDetailEntiy teamDetailEntiy = JSONHelper.parseObject(teamDetailStr, TeamDetailEntiy.class);
                    initTeamData(teamDetailEntiy);
                }

                // The dialog is shown only when the key is present and true. A missing
                // title or content throws after the flag is already set, and the outer catch
                // swallows it.
                if (jo.has("applyLeaveASellerAudit")) {
                    applyLeaveASellerAudit = jo.getBoolean("applyLeaveASellerAudit");
                    title = jo.getString("title");
                    content = jo.getString("content");
                    if (applyLeaveASellerAudit) {
                        showAppliedDlg();
                    }
                }
            }else if (requestUrl.startsWith(Define.URL_APPLY_TO_LEAVE_COMPANY)) {
                // Reloading refreshes both the card and the audit state after the application.
                loadData();
            }else if (requestUrl.startsWith(Define.URL_GET_STAR_EVALUATE)) {
                // Failures are caught and logged here. Steps that finished before the failure stay
                // applied.
                try {
                    mySelfCountEntity = JSONHelper.parseObject(result, MySelfCountEntity.class);
                    GlobalApplication.sharePreferenceUtil.SetAgentIsInnerProjectSales(mySelfCountEntity.isInnerProjectSales);

                    // Reads the stored agent, changes only sellerTypeV2 and writes it back, so the
                    // other stored fields are kept.
                    AgentEntity temp = GlobalApplication.sharePreferenceUtil.getAgent();
                    temp.sellerTypeV2 = mySelfCountEntity.sellerTypeV2;
                    GlobalApplication.sharePreferenceUtil.setAgent(temp);
                    // Relabels the button now that the stored seller type may have changed.
                    if(SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
                        changeTeam.setText("解除绑定>");
                    }else {
                        changeTeam.setText("更换团队>");
                    }
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void callbackTipWarn(final String requestUrl, String result, String tipTitle, final String code) {
        super.callbackTipWarn(requestUrl,result,tipTitle,code);
    }
    @Override
    protected void callbackError(String requestUrl, String url, String errorMsg) {
        // An error from any request shows only as a short toast, and the screen keeps its current
        // state.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }



    /**
     * Uses the same seller-type test as onCreate to choose between the leave application and the
     * change-team screen. The title extra carries the my_up_union string.
     */
    private void change_todo() {
        if(SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            applyToLeaveOffice();
        }else {
            Intent mapIntent = new Intent(this, UpdateUnionActivity.class);
            mapIntent.putExtra("title",this.getResources().getString(R.string.my_up_union));
            startActivity(mapIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for this request code opens the change-team screen, whatever the resultCode.
        // The base class's onActivityResult is not called.
        if (requestCode == 31) {
            Intent mapIntent = new Intent(this, UpdateUnionActivity.class);
            mapIntent.putExtra("title",this.getResources().getString(R.string.my_up_union));
            startActivity(mapIntent);
        }
    }
}
