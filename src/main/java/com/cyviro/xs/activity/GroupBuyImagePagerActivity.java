/*
 * Shows a list of image URLs full screen in a pager that can be swiped without end. onCreate reads
 * the URLs and a starting index from the intent, stores the list in a static field the adapter
 * reads, and starts the indicator far into the pager. The adapter reports Integer.MAX_VALUE pages,
 * maps each position to an image modulo the list size, and loads it through GlideUtil into a new
 * PhotoView.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.GlideUtil;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图列表的
 */

public class GroupBuyImagePagerActivity extends BaseQueryActivity {
	
	private ImageView gonePhoto;
	/**
	 * Static so the static nested adapter can read it. Every onCreate replaces it.
	 */
	private static ArrayList<String> imageUrls;
	private int index;
	private SamplePagerAdapter mPagerAdapter;
	private ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_buy_image_pager);
		gonePhoto = (ImageView) findViewById(R.id.gonePhoto);
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		index = getIntent().getIntExtra("index", 0);
		mPagerAdapter = new SamplePagerAdapter();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mPagerAdapter);
		
        // Start in the middle of the virtually endless pager so it can be swiped both ways
        PageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setPageIndicatorCount(imageUrls.size());
        // Example: five images and index 7 give 7 % 5 + 500 = 502, and 502 % 5 = 2 in the adapter
        // shows the third image. An empty list makes the modulo throw ArithmeticException.
        mIndicator.setViewPager(mViewPager, (index % imageUrls.size()) + imageUrls.size() * 100);
	}

static class SamplePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
		
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			try{
				photoView.setOnPhotoTapListener(this);
				GlideUtil.getInstance().loadImage(imageUrls.get(position % imageUrls.size()), photoView);
				container.addView(photoView);
			}catch(Exception e) {
				GlobalApplication.showToast("加载图片失败，请稍后重试");
				e.printStackTrace();
			}
			return photoView;
		}
		
		@Override
		public int getCount() {
			// Acts as an endless page count; instantiateItem folds positions back into the list.
			return Integer.MAX_VALUE;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}
		
		@Override
		public void onPhotoTap(View view, float x, float y) {
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Makes the pager rebuild every page after notifyDataSetChanged.
			return POSITION_NONE;
		}
	}

}
