/*
 * Hosts four customer-list screens as child activities of an activity group, and pages between
 * them with a ViewPager and a row of four tab buttons. Whether the seller is type A or A+ decides
 * the tab titles and icons, and which children fill the third and fourth pages. The same test is
 * repeated in every method that maps a page index to a child. The startup page, tab clicks and
 * pager swipes all go through onPageChanged, which restyles the tabs, stores the index in page,
 * updates the top bar, calls init() on the shown child and moves the pager. Children are found by
 * their "TabsNN" ids in the local activity manager, and onResume forwards the resume to the
 * children that back the pages.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.ChooseCustomerToRentOrBuyDialog;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.cyviro.xs.view.base.viewbadge.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AllCustomerActivity extends BaseQueryActivityGroup implements
        View.OnClickListener {

    public static boolean isChanged = false;

    private MyFragPagerAdapter adapter;

    private ViewPager mViewPager;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;

    /**
     * Decor views of the hosted children in page order; the pager adapter reads it by page index.
     */
    private ArrayList<View> mViews;
    private PagerSlidingTabStrip tabs;
    private boolean needToResult = false;
    private boolean isMob = false;
    private boolean isMob2 = false;
    private RelativeLayout tab_ly1;
    private RelativeLayout tab_ly2;
    private RelativeLayout tab_ly3;
    private RelativeLayout tab_ly4;

    private BadgeView cooperationBadgeView;

    /**
     * Assigned in onCreate and never cleared in this class, so it points at the most recently
     * created instance.
     */
    public static AllCustomerActivity instat;

    /**
     * Request code passed to startActivityForResult when AddCustomers opens either edit screen.
     */
    private int RefreshCode = 550;

    private List<AddCustomersIntentionEntity> entities = new ArrayList<AddCustomersIntentionEntity>();
    private boolean loadFilterDataSucceed = false;

    /**
     * Index of the page now shown, 0 to 3. onPageChanged keeps it in step with the pager, and
     * addSomething reads it to choose what the add action opens.
     */
    private int page = 0;

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.add_btn)
    ImageView addBtn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tab_img1)
    ImageView tabImg1;
    @BindView(R.id.tab_text1)
    TextView tabText1;
    @BindView(R.id.tab_ly1)
    RelativeLayout tabLy1;
    @BindView(R.id.tab_img2)
    ImageView tabImg2;
    @BindView(R.id.tab_text2)
    TextView tabText2;
    @BindView(R.id.tab_ly2)
    RelativeLayout tabLy2;
    @BindView(R.id.tab_img3)
    ImageView tabImg3;
    @BindView(R.id.tab_text3)
    TextView tabText3;
    @BindView(R.id.tab_ly3)
    RelativeLayout tabLy3;
    @BindView(R.id.tab_img4)
    ImageView tabImg4;
    @BindView(R.id.tab_text4)
    TextView tabText4;
    @BindView(R.id.tab_ly4)
    RelativeLayout tabLy4;
    @BindView(R.id.tab_ly)
    LinearLayout tabLy;
    @BindView(R.id.topbar)
    RelativeLayout topbar;

    /**
     * Buy/rent switch that replaces the title in the top bar only while the company-customer page
     * (index 1) is shown; see setTitleType.
     */
    private RadioGroup tabRadioGroup;
    private RadioButton buyRadioBtn;
    private RadioButton rentRadioBtn;

    //切换行内客源的求购/求租页
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons forward to the Tabs02 child's onPageChanged, 0 for buy and 1 for rent.
            // If that child has not been started, the lookup returns null and the click does
            // nothing.
            switch (v.getId()) {
                case R.id.buy_radio_btn: {
                    AllCompanyCustomerActivity allcompanycustomeractivity = (AllCompanyCustomerActivity) getLocalActivityManager().getActivity("Tabs02");
                    if (allcompanycustomeractivity != null) {
                        allcompanycustomeractivity.onPageChanged(0);
                    }
                    break;
                }
                case R.id.rent_radio_btn: {
                    AllCompanyCustomerActivity allcompanycustomeractivity = (AllCompanyCustomerActivity) getLocalActivityManager().getActivity("Tabs02");
                    if (allcompanycustomeractivity != null) {
                        allcompanycustomeractivity.onPageChanged(1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * True for seller types A and A+, whose page order puts the recommendation list at index 3
     * instead of 2.
     */
    private boolean isOneOrTwo = false;

    /**
     * Labels for the buy and rent radio buttons, filled in initCompanyCustomerTab.
     */
    private String[] companyCustomerTitle = new String[2];

    /**
     * Four tab labels in page order, with the third and fourth chosen by seller type. setTitleType
     * and the pager both index straight into it.
     */
    private String[] titles;

    /**
     * Builds the screen, then selects the start page from the optional "page" extra, which
     * defaults to 0 when absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("进来客源管理", "客源管理");
        setContentView(R.layout.all_customer_activity);
        ButterKnife.bind(this);
        instat = this;

        // A and A+ sellers get the allied-cooperation label (tab5) third and tab3 fourth; every
        // other seller gets tab3 third and tab4 fourth.
        if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
            isOneOrTwo = true;
            titles = new String[]{
                    getResources().getString(R.string.all_customer_manager_tab1),
                    getResources().getString(R.string.all_customer_manager_tab2),
                    getResources().getString(R.string.all_customer_manager_tab5),
                    getResources().getString(R.string.all_customer_manager_tab3)
            };
        } else {
            isOneOrTwo = false;
            titles = new String[]{
                    getResources().getString(R.string.all_customer_manager_tab1),
                    getResources().getString(R.string.all_customer_manager_tab2),
                    getResources().getString(R.string.all_customer_manager_tab3),
                    getResources().getString(R.string.all_customer_manager_tab4)
            };
        }
        // The order matters. titles must exist before initView labels the tabs, and the radio
        // group must be found before setTitleType shows or hides it. The tab texts must be found
        // before resetTextView colors them, and initTabs must fill mViews and set the adapter
        // before onPageChanged moves the pager.
        initCompanyCustomerTab();
        setTitleAndBackButton(getResources().getString(R.string.house_resource_manager), true);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initView();
        initTabs();

        resetTextView();

        // The value must be a page index from 0 to 3, since setTitleType indexes titles with it.
        if (getIntent().hasExtra("page")) {
            page = getIntent().getIntExtra("page", 0);
        }
        // Runs the full page switch even for page 0, so the start tab is highlighted and the top
        // bar matches it.
        onPageChanged(page);
    }

    /**
     * Sets up the buy/rent switch for the company-customer page. It also creates mViews, which
     * initView later replaces with a fresh empty list before initTabs fills it.
     */
    private void initCompanyCustomerTab() {
        companyCustomerTitle[0] = getResources().getString(R.string.all_company_customer_tab1);
        companyCustomerTitle[1] = getResources().getString(R.string.all_company_customer_tab2);
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy_radio_btn);
        rentRadioBtn = (RadioButton) findViewById(R.id.rent_radio_btn);
        buyRadioBtn.setText(companyCustomerTitle[0]);
        rentRadioBtn.setText(companyCustomerTitle[1]);
        mViews = new ArrayList<View>();
        rentRadioBtn.setOnClickListener(onClickListener);
        buyRadioBtn.setOnClickListener(onClickListener);
    }

    /**
     * A+ sellers go straight to publishing a cooperation request. Every other seller, A included,
     * sees the join-alliance dialog, whose enter callback is empty.
     */
    public void AddCustomersCooperation(View view) {
        if (SellerTypeUtil.isSellerTypeAPlus()) {
            Intent toEdit = new Intent(this, PublishCustomerCooperationActivity.class);
            startActivity(toEdit);
        } else {
            JoinInAllianceDialog joinInAllianceDialog = new JoinInAllianceDialog(this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                @Override
                public void enter() {

                }
            });
            joinInAllianceDialog.show();
        }
    }

    /**
     * The unread count comes from shared preferences. The badge is only created for sellers other
     * than type C, so the same check guards it here.
     */
    @Override
    public void onResume() {
        if (!SellerTypeUtil.isSellerTypeC()) {
            int num = GlobalApplication.sharePreferenceUtil
                    .getCustomerUnReadCount();
            if (num > 0) {
                cooperationBadgeView.setText(num + "");
                cooperationBadgeView.show();
            } else {
                cooperationBadgeView.setText("");
                cooperationBadgeView.hide();
            }
        }
        // Each child that backs a page is resumed directly, and a child that has not been started
        // is skipped. Tabs04 is resumed only for sellers other than A and A+, which matches the
        // pages those sellers see.
        MyCustomersActivity_v6 mycustomersactivity = (MyCustomersActivity_v6) getLocalActivityManager()
                .getActivity("Tabs01");
        if (mycustomersactivity != null) {
            mycustomersactivity.onResume();
        }
        AllCompanyCustomerActivity allcompanycustomeractivity = (AllCompanyCustomerActivity) getLocalActivityManager().getActivity("Tabs02");
        if (allcompanycustomeractivity != null) {
            allcompanycustomeractivity.onResume();
        }
        if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
            AlliedCooperationCustomersActivity alliedCooperationCustomersActivity = (AlliedCooperationCustomersActivity) getLocalActivityManager().getActivity("Tabs05");
            if (alliedCooperationCustomersActivity != null) {
                alliedCooperationCustomersActivity.onResume();
            }
        } else {
            AllMySecondHandRecommendActivity allmysecondhandrecommendactivity = (AllMySecondHandRecommendActivity) getLocalActivityManager().getActivity("Tabs04");
            if (allmysecondhandrecommendactivity != null) {
                allmysecondhandrecommendactivity.onResume();
            }
        }
        AllMyRecommendActivity allmyrecommendactivity = (AllMyRecommendActivity) getLocalActivityManager().getActivity("Tabs03");
        if (allmyrecommendactivity != null) {
            allmyrecommendactivity.onResume();
        }

        super.onResume();
    }

    /**
     * Hides the whole top bar on the AllMyRecommendActivity page, which sits at index 3 for A/A+
     * sellers and at index 2 for the rest.
     */
    public void setTitleType(int currentIndex) {
        if (isOneOrTwo) {
            if (currentIndex == 3) {
                topbar.setVisibility(View.GONE);
            } else {
                topbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentIndex == 2) {
                topbar.setVisibility(View.GONE);
            } else {
                topbar.setVisibility(View.VISIBLE);
            }
        }
        // For indices 0 to 3, only 1 leaves a remainder of 1, so only the company-customer page
        // shows the buy/rent switch. For example, index 2 leaves 2 and shows titles[2] as the
        // title.
        if (currentIndex % 3 == 1) {
            topbarTitle.setVisibility(View.GONE);
            tabRadioGroup.setVisibility(View.VISIBLE);
        } else {
            topbarTitle.setText(titles[currentIndex]);
            topbarTitle.setVisibility(View.VISIBLE);
            tabRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons are first reset to orange text so that only the checked one turns white. 0
     * selects buy and any other value selects rent.
     */
    public void setCompanyCustomerTab(int currentIndex) {
        buyRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
        rentRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
        if (currentIndex == 0) {
            tabRadioGroup.check(R.id.buy_radio_btn);
            buyRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tabRadioGroup.check(R.id.rent_radio_btn);
            rentRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Labels the four tabs from titles and routes their clicks to onClick. The badge sits on the
     * third tab and starts hidden. It exists only for non-C sellers, so any code that touches it
     * must repeat that check.
     */
    private void initView() {
        mTextView1 = (TextView) findViewById(R.id.tab_text1);
        mTextView2 = (TextView) findViewById(R.id.tab_text2);
        mTextView3 = (TextView) findViewById(R.id.tab_text3);
        mTextView4 = (TextView) findViewById(R.id.tab_text4);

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
        if (!SellerTypeUtil.isSellerTypeC()) {
            cooperationBadgeView = new BadgeView(this, tab_ly3);
            cooperationBadgeView.setText("");
            cooperationBadgeView.setBadgeMargin(30, 10);
            cooperationBadgeView.setTextSize(12);
            cooperationBadgeView.hide();
        }

    }

    /**
     * Starts each child with "no_title" set and keeps its decor view as a page, and the list order
     * becomes the page order. A and A+ sellers get mine, company, allied (Tabs05), recommend
     * (Tabs03); others get mine, company, recommend (Tabs03), second-hand (Tabs04). Tabs04 is
     * started for every seller, but Tabs05 only for A and A+.
     */
    private void initTabs() {
        Intent mycustomers01 = new Intent(this, MyCustomersActivity_v6.class);
        mycustomers01.putExtra("no_title", true);
        View myCustomersView = getLocalActivityManager().startActivity("Tabs01",
                mycustomers01).getDecorView();
        Intent myrecomend03 = new Intent(this, AllMyRecommendActivity.class);
        myrecomend03.putExtra("no_title", true);
        View allMyRecommendViwe = getLocalActivityManager().startActivity("Tabs03",
                myrecomend03).getDecorView();


        Intent myrecomend04 = new Intent(this, AllMySecondHandRecommendActivity.class);
        myrecomend04.putExtra("no_title", true);
        View allMySecondHandRecommendActivityView = getLocalActivityManager().startActivity("Tabs04",
                myrecomend04).getDecorView();

        Intent alloncompanycustomers02 = new Intent(this, AllCompanyCustomerActivity.class);
        alloncompanycustomers02.putExtra("no_title", true);
        View allOnCompanyCustomerView = getLocalActivityManager().startActivity("Tabs02",
                alloncompanycustomers02).getDecorView();
        if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
            mViews.add(myCustomersView);
            mViews.add(allOnCompanyCustomerView);
            Intent allliedcooperationcustomers05 = new Intent(this, AlliedCooperationCustomersActivity.class);
            allliedcooperationcustomers05.putExtra("no_title", true);
            View alliedCooperationCustomerView = getLocalActivityManager().startActivity("Tabs05",
                    allliedcooperationcustomers05).getDecorView();
            mViews.add(alliedCooperationCustomerView);
            mViews.add(allMyRecommendViwe);
        } else {
            mViews.add(myCustomersView);
            mViews.add(allOnCompanyCustomerView);
            mViews.add(allMyRecommendViwe);
            mViews.add(allMySecondHandRecommendActivityView);
        }
        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currIndex = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Swipes take the same path as tab clicks, so the tab styling and page stay in step.
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

    }

    /**
     * Inner project sales (flag equal to 1) go to the infield form with isEdit false. Everyone
     * else picks buy (flag 0) or rent (any other flag) in a dialog, and either edit screen is
     * opened for a result with RefreshCode.
     */
    public void AddCustomers(View view) {
        //如果是行内置业顾问则跳转到楼盘填写页面
        if (GlobalApplication.sharePreferenceUtil.getAgent().isInnerProjectSales == 1) {
            Intent toAdd = new Intent(this, AddInfieldActivityFirstStep.class);
            toAdd.putExtra("isEdit", false);
            startActivity(toAdd);
        } else {
            ChooseCustomerToRentOrBuyDialog chooseCustomerToRentOrBuyDialog = new ChooseCustomerToRentOrBuyDialog(this, new ChooseCustomerToRentOrBuyDialog.ChooseCustomerToRentOrBuyCallback() {

                @Override
                public void choose(int flag) {
                    if (flag == 0) {
                        Intent toEdit = new Intent(AllCustomerActivity.this, EditCustomerToBuyActivity.class);
                        startActivityForResult(toEdit, RefreshCode);
                    } else {
                        Intent toEdit = new Intent(AllCustomerActivity.this, EditCustomerToRentActivity.class);
                        startActivityForResult(toEdit, RefreshCode);
                    }
                }
            });
            chooseCustomerToRentOrBuyDialog.show();
        }
    }

    /**
     * Puts all four tabs back to the inactive color and icon, and onPageChanged then highlights
     * only the selected one. The third and fourth icons follow the seller-type page order.
     */
    protected void resetTextView() {
        mTextView1.setTextColor(getResources().getColor(R.color.c3));
        mTextView2.setTextColor(getResources().getColor(R.color.c3));
        mTextView3.setTextColor(getResources().getColor(R.color.c3));
        mTextView4.setTextColor(getResources().getColor(R.color.c3));
        tabImg1.setImageResource(R.drawable.icon_tab_my_house_resource);
        tabImg2.setImageResource(R.drawable.icon_tab_company_house_resource);
        if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
            tabImg3.setImageResource(R.drawable.icon_tab_allied_house_resource);
            tabImg4.setImageResource(R.drawable.icon_tab_new_house_recommend);
        } else {
            tabImg3.setImageResource(R.drawable.icon_tab_new_house_recommend);
            tabImg4.setImageResource(R.drawable.icon_tab_second_recommend);
        }
    }

    /**
     * Maps tab layouts 2 to 4 to pages 1 to 3. tab_ly1 and any other view fall through to page 0.
     */
    @Override
    public void onClick(View arg0) {
        int index = 0;
        switch (arg0.getId()) {
            case R.id.tab_ly2:
                index = 1;
                break;
            case R.id.tab_ly3:
                index = 2;
                break;
            case R.id.tab_ly4:
                index = 3;
                break;
            default:
                break;
        }
        onPageChanged(index);
    }

    /**
     * Chooses the add action from the current page, where pages 0 and 1 both add a customer.
     */
    public void addSomething(View v) {
        switch (page) {
            case 0:
            case 1:
                AddCustomers(v);
                break;
            // On page 2, A and A+ sellers go through AddCustomersCooperation. All other types
            // open AllTypeRecommendMoneyActivity.
            case 2:
                if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
                    AddCustomersCooperation(v);
                } else {
                    Intent intent = new Intent(this, AllTypeRecommendMoneyActivity.class);
                    startActivity(intent);
                }
                break;
            // For A and A+ sellers page 3 is the recommendation list, so it opens the same screen
            // that page 2 opens for other sellers. For the rest, page 3 is the second-hand list.
            case 3:
                if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
                    Intent intent = new Intent(this, AllTypeRecommendMoneyActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, RecommendMoneySecondHandActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Resets the styles before highlighting the selected tab, and calls setCurrentItem last so
     * that a tab click also moves the pager. A swipe has already moved it.
     */
    private void onPageChanged(int position) {
        resetTextView();
        page = position;
        setTitleType(position);
        // Analytics events are sent only for pages 0 and 1. On pages 1 to 3 the child behind the
        // page is re-initialised, and for pages 2 and 3 that child is picked by seller type,
        // following the same order as initTabs.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "customer_mine_list");
                tabImg1.setImageResource(R.drawable.icon_tab_my_house_resource_act);
                mTextView1.setTextColor(getResources().getColor(R.color.button_normal_orange));
                break;
            case 1:
                MobclickAgent.onEvent(this, "customer_company_list");
                tabImg2.setImageResource(R.drawable.icon_tab_company_house_resource_act);
                mTextView2.setTextColor(getResources().getColor(R.color.button_normal_orange));
                AllCompanyCustomerActivity allcompanycustomeractivity = (AllCompanyCustomerActivity) getLocalActivityManager().getActivity("Tabs02");
                if (allcompanycustomeractivity != null) {
                    allcompanycustomeractivity.init();
                }
                break;
            case 2:
                if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
                    tabImg3.setImageResource(R.drawable.icon_tab_allied_house_resource_act);
                    mTextView3.setTextColor(getResources().getColor(R.color.button_normal_orange));
                    AlliedCooperationCustomersActivity alliedCooperationCustomersActivity = (AlliedCooperationCustomersActivity) getLocalActivityManager().getActivity("Tabs05");
                    if (alliedCooperationCustomersActivity != null) {
                        alliedCooperationCustomersActivity.init();
                    }
                } else {
                    tabImg3.setImageResource(R.drawable.icon_tab_new_house_recommend_act);
                    mTextView3.setTextColor(getResources().getColor(R.color.button_normal_orange));
                    AllMyRecommendActivity allmyrecommendactivity = (AllMyRecommendActivity) getLocalActivityManager()
                            .getActivity("Tabs03");
                    if (allmyrecommendactivity != null) {
                        allmyrecommendactivity.init();
                    }
                }
                break;
            case 3:
                if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
                    tabImg4.setImageResource(R.drawable.icon_tab_new_house_recommend_act);
                    mTextView4.setTextColor(getResources().getColor(R.color.button_normal_orange));
                    AllMyRecommendActivity allmyrecommendactivity = (AllMyRecommendActivity) getLocalActivityManager()
                            .getActivity("Tabs03");
                    if (allmyrecommendactivity != null) {
                        allmyrecommendactivity.init();
                    }
                } else {
                    tabImg4.setImageResource(R.drawable.icon_tab_second_recommend_acti);
                    mTextView4.setTextColor(getResources().getColor(R.color.button_normal_orange));
                    AllMySecondHandRecommendActivity allmysecondhandrecommendactivity = (AllMySecondHandRecommendActivity) getLocalActivityManager().getActivity("Tabs04");
                    if (allmysecondhandrecommendactivity != null) {
                        allmysecondhandrecommendactivity.init();
                    }
                }
                break;
        }

        mViewPager.setCurrentItem(position);

    }

    /*
      * 立即推荐
      */
    public void recommendBuy(View view) {
        // pushType is sent as the string "1", so the receiving screen has to read it as a string
        // extra.
        Intent intent = new Intent(AllCustomerActivity.this, AllTypeRecommendBuyActivity.class);
        intent.putExtra("pushType", "1");
        startActivity(intent);
    }


    /**
     * Serves the child decor views already built in mViews. Each view is its own key object, which
     * is why isViewFromObject compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        /**
         * Detaches the view from the pager but keeps it in mViews, so instantiateItem can add it
         * again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mViews and titles both hold four entries, so the modulo leaves every valid position
            // unchanged.
            return titles[position % titles.length];
        }

    }

    /**
     * Back on key down finishes the activity. False is returned for every key, including Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return false;
    }

    @Override
    protected void callbackSuccess(String url, String response) {
    }

}
