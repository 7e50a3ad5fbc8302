/*
 * Shows the agent's invited customers in four swipeable tabs (family, recommended, visited, deal)
 * under a header with team details. onCreate binds the views and requests the tab counts. It then
 * sizes the tab indicator to a quarter of the screen width, puts the four fragments into the pager
 * and calls loadData for the team detail and the three lists. Each response reaches
 * callbackSuccess, which picks a branch by URL prefix and fills the header, the tab labels or one
 * fragment's list. Tab taps and page swipes both end in selectPager, which recolours the labels,
 * moves the pager and slides the indicator.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.WhatFamilyCanDoTipsDialog;
import com.cyviro.xs.entity.MyFamilyCountEntity;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.fragment.FamilyDealFragment;
import com.cyviro.xs.fragment.FamilyRecommendFragment;
import com.cyviro.xs.fragment.FamilyVisitFragment;
import com.cyviro.xs.fragment.MyFamilyFragment;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.AdaptHeightViewPager;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.cyviro.xs.view.adapter.TabFragmentPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部被邀请客户界面.
 *
 */

public class MyInviteListActivity_v5 extends BaseQueryFragmentActivity implements View.OnClickListener {

    /**
     * Set to the activity in onCreate and back to null in onDestroy.
     */
    public static MyInviteListActivity_v5 instance;
    public static boolean isChanged = false;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.invite_person)
    Button invitePerson;
    @BindView(R.id.topbar)
    RelativeLayout topbar;


    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.change_team)
    TextView changeTeam;
    @BindView(R.id.team_lead_img)
    ImageView teamLeadImg;
    @BindView(R.id.team_lead)
    TextView teamLead;
    @BindView(R.id.team_lean_tel)
    TextView teamLeanTel;
    @BindView(R.id.team_invi_lead)
    TextView teamInviLead;
    /**
     * Read from mTabline in onCreate, so it is only valid after initTabLine has assigned and
     * resized mTabline.
     */
    LinearLayout.LayoutParams lp;

    @BindView(R.id.family_tv)
    TextView familyTv;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.visit_tv)
    TextView visitTv;
    @BindView(R.id.deal_tv)
    TextView dealTv;
    @BindView(R.id.id_iv_tabline)
    RelativeLayout idIvTabline;
    @BindView(R.id.viewPager)
    AdaptHeightViewPager viewPager;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    // 屏幕高度
    private int screenHeigh;
    // 屏幕宽度
    private int screenWidth;
    // tab指示线
    private RelativeLayout mTabline;
    // 页卡内容
    private AdaptHeightViewPager mViewPager;

    // 我的家人选项卡
    private TextView myFamilyTextView;

    // 我的推荐选项卡
    private TextView myfamilyRecommendTextView;

    // 到访客户选项卡
    private TextView myfamilyVisitTextView;

    // 成交客户选项卡
    private TextView myfamilyDealTextView;

    private PagerSlidingTabStrip tabs;
    private ArrayList<View> mViews;
    private MyFragPagerAdapter adapter;
    private boolean isHide = false;
    /**
     * The last index passed to onPageChanged; only onPageScolled reads it.
     */
    private int preIndex = 0;
    private TeamDetailEntiy mTeam;
    /**
     * Stays null until the count response is parsed; showMyTeam falls back to the team detail
     * screen while it is null.
     */
    private MyFamilyCountEntity myFamilyCountEntity = null;

    // 区分不同tabs的全局变量

    private MyFamilyFragment allMyFamilyFragment;
    /**
     * Each of these is created in initFragment with its pager position, 1 to 3, and later receives
     * its list in callbackSuccess.
     */
    private FamilyRecommendFragment recommendFragment;
    private FamilyVisitFragment visitFragment;
    private FamilyDealFragment dealFragment;

    /**
     * List order sets the pager positions 0 to 3, which must match the indexes used by onClick and
     * selectPager.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;

    // 区分不同fragment的 组件
    private RelativeLayout familyLy;
    private RelativeLayout recommendLy;
    private RelativeLayout visitLy;
    private RelativeLayout dealLy;

    /**
     * Quarter of the screen width, used both as the indicator width and as the offset per tab,
     * e.g. 1080 px wide gives 270.
     */
    private int mScreen1_3;// 1/4屏幕宽度

    /**
     * The tab where the indicator now sits; selectPager animates from here to the new tab, then
     * updates it.
     */
    private int currIndex = 0;// 当前页卡编号

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_invite_viewpage);
        ButterKnife.bind(this);
        // Set before any request is fired, so the field is already populated when responses
        // arrive.
        instance = this;
        // 加载ViewPager
        mViewPager = (AdaptHeightViewPager) findViewById(R.id.viewPager);

        // initView assigns the four tab labels that resetTextView, selectPager and setFamilyCount
        // write to, so it has to run before them.
        initView();
        // 查询各选项卡数量
        GetAllCount();
        // 初始化页卡指示线
        initTabLine();
        // 初始化fragment
        initFragment();

        setTitleAndBackButton("", true);

        // Taken after initTabLine, so this already carries the quarter-screen width.
        lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();
        resetTextView();
        // Highlights the first tab and moves the pager to page 0; with currIndex still 0 the
        // indicator animates from 0 to 0.
        onPageChanged(0);
        // Fires the team and list requests; the count request was already sent by GetAllCount
        // above.
        loadData();
    }


    /**
     * Fires five requests whose answers come back through callbackSuccess. The team detail URL
     * embeds the app version name, uses the current user's token and passes true as the third
     * argument; the others use the stored agent token and pass false. Because callbackSuccess
     * routes by startsWith in a fixed order, a URL that starts with an earlier branch's constant
     * would land in that branch. Called again from onActivityResult after a team change.
     */
    public void loadData() {
        this.ajax(Define.URL_MY_TEAM_DEATAIL + Define.getVerName(this) + ".json?token=" + GlobalApplication.CURRENT_USER.agentToken, null, true);
        this.ajax(Define.URL_GET_TEAM_AGENT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);


        this.ajax(Define.URL_MY_FAMILY_RECOMMENDED_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
        this.ajax(Define.URL_MY_FAMILY_VISIT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
        this.ajax(Define.URL_MY_FAMILY_DEAL_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    public void showWhatFamilyCanDo(View v) {
        // The view argument is not used.
        new WhatFamilyCanDoTipsDialog(this).show();
    }

    /**
     * 设置顶部导航条.
     *
     * @param title  标题
     * @param enGoBk 是否可以返回
     */
    @Override
    public void setTitleAndBackButton(String title, boolean enGoBk) {
        // 设置标题
        this.topbarTitle.setText(title);

        // 返回键在显示与隐藏之间切换
        if (enGoBk) {
            this.topbarGoBackBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the title stays in the same
            // place either way.
            this.topbarGoBackBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        instance = null;

    }

    /**
     * 查询全部被邀请用户
     */
    public void GetAllCount() {
        // The response is handled by the URL_MY_FAMILY_LIST_COUNT branch of callbackSuccess.
        this.ajax(Define.URL_MY_FAMILY_LIST_COUNT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }


    /**
     * 初始化tab导航
     */
    private void initTabLine() {
        mTabline = (RelativeLayout) findViewById(R.id.id_iv_tabline);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Integer division, e.g. 1080 / 4 = 270; any remainder pixels are dropped.
        mScreen1_3 = dm.widthPixels / 4;
        // This local lp hides the field of the same name; the field is filled later in onCreate.
        ViewGroup.LayoutParams lp = mTabline.getLayoutParams();
        lp.width = mScreen1_3;
        mTabline.setLayoutParams(lp);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;

        myFamilyTextView = (TextView) findViewById(R.id.family_tv);
        myfamilyRecommendTextView = (TextView) findViewById(R.id.recommend_tv);
        myfamilyVisitTextView = (TextView) findViewById(R.id.visit_tv);
        myfamilyDealTextView = (TextView) findViewById(R.id.deal_tv);

        mViews = new ArrayList<View>();

        // These four containers are the click targets; onClick maps their ids to tab indexes 0 to
        // 3.
        familyLy = (RelativeLayout) findViewById(R.id.family_ly);
        recommendLy = (RelativeLayout) findViewById(R.id.recommend_ly);
        visitLy = (RelativeLayout) findViewById(R.id.visit_ly);
        dealLy = (RelativeLayout) findViewById(R.id.deal_ly);

        familyLy.setOnClickListener(this);
        recommendLy.setOnClickListener(this);
        visitLy.setOnClickListener(this);
        dealLy.setOnClickListener(this);

    }

    /**
     * Fills the header from mTeam, so it must only run after the team detail branch has parsed
     * mTeam.
     */
    private void initTeamData() {
        // Prefers the short seller name and falls back to the full name when the short one is
        // empty.
        if (!StringUtil.empty(mTeam.sellerShortName)) {
            itemName.setText(mTeam.sellerShortName);
        } else {
            itemName.setText(mTeam.sellerName);
        }


        // A seller type containing "a" in either case hides both the change-team and the invite
        // button; any other type shows the invite button.
        if (mTeam.sellerType.contains("a") || (mTeam.sellerType.contains("A"))) {
            changeTeam.setVisibility(View.GONE);
            invitePerson.setVisibility(View.GONE);
            teamLead.setText(mTeam.teamLeaderName);
        } else {
            invitePerson.setVisibility(View.VISIBLE);
            teamLead.setText(mTeam.teamLeaderName);
        }

        // Runs after the seller-type check, so it has the last word on changeTeam: a non-leader
        // sees it even when the seller type hid it above.
        if (mTeam.isLeader) {
            changeTeam.setVisibility(View.GONE);
        } else {
            changeTeam.setVisibility(View.VISIBLE);
        }

        teamLeanTel.setText(mTeam.teamLeaderTel);

        // With no inviter name the line is hidden; otherwise the name follows the my_team_text10
        // string.
        if (StringUtil.empty(mTeam.inviteAgentName)) {
            teamInviLead.setVisibility(View.GONE);
        } else {
            teamInviLead.setVisibility(View.VISIBLE);
            teamInviLead.setText(getResources().getString(R.string.my_team_text10) + mTeam.inviteAgentName);
        }
        // Head size in pixels is headViewWidth scaled by the stored factor and truncated to int,
        // e.g. 60 × 1.5 = 90.
        int heardHeight = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());

        // The computed size is appended to the avatar URL as the resize width.
        String headPhotoStrPath = Define.URL_NEW_HOUSE_IMG + "/" + mTeam.teamLeaderAvatar
                + "?x-oss-process=image/resize,w_" + heardHeight;

        String headVbyeIv = Define.URL_NEW_HOUSE_IMG + "/" + mTeam.inviteAgentAvatar
                + "?x-oss-process=image/resize,w_" + heardHeight;
        // The same view as the bound teamLeadImg field; the team leader's avatar is loaded into it
        // as a circle.
        ImageView headV = (ImageView) findViewById(R.id.team_lead_img);
        GlideUtil.getInstance().loadCircleImage(headPhotoStrPath, headV);

    }

    public void showUpdateTeamActivity(View v) {
        MobclickAgent.onEvent(this, "mine_seller_team_change");
        Intent intent = new Intent(this, UpdateSellerActivity.class);
        intent.putExtra("title", getResources().getString(R.string.my_team_text6));

        // Request code 200 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 200);
    }

    /**
     * 设置各选项卡标题中的数量
     */
    private void setFamilyCount(int familyCount, int recommendCount, int visitCount, int dealCount) {

        // Each label becomes its string plus the count in brackets, e.g. tab1 text followed by
        // "(3)".
        myFamilyTextView.setText(getString(R.string.all_my_family_tab1) + "(" + familyCount + ")");
        myfamilyRecommendTextView.setText(getString(R.string.all_my_family_tab2) + "(" + recommendCount + ")");
        myfamilyVisitTextView.setText(getString(R.string.all_my_family_tab3) + "(" + visitCount + ")");
        myfamilyDealTextView.setText(getString(R.string.all_my_family_tab4) + "(" + dealCount + ")");
    }

    /**
     * fragemnt
     * 初始化（4个fragment）
     * <p/>
     */
    private void initFragment() {

        // Each fragment gets the pager and its own position, equal to its place in fragmentList.
        allMyFamilyFragment = new MyFamilyFragment(mViewPager, 0);

        recommendFragment = new FamilyRecommendFragment(mViewPager, 1);
        visitFragment = new FamilyVisitFragment(mViewPager, 2);
        dealFragment = new FamilyDealFragment(mViewPager, 3);

        fragmentList.add(allMyFamilyFragment);
        fragmentList.add(recommendFragment);
        fragmentList.add(visitFragment);
        fragmentList.add(dealFragment);

        getSupportFragmentManager();

        TabFragmentPagerAdapter tabFragmentPagerAdapter =
                new TabFragmentPagerAdapter(getSupportFragmentManager(),
                        fragmentList);


        mViewPager.setAdapter(tabFragmentPagerAdapter);
        // Swipes arrive here; taps go through onClick, and both end in selectPager.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This listener keeps its own currIndex, separate from the activity's field of the
            // same name.
            private int currIndex = 0;
            private int one = mScreen1_3;// 单个页卡的偏移量

            @Override
            public void onPageSelected(int pageID) {
                mViewPager.resetHeight(pageID);

                selectPager(pageID);

                // Slides from the old tab's offset to the new one, e.g. with one = 270, going from
                // tab 1 to tab 3 moves 270 → 810 px.
                Animation animation = new TranslateAnimation(one * currIndex, one * pageID, 0, 0);

                currIndex = pageID;

                // Keeps the indicator at the end position after the animation ends instead of
                // snapping back to its layout position.
                animation.setFillAfter(true);

                animation.setDuration(300);
                mTabline.startAnimation(animation);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 重置颜色
     */
    protected void resetTextView() {
        // Greys every label with c9 so that selectPager can then paint only the chosen one with
        // c3.
        myFamilyTextView.setTextColor(getResources().getColor(R.color.c9));
        myfamilyRecommendTextView.setTextColor(getResources().getColor(R.color.c9));
        myfamilyVisitTextView.setTextColor(getResources().getColor(R.color.c9));
        myfamilyDealTextView.setTextColor(getResources().getColor(R.color.c9));
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through to index 0, selecting the first tab.
        int index = 0;
        switch (v.getId()) {

            case R.id.family_ly:
                index = 0;
                break;
            case R.id.recommend_ly:
                index = 1;
                break;
            case R.id.visit_ly:
                index = 2;
                break;
            case R.id.deal_ly:
                index = 3;
                break;
            default:
                break;
        }

        onPageChanged(index);
    }

    /**
     * 切换页卡
     */
    private void onPageChanged(int index) {
        selectPager(index);

        // Kept for onPageScolled, which only reacts when this is 0.
        preIndex = index;
    }


    /**
     * 选中tab
     *
     * @param index
     */
    private void selectPager(int index) {
        // Recolours the labels, moves the pager and slides the indicator; an index outside 0 to 3
        // leaves every label grey.
        resetTextView();
        switch (index) {
            case 0:
                myFamilyTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            case 1:
                myfamilyRecommendTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            case 2:
                myfamilyVisitTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            case 3:
                myfamilyDealTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            default:
                break;
        }

        // When index differs from the current page, the pager reports the change to its listener,
        // which calls this method again with the same index.
        mViewPager.setCurrentItem(index);

        // Moves from the indicator's current tab to the new one, e.g. with width 270, tab 2 → tab
        // 0 runs from 540 to 0 px.
        Animation animation = new TranslateAnimation(mScreen1_3 * currIndex, mScreen1_3
                * index, 0, 0);
        currIndex = index;
        animation.setFillAfter(true);
        animation.setDuration(300);
        mTabline.startAnimation(animation);
    }

    /**
     * 滑动指示线滑动
     *
     * @param arg1
     */
    private void onPageScolled(float arg1) {
        Animation animation = null;
        // Only builds an animation when the last tab chosen through onPageChanged was the first
        // one; in any other case nothing is applied.
        if (preIndex == 0) {
            animation = new TranslateAnimation(mScreen1_3 * arg1, 0, 0, 0);
        }
        if (animation != null) {
            animation.setDuration(10);
            mTabline.setAnimation(animation);
        }
    }

    /**
     * Opens the manage web page when the count response supplied a non-empty URL; a missing
     * entity, a null URL and an empty URL each log the event and open the team detail screen
     * instead.
     */
    public void showMyTeam(View v) {
        if (myFamilyCountEntity != null) {
            if (myFamilyCountEntity.teamLeaderAppManageUrl != null) {
                if (StringUtil.notEmpty(myFamilyCountEntity.teamLeaderAppManageUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", myFamilyCountEntity.teamLeaderAppManageUrl);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(this, "mine_seller_team");
                    startActivity(new Intent(this, MyTeamDetailActivity.class));
                }
            } else {
                MobclickAgent.onEvent(this, "mine_seller_team");
                startActivity(new Intent(this, MyTeamDetailActivity.class));
            }
        } else {
            MobclickAgent.onEvent(this, "mine_seller_team");
            startActivity(new Intent(this, MyTeamDetailActivity.class));
        }


    }

    public void showDimensionalCode(View v) {
        // The same screen is opened by the reload button of the empty view in callbackSuccess.
        startActivity(new Intent(this, MyDimenCardActivity.class));

    }

    /**
     * Routes each response by URL prefix, and only the first matching branch runs. Any exception
     * is printed and swallowed, so a failed parse leaves the current screen as it was.
     */
    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            if (url.startsWith(Define.URL_MY_FAMILY_LIST_COUNT)) {

                myFamilyCountEntity = JSONHelper.parseObject(json, MyFamilyCountEntity.class);
                setFamilyCount(myFamilyCountEntity.familyCount, myFamilyCountEntity.recommendCount, myFamilyCountEntity.visitCount, myFamilyCountEntity.dealCount);

                // When all four counts are zero, whatever content_ly held is replaced by the
                // centred empty layout, whose button opens the card screen.
                if (myFamilyCountEntity.familyCount == 0 && myFamilyCountEntity.recommendCount == 0 && myFamilyCountEntity.visitCount == 0 && myFamilyCountEntity.dealCount == 0) {
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_my_invite_list, null);
                    emptyView.findViewById(R.id.reloadbtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyInviteListActivity_v5.this, MyDimenCardActivity.class);
                            startActivity(intent);
                        }
                    });
                    LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_ly);
                    contentLayout.removeAllViews();
                    contentLayout.addView(emptyView);
                    contentLayout.setGravity(Gravity.CENTER);
                }

            } else if (url.startsWith(Define.URL_MY_TEAM_DEATAIL)) {

                // Only JSONException is caught here; a "self" value of another type throws
                // ClassCastException, which reaches the outer catch.
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject selfobject = (JSONObject) object.get("self");
                    mTeam = JSONHelper.parseObject(selfobject, TeamDetailEntiy.class);
                    initTeamData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(Define.URL_GET_TEAM_AGENT_LIST)) {
                JSONObject object = new JSONObject(json);
                // The "list" array is turned back into a string because parseCollection takes
                // text.
                JSONArray list = (JSONArray) object.get("list");
                List<TeamDetailEntiy> mLeanList = (List<TeamDetailEntiy>) JSONHelper.parseCollection(list.toString(), ArrayList.class, TeamDetailEntiy.class);

                // Guards against a null receiver; an instance made here is not in fragmentList, so
                // the pager does not show it.
                if (allMyFamilyFragment == null) {
                    allMyFamilyFragment = new MyFamilyFragment(mViewPager, 0);

                }
                allMyFamilyFragment.setListViewData(mLeanList);

            } else if (url.startsWith(Define.URL_MY_FAMILY_RECOMMENDED_LIST)) {
                JSONObject object = new JSONObject(json);
                // The visit and deal responses below read the same "recommendList" key and parse
                // into the same entity type.
                JSONArray list = (JSONArray) object.get("recommendList");
                List<MyFamilyRecommendEntity> mRecommendList = (List<MyFamilyRecommendEntity>) JSONHelper.parseCollection(list.toString(), ArrayList.class, MyFamilyRecommendEntity.class);
                if (recommendFragment == null) {
                    recommendFragment = new FamilyRecommendFragment(mViewPager, 1);
                }
                recommendFragment.setListViewData(mRecommendList);
            } else if (url.startsWith(Define.URL_MY_FAMILY_VISIT_LIST)) {
                JSONObject object = new JSONObject(json);
                JSONArray list = (JSONArray) object.get("recommendList");
                List<MyFamilyRecommendEntity> mVisitList = (List<MyFamilyRecommendEntity>) JSONHelper.parseCollection(list.toString(), ArrayList.class, MyFamilyRecommendEntity.class);
                if (visitFragment == null) {
                    visitFragment = new FamilyVisitFragment(mViewPager, 2);
                }
                visitFragment.setListViewData(mVisitList);
            } else if (url.startsWith(Define.URL_MY_FAMILY_DEAL_LIST)) {
                JSONObject object = new JSONObject(json);
                JSONArray list = (JSONArray) object.get("recommendList");
                List<MyFamilyRecommendEntity> mDealList = (List<MyFamilyRecommendEntity>) JSONHelper.parseCollection(list.toString(), ArrayList.class, MyFamilyRecommendEntity.class);
                if (dealFragment == null) {
                    dealFragment = new FamilyDealFragment(mViewPager, 3);
                }
                dealFragment.setListViewData(mDealList);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity on key down; every key returns false and super is not called.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return false;
    }


    /**
     * 修改团队成功返回后重新加载数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 200 is handled, and only a RESULT_OK reply reloads; loadData does not
        // re-request the tab counts.
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
        }
    }


}
