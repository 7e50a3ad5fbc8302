/*
 * Shows one sell listing as four swipeable pages: details, follow-ups, photos and status. Each
 * page is a separate child activity started through the LocalActivityManager, and its decor view
 * is kept in mViews. The page adapter only attaches and detaches these pre-built views, and the
 * TabPageIndicator titles each page from CONTENT. initView must fill mViews before the adapter is
 * set, because the adapter reads that list.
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
 * 出售房源委托
 */
public class HouseSellEntrustDetailActivity extends ActivityGroup {

    /**
     * Tab titles in page order, read by getPageTitle; there must be one title for each view that
     * initView adds.
     */
    private static final String[] CONTENT = new String[]{"详情", "跟进", "相册", "状态"};
    private ViewPager mViewPager;
    private ArrayList<View> mViews;
    private String sellHouseId = "";
    private String demandId = "";
    /**
     * Page to open first, taken from the "index" extra (default 0).
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_sell_entrust_detail);
        // Must run before setAdapter, because getCount reads mViews, which this call creates and
        // fills.
        initView();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(new MyPagerAdapter());
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        // Opens on the page the caller asked for, e.g. index 2 shows the photos page.
        mViewPager.setCurrentItem(index);
    }

    void initView() {

        mViews = new ArrayList<>();
        // getStringExtra returns null when an extra is absent, so this can replace the "" default
        // with null.
        sellHouseId = getIntent().getStringExtra("sellHouseId");
        demandId = getIntent().getStringExtra("demandId");
        index = getIntent().getIntExtra("index", 0);
        // Each child runs under its own id ("Tabs1".."Tabs4"). The listing id goes out as
        // "sellHouseId" to detail and photos, and as "resourceId" to follow and status; follow and
        // photos also get demandId.
        View tab1 = getLocalActivityManager().startActivity("Tabs1", new Intent(HouseSellEntrustDetailActivity.this, HouseSellEntrustDetailItemActivity.class).putExtra("sellHouseId", sellHouseId)).getDecorView();
        View tab2 = getLocalActivityManager().startActivity("Tabs2", new Intent(HouseSellEntrustDetailActivity.this, HouseSellEntrustFollowItemActivity.class).putExtra("resourceId", sellHouseId).putExtra("demandId", demandId)).getDecorView();
        View tab3 = getLocalActivityManager().startActivity("Tabs3", new Intent(HouseSellEntrustDetailActivity.this, HouseSellEntrustPhotosItemActivity.class).putExtra("sellHouseId", sellHouseId).putExtra("demandId", demandId)).getDecorView();
        View tab4 = getLocalActivityManager().startActivity("Tabs4", new Intent(HouseSellEntrustDetailActivity.this, HouseSellEntrustStatusItemActivity.class).putExtra("resourceId", sellHouseId)).getDecorView();
        // The order of these adds fixes page positions 0 to 3, which must match CONTENT.
        mViews.add(tab1);
        mViews.add(tab2);
        mViews.add(tab3);
        mViews.add(tab4);
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Serves the four fixed views: instantiateItem attaches the stored view and returns it as the
     * page key, isViewFromObject matches by identity, and destroyItem only detaches it, so it can
     * be reattached later.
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
            // With four titles and four pages, the modulo maps position n straight to CONTENT[n].
            return CONTENT[position % CONTENT.length];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
