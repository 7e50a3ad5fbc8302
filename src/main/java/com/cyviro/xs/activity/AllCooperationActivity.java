/*
 * Shows two cooperation lists as child activities in a swipeable pager with a two-button tab row.
 * Seller type "c" or "C" sees a tip layout that links to the recommend screen instead. For other
 * seller types onCreate starts both children and opens the page given by the "page" extra. Button
 * taps and swipes meet in onPageChanged, which moves the pager; once the pager is on the target
 * page, it logs an analytics event, updates the buttons and reinitializes that child. onResume
 * reloads a child when a shared-preference refresh flag is set, and AddMyPublish opens a publish
 * screen chosen by the current tab.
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
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AllCooperationActivity extends ActivityGroup implements
		View.OnClickListener {

	/**
	 * Assigned in onCreate to the most recently created group and never cleared here.
	 */
	public static AllCooperationActivity instat;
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

	private RadioButton radiobutton1;
	private RadioButton radiobutton2;

	private int preIndex = 0;
	private String[] titles;
	private ArrayList<View> mViews;
	private String currentCity = GlobalApplication.sharePreferenceUtil
			.getCurrentCity().cityId;

	/**
	 * Tab to open first; stays 0 unless the intent carries a "page" extra.
	 */
	private int page = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_cooperation_viewpage);
		instat = this;
		titles = new String[2];
		titles[0] = getResources().getString(R.string.all_my_resource_tab1);
		titles[1] = getResources().getString(R.string.all_my_resource_tab2);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		initView();
		// When started with a "needFinish" extra while a RecommendMoneySecondHandActivity instance
		// is held, that screen is finished first.
		if(getIntent().hasExtra("needFinish")&&RecommendMoneySecondHandActivity.instance!=null){
			RecommendMoneySecondHandActivity.instance.finish();
		}
		String type = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		// For "c" or "C" sellers initTabs never runs, so mViews stays empty, the pager gets no
		// adapter and no child activity exists; the lookups in onResume then return null.
		if (!type.equals("c") && !type.equals("C")) {
			findViewById(R.id.go_to_recommend_tip_ly).setVisibility(View.GONE);
			findViewById(R.id.all_cooperation_ly).setVisibility(View.VISIBLE);
			initTabs();
			resetTextView();
			if (getIntent().hasExtra("page")) {
				page = getIntent().getIntExtra("page", 0);
			}
			// An index past the last page still lands on a page: with two pages, page 5 makes
			// setCurrentItem clamp to 1, and the listener then runs onPageChanged(1).
			onPageChanged(page);
		}else{
			findViewById(R.id.go_to_recommend_tip_ly).setVisibility(View.VISIBLE);
			findViewById(R.id.all_cooperation_ly).setVisibility(View.GONE);
			
		}
	}

	public void AddMyPublish(View view) {
		// When SellerTypeUtil.isSellerTypeAPlus() holds, preIndex 0 opens
		// PublishHouseResourceCooperationActivity and any other value opens
		// PublishCustomerCooperationActivity; every other seller sees the join-alliance dialog.
		if (SellerTypeUtil.isSellerTypeAPlus()) {
			if (preIndex == 0) {
				Intent intent = new Intent(AllCooperationActivity.this,
						PublishHouseResourceCooperationActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(AllCooperationActivity.this,
						PublishCustomerCooperationActivity.class);
				startActivity(intent);
			}
		} else {
			new JoinInAllianceDialog(this,
					new JoinInAllianceDialog.JoinAllianceDialogCallback() {

						@Override
						public void enter() {

						}
					}).show();
		}
	}

	@Override
	protected void onResume() {
		// Each flag is cleared before the reload, so a set flag triggers one refresh; if the
		// matching child was never started, the flag is still cleared and nothing reloads.
		if (GlobalApplication.sharePreferenceUtil.getAlliedHouseResourceRefresh()) {
			GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(false);
			AlliedCooperationResourceActivity activiy=(AlliedCooperationResourceActivity) getLocalActivityManager().getActivity(
					"tab01");
			if(activiy!=null){
				activiy.initView();
				activiy.onRefresh();
			}
		}
		
		if (GlobalApplication.sharePreferenceUtil.getAlliedCustomerResourceRefresh()) {
			GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(false);
			AlliedCooperationCustomersActivity activity=(AlliedCooperationCustomersActivity) getLocalActivityManager().getActivity(
					"tab02");
			if(activity!=null){
				activity.init();
				activity.onRefresh();
			}
		}
		
		super.onResume();
	}

	public void GoToRecommend(View view){
		Intent intent=new Intent(this,RecommendMoneySecondHandActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 设置标题和返回按钮
	 */
	public void setTitleAndBackButton(String titleString, boolean flag) {
		((TextView) findViewById(R.id.topbar_title)).setText(titleString);

		// INVISIBLE hides the back button while keeping its space in the title bar.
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

	/**
	 * Runs for every seller type, so the buttons get titles and click listeners even when the tab
	 * layout stays hidden.
	 */
	private void initView() {
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeigh = metric.heightPixels;

		tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
		
		radiobutton1 = (RadioButton) findViewById(R.id.my_resource);
		radiobutton2 = (RadioButton) findViewById(R.id.my_apply);
		radiobutton1.setText(titles[0]);
		radiobutton2.setText(titles[1]);

		mViews = new ArrayList<View>();
		radiobutton2.setOnClickListener(this);

		radiobutton1.setOnClickListener(this);

	}

	private void initTabs() {
		Window window = null;
		View view = null;

		 // The ids "tab01" and "tab02" must match the lookups in onResume and onPageChanged; the
		 // decor views become pages 0 and 1 in button order.
		 Intent intent=new Intent(AllCooperationActivity.this,AlliedCooperationResourceActivity.class);
		 intent.putExtra("no_title", true);
		 window=getLocalActivityManager().startActivity("tab01", intent);
		 view = window.getDecorView();

		 intent=new Intent(AllCooperationActivity.this,AlliedCooperationCustomersActivity.class);
		 intent.putExtra("no_title", true);
		 window=getLocalActivityManager().startActivity("tab02", intent);
		 View view2 = window.getDecorView();
		 
		mViews.add(view);
		mViews.add(view2);
		
		mViewPager.setAdapter(new MyPagerAdapter());
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			int currIndex = 0;//current page index
			
			int offset = DensityUtil.dip2px(AllCooperationActivity.this, 20);
			int one = offset * 2 + mScreen1_3;/*page width*/

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Also reached from setCurrentItem in onPageChanged, since the listener fires for
				// programmatic page changes as well as swipes.
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Both buttons return to normal orange before onPageChanged paints the selected one white.
	 */
	protected void resetTextView() {
		radiobutton1.setTextColor(getResources().getColor(R.color.button_normal_orange));
		radiobutton2.setTextColor(getResources().getColor(R.color.button_normal_orange));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// An unmatched view id falls back to the first tab.
		int index = 0;
		switch (id) {
		case R.id.my_apply:
			index = 1;
			break;
		case R.id.my_resource:
			index = 0;
			break;
		}
		onPageChanged(index);
	}

	/**
	 * Example: on page 0, tapping the second button calls onPageChanged(1). The pager is on 0, so
	 * setCurrentItem(1) fires onPageSelected(1), which calls onPageChanged(1) again; this time the
	 * pager is already on 1, so the tab is updated once. A swipe arrives with the pager already on
	 * the new page and goes straight to the update.
	 */
	private void onPageChanged(int index) {
		if (mViewPager.getCurrentItem() != index) {
			// The page-selected listener calls back into this method for the new page.
			mViewPager.setCurrentItem(index);
			return;
		}
		resetTextView();
		switch (index) {
		case 0:
			MobclickAgent.onEvent(this, "union_cooperation_house_list");
			tabRadioGroup.check(R.id.my_resource);
			radiobutton1.setTextColor(Color.parseColor("#FFFFFF"));
			AlliedCooperationResourceActivity preActivity = (AlliedCooperationResourceActivity) getLocalActivityManager()
					.getActivity("tab01");
			if (preActivity != null) {
					preActivity.initView();
			}
			break;
		case 1:
			MobclickAgent.onEvent(this, "union_cooperation_customer_list");
			tabRadioGroup.check(R.id.my_apply);
			radiobutton2.setTextColor(Color.parseColor("#FFFFFF"));
			AlliedCooperationCustomersActivity afterActivity = (AlliedCooperationCustomersActivity) getLocalActivityManager()
					.getActivity("tab02");
			if(afterActivity != null){
				afterActivity.init();
			}

			break;
		}
		// AddMyPublish reads preIndex to choose which publish form to open.
		preIndex = index;
		// The pager already shows index here, so this call fires no further page-selected
		// callback.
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
		 * Returns the page view itself as its key, which lets isViewFromObject compare by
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
			return titles[position % titles.length];
		}

	}

}
