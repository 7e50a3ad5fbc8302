/*
 * Hosts three embedded NewHouseActivity screens (local, whole, overseas) as pages of a ViewPager,
 * with three text tabs and a sliding indicator line above them. onCreate builds the views, starts
 * each child activity through the LocalActivityManager under the ids Tabs01 to Tabs03, and uses
 * their decor views as pages. The start page comes from the "type" extra, and later also from
 * onReturnSceneData. Tab clicks, page swipes and scene data all go through onPageChanged, which
 * recolours the tabs and moves the pager. onResume refreshes each existing child when the stored
 * city, agent token or agent type has changed, and a recommend button slides mostly out of view
 * three seconds after window focus changes.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllNewHouseActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	/**
	 * True while the recommend button is slid out; it stops hideImage from running twice and
	 * decides what showMyRecommend does.
	 */
	private boolean isHide = false;
	ViewPager viewPager;
	private TextView mTextView1, mTextView2, mTextView3;

	/**
	 * Tab页面列表
	 */
	private ArrayList<View> mViews;
	private RelativeLayout mTabLayout;

	/**
	 * Indicator width in pixels, converted from 60dp; it is also the distance the indicator moves
	 * per page index.
	 */
	private int mTabLineWidth = 0;

	private MyFragPagerAdapter adapter;
	private ViewPager mViewPager;

	private String[] titles;

	/**
	 * 当前界面
	 */
	private int preIndex = 0;

	private ImageButton myRecommendImage;

	public static boolean isChanged = false;


	/**
	 * Values last seen by onResume; a difference from the stored preferences triggers a refresh of
	 * the child tabs.
	 */
	private String currentCity = "";
	private String curAgentToken = "";
	private String agentType = "";

	LinearLayout tabRadioGroup;

	ImageView idIvTabline;

	RelativeLayout lineTab;

	RelativeLayout topbar;

	ImageButton topbarGoBackBtn;

	LinearLayout.LayoutParams lp;


	TextView idTv1;
	TextView idTv2;
	TextView idTv3;

	/**
	 * Set to the most recently created instance at the end of onCreate.
	 */
	public static AllNewHouseActivity instat;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_new_house_viewpage);

		ButterKnife.bind(this);
		titles = new String[]{getResources().getString(R.string.new_house_tab_title1),
				getResources().getString(R.string.new_house_tab_title1),
				getResources().getString(R.string.new_house_tab_title1)};
		mViewPager = (ViewPager) findViewById(R.id.viewPager);

		// initView must run before initTabs, because initTabs adds pages to the mViews list that
		// initView creates.
		initView();
		initTabs();
		resetTextView();

		// Maps the type extra to a page: local is 0, whole is 1, overseas is 2. Any other value
		// leaves all tabs in the reset colour and the pager unmoved.
		if (getIntent().hasExtra("type")) {

			String type = getIntent().getStringExtra("type");
			switch (type) {
				case "local":
					onPageChanged(0);
					break;
				case "whole":
					onPageChanged(1);
					break;

				case "overseas":
					onPageChanged(2);
					break;
			}

		}else{

			onPageChanged(0);

		}
		instat = this;

		// Copies the temporary unread-topic time into the saved last time for the current id, all
		// read from shared preferences.
		String happyId = GlobalApplication.sharePreferenceUtil.getNewsHappyId();
		String unTopicLastTimeTemp = GlobalApplication.sharePreferenceUtil.getUnTopicLastTimeTemp(happyId);
		GlobalApplication.sharePreferenceUtil.setUnTopicLastTime(happyId, unTopicLastTimeTemp);
	}

	/**
	 * 隐藏图标
	 */
	Handler handler = new Handler();

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Posted on every focus change, whether gained or lost; repeated posts are harmless
		// because hideImage does nothing once isHide is set.
		handler.postDelayed(toHideImgRunnable, 3000);
		super.onWindowFocusChanged(hasFocus);
	}

	Runnable toHideImgRunnable = new Runnable() {
		@Override
		public void run() {
			hideImage();
		}
	};

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void onReturnSceneData(HashMap<String, Object> paramaters) {
		// Uses the same type mapping as onCreate; the value is turned into text by concatenation,
		// so a null value becomes the text "null" and matches no case.
		if (paramaters != null && paramaters.get("params") != null) {

			HashMap<String, Object> params = (HashMap<String, Object>) paramaters.get("params");
			for (Map.Entry entry : params.entrySet()) {
				if ("type".equals(entry.getKey())) {
					switch ("" + entry.getValue()) {
						case "local":
							onPageChanged(0);
							break;
						case "whole":
							onPageChanged(1);
							break;
						case "overseas":
							onPageChanged(2);
							break;
					}
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the intent so later getIntent calls see it; the type extra is only read in
		// onCreate, so this alone does not switch pages.
		setIntent(intent);
	}

	@Override
	public void onResume() {
		// Only when the city id, agent token or agent type differ from the cached values are the
		// caches updated and the three children refreshed; a child that was never started is
		// skipped.
		if (currentCity.equals(GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId)
				&& curAgentToken.equals(GlobalApplication.sharePreferenceUtil.getAgent().agentToken)
				&& agentType.equals(GlobalApplication.sharePreferenceUtil.getAgentType())) {
		} else {
			currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
			curAgentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
			agentType = GlobalApplication.sharePreferenceUtil.getAgentType();

			NewHouseActivity b1 = (NewHouseActivity) getLocalActivityManager().getActivity("Tabs01");
			if (b1 != null) {
				b1.onRefresh();
			}
			NewHouseActivity b2 = (NewHouseActivity) getLocalActivityManager().getActivity("Tabs02");
			if (b2 != null) {
				b2.onRefresh();
			}
			NewHouseActivity b3 = (NewHouseActivity) getLocalActivityManager().getActivity("Tabs03");
			if (b3 != null) {
				b3.onRefresh();
			}

		}
		super.onResume();
	}

	@Override
	public void setTitleAndBackButton(String title, boolean hasMainButton) {
		if (hasMainButton) {
			topbarGoBackBtn.setVisibility(View.VISIBLE);
		} else {
			topbarGoBackBtn.setVisibility(View.INVISIBLE);
		}
	}

	private void initView() {
		myRecommendImage = (ImageButton) findViewById(R.id.my_recommend_image);

		mTextView1 = (TextView) findViewById(R.id.id_tv1);
		mTextView2 = (TextView) findViewById(R.id.id_tv2);
		mTextView3 = (TextView) findViewById(R.id.id_tv3);

		mViews = new ArrayList<View>();

		mTextView1.setOnClickListener(this);
		mTextView2.setOnClickListener(this);
		mTextView3.setOnClickListener(this);

		mTabLayout = (RelativeLayout) findViewById(R.id.line_tab);

		// For example, on a 3x-density screen the 60dp width becomes about 180px; the line is 3dp
		// tall.
		mTabLineWidth = DensityUtil.dip2px(this, 60f);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mTabLineWidth, DensityUtil.dip2px(this, 3f));
		mTabLayout.setLayoutParams(lp);
	}

	private void hideImage() {
		try {
			if (!isHide) {
				isHide = true;
				// Slides the button right by 68% of its width, e.g. 68px for a 100px button,
				// leaving the rest visible; fill-after keeps it there once the 500ms animation
				// ends.
				int disX = (int) (0.68 * myRecommendImage.getWidth());
				TranslateAnimation ta = new TranslateAnimation(0, disX, 0, 0);
				//从当前位置移动到视图(View)的末端。
				ta.setDuration(500);
				ta.setFillAfter(true);
				myRecommendImage.startAnimation(ta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showImage() {
		isHide = false;
		// Reverse of hideImage: it starts at the same offset and returns to 0.
		int disX = (int) (0.68 * myRecommendImage.getWidth());
		TranslateAnimation ta = new TranslateAnimation(disX, 0, 0, 0);
		ta.setDuration(500);
		ta.setFillAfter(true);
		myRecommendImage.startAnimation(ta);

	}

	/**
	 * A tap on a hidden button brings it back and schedules another hide in 3 seconds; a tap while
	 * it is visible opens AllMyRecommendActivity.
	 */
	public void showMyRecommend(View v) {

		if (isHide) {
			Log.d("查看我的推荐4", "444");
			showImage();
			handler.postDelayed(toHideImgRunnable, 3000);
		} else {
			Log.d("查看我的推荐5", "555");
			startActivity(new Intent(AllNewHouseActivity.this, AllMyRecommendActivity.class));
		}
	}

	private void initTabs() {

		Intent intent1 = new Intent(this, NewHouseActivity.class);
		intent1.putExtra("type", "local");
		// The ids Tabs01 to Tabs03 are the same keys onResume uses to find the children.
		Window w1 = getLocalActivityManager().startActivity("Tabs01", intent1);
		View view1 = w1.getDecorView();

		Intent intent2 = new Intent(this, NewHouseActivity. class);
		intent2.putExtra("type", "whole");
		Window w2 = getLocalActivityManager().startActivity("Tabs02", intent2);
		View view2 = w2.getDecorView();

		Intent intent3 = new Intent(this, NewHouseActivity. class);
		intent3.putExtra("type", "overseas");
		Window w3 = getLocalActivityManager().startActivity("Tabs03", intent3);
		View view3 = w3.getDecorView();

		// List order fixes page order: index 0 is local, 1 is whole, 2 is overseas.
		mViews.add(view1);
		mViews.add(view2);
		mViews.add(view3);

		mViewPager.setAdapter(new MyPagerAdapter());

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			//当滑动状态改变时调用
			public void onPageScrollStateChanged(int state) {

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageSelected(int arg0) {
				onPageChanged(arg0);

				// 将指示条从上一个位置移动到当前页
				TranslateAnimation animation = new TranslateAnimation(mTabLineWidth * currIndex, mTabLineWidth * arg0, 0, 0);
				currIndex = arg0;
				animation.setFillAfter(true);
				animation.setDuration(300);
				mTabLayout.startAnimation(animation);
			}

			// Last selected page as tracked by this listener, starting at 0, so each animation
			// begins where the previous one ended.
			private int currIndex = 0;
		});

	}

	protected void resetTextView(){
		mTextView1.setTextColor(getResources().getColor(R.color.c6));
		mTextView2.setTextColor(getResources().getColor(R.color.c6));
		mTextView3.setTextColor(getResources().getColor(R.color.c6));
	}

	@Override
	public void onClick(View v) {

		// An id other than the three tabs falls back to page 0.
		int index = 0;

		switch (v.getId()) {
			case R.id.id_tv1:
				index = 0;
				break;

			case R.id.id_tv2:
				index = 1;
				break;

			case R.id.id_tv3:
				index = 2;
				break;
		}

		onPageChanged(index);
	}

	/**
	 * Resets all tab colours, marks the chosen tab black, records the index in preIndex and shows
	 * that page; an index outside 0 to 2 still reaches setCurrentItem, but no tab is highlighted.
	 */
	private void onPageChanged(int index) {
		resetTextView();

		switch (index) {
			case 0:
				mTextView1.setTextColor(getResources().getColor(R.color.black));
				break;
			case 1:
				mTextView2.setTextColor(getResources().getColor(R.color.black));
				break;
			case 2:
				mTextView3.setTextColor(getResources().getColor(R.color.black));
				break;
		}

		preIndex = index;
		mViewPager.setCurrentItem(index);
	}

	/**
	 * Serves the child decor views held in mViews as pages; each page object is the view itself,
	 * which is why isViewFromObject compares by identity.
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
			// The modulo keeps any position inside the titles array.
			return titles[position % titles.length];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
