/*
 * Shows two embedded house-selection list activities, one for sale and one for rent, as the pages
 * of a ViewPager. The user switches pages by swiping or by tapping one of two radio buttons.
 * onCreate reads flag extras and then calls init. init measures the screen and prepares the
 * buttons, then starts both child activities through the LocalActivityManager and uses their decor
 * views as pager pages. onPageChanged keeps the checked button, the text colours, preIndex and the
 * pager position in step. A static field points at the live instance while it exists.
 */
package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;

public class AllSelectHouseToFollowActivity extends ActivityGroup implements View.OnClickListener {

    private RadioGroup tabRadioGroup;
    private RadioButton buyRadioBtn;
    private RadioButton rentRadioBtn;
    private ViewPager mViewPager;
    private ArrayList<View> mViews;
    private MyFragPagerAdapter adapter;
    private PagerSlidingTabStrip tabs;
    private int mScreen1_3;
    LinearLayout.LayoutParams lp;
    private boolean isHide = false;

    private int preIndex = 0;
    private String[] titles;
    /**
     * Set in onCreate. onDestroy clears it only if it still points at this instance, so a newer
     * instance is not wiped out.
     */
    public static AllSelectHouseToFollowActivity instat;

    /**
     * Read once when the instance is constructed, from the shared preferences helper, and not
     * refreshed afterwards.
     */
    private String currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
    public static boolean isChanged = false;
    private int screenWidth;
    private int screenHeigh;
    private boolean isNeedInit = true;

    /**
     * Filled by ButterKnife.bind in onCreate. noTitleBar depends on topbar being bound.
     */
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private boolean isSelMode = false;
    private boolean isToPost = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_company_customer_viewpage);
        // Must follow setContentView, because binding searches the window's decor view.
        ButterKnife.bind(this);
        instat = this;

        // Titles are filled before init because initView and getPageTitle read them.
        titles = new String[2];
        titles[0] = getResources().getString(R.string.select_house_to_follow_customer_tab1);
        titles[1] = getResources().getString(R.string.select_house_to_follow_customer_tab2);
        // Only the presence of each extra counts, so an extra put with the value false still turns
        // the mode on.
        if (getIntent().hasExtra("isSelMode")) {
            isSelMode = true;
        }
        if (getIntent().hasExtra("toPost")) {
            isToPost = true;
        }
        if (getIntent().hasExtra("no_title")) {
            noTitleBar();
        }
        init();
    }

    public void init() {
        // 初始化控件，注册监听器
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initView();
        initTabs();
        // Page 0 is selected at startup, which checks the buy button and turns its text white.
        resetTextView();
        onPageChanged(0);
    }

    public void noTitleBar() {
        topbar.setVisibility(View.GONE);
    }

    /**
     * Only the back button's visibility changes. INVISIBLE keeps its layout space, unlike GONE.
     */
    public void setTitleAndBackButton(String title, boolean isShowBottombar) {
        if (isShowBottombar) {
            topbarGoBackBtn.setVisibility(View.VISIBLE);
        } else {
            topbarGoBackBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instat == this) {
            instat = null;
        }
        super.onDestroy();
    }

    /**
     * Hands the data back to the caller with RESULT_OK and closes this activity.
     */
    public void setResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        // Stores the screen size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取手机的分辨率
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;

        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy_radio_btn);
        rentRadioBtn = (RadioButton) findViewById(R.id.rent_radio_btn);
        // The button labels come from titles, so titles must be filled before this runs.
        buyRadioBtn.setText(titles[0]);
        rentRadioBtn.setText(titles[1]);

        // Filled by initTabs. A view's index in this list is its page index.
        mViews = new ArrayList<View>();

        rentRadioBtn.setOnClickListener(this);
        buyRadioBtn.setOnClickListener(this);
    }

    private void initTabs() {
        // The no_title extra is always passed, and isSelMode and toPost are forwarded as true only
        // when this activity received them.
        Intent tabIntent = new Intent(this, SelectHouseForSaleToFollowActivity.class);
        tabIntent.putExtra("no_title", true);
        if (isSelMode) {
            tabIntent.putExtra("isSelMode", true);
        }
        if(isToPost){
            tabIntent.putExtra("toPost", true);
        }
        // The distinct ids "tab01" and "tab02" keep two separate child activities in the local
        // manager. The window's decor view becomes the page content.
        View tabView = getLocalActivityManager().startActivity("tab01", tabIntent).getDecorView();

        Intent tabIntent1 = new Intent(this, SelectCompanyHouseForRentListActivity.class);
        tabIntent1.putExtra("no_title", true);
        if (isSelMode) {
            tabIntent1.putExtra("isSelMode", true);
        }
        if(isToPost){
            tabIntent1.putExtra("toPost", true);
        }
        View tabView1 = getLocalActivityManager().startActivity("tab02", tabIntent1).getDecorView();

        // Add order fixes page order: 0 is for-sale, 1 is for-rent. This matches the buy and rent
        // branches of onPageChanged.
        mViews.add(tabView);
        mViews.add(tabView1);

        mViewPager.setAdapter(new MyPagerAdapter());

        // Swipes go through onPageChanged too, so the radio buttons follow the pager.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int currIndex = 0;
            private int offset = DensityUtil.dip2px(AllSelectHouseToFollowActivity.this, 20);
            private int one = offset * 2 + mScreen1_3;

            @Override
            public void onPageSelected(int arg0) {
                onPageChanged(arg0);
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
        // Both labels return to the normal orange before onPageChanged whitens the selected one.
        buyRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
        rentRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two buttons falls back to page 0.
        int id = v.getId();
        if (id == R.id.buy_radio_btn) {
            onPageChanged(0);
        } else if (id == R.id.rent_radio_btn) {
            onPageChanged(1);
        } else {
            onPageChanged(0);
        }
    }

    /**
     * A page value other than 0 or 1 only resets colours, records preIndex and moves the pager.
     */
    public void onPageChanged(int page) {
        resetTextView();
        switch (page) {
        case 0:
            tabRadioGroup.check(R.id.buy_radio_btn);
            buyRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));

            switch (preIndex) {
              case 1:
                  break;
              default:
                  break;
            }
            break;
        case 1:
            tabRadioGroup.check(R.id.rent_radio_btn);
            rentRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
            switch (preIndex) {
              case 0:
                  break;
              default:
                  break;
            }
            break;
        }
        // preIndex is updated after the switch, so the switch still sees the previous page.
        preIndex = page;
        mViewPager.setCurrentItem(page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity on key down, whichever child page is showing. Every key
        // returns false, so none is marked as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return false;
    }

    /**
     * Serves the prebuilt views in mViews. instantiateItem adds a view to the pager and returns
     * that same view as the page key. isViewFromObject matches views by identity, and destroyItem
     * removes the view.
     */
    class MyPagerAdapter extends PagerAdapter {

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
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range, for example position 3 with two titles gives
            // index 1.
            return titles[position % titles.length];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
