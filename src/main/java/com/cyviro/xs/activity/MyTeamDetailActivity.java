/*
 * Fetches the agent's team record and inviter as JSON and fills the header, team-leader and
 * inviter views. onCreate binds the views with ButterKnife, and loadData shows a progress dialog
 * and sends the request. callbackSuccess parses "self" into mTeam; if an "inviter" object is
 * present, it parses that too and calls initViewText, otherwise it opens the seller editor and
 * finishes. The share button reaches the same editor through showUpdateTeamActivity with request
 * code 200, and a RESULT_OK return reloads everything. Title, button and label texts depend on
 * whether sellerNo contains a or A.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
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
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamDetailActivity extends BaseQueryActivity {

    @BindView(R.id.shareBtn)
    Button shareBtn;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_desc)
    TextView itemDesc;
    @BindView(R.id.team_lead_img)
    CircleImageView teamLeadImg;
    @BindView(R.id.team_lead)
    TextView teamLead;
    @BindView(R.id.team_lean_tel)
    TextView teamLeanTel;
    @BindView(R.id.team_invi_img)
    CircleImageView teamInviImg;
    @BindView(R.id.team_invi_lead)
    TextView teamInviLead;
    @BindView(R.id.team_lean_invi_tel)
    TextView teamLeanInviTel;
    /**
     * Filled in callbackSuccess before initViewText or showUpdateTeamActivity read it.
     */
    private TeamDetailEntiy mTeam;
    /**
     * Only its inviteAgentAvatar is read; the inviter's name and phone come from mTeam.
     */
    private TeamDetailEntiy inviterEntity;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    /** 加载各种数据 **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team_detail);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        loadData();
    }

    public void loadData() {
        showProgressDialog(loadData[0]);
        // The path is URL_MY_TEAM_DEATAIL, then the app version name and ".json", then the token
        // query.
        ajax(Define.URL_MY_TEAM_DEATAIL + Define.getVerName(this)+".json" + "?token=" + GlobalApplication.CURRENT_USER.agentToken, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        if (url.startsWith(Define.URL_MY_TEAM_DEATAIL)) {
            // The dialog is dismissed before parsing, so it closes even when parsing throws;
            // responses for other URLs leave it open.
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // get throws JSONException when "self" is absent, and the catch below only prints
                // the stack trace.
                org.json.JSONObject self = (org.json.JSONObject) jsonObject.get("self");
                mTeam = JSONHelper.parseObject(self, TeamDetailEntiy.class);
                //如果没有inviter则跳转修改, 否则显示
                if (jsonObject.optJSONObject("inviter") != null) {
                    org.json.JSONObject inviter = jsonObject.optJSONObject("inviter");
                    if(inviter!=null){
                        inviterEntity = JSONHelper.parseObject(inviter, TeamDetailEntiy.class);
                    }
                    initViewText();
                }else{
                    // The view argument is unused by showUpdateTeamActivity, so null is passed;
                    // this screen finishes right after launching the editor.
                    showUpdateTeamActivity(null);
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewText() {

        // The short name is preferred, and the full name is used when StringUtil.empty reports the
        // short name empty.
        if (!StringUtil.empty(mTeam.sellerShortName)) {
            itemName.setText(mTeam.sellerShortName);
        } else {
            itemName.setText(mTeam.sellerName);
        }
        // my_team_text1 is followed by sellerNo and a closing full-width parenthesis.
        itemDesc.setText(getResources().getString(R.string.my_team_text1)+mTeam.sellerNo+"）");
        // The same a/A test appears in showUpdateTeamActivity, so the editor title matches the
        // button text chosen here.
        if (mTeam.sellerNo.contains("a") || mTeam.sellerNo.contains("A")) {
            setTitleAndBackButton(getResources().getString(R.string.my_team_text2), true);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setText(getResources().getString(R.string.my_team_text3));
            shareBtn.setTextColor(getResources().getColor(R.color.c6));
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUpdateTeamActivity(v);
                }
            });
            teamLead.setText(getResources().getString(R.string.my_team_text4) + mTeam.teamLeaderName);
        } else {
            setTitleAndBackButton(getResources().getString(R.string.my_team_text5), true);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setText(getResources().getString(R.string.my_team_text6));
            shareBtn.setTextColor(getResources().getColor(R.color.c6));
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUpdateTeamActivity(v);
                }
            });
            teamLead.setText(getResources().getString(R.string.my_team_text7) + mTeam.teamLeaderName);
        }
        // The my_team_text8 label is reused for both phone numbers.
        teamLeanTel.setText(getResources().getString(R.string.my_team_text8)+ mTeam.teamLeaderTel);
        teamInviLead.setText(getResources().getString(R.string.my_team_text9)+mTeam.inviteAgentName);
        teamLeanInviTel.setText(getResources().getString(R.string.my_team_text8)+mTeam.inviteAgentTel);

        // The avatar width is headViewWidth scaled by getIsHDPhoto and truncated, e.g. 100 × 1.5
        // gives 150, which is appended to the image URL as a resize width.
        int imageWidth = (int)(Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        String tItemImgUrl = Define.URL_NEW_HOUSE_IMG + "/"+ mTeam.teamLeaderAvatar+"?x-oss-process=image/resize,w_"+imageWidth;
        String iItemImgUrl = Define.URL_NEW_HOUSE_IMG + "/"+ inviterEntity.inviteAgentAvatar+"?x-oss-process=image/resize,w_"+imageWidth;
        GlideUtil.getInstance().loadImage(tItemImgUrl, teamLeadImg);
        GlideUtil.getInstance().loadImage(iItemImgUrl, teamInviImg);
    }

    public void showUpdateTeamActivity(View v){
        MobclickAgent.onEvent(this,"mine_seller_team_change");
        Intent intent = new Intent(this, UpdateSellerActivity.class);
        if (mTeam.sellerNo.contains("a") || mTeam.sellerNo.contains("A")) {
            intent.putExtra("title", getResources().getString(R.string.my_team_text3));
        }else{
            intent.putExtra("title", getResources().getString(R.string.my_team_text6));
        }
        // Request code 200 is the one onActivityResult checks.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // Other request codes or a cancelled result are ignored; a success repeats the whole load
        // with its progress dialog.
        if(requestCode == 200 && resultCode == RESULT_OK){
            //更改成功
            loadData();
        }
    }
}
