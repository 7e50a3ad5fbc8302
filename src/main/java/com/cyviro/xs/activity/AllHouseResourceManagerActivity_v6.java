/*
 * Hosts a four-tab screen of house listings; each tab page is the decor view of a child activity
 * started through the local activity manager and shown in a ViewPager, with a row of tab layouts
 * above it. Tab clicks and pager swipes both go through onPageChanged, which recolours the tabs,
 * sets the title, toggles the two add buttons, asks the matching child activity to initView and
 * moves the pager. The third and fourth tabs exist only for seller types A and A+, and the fourth
 * is also dropped for one city id. onCreate must set the titles, views and tabs before its first
 * onPageChanged call, and onResume passes resume on to the child activities.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;
import com.cyviro.xs.view.base.viewbadge.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AllHouseResourceManagerActivity_v6 extends BaseQueryActivityGroup implements
        View.OnClickListener {
    private ViewPager mViewPager;
    private MyFragPagerAdapter adapter;
    /**
     * Set to the current activity in onCreate.
     */
    public static AllHouseResourceManagerActivity_v6 instance;

    /**
     * Four tab titles indexed by page position 0–3; initView uses them as tab labels and
     * onPageChanged as the top-bar title.
     */
    private String[] titles;

    /**
     * Filled by ButterKnife.bind; onPageChanged shows at most one of these two buttons on any page
     * and neither on the fourth.
     */
    ImageButton addResourceBtn;
    ImageButton addCoorperationBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_house_resource_manager_v6);
        // Binding must follow setContentView and must come before resetTextView, which reads the
        // bound tabImg fields.
        ButterKnife.bind(this);

        setTitleAndBackButton(getResources().getString(R.string.house_resource_manager_title), true);

        // The order here is the tab order and the page order; position n everywhere refers to
        // titles[n].
        titles = new String[]{getResources().getString(R.string.house_manager_tab1),
                getResources().getString(R.string.house_manager_tab2),
                getResources().getString(R.string.house_manager_tab3),
                getResources().getString(R.string.house_manager_tab4)};

        instance = this;
        // Same view the binding stores in viewPager; this reference is the one that receives the
        // adapter and the page listener.
        mViewPager = (ViewPager) this.findViewById(R.id.viewPager);

        // initView needs titles and creates mViews and tab_ly3/tab_ly4, which initTabs then fills
        // and shows or hides, so this order is required.
        initView();
        initTabs();

        resetTextView();
        // Example: an intent with "page" = 2 opens on the third tab, where onPageChanged(2) sets
        // titles[2] as the title, hides the add-resource button, highlights tab 3 and moves the
        // pager to page 2; without the extra, page 0 is shown.
        if (getIntent().hasExtra("page")) {
            defaultPageNum = getIntent().getIntExtra("page", 0);
        }
        onPageChanged(defaultPageNum);
    }

    @Override
    public void onResume() {
        // initView creates cooperationBadgeView only for seller types A and A+, so the same check
        // guards it here; an unread count of 3 shows "3", while 0 or less empties and hides the
        // badge.
        if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            int num = GlobalApplication.sharePreferenceUtil.getHouseResourceUnReadCount();
            if (num > 0) {
                cooperationBadgeView.setText(num + "");
                cooperationBadgeView.show();
            } else {
                cooperationBadgeView.setText("");
                cooperationBadgeView.hide();
            }
        }

        // Child activities live inside this group, so their resume is passed on by hand; the tags
        // must match those used in initTabs, and a tag never started (Tabs03 for other sellers)
        // gives null and is skipped.
        MySecondHandHouseResourceActivity activity1 = (MySecondHandHouseResourceActivity) getLocalActivityManager()
                .getActivity("Tabs01");
        if (activity1 != null) {
            activity1.onResume();
        }

        MySecondHandHouseResourceActivity activity2 = (MySecondHandHouseResourceActivity) getLocalActivityManager()
                .getActivity("Tabs02");
        if (activity2 != null) {
            activity2.onResume();
        }

        AlliedCooperationResourceActivity activity3 = (AlliedCooperationResourceActivity) getLocalActivityManager()
                .getActivity("Tabs03");
        if (activity3 != null) {
            activity3.onResume();
        }

        super.onResume();
    }

    public void AddHouseResource(View view) {
        // Records the one-key push analytics event before opening the publish screen.
        MobclickAgent.onEvent(AllHouseResourceManagerActivity_v6.this, "one_key_push_view");
        startActivity(new Intent(AllHouseResourceManagerActivity_v6.this,
                PublishHouseResourceActivity.class));
    }

    public void AddCoorperation(View view) {
        // Only A+ sellers go straight to publishing a cooperation listing; every other seller type
        // gets the join-alliance dialog instead.
        boolean isSellerTypeAPlus=SellerTypeUtil.isSellerTypeAPlus();
        if (isSellerTypeAPlus) {
            startActivity(new Intent(AllHouseResourceManagerActivity_v6.this,
                    PublishHouseResourceCooperationActivity.class));

        } else {
            new JoinInAllianceDialog(AllHouseResourceManagerActivity_v6.this,
                    new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                        @Override
                        public void enter() {
                        }
                    }).show();
        }
    }

    /**
     * Filled by ButterKnife.bind from the layout; see the paired binding class.
     */
    RelativeLayout topbar;
    ImageView tabImg1;
    TextView tabText1;
    RelativeLayout tabLy1;

    ImageView tabImg2;
    TextView tabText2;
    RelativeLayout tabLy2;

    ImageView tabImg3;
    TextView tabText3;
    RelativeLayout tabLy3;

    ImageView tabImg4;
    TextView tabText4;
    RelativeLayout tabLy4;

    LinearLayout tabLy;


    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    View lineView;
    ViewPager viewPager;
    LinearLayout.LayoutParams lp;
    private PagerSlidingTabStrip tabs;

    /**
     * Pager pages in tab order; a page's index equals its tab's position because tab 4's page is
     * added only when tab 3's was (both need seller A or A+).
     */
    private ArrayList<View> mViews;

    private RelativeLayout tab_ly1;
    private RelativeLayout tab_ly2;
    private RelativeLayout tab_ly3;
    private RelativeLayout tab_ly4;

    /**
     * Same views as tabText1–4 from the binding, found again by id; these are the references that
     * get recoloured.
     */
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    /**
     * Null unless the seller type is A or A+; attached to the third tab layout.
     */
    private BadgeView cooperationBadgeView;

    /**
     * Page shown first; 0 unless the launching intent carries a "page" extra.
     */
    private int defaultPageNum = 0;

    private void initView() {
        mTextView1 = (TextView) this.findViewById(R.id.tab_text1);
        mTextView2 = (TextView) this.findViewById(R.id.tab_text2);
        mTextView3 = (TextView) this.findViewById(R.id.tab_text3);
        mTextView4 = (TextView) this.findViewById(R.id.tab_text4);
        mTextView1.setText(titles[0]);
        mTextView2.setText(titles[1]);
        mTextView3.setText(titles[2]);
        mTextView4.setText(titles[3]);

        mViews = new ArrayList<View>();

        tab_ly1 = (RelativeLayout) findViewById(R.id.tab_ly1);
        tab_ly2 = (RelativeLayout) findViewById(R.id.tab_ly2);
        tab_ly3 = (RelativeLayout) findViewById(R.id.tab_ly3);
        tab_ly4 = (RelativeLayout) findViewById(R.id.tab_ly4);
        tab_ly1.setOnClickListener(this);
        tab_ly2.setOnClickListener(this);
        tab_ly3.setOnClickListener(this);
        tab_ly4.setOnClickListener(this);

        // The badge on the third tab starts empty and hidden; onResume fills it from the unread
        // count.
        if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            cooperationBadgeView = new BadgeView(AllHouseResourceManagerActivity_v6.this,
                    tab_ly3);
            cooperationBadgeView.setText("");
            cooperationBadgeView.setBadgeMargin(30, 10);
            cooperationBadgeView.setTextSize(12);
            cooperationBadgeView.hide();
        }
    }

    /**
     * Starts each tab's child activity under a fixed tag, keeps its decor view as a pager page,
     * and then shows or hides tab layouts 3 and 4 to match the pages actually created.
     */
    private void initTabs() {
        Intent intent = null;
        View view = null;

        intent = new Intent(AllHouseResourceManagerActivity_v6.this,
                MySecondHandHouseResourceActivity.class);
        // Every child gets "no_title"; "status" 0 versus 1 is the only thing that separates the
        // first two tabs, which both run MySecondHandHouseResourceActivity.
        intent.putExtra("no_title", true);
        intent.putExtra("status", 0);
        view = getLocalActivityManager().startActivity("Tabs01", intent).getDecorView();

        intent = new Intent(AllHouseResourceManagerActivity_v6.this,
                MySecondHandHouseResourceActivity.class);
        intent.putExtra("no_title", true);
        intent.putExtra("status", 1);
        View view2 = getLocalActivityManager().startActivity("Tabs02", intent).getDecorView();


        mViews.add(view);
        mViews.add(view2);

        // This is the same seller check that initView uses for the badge, so tab 3 and its badge
        // always appear together.
        if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
            intent = new Intent(AllHouseResourceManagerActivity_v6.this,
                    AlliedCooperationResourceActivity.class);
            intent.putExtra("no_title", true);

            View view3 = getLocalActivityManager().startActivity("Tabs03", intent).getDecorView();

            mViews.add(view3);

            tab_ly3.setVisibility(View.VISIBLE);
        } else {
            tab_ly3.setVisibility(View.GONE);
        }
        // The collect tab is hidden for city 872
        if (GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId.equals("872")) {
            tab_ly4.setVisibility(View.GONE);
        } else {
            // When this adds a fourth page, tab 3's page is already in mViews, so page 3 lines up
            // with tab 4; otherwise the list stops at two or three pages.
            if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
                intent = new Intent(AllHouseResourceManagerActivity_v6.this, AllHouseResourceCollectActivity.class);
                intent.putExtra("page", 0);
                intent.putExtra("no_title", true);
                View view4 = getLocalActivityManager().startActivity("Tabs04", intent)
                        .getDecorView();

                mViews.add(view4);
                tab_ly4.setVisibility(View.VISIBLE);
            } else {
                tab_ly4.setVisibility(View.GONE);
            }
        }

        // The adapter shows mViews in list order, so the pager index matches the tab index.
        ViewPagerAdaper adaper = new ViewPagerAdaper(AllHouseResourceManagerActivity_v6.this,
                mViews);
        mViewPager.setAdapter(adaper);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currIndex = 0;

            /**
             * 这个方法会在屏幕滚动过程中不断被调用
             *
             * @param position             当前页面，及你点击滑动的页面
             * @param positionOffset       当前页面偏移的百分比
             * @param positionOffsetPixels 当前页面偏移的像素位置
             */
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            /**
             * 此方法是页面跳转完后得到调用，page是你跳转到的页面
             *
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                // Swipes reuse the same handler as tab clicks, so highlight, title and buttons
                // stay in step whichever way the page changes.
                onPageChanged(position);
            }

            /**
             * state=0 空闲,1表示拖拽中,2表示正在滑动
             * @param state
             */
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Returns all four tab labels to colour c3 and their plain icons; onPageChanged then
     * highlights exactly one tab.
     */
    protected void resetTextView() {
        mTextView1.setTextColor(getResources().getColor(R.color.c3));
        mTextView2.setTextColor(getResources().getColor(R.color.c3));
        mTextView3.setTextColor(getResources().getColor(R.color.c3));
        mTextView4.setTextColor(getResources().getColor(R.color.c3));

        tabImg1.setImageResource(R.drawable.icon_tab_my_house_resource);
        tabImg2.setImageResource(R.drawable.icon_tab_company_house_resource);
        tabImg3.setImageResource(R.drawable.icon_tab_allied_house_resource);
        tabImg4.setImageResource(R.drawable.icon_tab_allied_collect);

    }

    @Override
    public void onClick(View v) {
        // An unmatched id leaves index at 0, which selects the first tab.
        int index = 0;
        switch (v.getId()) {
            case R.id.tab_ly1:
                index = 0;
                break;
            case R.id.tab_ly2:
                index = 1;
                break;
            case R.id.tab_ly3:
                index = 2;
                break;
            case R.id.tab_ly4:
                index = 3;
                break;
        }
        onPageChanged(index);
    }

    /**
     * position must be 0–3 because it indexes titles; the method resets everything and then
     * highlights one tab, so calling it twice with the same value leaves the same state.
     */
    private void onPageChanged(int position) {
        resetTextView();
        setTitleAndBackButton(titles[position], true);

        switch (position) {
            case 0: {
                MobclickAgent.onEvent(this, "house_mine_list");
                addResourceBtn.setVisibility(View.VISIBLE);
                addCoorperationBtn.setVisibility(View.GONE);
                this.mTextView1.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabImg1.setImageResource(R.drawable.icon_tab_my_house_resource_act);

                MySecondHandHouseResourceActivity activity1 = (MySecondHandHouseResourceActivity) getLocalActivityManager()
                        .getActivity("Tabs01");
                if (activity1 != null) {
                    activity1.initView();
                }
            }
            break;
            case 1: {
                MobclickAgent.onEvent(this, "house_company_list");
                addResourceBtn.setVisibility(View.VISIBLE);
                addCoorperationBtn.setVisibility(View.GONE);

                this.mTextView2.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabImg2.setImageResource(R.drawable.icon_tab_company_house_resource_act);

                MySecondHandHouseResourceActivity activity = (MySecondHandHouseResourceActivity) getLocalActivityManager()
                        .getActivity("Tabs02");
                if (activity != null) {
                    activity.initView();
                }
            }
            break;

            case 2: {
                addResourceBtn.setVisibility(View.GONE);
                // A sellerTypeV2 of "c" in either case hides the add-cooperation button on this
                // tab; any other value shows it.
                String sellerTypeV2 = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
                if (sellerTypeV2.equals("c") || sellerTypeV2.equals("C")) {
                    addCoorperationBtn.setVisibility(View.GONE);
                } else {
                    addCoorperationBtn.setVisibility(View.VISIBLE);
                }
                this.mTextView3.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabImg3.setImageResource(R.drawable.icon_tab_allied_house_resource_act);
                AlliedCooperationResourceActivity activity3 = (AlliedCooperationResourceActivity) getLocalActivityManager()
                        .getActivity("Tabs03");
                if (activity3 != null) {
                    activity3.initView();
                }
            }
            break;
            // The fourth tab hides both add buttons and makes no initView call on a child
            // activity.
            case 3: {
                addResourceBtn.setVisibility(View.GONE);
                addCoorperationBtn.setVisibility(View.GONE);
                this.mTextView4.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabImg4.setImageResource(R.drawable.icon_tab_allied_collect_act);

            }
        }

        // The pager is moved last, so a tab click also scrolls to its page; when the call comes
        // from onPageSelected, the pager is already on that page.
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void callbackSuccess(String requestUrl, String content) {
        if (requestUrl.startsWith(Define.URL_MY_FAMILY_LIST_COUNT)) {

        }
    }

    private void onPageScolled(float positionOffset) {
    }


}
