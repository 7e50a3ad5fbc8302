/*
 * Shows two embedded resource lists in a ViewPager and keeps a pair of radio-button tabs in step
 * with it. onCreate wires the tabs, and initTabs starts both child activities and builds the
 * adapter. onPageChanged is the one place that recolors the tabs, checks the radio group and moves
 * the pager. It runs on a tab click, on a swipe, and once at start to show page 0. The static
 * instat points at the live screen so other code can reach it.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;

/**
 * 我的资源: two AllResourceCollaborateActivity pages, the resources the agent published
 * ("AllResourceCollaborateActivity01") and those the agent applied for
 * ("AllResourceCollaborateActivity02"). "self" = 1 limits both to the agent's own.
 */
public class AllMyResourceActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	/**
	 * Set in onCreate; onDestroy clears it only while it still points at this screen, so
	 * destroying an older instance leaves a newer one's reference in place.
	 */
	public static AllMyResourceActivity instat;

	private ViewPager mViewPager;
	private RadioGroup tabRadioGroup;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	/**
	 * Page views in pager order: index 0 is the published list, index 1 the applied list, which is
	 * the order onPageChanged's index refers to.
	 */
	private ArrayList<View> mViews = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_my_resource_viewpage);
		instat = this;
		setTitleAndBackButton(getResources().getString(R.string.my_resource_title), true);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
		radiobutton1 = (RadioButton) findViewById(R.id.my_resource);
		radiobutton2 = (RadioButton) findViewById(R.id.my_apply);
		radiobutton1.setText(getResources().getString(R.string.all_my_resource_tab1));
		radiobutton2.setText(getResources().getString(R.string.all_my_resource_tab2));
		radiobutton1.setOnClickListener(this);
		radiobutton2.setOnClickListener(this);

		initTabs();
		onPageChanged(0);
	}

	private void initTabs() {
		// Any value other than 1, including a missing extra (read as 0), leaves both pages
		// unrestricted.
		boolean self = getIntent().getIntExtra("self", 0) == 1;

		Intent intent = new Intent(this, AllResourceCollaborateActivity.class);
		intent.putExtra("no_title", true);
		if (self) {
			intent.putExtra("isSelf", true);
		}
		Window window = getLocalActivityManager().startActivity("AllResourceCollaborateActivity01", intent);
		mViews.add(window.getDecorView());

		intent = new Intent(this, AllResourceCollaborateActivity.class);
		intent.putExtra("no_title", true);
		if (self) {
			intent.putExtra("isSelf", true);
		}
		// Only the second page gets isApply, which is what sets it apart from the first.
		intent.putExtra("isApply", true);
		window = getLocalActivityManager().startActivity("AllResourceCollaborateActivity02", intent);
		mViews.add(window.getDecorView());

		mViewPager.setAdapter(new ViewPagerAdaper(this, mViews));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// A swipe goes through the same path as a tab click, so the tab colors follow the
				// pager either way.
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Starts at 0, so a click from any other view falls back to the first page.
		int index = 0;
		switch (v.getId()) {
		case R.id.my_apply:
			index = 1;
			break;
		case R.id.my_resource:
			index = 0;
			break;
		}
		onPageChanged(index);
	}

	private void onPageChanged(int index) {
		// Both tabs are reset to orange first, then only the selected one turns white; for index
		// 1, my_resource stays orange and my_apply turns white.
		radiobutton1.setTextColor(getResources().getColor(R.color.button_normal_orange));
		radiobutton2.setTextColor(getResources().getColor(R.color.button_normal_orange));
		// Any index other than 0 is treated as the second tab.
		if (index == 0) {
			tabRadioGroup.check(R.id.my_resource);
			radiobutton1.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			tabRadioGroup.check(R.id.my_apply);
			radiobutton2.setTextColor(Color.parseColor("#FFFFFF"));
		}
		mViewPager.setCurrentItem(index);
	}

	@Override
	public void onDestroy() {
		if (instat == this) {
			instat = null;
		}
		super.onDestroy();
	}
}
