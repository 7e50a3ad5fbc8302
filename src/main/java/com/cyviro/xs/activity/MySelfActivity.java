/*
 * Builds the agent's profile screen. Each resume sends several GET requests through the inherited
 * ajax helper, and callbackSuccess matches each reply to its request by URL prefix. The replies
 * fill the views and set shared fields: wallet, point records, star counts, team, sign-in state
 * and an old-API flag. Click handlers open other screens, and several of them do nothing until the
 * matching field has loaded. Sign-in goes from the detail request to the button label, then to a
 * sign request or a dialog whose callback can send a make-up sign request. A network change shows
 * the error view or runs onResume again.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.activity.StarAgent.StarAgentMyCommunityActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentStateActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentStateEntity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.SignInDaysTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AgentPointEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.entity.SharkEntity;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfActivity extends BaseQueryActivity {

    /**
     * Both are filled from myGoldEntity each time the wallet reply parses.
     */
    TextView availableGold, availablePoints;    //可用的金币、积分
    /**
     * commentCount shows totalGoldWithUnit and danweiTv shows totalGoldUnit, both from the wallet
     * reply.
     */
    TextView commentCount, danweiTv;    //财富指数
    /**
     * The team reply sets this to one of three fixed labels, depending on sellerNo and
     * isDefaultSeller.
     */
    TextView belongConpony;    //我所属的公司
    LinearLayout loginRl;    //登录布局

    TextView itemName;    //名字

    /**
     * Loaded through GlideUtil from the avatar path in the user-info reply.
     */
    CircleImageView itemImg;    //头像

    TextView myTeamTitle;    //我的团队

    /**
     * Stays visible only when the team reply marks the agent as a default seller.
     */
    ImageView joinImage;    //小图标

    /**
     * Hidden by setAgentTypeShow after the star and evaluation reply has been handled.
     */
    RelativeLayout myDimensionCardLy;

    RelativeLayout WorkTable;    //工作台

    RelativeLayout myUnion;    //我的联盟

    /**
     * Shown when the connection drops; hidden on reconnect and on every successful reply.
     */
    private RelativeLayout netErrView;
    /**
     * Stays null until the wallet reply parses. showIntegral, GoToMyWalet and
     * toWealthIndexResultsActivity return without action while it is null.
     */
    private MyGoldEntity myGoldEntity;//钱包信息
    private NoScrollGridView noScrollGridView;
    /**
     * Public and reused: the make-up sign reply pushes its new state into the dialog that is
     * currently open.
     */
    public SignInDaysTipsDialog dialog;
    /**
     * Replaced by each sign-in detail, sign or make-up reply. SignInDays ignores taps while this
     * is null.
     */
    private SignInDaysEntity signInDaysEntity;
    private final int UPDATE_WEALTH = 0x02;
    /**
     * Read from the user-info reply and forwarded to MoreActivity; null until that reply arrives.
     */
    private String isOpenOldApi;

    private int[] icons = {R.drawable.icon_hot_news, R.drawable.icon_home_sale, R.drawable.icon_my_customer, R.drawable.icon_my_micro_shop, R.drawable.icon_resource, R.drawable.icon_hot_news, R.drawable.icon_home_sale, R.drawable.icon_my_customer, R.drawable.icon_my_customer};
    Button signBtn;      //签到
    /**
     * Container that SetStarLevel empties and rebuilds on every star reply.
     */
    private LinearLayout starLayout;
    /**
     * Visibility is set from the isShow value in the star-agent state reply.
     */
    private ImageView starAgent;
    /**
     * Stays null until the star and evaluation reply parses; passed as an extra to the More, union
     * and profile-edit screens.
     */
    private MySelfCountEntity mySelfCountEntity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_self);
        // Runs after setContentView, so the views it works with come from the layout just
        // inflated.
        ButterKnife.bind(this);
        // Caches the token so onResume can tell whether the stored agent changed, for example
        // after a new login.
        curToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        MobclickAgent.onEvent(this, "mine_browse");
        initView();
        registerConnectReceiver();
        //如果更改了语言，打开更多页面
        if (MainActivity.instance != null && MainActivity.instance.changeLanguage) {
            // Reopens the More page straight away after a language change; showMore ignores its
            // view argument, so null is fine.
            showMore(null);
        }

    }

    /**
     * Requests the wallet using the stored agent's uid and token; the reply is handled in the
     * URL_GET_MY_GOLE branch.
     */
    public void loadWaletData() {
        AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
        String url = Define.URL_GET_MY_GOLE + "?agentUid=" + agent.agentUid + "&agentToken=" + agent.agentToken;
        ajax(Define.URL_GET_MY_GOLE + "?agentUid=" + agent.agentUid + "&agentToken=" + agent.agentToken, null, false);
    }


    @Override
    protected void onRestart() {
        // On return from a stopped state, initView rewrites the name from the stored agent, which
        // other screens may have changed.
        Log.i("MySelfActivity", "onRestart");
        super.onRestart();
        initView();
    }

    @Override
    public void onResume() {
        loadWaletData();
        GetSignInDetail();
        GetAllCount();
        loadMyTeamData();
        // Asks for a new rong cloud token only when the stored token differs from curToken.
        // curToken is updated first, so each change triggers exactly one request.
        if (!curToken.equals(GlobalApplication.sharePreferenceUtil.getAgent().agentToken)) {
            curToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
            LoadRongToken();
        }
        GetCurUserInfo();
        super.onResume();
    }

    /**
     * Requests the profile by uid. The reply updates CURRENT_USER, the stored agent, the name
     * label and the avatar.
     */
    private void GetCurUserInfo() {
        String uid = GlobalApplication.sharePreferenceUtil.getAgent().agentUid;
        String API = Define.URL_GET_USER_INFO + "?uid=" + uid;
        ajax(API, null, false);
    }

    /**
     * Looks up the error view and the star container, then writes the stored agent name. It runs
     * on create, on restart, after each wallet reply and after a 100/100 activity result.
     */
    private void initView() {

        netErrView = (RelativeLayout) findViewById(R.id.net_err_view);
        itemName.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentName);
        starLayout = (LinearLayout) findViewById(R.id.star_layout);

    }

    /**
     * The avatar width is headViewWidth times the HD factor, cut to an int. For example, 100 × 1.5
     * gives "w_150" in the resize suffix.
     */
    public void LoadRongToken() {
        int headWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        String uid = GlobalApplication.sharePreferenceUtil.getAgent().agentUid;
        // The name goes through Uri.encode so spaces and non-ASCII characters stay intact inside
        // the query string.
        String API = Define.URL_GET_RONG_CLOUD_TOKEN + "?userId=" + uid + "&name=" + Uri.encode(GlobalApplication.sharePreferenceUtil.getAgent().agentName) + "&portraitUri=" + Define.URL_NEW_HOUSE_IMG + "/" + GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar
                + "?x-oss-process=image/resize,w_" + headWidth;
        ajax(API, null, false);
    }


    /**
     * Draws star filled icons followed by maxStar - star empty ones. For star 3 and maxStar 5 that
     * is 3 filled and 2 empty. If star is at or above maxStar, the second loop does not run.
     */
    private void SetStarLevel(int star, int maxStar) {
        // Clearing first stops repeated star replies from piling icons up.
        starLayout.removeAllViews();
        for (int i = 0; i < star; i++) {
            ImageView imgView = new ImageView(this);
            // Each icon is a 23dp square, centred vertically, with 1dp side margins and a 5dp
            // bottom margin, converted to pixels for this screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 23));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(DensityUtil.dip2px(this, 1), 0, DensityUtil.dip2px(this, 1), DensityUtil.dip2px(this, 5));
            imgView.setLayoutParams(layoutParams);
            imgView.setBackgroundResource(R.drawable.icon_evaluate_star);
            starLayout.addView(imgView);
        }
        for (int i = 0; i < maxStar - star; i++) {
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 23));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(DensityUtil.dip2px(this, 1), 0, DensityUtil.dip2px(this, 1), DensityUtil.dip2px(this, 5));
            imgView.setLayoutParams(layoutParams);
            imgView.setBackgroundResource(R.drawable.icon_evaluate_star_empty);
            starLayout.addView(imgView);
        }
    }


    /**
     * Starts empty; onCreate sets it and onResume compares against it.
     */
    private String curToken = "";

    /**
     * Empty until the wallet reply fills it from agentPointsActivities. showIntegral needs at
     * least one entry.
     */
    private List<AgentPointEntity> agentPointEntities = new ArrayList<>();

    /**
     * Starts as a blank instance, so toStarAgent can read the page type before any state reply has
     * arrived.
     */
    private StarAgentStateEntity.ExtendBean starAgentStateEntity = new StarAgentStateEntity.ExtendBean();

    private void toStarAgent() {
        // Appending "" turns the value into a string, with null becoming "null". Anything other
        // than "myProject", including an unset value, opens the state screen.
        if ("myProject".equals(starAgentStateEntity.getPageType() + "")) {
            startActivity(new Intent(this, StarAgentMyCommunityActivity.class));
        } else {
            startActivity(new Intent(this, StarAgentStateActivity.class));
        }
    }

    private void judgeState() {
        // The reply sets starAgentStateEntity and the starAgent icon's visibility.
        ajax(Define.URL_StarAgent_State + "?token=" + curToken, null, false);
    }


    /**
     * Stays null until the team reply parses; showMyUnionActivity does nothing before then.
     */
    private TeamDetailEntiy mTeam;

    /**
     * 显示我的微店
     *
     * @param v
     */
    public void showMyMicroStore(View v) {
        SharkEntity sharkStr = GlobalApplication.sharePreferenceUtil.getSharkStr();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("target", true);
        intent.putExtra("alwaysHasBackBtn", true);
        intent.putExtra("showRefreshBtn", true);
        intent.putExtra("title", "微店");
        String params = "token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        // A stored shop URL that is non-empty is used with the token appended. "&" joins it when
        // the URL already has a query and "?" when it has none: ".../shop?id=5" becomes
        // ".../shop?id=5&token=T".
        if (sharkStr != null && sharkStr.myShopUrl != null && !"".equals(sharkStr.myShopUrl)) {
            String myShopUrl = sharkStr.myShopUrl;
            intent.putExtra("url", (sharkStr.myShopUrl.contains("?") ? (myShopUrl + "&" + params) : (myShopUrl + "?" + params)));
            MobclickAgent.onEvent(this, "esf_my_shop");
        } else {
            // Fallback: the token is appended directly to URL_MY_SHOP. The analytics event is sent
            // only for the stored-URL branch.
            intent.putExtra("url", Define.URL_MY_SHOP + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        }
        startActivity(intent);
    }


    /**
     * 显示积分明细
     *
     * @param view
     */
    public void showIntegral(View view) {
        // Needs both the wallet and at least one point record. The cast works because the list is
        // built as an ArrayList, both at declaration and through parseCollection with
        // ArrayList.class.
        if (myGoldEntity != null && agentPointEntities.size() > 0) {
            Intent intent = new Intent(this, IntegralDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("agentPointEntities", (Serializable) agentPointEntities);
            bundle.putSerializable("myGoldEntity", myGoldEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 显示我的任务
     *
     * @param view
     */
    public void showMyMission(View view) {
        MobclickAgent.onEvent(this, "task_manager_mine");
        startActivity(new Intent(this, MyMissionListActivity.class));
    }

    /**
     * 星级规则
     *
     * @param view
     */
    public void ShowStarRule(View view) {
        MobclickAgent.onEvent(this, "star_help");
        Intent intent = new Intent(this, WebViewActivity.class);
        // The rules page gets the current token in its query.
        intent.putExtra("url", Define.URL_STAR_RULE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        startActivity(intent);
    }

    /**
     * 调取获取评分等数据的api
     */
    public void GetAllCount() {
        // The reply fills mySelfCountEntity, draws the stars and updates the stored seller type.
        ajax(Define.URL_GET_STAR_EVALUATE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    public void GoToMyHomeResource(View view) {
        Intent intent = new Intent(this, AllHouseResourceManagerActivity_v6.class);
        startActivity(intent);
    }

    public void GoToMyEvaluate(View view) {
        Intent intent = new Intent(this, AllAgentCommentActivity.class);
        startActivity(intent);
    }

    public void GetSignInDetail() {
        String API = Define.URL_GET_SIGN_IN_DETAIL + "?token=YOUR_TOKEN";
        // The reply sets the sign button label from isSign and signCount.
        ajax(Define.URL_GET_SIGN_IN_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    public void goToLogin(View view) {
        // Request code 100; onActivityResult acts only when the result code is also 100.
        startActivityForResult(new Intent(this, AgentLoginAndRegisterTipsActivity.class), 100);
    }

    public void SignInDays(View view) {
        MobclickAgent.onEvent(this, "points_sign");
        MobclickAgent.onEvent(this, "points_sign_for_mine");
        // Tapping before the sign-in detail has loaded does nothing.
        if (signInDaysEntity != null) {
            // "1" means the agent has already signed in today. The dialog opens with false, and no
            // request is sent.
            if (signInDaysEntity.isSign.equals("1")) {
                dialog = new SignInDaysTipsDialog(this, signInDaysEntity, false, signInDaysCallBack);
                dialog.show();
            } else {
                // Otherwise the sign request is sent; its reply updates the button and opens the
                // dialog with true.
                ajax(Define.URL_SIGN_DAYS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, true);
            }
        }
    }

    public void loadMyTeamData() {

        // The version name is part of the path, so version "1.2.0" gives ".../1.2.0.json?token=T".
        // The token comes from CURRENT_USER, not from the stored agent.
        String API = Define.URL_MY_TEAM_DEATAIL + Define.getVerName(this) + ".json?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(API, null, false);
    }

    /**
     * 进入我的客户列表
     *
     * @param v
     */
    public void GoToMyCustomer(View v) {

        showActivity(AllCustomerActivity.class);
    }

    /**
     * 显示活动劵
     *
     * @param view
     */
    public void showMyTicket(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", Define.URL_MY_TICKET + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        startActivity(intent);
    }

    /**
     * 显示我要兑换
     *
     * @param view
     */
    public void showMyExchangeGift(View view) {
        MobclickAgent.onEvent(this, "mien_exchange_list");
        showActivity(CustomerGiftListActivity.class);
    }


    /**
     * 新人助手
     *
     * @param view
     */
    public void newComerHelper(View view) {
        MobclickAgent.onEvent(this, "new_user_guide");
        Intent intent = new Intent(this, WebViewActivity.class);
        // The guide page receives the token, the numeric version code and os=android.
        intent.putExtra("url", Define.URL_NEW_GUIDE + "/extra/appNewGuide1?token=" + GlobalApplication.CURRENT_USER.agentToken + "&version=" + Define.getVerCode(this) + "&os=android");
        intent.putExtra("title", getResources().getString(R.string.new_agent_helper));
        startActivity(intent);
    }


    /**
     * 显示我的推荐
     *
     * @param view
     */
    public void showMyRecommend(View view) {

        showActivity(AllMyRecommendActivity.class);
        Log.d("查看我的推荐6", "666");
    }

    /**
     * 反馈
     *
     * @param view
     */
    public void showFeedback(View view) {
        Intent intent = new Intent(this, XfjSuggestion.class);
        startActivity(intent);
    }

    /**
     * 更多
     *
     * @param view
     */
    public void showMore(View view) {
        Intent intent = new Intent(this, MoreActivity.class);
        // Both extras can be null when this runs before their replies arrive, as in the
        // language-change call from onCreate.
        intent.putExtra("mySelfCountEntity", mySelfCountEntity);
        intent.putExtra("isOpenOldApi", isOpenOldApi);
        startActivity(intent);
    }

    /**
     * 我的房源
     *
     * @param view
     */
    public void showMyResource(View view) {
        Intent intent = new Intent(this, AllMyResourceActivity.class);
        // Marks the resource list as the agent's own with an int value; showMyPost marks its
        // screen with a boolean.
        intent.putExtra("self", 1);
        startActivity(intent);
    }

    /**
     * 我的贴文
     *
     * @param view
     */
    public void showMyPost(View view) {
        Intent intent = new Intent(this, PostBarActivity_v4.class);
        intent.putExtra("self", true);
        startActivity(intent);
    }


    /**
     * 显示我的团队详情
     *
     * @param view
     */
    public void updateSeller(View view) {
        showActivity(MyTeamDetailActivity.class);
    }

    /**
     * 跳转到我的联盟页面
     *
     * @param view
     */
    public void showMyUnionActivity(View view) {

        // Does nothing until the team reply has set mTeam. The leader check runs first, so a
        // leader who is also a default seller gets the leader screen.
        if (mTeam != null) {
            if (mTeam.isLeader) {
                startActivity(new Intent(this, MyLeaderUnionActivity.class));
            } else if (mTeam.isDefaultSeller) {
                Intent intent = new Intent(this, UpdateUnionActivity.class);
                intent.putExtra("title", getResources().getString(R.string.my_up_union));
                // A default seller opens the union update screen for result code 154.
                startActivityForResult(intent, 154);
            } else {
                Intent intent = new Intent(this, MyUnionActivity.class);
                intent.putExtra("mySelfCountEntity", mySelfCountEntity);
                startActivity(intent);
            }
        }

    }

    /**
     * 跳转到工作台页面
     *
     * @param view
     */
    public void showWorkTableActivity(View view) {
        startActivity(new Intent(this, WorkTableActivity.class));
    }

    /**
     * 我的钱包
     *
     * @param view
     */
    public void GoToMyWalet(View view) {
        MobclickAgent.onEvent(this, "mine_gold_ranking");
        // The analytics event is logged before the null check, so a tap counts even when no screen
        // opens.
        if (myGoldEntity != null) {
            Intent intent = new Intent(this, WealthIndexActivity_v6.class);
            intent.putExtra("myGoldEntity", myGoldEntity);
            startActivity(intent);
        }
    }

    //今日收益
    public void toWealthIndexIncomeActivity(View view) {
        Intent intent = new Intent(this, WealthIndexIncomeActivity.class);
        // There is no null check here, so the extra is null if the wallet has not loaded.
        intent.putExtra("myGoldEntity", myGoldEntity);
        startActivity(intent);
    }

    //房源交易额
    public void toWealthIndexResultsActivity(View view) {
        if (myGoldEntity == null) {
            return;
        }
        Intent intent = new Intent(this, WealthIndexResultsActivity.class);
        // Only totalGold is passed, not the whole wallet.
        intent.putExtra("totalGold", myGoldEntity.totalGold);
        startActivity(intent);
    }

    /**
     * 我的名片
     */
    public void showDimensionalCode(View view) {
        showActivity(MyDimenCardActivity.class);
    }

    @Override
    protected void callbackNetworkError(String url) {

    }

    /**
     * Sends each reply to one branch by URL prefix. Branches are tested in order and the first
     * match wins, so if one constant were a prefix of another, the earlier branch would take both.
     */
    @Override
    protected void callbackSuccess(String url, String result) {
        // Any successful reply hides the error view.
        netErrView.setVisibility(View.GONE);
        if (url.startsWith(Define.URL_GET_MY_GOLE)) {
            myGoldEntity = JSONHelper.parseObject(result, MyGoldEntity.class);
            if (myGoldEntity != null) {
                // The point records arrive as a nested collection inside the wallet reply.
                agentPointEntities = (List<AgentPointEntity>) JSONHelper.parseCollection(myGoldEntity.agentPointsActivities, ArrayList.class, AgentPointEntity.class);
            }

            if (myGoldEntity != null) {
                // Re-runs initView so the name label matches the stored agent once the wallet has
                // loaded.
                initView();
            }
            if (myGoldEntity != null) {
                availableGold.setText(myGoldEntity.availableGold);
                String moneyStr = myGoldEntity.totalGoldWithUnit;
                commentCount.setText("" + myGoldEntity.totalGoldWithUnit);
                danweiTv.setText(myGoldEntity.totalGoldUnit);
                availablePoints.setText(myGoldEntity.availablePoints);
            }

        } else if (url.startsWith(Define.URL_StarAgent_State)) {
            starAgentStateEntity = GlobalApplication.gson.fromJson(result, StarAgentStateEntity.ExtendBean.class);

            // An isShow of 0 hides the star-agent icon; any other value shows it.
            if (starAgentStateEntity.getIsShow() == 0) {
                starAgent.setVisibility(View.GONE);
            } else {
                starAgent.setVisibility(View.VISIBLE);
            }
        } else if (url.startsWith(Define.URL_GET_USER_INFO)) {

            try {
                JSONObject jsonObject = new JSONObject(result);

                // If agentAvatar, agentName or isOpenOldApi is missing, the get call throws and
                // the catch skips the rest of this block.
                String avatar = jsonObject.getString("agentAvatar").toString();
                String name = jsonObject.get("agentName").toString();
                isOpenOldApi = jsonObject.get("isOpenOldApi").toString();
                int headWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                GlobalApplication.CURRENT_USER.agentAvatar = avatar;
                GlobalApplication.CURRENT_USER.agentName = name;
                // sellerCityId is copied only when the key is present and not JSON null; otherwise
                // the previous value stays.
                if (!jsonObject.isNull("sellerCityId")) {
                    String sellerCityId = jsonObject.getString("sellerCityId");
                    GlobalApplication.CURRENT_USER.sellerCityId = sellerCityId;
                }
                // Saves CURRENT_USER as the stored agent before refreshing, so later getAgent
                // calls return the new name and avatar.
                GlobalApplication.sharePreferenceUtil.setAgent(GlobalApplication.CURRENT_USER);
                GlobalApplication.RefreshGetAgent();
                itemName.setText(name);
                // The avatar URL uses the same width rule as LoadRongToken: headViewWidth times
                // the HD factor.
                String imgUrl = Define.URL_NEW_HOUSE_IMG + "/" + avatar + "?x-oss-process=image/resize,w_" + headWidth;
                GlideUtil.getInstance().loadImage(imgUrl, itemImg);
            } catch (Exception e) {
            }

        } else if (url.startsWith(Define.URL_GET_SIGN_IN_DETAIL)) {
            try {
                signInDaysEntity = JSONHelper.parseObject(result, SignInDaysEntity.class);
                // With isSign "1" and signCount 5, the label is the already-signed string, then
                // "5", then the day string.
                if (signInDaysEntity.isSign.equals("1")) {
                    signBtn.setText(getResources().getString(R.string.allready_sign_in) + signInDaysEntity.signCount + getResources().getString(R.string.day));
                } else {
                    signBtn.setText(getResources().getString(R.string.want_to_sign_in));
                }

            } catch (Exception e) {
            }
        } else if (url.startsWith(Define.URL_GET_RONG_CLOUD_TOKEN)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The token is stored only when rongCloudToken is present and not null; otherwise
                // the saved value is kept.
                if (!jsonObject.isNull("rongCloudToken")) {
                    GlobalApplication.sharePreferenceUtil.getAgent();
                    int headWidth = Define.headViewWidth;
                    GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
                    String rongCludToken = jsonObject.getString("rongCloudToken");
                    GlobalApplication.sharePreferenceUtil.setRongCloudToken(rongCludToken);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_SIGN_RETROACTIVE_DAYS)) {
            try {
                signInDaysEntity = JSONHelper.parseObject(result, SignInDaysEntity.class);
                if (signInDaysEntity.isSign.equals("1")) {
                    // Sends the updated state into the dialog that the make-up request was started
                    // from.
                    dialog.setRetroactiveDaysEntity(signInDaysEntity);
                    signBtn.setText(getResources().getString(R.string.allready_sign_in) + signInDaysEntity.signCount + getResources().getString(R.string.day));
                } else {
                    signBtn.setText(getResources().getString(R.string.want_to_sign_in));
                }
            } catch (Exception e) {
            }
        } else if (url.startsWith(Define.URL_SIGN_DAYS)) {
            try {
                signInDaysEntity = JSONHelper.parseObject(result, SignInDaysEntity.class);
                if (signInDaysEntity.isSign.equals("1")) {
                    signBtn.setText(getResources().getString(R.string.allready_sign_in) + signInDaysEntity.signCount + getResources().getString(R.string.day));
                } else {
                    signBtn.setText(getResources().getString(R.string.want_to_sign_in));
                }
                // After a fresh sign-in, the result dialog opens with true.
                dialog = new SignInDaysTipsDialog(this, signInDaysEntity, true, signInDaysCallBack);
                dialog.show();
            } catch (Exception e) {
            }
        } else if (url.startsWith(Define.URL_GET_STAR_EVALUATE)) {
            try {
                mySelfCountEntity = JSONHelper.parseObject(result, MySelfCountEntity.class);
                // maxStarLevel arrives as a string and is parsed, so "5" becomes 5. A non-numeric
                // value throws, and the rest of the block is skipped.
                SetStarLevel(mySelfCountEntity.agentStarLevel, Integer.parseInt(mySelfCountEntity.maxStarLevel));
                GlobalApplication.sharePreferenceUtil.SetAgentIsInnerProjectSales(mySelfCountEntity.isInnerProjectSales);

                // Writes the new sellerTypeV2 onto the stored agent and saves it before
                // setAgentTypeShow runs.
                AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
                agent.sellerTypeV2 = mySelfCountEntity.sellerTypeV2;
                GlobalApplication.sharePreferenceUtil.setAgent(agent);  // 更新本地保存的agent
                setAgentTypeShow();

                if (mySelfCountEntity.isCTypeSellerLeader == 1) {
                    StringUtil.notEmpty(mySelfCountEntity.teamLeaderAppManageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_MY_TEAM_DEATAIL)) {
            try {
                JSONObject object = new JSONObject(result);
                // Only the "self" object of the team reply is mapped to TeamDetailEntiy.
                JSONObject self = (JSONObject) object.get("self");
                mTeam = JSONHelper.parseObject(self, TeamDetailEntiy.class);
                // A sellerNo with 'a' or 'A' anywhere, such as "A1023", stores agent type "A"; any
                // other value stores "C".
                if (mTeam.sellerNo.contains("a") || mTeam.sellerNo.contains("A")) {
                    GlobalApplication.sharePreferenceUtil.setAgentType("A");
                    belongConpony.setText("我的公司");
                } else {
                    belongConpony.setText("我的团队");
                    GlobalApplication.sharePreferenceUtil.setAgentType("C");
                }
                // The default-seller label replaces the one set just above. Only non-default
                // sellers have the join icon hidden.
                if (mTeam.isDefaultSeller) {
                    belongConpony.setText("绑定公司");
                } else {
                    joinImage.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Shared by every sign-in dialog. Type 0 sends the make-up sign request, type 1 opens the
     * points-task web page, and any other type does nothing.
     */
    private SignInDaysTipsDialog.SignInDaysCallback signInDaysCallBack = new SignInDaysTipsDialog.SignInDaysCallback() {
        @Override
        public void enter(int type) {
            switch (type) {
                case 0://补签
                    // The reply goes to the URL_SIGN_RETROACTIVE_DAYS branch, which updates the
                    // open dialog.
                    ajax(Define.URL_SIGN_RETROACTIVE_DAYS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
                    break;
                case 1://赚更多积分
                    Intent intent = new Intent(MySelfActivity.this, WebViewActivity.class);
                    intent.putExtra("target", true);
                    intent.putExtra("alwaysHasBackBtn", true);
                    intent.putExtra("title", "积分任务");
                    intent.putExtra("url", Define.URL_EARN_MORE_INTEGRAL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void connectionChangeCallback(boolean connect) {
        // On reconnect, onResume is called directly, which sends every profile request again and
        // runs super.onResume.
        if (connect) {
            netErrView.setVisibility(View.GONE);
            onResume();
        } else {
            netErrView.setVisibility(View.VISIBLE);
        }
    }

    private void setAgentTypeShow() {
        if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            myDimensionCardLy.setVisibility(View.GONE);
        } else {
            myDimensionCardLy.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the given screen with no extras.
     */
    private void showActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }
    public void updateMySelfInfo(View view){
        Intent intent = new Intent(this, UpdateMySelfInfoActivity.class);
        // The counts are passed only once they have loaded; the screen opens with request code 100
        // either way.
        if(mySelfCountEntity != null)
            intent.putExtra("mySelfCountEntity", mySelfCountEntity);
        startActivityForResult(intent,100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result 100 re-runs initView to show the name that was changed and
        // stored; all other results are ignored.
        if(requestCode ==100&&resultCode==100){
            initView();
        }
    }
}
