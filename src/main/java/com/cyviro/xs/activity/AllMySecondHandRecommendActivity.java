package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二手房推荐: the agent's second-hand recommendations, one MySecondhandRecommendActivity page
 * per approve status ("" all, "5" and "4", named as that page names them in its header). Page
 * "Tabs04" of AllCustomerActivity, or opened alone from RecommendMoneySecondHandActivity and
 * TipsShowingsActivity. A page loads when it is first shown; the page of all recommendations tells
 * this screen through ShowEmptyErr / ShowContent whether there is any.
 */
public class AllMySecondHandRecommendActivity extends ActivityGroup {

    /**
     * Set in onCreate and cleared in onDestroy; the pages check it for null first.
     */
    public static AllMySecondHandRecommendActivity instance;

    private final String[] types = new String[]{"", "5", "4"};
    private final List<View> pageViews = new ArrayList<View>();
    private String[] titles;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_my_second_hand_recommend);
        instance = this;
        ((TextView) findViewById(R.id.topbar_title)).setText(getResources().getString(R.string.my_second_hand_recommend_title));
        if (getIntent().hasExtra("no_title")) {
            findViewById(R.id.topbar).setVisibility(View.GONE);
        }
        titles = new String[]{getResources().getString(R.string.sec_hand_recommend_tab1),
                getResources().getString(R.string.sec_hand_recommend_tab2),
                getResources().getString(R.string.sec_hand_recommend_tab3)};
        // Page i is started under "Tabs" + i with the approve status types[i].
        for (int i = 0; i < types.length; i++) {
            pageViews.add(getLocalActivityManager().startActivity("Tabs" + i,
                    new Intent(this, MySecondhandRecommendActivity.class).putExtra("type", types[i])).getDecorView());
        }
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ShowContent();
                init();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Loads the page shown: the first time in full, later again from its first rows.
     */
    public void init() {
        MySecondhandRecommendActivity page = (MySecondhandRecommendActivity) getLocalActivityManager().getActivity("Tabs" + pager.getCurrentItem());
        if (page == null) {
            return;
        }
        if (page.isNeedInit) {
            page.init();
        } else {
            page.onRefresh();
        }
    }

    /**
     * The agent has recommended no second-hand customer yet.
     */
    public void ShowEmptyErr() {
        findViewById(R.id.recommend_empty_ly).setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
    }

    public void ShowContent() {
        findViewById(R.id.recommend_empty_ly).setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
    }

    /**
     * The empty page's button: recommend a second-hand customer.
     */
    public void recommendSecondHand(View v) {
        startActivity(new Intent(this, RecommendMoneySecondHandActivity.class));
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
