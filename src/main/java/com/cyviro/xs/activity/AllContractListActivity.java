/*
 * Hosts up to three list screens as child activities inside one swipeable pager, with a
 * radio-button tab row kept in step with the visible page. onCreate uses the agent's seller type
 * to decide whether the third tab appears. initView then wires the buttons, initTabs starts the
 * children and builds the pages, and onPageChanged(0) selects the first tab. Button taps and
 * swipes both end in onPageChanged, which recolors the buttons, checks the matching one, calls
 * into that page's child activity and moves the pager.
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;

public class AllContractListActivity extends ActivityGroup implements
		View.OnClickListener {

	/**
	 * Assigned in onCreate, so it refers to the most recently created group and stays set after
	 * that group finishes.
	 */
	public static AllContractListActivity instat;
	
	private PagerSlidingTabStrip tabs;
	private int screenWidth;
	private int mScreen1_3;
	private int screenHeigh;
	LinearLayout.LayoutParams lp;

	private MyFragPagerAdapter adapter;

	private ViewPager mViewPager;

	private boolean isHide = false;
	public static boolean isChanged;

	private RadioGroup tabRadioGroup;

	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;

	private int preIndex = 0;
	private String[] titles;
	private ArrayList<View> mViews;
	private String currentCity = GlobalApplication.sharePreferenceUtil
			.getCurrentCity().cityId;
	private boolean showCompanyContract = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_contract_list);
		instat = this;
		// Seller type "c" or "C" hides the company tab; any other value shows it.
		String type = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		if (type.equals("c") || type.equals("C")) {
			showCompanyContract = false;
		} else {
			showCompanyContract = true;
		}
		// Indexes 0 and 1 label the first two buttons and pages; index 2 is used only when the
		// third tab is shown.
		titles = new String[] {
				getResources().getString(R.string.contract_tab_title2),
				getResources().getString(R.string.contract_tab_title1),
				getResources().getString(R.string.contract_tab_title3) };
		mViewPager=(ViewPager)findViewById(R.id.viewPager);
		// initView must come first because it creates mViews, which initTabs fills. initTabs must
		// come before onPageChanged(0) so the pager has its adapter and the child activities
		// exist.
		initView();
		initTabs();
		resetTextView();
		onPageChanged(0);

	}

	/**
	 * 设置标题和返回按钮
	 */
	public void setTitleAndBackButton(String titleString, boolean flag) {
		((TextView) findViewById(R.id.topbar_title)).setText(titleString);

		// INVISIBLE, not GONE, hides the back button while keeping its space in the title bar.
		if (flag)
			findViewById(R.id.topbar_go_back_btn)
					.setVisibility(View.VISIBLE);
		else {
			findViewById(R.id.topbar_go_back_btn).setVisibility(
					View.INVISIBLE);
		}
	}

	public void goBack(View view) {
		finish();
	}
	private void initView() {
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeigh = metric.heightPixels;

		tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
		radioButton1 = (RadioButton) findViewById(R.id.radio_btn1);
		radioButton2 = (RadioButton) findViewById(R.id.radio_btn2);
		radioButton3 = (RadioButton) findViewById(R.id.radio_btn3);
		radioButton1.setText(titles[0]);
		radioButton2.setText(titles[1]);

		mViews = new ArrayList<View>();
		radioButton2.setOnClickListener(this);
		radioButton1.setOnClickListener(this);
		// With three tabs the second button sits in the middle and takes the center background;
		// with two it is the last one and takes the right-edge background.
		if (showCompanyContract) {
			radioButton3.setVisibility(View.VISIBLE);
			radioButton3.setText(titles[2]);
			radioButton3.setOnClickListener(this);
			radioButton2.setBackgroundResource(R.drawable.radio_tab_center);
		} else {
			radioButton3.setVisibility(View.GONE);
			radioButton2.setBackgroundResource(R.drawable.radio_tab_right);
		}
	}

	/**
	 * Each child activity runs under an id in the local activity manager, and its window's decor
	 * view becomes one pager page, so the page order Tab01, Tab02, Tab03 matches the button order.
	 */
	private void initTabs() {
		Window window = null;
		View view = null;

		Intent intent = new Intent(this, ProjectContactListActivity.class);
		intent.putExtra("type", 1);
		window = getLocalActivityManager().startActivity("Tab01", intent);
		view = window.getDecorView();
		intent = new Intent(this, ContactListActivity.class);
		intent.putExtra("type", 0);
		window = getLocalActivityManager().startActivity("Tab02", intent);
		View view2 = window.getDecorView();
		
		intent = new Intent(this, CompanyContractListActivity.class);
		intent.putExtra("no_title", true);
		// Tab03 is started in both cases, but its view joins the pager only when the company tab
		// is shown.
		window = getLocalActivityManager().startActivity("Tab03", intent);
		View view3 = window.getDecorView();
		
		mViews.add(view);
		mViews.add(view2);
		if (showCompanyContract) {
			mViews.add(view3);
		}
		
		mViewPager.setAdapter(new MyPagerAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			int currIndex = 0;//current page index
			
			int offset = DensityUtil.dip2px(AllContractListActivity.this, 20);
			int one = offset * 2 + mScreen1_3;/*page width*/

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			// Swipes go through the same path as button taps, so the checked button and the child
			// call follow the visible page.
			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	/**
	 * All three buttons return to the normal orange, including a hidden third one; onPageChanged
	 * then paints the selected one white.
	 */
	protected void resetTextView() {
		radioButton1.setTextColor(getResources().getColor(R.color.button_normal_orange));
		radioButton2.setTextColor(getResources().getColor(R.color.button_normal_orange));
		radioButton3.setTextColor(getResources().getColor(R.color.button_normal_orange));
	}

	public void AddMyPublish(View view) {
		startActivityForResult(new Intent(this,
				PublishMyResourceActivity.class),
				510);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// An unmatched view id falls back to the first tab.
		int index = 0;
		switch (id) {
		case R.id.radio_btn1:
			index = 0;
			break;
		case R.id.radio_btn2:
			index = 1;
			break;
		case R.id.radio_btn3:
			index = 2;
			break;
		}
		onPageChanged(index);
	}

	/**
	 * Example: tapping the second button calls onPageChanged(1), whose setCurrentItem(1) fires
	 * onPageSelected(1) and so runs onPageChanged(1) again. In that second call the pager is
	 * already on page 1, so no further callback follows. A null child means that id was never
	 * started by the local activity manager.
	 */
	private void onPageChanged(int index) {
		resetTextView();
		switch (index) {
		case 0:
			tabRadioGroup.check(R.id.radio_btn1);
			radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
			ProjectContactListActivity preActivity = (ProjectContactListActivity) getLocalActivityManager().getActivity("Tab01");
			if(preActivity != null){
				preActivity.initCurrentPage();
			}
			break;
		case 1:
			tabRadioGroup.check(R.id.radio_btn2);
			radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
			ContactListActivity afterActivity = (ContactListActivity) getLocalActivityManager().getActivity("Tab02");
			if(afterActivity != null){
				afterActivity.initCurrentPage();
			}
			break;
		case 2:
			tabRadioGroup.check(R.id.radio_btn3);
			radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
			CompanyContractListActivity postActivity = (CompanyContractListActivity) getLocalActivityManager().getActivity("Tab03");
			if(postActivity != null){
				// The company tab loads through startInitAndLoad, while the other two call
				// initCurrentPage.
				postActivity.startInitAndLoad();
			}
			break;
		}
		preIndex = index;
		mViewPager.setCurrentItem(index);
	}

	private void onPageScolled(float width) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return false;
	}

	class MyPagerAdapter extends PagerAdapter {

		/**
		 * Removes the view from the pager only; it stays in mViews, so instantiateItem can add the
		 * same view back.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		/**
		 * The page view itself serves as the key object, which lets isViewFromObject compare by
		 * identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			// Modulo keeps the index inside titles; with two pages only positions 0 and 1 occur.
			return titles[position % titles.length];
		}

	}

}
