/*
 * Shows the user's recommendations as four swipeable tabs, each page being the window of a
 * MyRecommendActivity_v5 child activity run inside this group. onCreate binds the views,
 * optionally hides the top bar and then builds the pages. Each page's child is started with a
 * status from 1 to 4 that matches its tab position, and a TabPageIndicator draws the tab titles
 * from the subjects array. noData can later replace the whole group_view content with an
 * empty-state view, whose button opens RecommendMoneyActivity and closes this group.
 */
package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class MyRecommendActivityGroup extends ActivityGroup implements
        View.OnClickListener {
    /**
     * Tab labels; the array length sets how many child pages initNewsView starts, and index i is
     * sent as status i + 1, so the first label gets status 1.
     */
    private final String[] subjects = new String[] {"报名", "上门", "预定", "成交" };
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    private ViewPager mViewPager;
    @BindView(R.id.group_view)
    LinearLayout groupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_recommend_group);
        ButterKnife.bind(this);
        // Only the presence of the "no_title" extra is checked, so any value, even false, hides
        // the top bar.
        if (getIntent().hasExtra("no_title")) {
            topbar.setVisibility(View.GONE);
        }
        // Must run after setContentView and bind, because it looks up the pager, title and
        // indicator in the inflated layout.
        initNewsView();
    }

    public void initNewsView() {
        isNeedInit = false;
        ((TextView) findViewById(R.id.topbar_title)).setText("我的推荐");
        mViews = new ArrayList<View>();
        // Each pass starts a child activity under the id "Tabs" + i and keeps its decor view as a
        // page; for example i = 2 gives id "Tabs2" with status 3.
        for (int i = 0, len = subjects.length; i < len; i++) {
            mViews.add(getLocalActivityManager()
                    .startActivity(
                            "Tabs" + i,
                            new Intent(this, MyRecommendActivity_v5.class)
                                    .putExtra("status", i + 1)).getDecorView());

        }
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter has to be set before the indicator is attached, because the indicator reads
        // its page count and titles from the pager's adapter.
        mViewPager.setAdapter(new MyPagerAdapter());
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
    }

    /**
     * Serves the views already built in mViews; pages are only attached to and detached from the
     * pager, never rebuilt.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));// 删除页卡
        }

        @Override
        public int getCount() {
            return mViews.size();// 页卡数

        }

        @Override
        public Object instantiateItem(View container, int position) { // 这个方法用来实例化页卡

            ((ViewPager) container).addView(mViews.get(position));// 添加页卡
            return mViews.get(position);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;

        }

        /**
         * The modulo keeps the index inside subjects; with four pages it equals the position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            return subjects[position % subjects.length];
        }
    }

    /**
     * Filled once by initNewsView; the adapter reads it, so it must be set before the pager gets
     * its adapter.
     */
    private ArrayList<View> mViews;// 用来存放各个页面

    public void goBack(View view) {
        this.finish();
    }

    /**
     * Cleared by initNewsView; nothing in this class reads it.
     */
    public boolean isNeedInit = true;

    /**
     * Replaces every child of group_view with an inflated empty-state view, whose button click
     * goes to this activity's onClick.
     */
    public void noData() {
        LayoutInflater inflater = LayoutInflater
                .from(getApplicationContext());
        // Inflating with a null parent means the root's layout_* attributes are not applied when
        // it is added below.
        View empty = inflater.inflate(R.layout.load_empty_view, null);
        ((TextView) empty.findViewById(R.id.text)).setText("您没有任何推荐哦~赶紧推荐朋友赚钱吧");
        ((ImageView) empty.findViewById(R.id.image))
                .setImageResource(R.drawable.no_recommend);
        ((Button) empty.findViewById(R.id.submitdbtn)).setText("推荐赚钱");
        empty.findViewById(R.id.submitdbtn).setOnClickListener(this);

        LinearLayout loadLayout = (LinearLayout) findViewById(R.id.group_view);
        loadLayout.removeAllViews();
        loadLayout.addView(empty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitdbtn:
                // Finishing after the start means Back from the recommend screen does not return
                // to this empty group.
                startActivity(new Intent(this, RecommendMoneyActivity.class));
                finish();
                break;
        }
    }
}
