/*
 * Shows rental house resources as two swipeable pages, the user's own list and the company list,
 * each the window of a child activity run inside this group. onCreate binds views, sets the
 * titles, starts both children and opens the page given by the "page" extra, defaulting to the
 * first. Tab clicks and page swipes both end in onPageChanged, which resets both tab icons and
 * colors, highlights the chosen one, updates the title, asks that child to run initView, and moves
 * the pager. onResume passes the resume on to both children and then clears the rental refresh
 * flag.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;

import java.util.ArrayList;

/**
 * 出租业务资源
 */
public class AllHouseForRentActivity extends BaseQueryActivityGroup implements View.OnClickListener {
    /**
     * Static reference to the latest created instance; each new instance overwrites it.
     */
    public static AllHouseForRentActivity instance;
    private RelativeLayout tab_ly1;
    private RelativeLayout tab_ly2;
    private ViewPager mViewPager;
    private MyFragPagerAdapter adapter;
    private ArrayList<View> mViews;
    private TextView mTextView1;
    private TextView mTextView2;
    private int defaultPageNum = 0; // 跳转到第几页
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.add_resource_btn)
    ImageButton addResourceBtn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.line_view)
    View lineView;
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
    @BindView(R.id.tab_ly)
    LinearLayout tabLy;

    LinearLayout.LayoutParams lp;

    private PagerSlidingTabStrip tabs;
    private String[] titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_rent_house_activity);
        ButterKnife.bind(this);
        setTitleAndBackButton(getResources().getString(R.string.rent_house_tab1), true);
        titles = new String[2];
        titles[0] = getResources().getString(R.string.rent_house_tab1);
        titles[1] = getResources().getString(R.string.rent_house_tab2);
        instance = this;
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initView();
        initTabs();
        resetTextView();
        // Read after initTabs so that the children exist when onPageChanged calls initView on
        // them; an absent extra keeps page 0.
        if (getIntent().hasExtra("page") == true) {
            defaultPageNum = getIntent().getIntExtra("page", 0);
        }

        onPageChanged(defaultPageNum);//设置默认的Tab页
    }


    public void onResume() {
        // The ids "Tabs01" and "Tabs02" must match those used in initTabs; getActivity returns
        // null for an id never started.
        HouseForRentListActivity at1 = (HouseForRentListActivity) getLocalActivityManager().getActivity("Tabs01");
        if (at1 != null) {
            at1.onResume();
        }
        CompanyHouseForRentListActivity at2 = (CompanyHouseForRentListActivity) getLocalActivityManager().getActivity("Tabs02");
        if (at2 != null) {
            at2.onResume();
        }
        // The flag is cleared only after both children's onResume have run.
        GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(false);
        super.onResume();
    }


    /**
     * Opens the rental house edit screen with no extras.
     */
    public void AddRentHouse(View view) {
        Intent intent = new Intent(AllHouseForRentActivity.this, EditHouseForRentActivity.class);
        startActivity(intent);
    }


    /**
     * 初始化控件
     */
    private void initView() {

        mTextView1 = (TextView) findViewById(R.id.tab_text1);
        mTextView2 = (TextView) findViewById(R.id.tab_text2);
        mTextView1.setText(titles[0]);
        mTextView2.setText(titles[1]);
        // The page list is created here, so initView must run before initTabs, which fills it.
        mViews = new ArrayList<View>();
        tab_ly1 = (RelativeLayout) findViewById(R.id.tab_ly1);
        tab_ly2 = (RelativeLayout) findViewById(R.id.tab_ly2);
        tab_ly1.setOnClickListener(this);
        tab_ly2.setOnClickListener(this);
    }

    /**
     * 创建两个标签页并设置ViewPager
     */
    private void initTabs() {
        View rview;
        View cview;
        Intent intentUserRefresh = new Intent(this, HouseForRentListActivity.class);
        intentUserRefresh.putExtra("no_title", true);
        // The child's decor view becomes page 0; the local activity manager keeps the child alive
        // under this id.
        rview = getLocalActivityManager().startActivity("Tabs01", intentUserRefresh).getDecorView();
        Intent intentCompanyRefresh = new Intent(this, CompanyHouseForRentListActivity.class);
        intentCompanyRefresh.putExtra("no_title", true);
        cview = getLocalActivityManager().startActivity("Tabs02", intentCompanyRefresh).getDecorView();
        mViews.add(rview);
        mViews.add(cview);

        // Insertion order sets the page indices, 0 for the own list and 1 for the company list,
        // matching the cases in onPageChanged.
        mViewPager.setAdapter(new ViewPagerAdaper(this, mViews));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through the same path as tab clicks, so the tab highlight follows the
                // visible page.
                onPageChanged(position);
            }
        });
    }

    /**
     * 初始化所有字体的颜色
     */
    protected void resetTextView() {
        // Puts both tabs back to the normal color and the inactive icon before one is highlighted.
        mTextView1.setTextColor(getResources().getColor(R.color.c3));
        mTextView2.setTextColor(getResources().getColor(R.color.c3));
        tabImg1.setImageResource(R.drawable.icon_tab_my_house_resource);
        tabImg2.setImageResource(R.drawable.icon_tab_company_house_resource);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Defaults to 0, so a click from any view other than the two tab layouts selects the first
        // page.
        int tag = 0;
        switch (viewId) {
            case R.id.tab_ly1:
                tag = 0;
                break;
            case R.id.tab_ly2:
                tag = 1;
                break;
            default:
                break;
        }

        onPageChanged(tag);
    }

    /**
     * A tag other than 0 or 1 leaves both tabs reset and keeps the title, yet still passes the tag
     * to the pager.
     */
    private void onPageChanged(int tag) {
        resetTextView();
        switch (tag) {
            case 0:
                setTitleAndBackButton(getString(R.string.rent_house_tab1), true);
                mTextView1.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabImg1.setImageResource(R.drawable.icon_tab_my_house_resource_act);

                // initView runs on the child each time its tab is selected, including the first
                // selection from onCreate.
                HouseForRentListActivity at1 = (HouseForRentListActivity) getLocalActivityManager().getActivity("Tabs01");
                if (at1 != null) {
                    at1.initView();
                }
                break;
            case 1:
                setTitleAndBackButton(getString(R.string.rent_house_tab2), true);
                // Only the company tab touches the add button's visibility.
                addResourceBtn.setVisibility(View.VISIBLE);
                mTextView2.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabImg2.setImageResource(R.drawable.icon_tab_company_house_resource_act);

                CompanyHouseForRentListActivity at2 = (CompanyHouseForRentListActivity) getLocalActivityManager().getActivity("Tabs02");
                if (at2 != null) {
                    at2.initView();
                }
                break;
        }
        // Setting the pager last keeps the page in step with the header for clicks as well as
        // swipes.
        mViewPager.setCurrentItem(tag);

    }

    private void onPageScolled(float v) {
    }


    @Override
    protected void callbackSuccess(String u, String str) {
        if (u.startsWith(Define.URL_MY_FAMILY_LIST_COUNT)) {

        }
    }
}
