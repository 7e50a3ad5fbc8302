/*
 * Shows the agent's points screen: a list header with the available points and the bonus for each
 * task type, above a paged list of point-change records. The wallet data and task entries passed
 * in the launching intent fill the header once in onCreate. Each onResume then requests the wallet
 * again along with the current page of records. callbackSuccess routes every response by its URL
 * prefix, either to redraw the header, to replace or extend the list, or to show the sign-in
 * dialog. The cached sign-in state decides whether SignIn shows a dialog at once or asks the
 * server first, and the button handlers open other screens or tip dialogs built from the cached
 * point entries.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.SignInDaysTipsDialog;
import com.cyviro.xs.dialog.WealthIndexTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AgentPointEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.entity.PushEntity;
import com.cyviro.xs.entity.PushIntegralEntity;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分明细
 */
public class IntegralDetailActivity extends BaseListActivity {

    /**
     * Header labels. They live in the inflated list header and are assigned by addHeadView, not by
     * the view binder, so they exist only after addHeadView has run.
     */
    TextView availablePoints,recommendAddPoint, shareAddPoint, dealAddPoint, postAddPoint;

    /**
     * The fields from here down to profileSwitcher are filled by the generated view binder during
     * ButterKnife.bind in onCreate, and set back to null by its unbind.
     */
    ImageButton topbarGoBackBtn; // 返回按钮

    TextView topbarTitle; // 栏位标题

    ImageButton shareBtn;// 分享按钮 目前是积分帮助

    RelativeLayout topbar; // 自定义title栏

    ProgressBar pulldownHeaderLoading;

    TextView pulldownHeaderText;

    XListView list; // 列表控件

    FrameLayout errorView; // 错误信息视图

    ViewAnimator profileSwitcher;

    /**
     * Taken from the intent first, then replaced by each successful wallet response;
     * EarnMoreIntegral reads its task URL from it.
     */
    private MyGoldEntity myGoldEntity;
    private int type = 0;
    private String pushType="points";

    /**
     * The empty list is replaced in onCreate by the intent extra and later by each wallet
     * response; initAddPointView, DevelopFamily and ShowDealAward all read whatever list is
     * current.
     */
    private List<AgentPointEntity> agentPointEntities = new ArrayList<>();
    /**
     * Stays null until the first sign-in response arrives; SignIn uses it to choose between
     * showing a dialog at once and asking the server.
     */
    private SignInDaysEntity signInDaysEntity;

    /**
     * Holds the most recently created sign-in dialog, whether it was built from the cache or from
     * a response.
     */
    public SignInDaysTipsDialog signInDaysTipsDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_detail);
        ButterKnife.bind(this);
        // Further pages are loaded by pulling up. Pull-to-refresh is off, so fresh data comes from
        // onResume instead.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(false);
        // 初始化title
        setTitleAndBackButton(getResources().getString(R.string.avalid_foot), true);
        // Looks up the same top-bar button as the bound shareBtn field and turns it into a help
        // button that opens the points help popup.
        ImageButton shareBtn = (ImageButton) findViewById(R.id.shareBtn);
        shareBtn.setImageResource(R.drawable.icon_drawal_help);
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelp(v);
            }
        });
        // The header is added before the adapter is set, and it must exist before initAddPointView
        // writes to its labels.
        addHeadView();

        // 获取数据
        Intent intent = getIntent();
        myGoldEntity = (MyGoldEntity) intent.getSerializableExtra("myGoldEntity");
        // initAddPointView iterates this list immediately, so the launching intent has to supply
        // it.
        agentPointEntities = (List<AgentPointEntity>) intent.getSerializableExtra("agentPointEntities");
        initAddPointView();
        setListAdapter(initIntegralAdapter());

    }

    private void addHeadView() {
        View parent = LayoutInflater.from(this).inflate(R.layout.integral_header_view, null);
        // The labels are looked up in the detached header view, because it is not yet part of the
        // activity's content.
        availablePoints = (TextView)parent.findViewById(R.id.availablePoints);
        recommendAddPoint = (TextView) parent.findViewById(R.id.recommend_add_point);
        shareAddPoint = (TextView) parent.findViewById(R.id.share_add_point);
        dealAddPoint = (TextView) parent.findViewById(R.id.deal_add_point);
        postAddPoint = (TextView) parent.findViewById(R.id.post_add_point);
        getListView().addHeaderView(parent);
    }

    /**
     * 获取账户余额信息及积分列表
     */
    public void loadWaletData() {
        // 获取账户余额信息
        final AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        // Sends two independent requests. Their responses arrive in callbackSuccess and are told
        // apart by URL prefix. The agent id and token go into the query string exactly as stored.
        ajax(Define.URL_GET_MY_GOLE + "?agentUid=" + agentEntity.agentUid + "&agentToken=" + agentEntity.agentToken, null,
                false);
        // Requests the page held in page, with rows entries per page; the loadType at response
        // time decides whether the result replaces or extends the list.
        ajax(Define.URL_GET_INTEGRAL_MESSAGE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&pageNum=" + page + "&rowsDisplayed=" + rows,null,false);
    }

    /**
     * 初始化 推荐买房等加分项
     */
    private void initAddPointView() {
        // Each known activityNo code maps to one header label; null entries and unknown codes are
        // skipped.
        for (int i = 0; i < agentPointEntities.size(); i++) {
            if (agentPointEntities.get(i)!=null) {
                switch (agentPointEntities.get(i).activityNo) {
                    case "APP_RECOMMEND":
                        // A label is written only when the entry's activityId is not "0" and its
                        // points are non-zero; for example, 30 points shows "+30分". Labels are
                        // never cleared, so a label keeps its earlier text when a later response
                        // brings 0.
                        if(!"0".equals(agentPointEntities.get(i).activityId)&&agentPointEntities.get(i).points!=0&&!"".equals(agentPointEntities.get(i).points)){
                            recommendAddPoint.setText("+"+agentPointEntities.get(i).points+"分");
                        }
                        break;
                    case "APP_SHARE":
                        if(!"0".equals(agentPointEntities.get(i).activityId)&&agentPointEntities.get(i).points!=0&&!"".equals(agentPointEntities.get(i).points)){
                            shareAddPoint.setText("+"+agentPointEntities.get(i).points+"分");
                        }
                        break;
                    case "APP_DEAL_REWAR":
                        if(!"0".equals(agentPointEntities.get(i).activityId)&&agentPointEntities.get(i).points!=0&&!"".equals(agentPointEntities.get(i).points)){
                            dealAddPoint.setText("+"+agentPointEntities.get(i).points+"分");
                        }
                        break;
                    case "APP_RESOURCES":
                        if(!"0".equals(agentPointEntities.get(i).activityId)&&agentPointEntities.get(i).points!=0&&!"".equals(agentPointEntities.get(i).points)){
                            postAddPoint.setText("+"+agentPointEntities.get(i).points+"分");
                        }
                        break;
                }
            }
        }
    }

    public QuickAdapter<PushIntegralEntity> initIntegralAdapter() {
        // The QuickAdapter's convert callback binds one row from each PushIntegralEntity: title,
        // signed points, remark and image.
        return new QuickAdapter<PushIntegralEntity>(this, R.layout.integral_detail_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, PushIntegralEntity item) {
                helper.setText(R.id.title,item.pointsType);
                // A pointsOperate of "0" marks a deduction, shown as "-points" in tawny. Any other
                // value, null included, is shown as a gain with "+" in green. For example, 20
                // points with operate "0" shows "-20".
                if("0".equals(item.pointsOperate)){
                    helper.setText(R.id.point,"-" + item.points);
                    helper.setTextColor(R.id.point,getResources().getColor(R.color.tawny));
                }else{
                    helper.setText(R.id.point,"+"+item.points);
                    helper.setTextColor(R.id.point,getResources().getColor(R.color.green_integral));
                }
                helper.setText(R.id.content,item.remark);
                helper.setImageLoadUrl(R.id.iv_userhead, item.activityImage);
            }
        };
    }

    /**
     * 立即推广
     *
     * @param view
     */
    public void recommendBuyNewHouse(View view) {
        Intent intent = new Intent(this, AllTypeRecommendMoneyActivity.class);
        startActivity(intent);

    }

    /**
     * 帖子推广
     *
     * @param view
     */
    public void publishPostBar(View view) {
        Intent intent = new Intent(this, PostBarActivity_v4.class);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        // Both requests run on every return to the foreground, so points earned in screens opened
        // from here appear when the user comes back.
        loadWaletData();
        onRefresh();
        super.onResume();
    }

    /**
     * 显示帮助
     *
     * @param v
     */
    public void showHelp(View v) {
        MobclickAgent.onEvent(this, "points_help");
        // The help popup is anchored to the clicked view with no gravity and an offset of 0,0.
        GoldWithDrawalTipsPopWin_v4 pw = new GoldWithDrawalTipsPopWin_v4(this, R.layout.integral_tips);
        pw.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * 跳转至全部积分列表
     * @param v
     */
    public void showIntegral(View v) {
        MobclickAgent.onEvent(this, "mine_points_list");
        Intent intent = new Intent(this, NotificationsListActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * 赚取更多积分
     * @param v
     */
    public void EarnMoreIntegral(View v) {

        MobclickAgent.onEvent(this, "points_task_list");
        // Does nothing until wallet data with a non-empty task URL exists.
        if (myGoldEntity != null) {
            if (myGoldEntity.pointsTaskUrl != null && !"".equals(myGoldEntity.pointsTaskUrl)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("target", true);
                intent.putExtra("alwaysHasBackBtn", true);
                String mallWhere = myGoldEntity.pointsTaskUrl;
                String utlToken = myGoldEntity.pointsTaskUrl + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
                // The agent token is appended as a query; for example, a task URL U with token T
                // opens U?token=T in the web view, which keeps a back button.
                mallWhere += "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
                intent.putExtra("url", mallWhere);
                startActivity(intent);
            }
        }

    }

    /**
     * 发展家族代理人
     *
     * @param v
     */
    public void DevelopFamily(View v) {
        // Picks the fourth entry by position, not by activityNo, so the result depends on the
        // order the server sends. With fewer than four entries, a null entry or zero points, no
        // dialog appears.
        if (agentPointEntities.size() > 3 && agentPointEntities.get(3) != null) {
            if(agentPointEntities.get(3).points!=0){
                WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this, R.layout.develop_family_tips_dialog, new WealthIndexTipsDialog.TipsDialogCallBack() {
                    @Override
                    public void ok() {
                        Intent intent = new Intent(IntegralDetailActivity.this, MyDimenCardActivity.class);
                        startActivity(intent);
                    }
                });
                // The text puts the bonus between two resource strings; for example, 200 points
                // gives tips2 + "200" + tips3. Confirming the dialog opens the card screen.
                dialog.SetText(getResources().getString(R.string.invite_family_tips2) + agentPointEntities.get(3).points + getResources().getString(R.string.invite_family_tips3));
                dialog.show();
            }
        }
    }

    /**
     * 查看交易奖励
     *
     * @param v
     */
    public void ShowDealAward(View v) {
        // Shows nothing unless at least six entries are cached.
        if (agentPointEntities != null && agentPointEntities.size() >= 6) {
            WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this, R.layout.deal_award_dialog, null);
            int deal = 0;
            int firstDeal = 0;
            // Scans every entry. If a code appears twice, the later one wins, and a missing code
            // leaves its bonus at 0.
            for (AgentPointEntity agentPointEntity : agentPointEntities) {
                if (agentPointEntity.activityNo.equals("APP_DEAL_REWAR")) {
                    deal = agentPointEntity.points;
                }
                if (agentPointEntity.activityNo.equals("APP_DEAL_FIRST_REWAR")) {
                    firstDeal = agentPointEntity.points;
                }
            }
            // Shows both bonuses and their sum; for example, a deal bonus of 100 and a first-deal
            // bonus of 50 put 150 in the last slot.
            dialog.SetText(getResources().getString(R.string.first_deal_gift) + deal
                    + getResources().getString(R.string.first_deal_gift2) + firstDeal
                    + getResources().getString(R.string.first_deal_gift3)
                    + (deal + firstDeal) + getResources().getString(R.string.first_deal_gift4));
            dialog.show();
        }
    }

    /**
     * 分享故事
     *
     * @param v
     */
    public void ShareStory(View v) {
        Intent intent = new Intent(this, AllNewsActivity.class);
        intent.putExtra("story", 2);
        startActivity(intent);
    }

    /**
     * 金币商城
     *
     * @param v
     */
    public void ExChangeCoin(View v) {
        MobclickAgent.onEvent(this, "points_goods_mall");
        Intent intent = new Intent(this, ExchangeCoinListActivity.class);
        startActivity(intent);
    }

    /**
     * 签到
     *
     * @param v
     */
    public void SignIn(View v) {
        // Both analytics events are sent on every tap, before any branch runs.
        MobclickAgent.onEvent(this, "points_sign");
        MobclickAgent.onEvent(this, "points_sign_for_wallet");
        if (signInDaysEntity != null) {
            // Only a cached entity whose isSign is "1" shows the dialog straight from the cache,
            // passing false as the third argument. Every other case asks the server, and
            // callbackSuccess then shows the dialog with true.
            if ("1".equals(signInDaysEntity.isSign)) {
                signInDaysTipsDialog = new SignInDaysTipsDialog(this, signInDaysEntity, false, signInDaysCallBack);
                signInDaysTipsDialog.show();
            } else {
                ajax(Define.URL_SIGN_DAYS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, true);
            }
        } else {
            ajax(Define.URL_SIGN_DAYS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, true);
        }

    }

    /**
     * Handles the choice the sign-in dialog reports. 0 sends the retroactive sign-in request and 1
     * opens the points-task page with a title and the agent token; any other value does nothing.
     */
    private SignInDaysTipsDialog.SignInDaysCallback signInDaysCallBack = new SignInDaysTipsDialog.SignInDaysCallback() {
        @Override
        public void enter(int type) {
            switch (type) {
                // 补签
                case 0:
                    ajax(Define.URL_SIGN_RETROACTIVE_DAYS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
                    break;
                // 赚取更多积分
                case 1:
                    Intent intent = new Intent(IntegralDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("target", true);
                    intent.putExtra("alwaysHasBackBtn", true);
                    intent.putExtra("title", getResources().getString(R.string.integral_mission_title));
                    intent.putExtra("url", Define.URL_EARN_MORE_INTEGRAL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Does nothing; this screen's requests come from loadWaletData, SignIn and the sign-in
     * callback.
     */
    @Override
    public void ajaxReq() {
    }

    @Override
    protected void callbackSuccess(String url, String jsonString) {
        try {
            // 处理我的钱包余额信息
            if (url.startsWith(Define.URL_GET_MY_GOLE)) {
                MyGoldEntity goldEntity = JSONHelper.parseObject(jsonString, MyGoldEntity.class);
                if (goldEntity != null) {
                    myGoldEntity = goldEntity;
                    // Replaces the cached point entries with the list parsed from
                    // agentPointsActivities, then redraws the header labels from that list and
                    // shows the available points.
                    agentPointEntities = (List<AgentPointEntity>) JSONHelper.parseCollection(goldEntity.agentPointsActivities, ArrayList.class, AgentPointEntity.class);
                    initAddPointView();
                    availablePoints.setText(myGoldEntity.availablePoints);
                }
            } else if (url.startsWith(Define.URL_SIGN_DAYS)) {
                try {
                    // Any failure while parsing the sign-in data or showing its dialog is
                    // swallowed by this inner catch, so the screen stays as it was and the list is
                    // not refreshed.
                    signInDaysEntity = JSONHelper.parseObject(jsonString, SignInDaysEntity.class);
                    signInDaysEntity.isSign.equals("1");
                    signInDaysTipsDialog = new SignInDaysTipsDialog(this, signInDaysEntity, true, signInDaysCallBack);
                    signInDaysTipsDialog.show();
                    // The list is refreshed only after the dialog has opened.
                    onRefresh();
                } catch (Exception e) {
                }
            } else if (url.startsWith(Define.URL_GET_PUSH_NOTIFICATION_LIST_V5)) { // 获取消息通知以及资讯推送数量消息后 清空置为0
                // A notification-list response only resets the stored points unread count to 0.
                GlobalApplication.sharePreferenceUtil.setIntegralUnReadCount(0);
            } else if (url.startsWith(Define.URL_GET_PUSH_NOTIFICATION_LIST_V5)) {

                GlobalApplication.sharePreferenceUtil.setUnReadPushCount(0);
                JSONObject object = new JSONObject(jsonString);
                JSONArray array = (JSONArray) object.get("List");
                List list = (List) JSONHelper.parseCollection(array.toString(), ArrayList.class, PushEntity.class);
                if (this.loadType == 0) {
                    getListAdapter().addAllBeforeClean(list);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    if (getListAdapter().getCount() < 20) {
                        getListView().setPullLoadEnable(false);
                    }
                } else {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                if (getListAdapter().getCount() == 0) {
                    View errorView = LayoutInflater.from(this).inflate(R.layout.load_message_empty, null);
                    TextView tv = (TextView) errorView.findViewById(R.id.loadInfo);
                    tv.setText(getResources().getString(R.string.sys_msg_empty));
                    showError(errorView);
                }
                // 提示刷新成功
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // 清除通知栏通知
                if (GlobalApplication.isMiui) {
                    MiPushClient.clearNotification(GlobalApplication.CONTEXT);
                } else {
                    JPushInterface.clearAllNotifications(GlobalApplication.CONTEXT);
                }
            }
            // 拉取积分列表信息
            else if (url.startsWith(Define.URL_GET_INTEGRAL_MESSAGE)) {
                // The records response is a bare JSON array, parsed straight into
                // PushIntegralEntity objects.
                List<PushIntegralEntity> list = (List<PushIntegralEntity>) JSONHelper.parseCollection(jsonString.toString(), ArrayList.class, PushIntegralEntity.class);
                // A loadType of 0 means a first load. An empty result shows the empty-points
                // message in place of the list; otherwise the list is replaced and the refresh
                // indicator stops.
                if (this.loadType == 0) {
                    if (list.size() <= 0) {
                        View errorView = LayoutInflater.from(this).inflate(R.layout.load_message_empty, null);
                        TextView tv = (TextView) errorView.findViewById(R.id.loadInfo);
                        tv.setText(getResources().getString(R.string.intengral_msg_empty));
                        showError(errorView);
                    } else {
                        getListAdapter().addAllBeforeClean(list);
                        getListView().stopRefresh();
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                        // Fewer than 20 items after a first load turns off pull-to-load; for
                        // example, 12 records leave nothing more to fetch.
                        if (getListAdapter().getCount() < 20) {
                            getListView().setPullLoadEnable(false);
                        }
                    }
                } else {
                    // Any other loadType appends the page and ends the load-more indicator, even
                    // when the page is empty.
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                // 提示刷新成功
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // 清除通知栏通知
                JPushInterface.clearAllNotifications(GlobalApplication.CONTEXT);
            }

        } catch (JSONException e) {
            // Only JSONException is caught here; it is printed and the views stay as they were.
            e.printStackTrace();
        }

    }

    /**
     * 刷新下消息通知数量
     */
    private void initMessageCount() {
        try {
            if (HomePageActivity.instance != null) {
                int pushCount = GlobalApplication.sharePreferenceUtil.getUnReadPushCount();// 系统消息
                int integeralCount = GlobalApplication.sharePreferenceUtil.getIntegralUnReadCount();// 我的积分通知
                int incomeCount = GlobalApplication.sharePreferenceUtil.getInComeUnReadCount();// 佣金到账信息
                int familyCount = GlobalApplication.sharePreferenceUtil.getFamilyDevelopUnReadCount();// 发展家族代理人信息
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void goBack(View view) {
        super.goBack(view);
    }

}
