package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.TopicEnity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.ViewPagerAdaper;

/**
 * 资讯: three embedded pages, the city's topics (TopicListActivity, isLocal true), the whole
 * network's topics (isLocal false) and the stories (ITNewsActivity). "story" picks the page shown
 * first (2 is the stories). isChanged, raised when the agent logs out, reloads the pages on resume.
 * The two topic pages read their forums from the city's forums (URL_TOPIC_LIST): the parent forum
 * (forumLevel 1) is the whole network's, the city's own forum is under it.
 */
public class AllNewsActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	public static AllNewsActivity instat;
	public static boolean isChanged = false;

	private ViewPager mViewPager;
	private TextView mTextView1, mTextView2, mTextView3;
	private ArrayList<View> mViews = new ArrayList<View>();
	private int preIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_news_viewpage);
		instat = this;
		isChanged = false;
		setTitleAndBackButton(getResources().getString(R.string.all_news_title), true);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mTextView1 = (TextView) findViewById(R.id.id_tv1);
		mTextView2 = (TextView) findViewById(R.id.id_tv2);
		mTextView3 = (TextView) findViewById(R.id.id_tv3);
		mTextView1.setText(getResources().getString(R.string.all_news_tab1));
		mTextView2.setText(getResources().getString(R.string.all_news_tab2));
		mTextView3.setText(getResources().getString(R.string.all_news_tab3));
		mTextView1.setOnClickListener(this);
		mTextView2.setOnClickListener(this);
		mTextView3.setOnClickListener(this);

		initTabs();
		onPageChanged(getIntent().getIntExtra("story", 0));
		ajax(Define.URL_TOPIC_LIST + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null, false);
	}

	/**
	 * Stores the forums' ids where the topic pages read them, then reloads those pages.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void callbackSuccess(String requestUrl, String extend) {
		if (requestUrl.startsWith(Define.URL_TOPIC_LIST)) {
			GlobalApplication.sharePreferenceUtil.setNewsCityId(""); // a city without a forum of its own keeps no other city's
			for (TopicEnity forum : (List<TopicEnity>) JSONHelper.parseCollection(extend, ArrayList.class, TopicEnity.class)) {
				if ("1".equals(forum.forumLevel)) {
					GlobalApplication.sharePreferenceUtil.setNewsHappyId(forum.forumId);
				} else {
					GlobalApplication.sharePreferenceUtil.setNewsCityId(forum.forumId);
				}
			}
			for (String id : new String[]{"Tabs01", "Tabs02"}) {
				((BaseListActivity) getLocalActivityManager().getActivity(id)).onRefresh();
			}
		}
	}

	private void initTabs() {
		Intent intent1 = new Intent(this, TopicListActivity.class);
		intent1.putExtra("isLocal", true);
		Window w1 = getLocalActivityManager().startActivity("Tabs01", intent1);
		mViews.add(w1.getDecorView());

		Intent intent2 = new Intent(this, TopicListActivity.class);
		intent2.putExtra("isLocal", false);
		Window w2 = getLocalActivityManager().startActivity("Tabs02", intent2);
		mViews.add(w2.getDecorView());

		Intent intent3 = new Intent(this, ITNewsActivity.class);
		Window w3 = getLocalActivityManager().startActivity("Tabs03", intent3);
		mViews.add(w3.getDecorView());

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
	}

	/**
	 * Restored scene data picks the page through its "story" parameter, like the extra.
	 */
	@SuppressWarnings("unchecked")
	public void onReturnSceneData(HashMap<String, Object> paramaters) {
		if (paramaters != null && paramaters.get("params") != null) {
			HashMap<String, Object> params = (HashMap<String, Object>) paramaters.get("params");
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if ("story".equals(entry.getKey())) {
					try {
						onPageChanged(Integer.parseInt("" + entry.getValue()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		if (isChanged) {
			isChanged = false;
			refreshTabs();
		}
		super.onResume();
	}

	private void refreshTabs() {
		String[] ids = {"Tabs01", "Tabs02", "Tabs03"};
		for (String id : ids) {
			BaseListActivity tab = (BaseListActivity) getLocalActivityManager().getActivity(id);
			if (tab != null) {
				tab.onRefresh();
			}
		}
	}

	/**
	 * The topic pages start their login (3) and detail (200) screens through this activity; the
	 * detail's answer goes back to the page on screen, and a login reloads the pages.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200) {
			Object tab = getLocalActivityManager().getActivity(preIndex == 1 ? "Tabs02" : "Tabs01");
			if (tab instanceof TopicListActivity && data != null) {
				((TopicListActivity) tab).onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 3) {
			refreshTabs();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int index = 0;
		switch (v.getId()) {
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
	 * Highlights the label for index and moves the pager to it.
	 */
	private void onPageChanged(int index) {
		mTextView1.setTextColor(getResources().getColor(index == 0 ? R.color.black : R.color.c6));
		mTextView2.setTextColor(getResources().getColor(index == 1 ? R.color.black : R.color.c6));
		mTextView3.setTextColor(getResources().getColor(index == 2 ? R.color.black : R.color.c6));
		preIndex = index;
		mViewPager.setCurrentItem(index);
	}
}
