package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyviro.xs.R;

import java.util.ArrayList;

/**
 * 公司客源: the company's customers to buy and to rent, CompanyCustomerBuyActivity and
 * CompanyCustomerRentActivity, as the two pages of a ViewPager switched by the buy/rent radio
 * buttons. Page "Tabs02" of AllCustomerActivity (which then shows its own buy/rent switch and calls
 * init and onPageChanged), or opened alone by SubmittedToThePostActivity to pick a customer: the
 * "isSelMode" and "isMe" extras go on to both pages, and a page hands the picked customer back
 * through this screen's result.
 */
public class AllCompanyCustomerActivity extends ActivityGroup implements View.OnClickListener {

    public static AllCompanyCustomerActivity instat;

    private RadioGroup tabRadioGroup;
    private RadioButton buyRadioBtn;
    private RadioButton rentRadioBtn;
    private ViewPager mViewPager;
    private ArrayList<View> mViews = new ArrayList<View>();
    private String[] titles;
    private int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_company_customer_viewpage);
        instat = this;

        titles = new String[]{getResources().getString(R.string.all_company_customer_tab1),
                getResources().getString(R.string.all_company_customer_tab2)};
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy_radio_btn);
        rentRadioBtn = (RadioButton) findViewById(R.id.rent_radio_btn);
        buyRadioBtn.setText(titles[0]);
        rentRadioBtn.setText(titles[1]);
        buyRadioBtn.setOnClickListener(this);
        rentRadioBtn.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initTabs();
        // As a page of AllCustomerActivity nothing loads until that screen calls init.
        if (getIntent().hasExtra("no_title")) {
            findViewById(R.id.topbar).setVisibility(View.GONE);
            selectPage(0);
        } else {
            onPageChanged(0);
        }
    }

    /**
     * Page 0 (customers to buy) is "tab01", page 1 (to rent) "tab02".
     */
    private void initTabs() {
        mViews.add(startPage("tab01", CompanyCustomerBuyActivity.class));
        mViews.add(startPage("tab02", CompanyCustomerRentActivity.class));
        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    private View startPage(String id, Class<?> pageClass) {
        Intent intent = new Intent(this, pageClass);
        intent.putExtra("no_title", true);
        if (getIntent().hasExtra("isSelMode")) {
            intent.putExtra("isSelMode", true);
        }
        if (getIntent().hasExtra("isMe")) {
            intent.putExtra("isMe", true);
        }
        return getLocalActivityManager().startActivity(id, intent).getDecorView();
    }

    /**
     * Loads the page shown; each page loads only the first time.
     */
    public void init() {
        if (currentPage == 0) {
            CompanyCustomerBuyActivity buyActivity = (CompanyCustomerBuyActivity) getLocalActivityManager().getActivity("tab01");
            if (buyActivity != null) {
                buyActivity.init();
            }
        } else {
            CompanyCustomerRentActivity rentActivity = (CompanyCustomerRentActivity) getLocalActivityManager().getActivity("tab02");
            if (rentActivity != null) {
                rentActivity.init();
            }
        }
    }

    /**
     * 0 shows the customers to buy, any other value those to rent.
     */
    public void onPageChanged(int page) {
        selectPage(page);
        init();
    }

    private void selectPage(int page) {
        currentPage = page == 0 ? 0 : 1;
        buyRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
        rentRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
        if (currentPage == 0) {
            tabRadioGroup.check(R.id.buy_radio_btn);
            buyRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tabRadioGroup.check(R.id.rent_radio_btn);
            rentRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
        mViewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onClick(View v) {
        onPageChanged(v.getId() == R.id.rent_radio_btn ? 1 : 0);
    }

    /**
     * Passes the resume on to both pages, so a page asked to refresh does so.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CompanyCustomerBuyActivity buyActivity = (CompanyCustomerBuyActivity) getLocalActivityManager().getActivity("tab01");
        if (buyActivity != null) {
            buyActivity.onResume();
        }
        CompanyCustomerRentActivity rentActivity = (CompanyCustomerRentActivity) getLocalActivityManager().getActivity("tab02");
        if (rentActivity != null) {
            rentActivity.onResume();
        }
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        instat = null;
        super.onDestroy();
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position % titles.length];
        }
    }
}
