/*
 * Hosts two embedded publish forms in a ViewPager, with two text tabs kept in step by
 * onPageChanged. That method recolors the tabs and moves the pager on a tab click, on a swipe, or
 * at start. startTab launches each form under its own id and type in the local activity manager
 * and returns the decor view that becomes a page. SetBackgroundAlpha changes the alpha of the
 * whole host window.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;

/**
 * Publishes a resource: two PublishMyResourceActivity_v5 pages, "有房找客" (type 0) and "有客找房"
 * (type 1); "page" picks the first one shown. The pages dim this window for their popups, and on
 * a successful publish they answer 510 through it and close it.
 */
public class AllPublishResourceActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	public static AllPublishResourceActivity instat;

	private ViewPager mViewPager;
	private TextView houseTab;
	private TextView customerTab;
	/**
	 * Page order matters: index 0 is the type-0 form started as tab0 and index 1 the type-1 form
	 * started as tab1, matching the tab indexes used in onClick.
	 */
	private ArrayList<View> mViews = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_publish_resource_viewpage);
		instat = this;
		setTitleAndBackButton(getResources().getString(R.string.publish_resource_cooperation), true);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		houseTab = (TextView) findViewById(R.id.find_house);
		customerTab = (TextView) findViewById(R.id.find_customer);
		houseTab.setText(getResources().getString(R.string.has_house_find_customer));
		customerTab.setText(getResources().getString(R.string.has_customer_find_house));
		houseTab.setOnClickListener(this);
		customerTab.setOnClickListener(this);

		mViews.add(startTab("tab0", 0));
		mViews.add(startTab("tab1", 1));
		mViewPager.setAdapter(new ViewPagerAdaper(this, mViews));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Called after the adapter is attached; a missing "page" extra opens page 0.
		onPageChanged(getIntent().getIntExtra("page", 0));
	}

	/**
	 * Each form needs its own id; starting a second form under an id already in use would not give
	 * a second page.
	 */
	private View startTab(String id, int type) {
		Intent intent = new Intent(this, PublishMyResourceActivity_v5.class);
		intent.putExtra("type", type);
		intent.putExtra("no_title", true);
		Window window = getLocalActivityManager().startActivity(id, intent);
		return window.getDecorView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_house:
			onPageChanged(0);
			break;
		case R.id.find_customer:
			onPageChanged(1);
			break;
		}
	}

	private void onPageChanged(int index) {
		// The selected tab turns orange and the other grey (c6). An index other than 0 or 1 leaves
		// both grey but is still passed to the pager.
		houseTab.setTextColor(getResources().getColor(index == 0 ? R.color.button_normal_orange : R.color.c6));
		customerTab.setTextColor(getResources().getColor(index == 1 ? R.color.button_normal_orange : R.color.c6));
		mViewPager.setCurrentItem(index);
	}

	/**
	 * 设置背景透明度
	 */
	public void SetBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Applies to the whole window, not only the background: 0.5f makes it half transparent and
		// 1f makes it opaque again.
		params.alpha = bgAlpha;
		getWindow().setAttributes(params);
	}

	@Override
	public void onDestroy() {
		// The pages check instat to know whether they are hosted; a closed host must not answer.
		if (instat == this) {
			instat = null;
		}
		super.onDestroy();
	}
}
