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
 * 我的推荐, tab 3 of MainActivity (and page "Tabs03" of AllCustomerActivity): the customers the
 * agent recommended to new-house projects, one MyRecommendActivity_v5 page per stage, as
 * MyRecommendActivityGroup holds them (statuses 1 to 4). A page loads when it is first shown, and
 * tells this screen through ShowEmptyErr / ShowContent whether it holds anyone.
 */
public class AllMyRecommendActivity extends ActivityGroup {

    /**
     * Set in onCreate and cleared in onDestroy; the pages check it for null first.
     */
    public static AllMyRecommendActivity instance;

    private final String[] subjects = new String[]{"报名", "上门", "预定", "成交"};
    private final List<View> pageViews = new ArrayList<View>();
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_my_recommend);
        instance = this;
        ((TextView) findViewById(R.id.topbar_title)).setText(getResources().getString(R.string.my_recommend_title));
        // Only the presence of the extra counts, as in MyRecommendActivityGroup.
        if (getIntent().hasExtra("no_title")) {
            findViewById(R.id.topbar).setVisibility(View.GONE);
        }
        // Page i is started under "Tabs" + i with status i + 1.
        for (int i = 0; i < subjects.length; i++) {
            pageViews.add(getLocalActivityManager().startActivity("Tabs" + i,
                    new Intent(this, MyRecommendActivity_v5.class).putExtra("status", i + 1)).getDecorView());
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
                return subjects[position];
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
        MyRecommendActivity_v5 page = (MyRecommendActivity_v5) getLocalActivityManager().getActivity("Tabs" + pager.getCurrentItem());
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
     * The page shown holds no one. changeText: its title named a stage, so the words say the
     * stage is empty rather than that nothing was recommended yet.
     */
    public void ShowEmptyErr(boolean changeText) {
        ((TextView) findViewById(R.id.recommend_empty_text)).setText(getResources().getString(
                changeText ? R.string.my_recommend_stage_empty : R.string.my_recommend_empty));
        findViewById(R.id.recommend_empty_ly).setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
    }

    public void ShowContent() {
        findViewById(R.id.recommend_empty_ly).setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
    }

    /**
     * The empty page's button: recommend a customer.
     */
    public void recommendMoney(View v) {
        startActivity(new Intent(this, RecommendMoneyActivity.class));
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
