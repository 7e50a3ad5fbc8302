package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;

import java.util.ArrayList;

/**
 * 资源合作: hosts two ResourceCollaborateActivity_v5 lists as ViewPager pages, "有房找客" (type 0)
 * and "有客找房" (type 1). The "cus" extra opens on the second page. Hosted by AllMyResourceActivity
 * with "isSelf" (and "isApply"), the pages list the agent's own published (applied) resources.
 */
public class AllResourceCollaborateActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	public static AllResourceCollaborateActivity instat;

	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	RelativeLayout topbar;
	TextView findCustomer;
	TextView findHouse;
	LinearLayout headerView;
	ImageView idIvTabline;
	LinearLayout lineTab;
	View line;
	Button unReadTips;
	ViewPager viewPager;
	ImageView imgbtn;

	private ArrayList<View> mViews = new ArrayList<View>();
	private int mTabLineWidth = 0;
	private int preIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_resource_collaborate_viewpage);
		ButterKnife.bind(this);
		instat = this;

		// Hosted inside AllMyResourceActivity the title bar belongs to the host.
		if (getIntent().hasExtra("no_title")) {
			noTitleBar();
		} else {
			setTitleAndBackButton(getResources().getString(R.string.resource_collaborate_title), true);
		}

		findHouse.setOnClickListener(this);
		findCustomer.setOnClickListener(this);
		unReadTips.setOnClickListener(this);
		imgbtn.setOnClickListener(this);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The indicator is one tab (half the screen) wide.
		mTabLineWidth = metric.widthPixels / 2;
		ViewGroup.LayoutParams params = idIvTabline.getLayoutParams();
		params.width = mTabLineWidth;
		idIvTabline.setLayoutParams(params);

		initTabs();
		int page = getIntent().hasExtra("cus") ? 1 : 0;
		onPageChanged(page);
	}

	@Override
	public void onResume() {
		showUnReadTips();
		super.onResume();
	}

	private void initTabs() {
		View view1 = startTab("tab0", 0);
		View view2 = startTab("tab1", 1);
		mViews.add(view1);
		mViews.add(view2);
		viewPager.setAdapter(new ViewPagerAdaper(this, mViews));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
	}

	/**
	 * Starts one list page; the "isSelf" and "isApply" extras of this screen are handed on.
	 */
	private View startTab(String id, int type) {
		Intent intent = new Intent(this, ResourceCollaborateActivity_v5.class);
		intent.putExtra("type", type);
		if (getIntent().hasExtra("isSelf")) {
			intent.putExtra("isSelf", true);
		}
		if (getIntent().hasExtra("isApply")) {
			intent.putExtra("isApply", true);
		}
		Window window = getLocalActivityManager().startActivity(id, intent);
		return window.getDecorView();
	}

	private ResourceCollaborateActivity_v5 getTab(int index) {
		return (ResourceCollaborateActivity_v5) getLocalActivityManager().getActivity("tab" + index);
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
		case R.id.un_read_tips:
			// The stored count is cleared before the message list opens, so the tip stays hidden.
			GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
			unReadTips.setVisibility(View.GONE);
			Intent intent = new Intent(this, UnReadPostBarMessageListActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.imgbtn:
			AddMyPublish(v);
			break;
		}
	}

	/**
	 * Opens the publish screen on the page matching the current list; its answer 510 reloads
	 * both lists.
	 */
	public void AddMyPublish(View view) {
		Intent intent = new Intent(this, AllPublishResourceActivity.class);
		intent.putExtra("page", preIndex);
		startActivityForResult(intent, 510);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 510 && resultCode == 510) {
			RefreshList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reloads the pages whose data has been loaded; a page not shown yet loads when first shown.
	 */
	public void RefreshList() {
		for (int i = 0; i < mViews.size(); i++) {
			ResourceCollaborateActivity_v5 tab = getTab(i);
			if (tab != null && tab.isLoadDataAndView) {
				tab.onRefresh();
			}
		}
	}

	/**
	 * Shows or hides the add-resource image; the lists hide it while all their conditions are open.
	 */
	public void showAddResourceImg(boolean isShow) {
		imgbtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void showUnReadTips() {
		int count = GlobalApplication.sharePreferenceUtil.getHouseResourceUnReadCount();
		if (count > 0) {
			unReadTips.setText(count + getResources().getString(R.string.unread_count_foot));
			unReadTips.setVisibility(View.VISIBLE);
		} else {
			unReadTips.setText("");
			unReadTips.setVisibility(View.GONE);
		}
	}

	/**
	 * Highlights the tab, moves the pager and the indicator, and has the page load its data the
	 * first time it is shown.
	 */
	private void onPageChanged(int index) {
		findHouse.setTextColor(getResources().getColor(R.color.c6));
		findCustomer.setTextColor(getResources().getColor(R.color.c6));
		if (index == 0) {
			findHouse.setTextColor(getResources().getColor(R.color.button_normal_orange));
		} else {
			findCustomer.setTextColor(getResources().getColor(R.color.button_normal_orange));
		}
		TranslateAnimation animation = new TranslateAnimation(mTabLineWidth * preIndex, mTabLineWidth * index, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		idIvTabline.startAnimation(animation);
		preIndex = index;
		viewPager.setCurrentItem(index);
		ResourceCollaborateActivity_v5 tab = getTab(index);
		if (tab != null) {
			tab.StartLoadAllDataAndView();
		}
	}

	@Override
	public void onDestroy() {
		if (instat == this) {
			instat = null;
		}
		super.onDestroy();
	}
}
