/*
 * Hosts five child comment pages inside one ViewPager, with parallel arrays deciding for each
 * index its page type, tab view and tab title. A static instance lets other code call GetAllCount,
 * whose reply callbackSuccess writes into the tab labels; onPageChanged keeps the highlighted tab
 * and the pager together, whether started by a tap or a swipe.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;

import java.util.ArrayList;

/**
 * 全部点评: five MySendCommentActivity pages, the comments received (all, good, medium, bad: types
 * 0 to 3) and those sent (type -1). Each page asks through the static instance for the counts,
 * which are shown on the tabs.
 */
public class AllCommentActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy only by the same object, so closing an older screen
	 * cannot clear a newer one's reference.
	 */
	public static AllCommentActivity instance;

	/**
	 * TYPES, TAB_IDS and TAB_TITLES are indexed together and must keep the same length and order:
	 * index 4, for example, pairs type -1 with the fifth tab and its title.
	 */
	private static final int[] TYPES = {0, 1, 2, 3, -1};
	private static final int[] TAB_IDS = {R.id.id_tv1, R.id.id_tv2, R.id.id_tv3, R.id.id_tv4, R.id.id_tv5};
	private static final int[] TAB_TITLES = {R.string.comment_tab_all, R.string.comment_tab_good,
			R.string.comment_tab_middle, R.string.comment_tab_bad, R.string.comment_tab_send};

	private ViewPager mViewPager;
	private TextView[] tabs = new TextView[TAB_IDS.length];
	private ArrayList<View> mViews = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_comment_viewpage);
		instance = this;
		setTitleAndBackButton(getResources().getString(R.string.all_comment_title), true);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		for (int i = 0; i < TAB_IDS.length; i++) {
			tabs[i] = (TextView) findViewById(TAB_IDS[i]);
			tabs[i].setText(getResources().getString(TAB_TITLES[i]));
			tabs[i].setOnClickListener(this);
		}
		for (int i = 0; i < TYPES.length; i++) {
			Intent intent = new Intent(this, MySendCommentActivity.class);
			intent.putExtra("type", TYPES[i]);
			// Children run under the ids Tabs00 to Tabs04, and each decor view becomes the page at
			// the same index as its type.
			Window window = getLocalActivityManager().startActivity("Tabs0" + i, intent);
			mViews.add(window.getDecorView());
		}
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
		onPageChanged(0);
	}

	/**
	 * Reloads the comment counts shown on the tabs.
	 */
	public void GetAllCount() {
		// The token goes in the query string, so callbackSuccess compares urls by prefix.
		ajax(Define.URL_GET_STAR_EVALUATE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		if (url.startsWith(Define.URL_GET_STAR_EVALUATE)) {
			MySelfCountEntity count = JSONHelper.parseObject(result, MySelfCountEntity.class);
			if (count == null) {
				return;
			}
			// This order must match the tabs: all, good, medium and bad counts, then
			// agentCommentTargetCount for the last tab.
			int[] counts = {count.allCommentCount, count.goodCommentCount, count.middleCommentCount,
					count.badCommentCount, count.agentCommentTargetCount};
			for (int i = 0; i < tabs.length; i++) {
				tabs[i].setText(getResources().getString(TAB_TITLES[i]) + "(" + counts[i] + ")");
			}
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// A tap on any view not among TAB_IDS changes nothing.
			if (v.getId() == TAB_IDS[i]) {
				onPageChanged(i);
			}
		}
	}

	private void onPageChanged(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.button_normal_orange : R.color.c6));
		}
		mViewPager.setCurrentItem(index);
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
