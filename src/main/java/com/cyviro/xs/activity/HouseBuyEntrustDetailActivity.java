/*
 * Shows a buy request's three pages (detail, follow-up and status) as swipeable tabs. initView
 * reads buyHouseId, demandId and a starting index from the launching intent. It then starts one
 * embedded activity per page through the ActivityGroup's local activity manager and collects each
 * page's decor view in mViews. onCreate gives the ViewPager an adapter over that list, links the
 * tab indicator, and selects the requested tab.
 */
package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 求购委托详情
 */
public class HouseBuyEntrustDetailActivity extends ActivityGroup {
    //用來控制滑动tab的变量
    private ViewPager mViewPager;
    //装ActivityGroup界面的ArrayList
    private ArrayList<View> mViews;
    private String buyHouseId = "";
    private String demandId = "";
    /**
     * Defaults to 0 when the intent has no index extra; ViewPager clamps an out-of-range value to
     * the first or last tab.
     */
    private int index;
    /**
     * Titles in tab order; they must stay in step with the order in which initView adds views.
     */
    private final static String[] CONTENT = new String[]{"详情", "跟进", "状态"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_buy_entrust_detail);

        // Must come before the adapter is set, because getCount and instantiateItem read mViews.
        initView();

        mViewPager = (ViewPager) findViewById(R.id.pager);
        MyPagerAdapter mypager = new MyPagerAdapter();
        mViewPager.setAdapter(mypager);
        TabPageIndicator radioButton = (TabPageIndicator) findViewById(R.id.indicator);
        // setViewPager must follow setAdapter, since the indicator builds its tabs from the
        // adapter's count and page titles.
        radioButton.setViewPager(mViewPager);
        mViewPager.setCurrentItem(index);
    }

    void initView() {
        Intent intent;
        mViews = new ArrayList<View>();

        buyHouseId = getIntent().getStringExtra("buyHouseId");
        demandId = getIntent().getStringExtra("demandId");

        index = getIntent().getIntExtra("index", 0);

        intent = new Intent(this, HouseBuyEntrustDetailItemActivity.class).putExtra("buyHouseId", buyHouseId);
        // Each page uses its own id, so each one gets its own embedded activity in the local
        // activity manager.
        View seeDetailsView = getLocalActivityManager().startActivity("Tabs1", intent).getDecorView();
        // The follow-up page gets the buy id under the key resourceId, plus demandId, while the
        // detail page gets it under buyHouseId.
        intent = new Intent(this, HouseBuyEntrustFollowItemActivity.class).putExtra("resourceId", buyHouseId).putExtra("demandId", demandId);
        View followView = getLocalActivityManager().startActivity("Tabs2", intent).getDecorView();
        intent = new Intent(this, HouseBuyEntrustStatusItemActivity.class).putExtra("resourceId", buyHouseId);
        View statusView = getLocalActivityManager().startActivity("Tabs4", intent).getDecorView();

        // Add order fixes the tab positions: detail 0, follow-up 1, status 2.
        mViews.add(seeDetailsView);
        mViews.add(followView);
        mViews.add(statusView);
    }

    public void goBack(View view) {
        finish();
    }



    //ViewPager的适配器
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {// 返回数量
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // The page views themselves serve as page keys, because instantiateItem returns the
            // view it added.
            return arg0 == arg1;

        }

        @Override
        public void destroyItem(View view, int position, Object arg2) {// 移除当前对象

            ((ViewPager) view).removeView(mViews.get(position));

        }

        @Override
        public Object instantiateItem(View view, int position) {// 初始化当前对象

            ((ViewPager) view).addView(mViews.get(position));

            return mViews.get(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the array; for example, position 4 gives 4 % 3
            // = 1, the second title.
            return CONTENT[position % CONTENT.length];
        }
    }




}
