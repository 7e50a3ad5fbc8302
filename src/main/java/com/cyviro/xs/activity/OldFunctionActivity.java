/*
 * Shows a menu screen whose entries open other screens, with the set of visible entries chosen by
 * seller type. onCreate binds the views, stores the agent token, requests the star agent state and
 * reads the MySelfCountEntity extra, then toggles entry visibility. The state response later
 * replaces starAgentStateEntity, which the points row uses to choose its target. Each public
 * method taking a View starts one screen, and some of them pass the entity or a URL that carries
 * the token.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.activity.StarAgent.StarAgentMyCommunityActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentStateActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentStateEntity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class OldFunctionActivity extends BaseQueryActivity{
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageView starAgent;
    RelativeLayout myTeamLy;
    RelativeLayout myFamilyLy;
    RelativeLayout myCompanyLy;

    TextView myPoint;
    RelativeLayout myPointLayout;
    RelativeLayout allianceCooperation;
    RelativeLayout recommendedSecondHand;
    RelativeLayout decorateMakemoney;
    RelativeLayout dealLy;
    RelativeLayout secondMoney;
    RelativeLayout noticeLy;
    RelativeLayout mycard;

    private RelativeLayout netErrView;
    private RelativeLayout my_point_layout;
    private Intent intent;
    private MySelfCountEntity mySelfCountEntity=null;
    private  String curToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_function);
        // Binding must follow setContentView, because it looks up each field's view in the
        // window's decor view and fails if one is missing.
        ButterKnife.bind(this);
        // netErrView is found by hand rather than bound; callbackSuccess hides it.
        netErrView=(RelativeLayout)findViewById(R.id.net_err_view);
        // Must be set before judgeState, which sends it as the token parameter.
        curToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        intent=getIntent();

        judgeState();
        // setAgentTypeShow dereferences this entity for sellers that are neither A+ nor A, so for
        // them the intent must carry the "mySelfCountEntity" extra.
        mySelfCountEntity=(MySelfCountEntity)getIntent().getSerializableExtra("mySelfCountEntity");
        initview();
        setAgentTypeShow();

        // Uses the same id as the bound myPointLayout, so both fields refer to one view.
        my_point_layout=(RelativeLayout)findViewById(R.id.my_point_layout);


        my_point_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toStarAgent();
            }
        });
    }

    @Override
    protected void callbackSuccess(String url, String content) {
        // Every successful response hides the network error view, whichever URL it came from.
        netErrView.setVisibility(View.GONE);
        if(url.startsWith(Define.URL_StarAgent_State)){
            // Replaces the field's initial bean; toStarAgent reads whichever bean is current when
            // the row is tapped.
            starAgentStateEntity= GlobalApplication.gson.fromJson(content,StarAgentStateEntity.ExtendBean.class);
            starAgentStateEntity.getIsShow();
        }
    }

    /**
     * 进入消息列表成交播报
     * @param view
     */
    public void GoDealList(View view){
        Intent intent=new Intent(this,NoticeMessageListActivity.class);
        // Type 1 opens the notice list for deal reports; GoNotice sends no type.
        intent.putExtra("type",1);
        startActivity(intent);
    }
    public void GoNotice (View view){
        startActivity(new Intent(this,NoticeMessageListActivity.class));
    }
    /**
     * 推荐赚钱
     * @param view
     */
    public void onRecommendMoney(View view){
        startActivity(new Intent(this,AllTypeRecommendMoneyActivity.class));
    }
    public void RecommendCustomer(View view){
        startActivity(new Intent(this,RecommendMoneySecondHandActivity.class));
    }

    /**
     * 进入未读的合作房源列表
     * @param view
     */
    public void GoUnReadResourceMsg(View view){
        Intent intent=new Intent(this,UnReadCooperationMessageListActivity.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }

    public void goToRecommendDecorating(View view) {
        Intent intent = new Intent(this, RecommendDecoratingMainWebActivity.class);

        // The introduction page receives the agent token as a query parameter.
        intent.putExtra("url", Define.URL_GET_RECOMMEND_DECORATING_INTRODUCE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        startActivity(intent);
    }
    public void toRecommendMoneySecondHandActivity(View view){
        startActivity(new Intent(this,RecommendMoneySecondHandActivity.class));
    }
    public void toAllCooperationActivity(View view){
        startActivity(new Intent(this,AllCooperationActivity.class));
    }




    private void setAgentTypeShow() {
        // A+ and A sellers see the company and deal entries; all others see team, family and card
        // entries, and team is hidden when isCTypeSellerLeader is 0. Entries a branch does not
        // touch keep their layout visibility.
        if (!SellerTypeUtil.isSellerTypeAPlus() && !SellerTypeUtil.isSellerTypeA()) {
            //非 A+ / A
            myTeamLy.setVisibility(View.VISIBLE);
            myFamilyLy.setVisibility(View.VISIBLE);
            myCompanyLy.setVisibility(View.GONE);
            allianceCooperation.setVisibility(View.GONE);
            dealLy.setVisibility(View.GONE);
            noticeLy.setVisibility(View.GONE);

            mycard.setVisibility(View.VISIBLE);
            //非团队长时隐藏团队入口
            if(mySelfCountEntity.isCTypeSellerLeader==0){
                myTeamLy.setVisibility(View.GONE);
            }
        } else {
            //A+ || A
            myTeamLy.setVisibility(View.GONE);
            myFamilyLy.setVisibility(View.GONE);
            recommendedSecondHand.setVisibility(View.GONE);
            dealLy.setVisibility(View.VISIBLE);
            myCompanyLy.setVisibility(View.VISIBLE);
            secondMoney.setVisibility(View.GONE);
            mycard.setVisibility(View.GONE);
        }
    }

    public void showMyTeam(View view) {
        MobclickAgent.onEvent(this, "mine_seller_team");
        // Does nothing without the entity. A non-empty teamLeaderAppManageUrl opens in a web view;
        // otherwise the native team screen opens.
        if(mySelfCountEntity!=null){
                if(StringUtil.notEmpty(mySelfCountEntity.teamLeaderAppManageUrl)){
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", mySelfCountEntity.teamLeaderAppManageUrl);
                    this.startActivity(intent);
                }else {
                    startActivity(new Intent(this, MyTeamDetailActivity.class));
                }
        }
    }
    public void showMyTeamAgentList(View view) {

        MobclickAgent.onEvent(this, "mine_family_list");
        Intent intent = new Intent(this, MyInviteListActivity_v5.class);
        intent.putExtra("mySelfCountEntity", mySelfCountEntity);
        startActivity(intent);
    }
    public void showMyCompany(View view) {
        Intent intent = new Intent(this, MyCompanyActivity.class);
        intent.putExtra("mySelfCountEntity", mySelfCountEntity);
        startActivity(intent);
    }

    private void initview() {

    }

    /**
     * Starts as a new ExtendBean, so toStarAgent has an object to read before the state response
     * arrives.
     */
    private StarAgentStateEntity.ExtendBean starAgentStateEntity = new StarAgentStateEntity.ExtendBean();
    private void judgeState(){
        ajax(Define.URL_StarAgent_State + "?token=" + curToken, null, false);
    }
    private void toStarAgent() {
        // Appending "" turns a null page type into "null", which falls through to
        // StarAgentStateActivity instead of throwing. Only "myProject" opens
        // StarAgentMyCommunityActivity.
        if ("myProject".equals(starAgentStateEntity.getPageType() + "")) {
            Intent intent = new Intent(this, StarAgentMyCommunityActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, StarAgentStateActivity.class);
            startActivity(intent);
        }
    }

    public void GoMyCard(View view){
        Intent intent=new Intent(this,MyDimenCardActivity.class);
        startActivity(intent);
    }
}
