/*
 * Shows a horizontally swipeable image carousel with a circle indicator, built from a list of
 * image paths. The adapter reports an effectively unbounded page count and maps each page back
 * into the list with a modulo. The indicator starts in the middle of that range so the user can
 * swipe in both directions. setImageUrls replaces the list and restarts the indicator. Every page
 * is rebuilt on each data change.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class HackyViewPageFragment extends Fragment {

    private HackyViewPager mViewPager;

    private SamplePagerAdapter mPagerAdapter;

    private CirclePageIndicator mIndicator;

    /**
     * Holds the last page index reported by the pager's onPageSelected. This is the raw, unbounded
     * index, not an index into imageUrls.
     */
    private int curPosition = 0;

    private View view;

    private List<String> imageUrls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.hacky_view_page_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Call only after onCreateView, because it uses mPagerAdapter, mIndicator and mViewPager,
     * which initView assigns.
     */
    public void setImageUrls(List<String> imageUrls) {
        // Copies the entries into a new list, so later changes to the caller's list do not reach
        // the adapter.
        this.imageUrls = new ArrayList<>();
        this.imageUrls.addAll(imageUrls);

        // Because getItemPosition returns POSITION_NONE, this notify makes the pager drop and
        // re-create every page it holds.
        mPagerAdapter.notifyDataSetChanged();
        if (this.imageUrls.size() > 0) {
            mIndicator.setPageIndicatorCount(this.imageUrls.size());
            // Starts the indicator at size × 100 so there are many pages on both sides of it. With
            // 3 URLs it starts at page 300, and 300 % 3 = 0 shows the first image.
            mIndicator.setViewPager(mViewPager, imageUrls.size() * 100);
        }
    }

    private void initView(View view) {
        mViewPager = (HackyViewPager) view.findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        mPagerAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The list is usually empty here, since a new fragment starts with an empty list, so the
        // indicator is normally set up later by setImageUrls.
        if (imageUrls.size() > 0) {
            mIndicator.setPageIndicatorCount(imageUrls.size());
            mIndicator.setViewPager(mViewPager, imageUrls.size() * 100);
        }
    }

    /**
     * Repeats the setup in initView with a fresh adapter and listener, using whatever imageUrls
     * holds at the time.
     */
    private void initViewData() {
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (imageUrls.size() > 0) {
            mIndicator.setPageIndicatorCount(imageUrls.size());
            mIndicator.setViewPager(mViewPager, imageUrls.size() * 100);
        }
    }

    /**
     * Serves one ImageView per page. The page position is reduced modulo the list size, so page N
     * shows image N % size.
     */
    private class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            // Makes the pager behave as if endless. Positions are never bounded by the real image
            // count.
            return Integer.MAX_VALUE;
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each call builds a new ImageView. Views are not reused, and destroyItem removes them
            // from the container.
            ImageView imageView = new ImageView(container.getContext());
            try {
                // With no URLs, every page shows the nopic placeholder instead of an image.
                if (imageUrls.size() == 0) {
                    imageView.setImageResource(R.drawable.nopic);
                    imageView.setOnClickListener(null);
                } else {
                    DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
                    // Requested width is Define.imageWidth scaled by the stored HD setting. For
                    // example, a factor of 2 doubles the width in the request.
                    int imageWidth = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the base image URL, the image path and a resize query that ends at
                    // "w_". The width is appended in the next step.
                    stringBuilder.append(Define.URL_NEW_HOUSE_IMG).append(imageUrls.get(position % imageUrls.size())).append("?x-oss-process=image/resize,w_");
                    String resultUrl = stringBuilder.toString();
                    GlideUtil.getInstance().loadImage(resultUrl + imageWidth, imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The view is added and returned even if loading threw an exception, so the pager
            // always gets a page.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE marks every existing page as invalid, so notifyDataSetChanged rebuilds
         * them all instead of keeping old images.
         */
        @Override
        public int getItemPosition(Object object) {
            //如果viewpager有更新
            return POSITION_NONE;

        }


    }

}
