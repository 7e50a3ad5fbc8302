/*
 * Builds a tabbed news screen whose tab names come from the server. onCreate shows a loading
 * layout and requests the resource. callbackSuccess reads the comma-separated "Value" string and
 * splits it into subjects. When there are subjects, it swaps in the pager layout, with one
 * embedded ITNewsActivity per subject started through the LocalActivityManager. A parse failure,
 * error callback or network failure adds a retry view whose button asks for the subjects again
 * with a loading indicator. onRestart repeats the request only while no subjects have loaded.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.PullDownView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ITNewsActivityGroup extends BaseQueryActivityGroup implements
		View.OnClickListener {
	private ViewPager mViewPager;
	private ArrayList<View> mViews;
	/**
	 * Stays null until a response yields subjects, and onRestart checks this to decide whether to
	 * retry.
	 */
	private String[] subjects = null;
	private PullDownView mPullDownView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_news_loading);
		mPullDownView = (PullDownView) findViewById(R.id.it_news_pull_down_view);
		loadSubjectsData(false);
		MobclickAgent.onEvent(this, "browse_information");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (subjects == null) {
			loadSubjectsData(false);
		}
	}

	private void loadSubjectsData(boolean showLoading) {
		Map<String, String> params = new HashMap<String, String>();
		// The request has an empty parameter map. showLoading is false on the first load and true
		// when the request comes from the retry button.
		ajax(Define.URL_GET_RESOURCE, params, showLoading);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// Responses for any other URL are ignored.
		if (url.endsWith(Define.URL_GET_RESOURCE)) {
			try {
				JSONObject o = new JSONObject(result);
				String subjectsTemp = o.getString("Value");
				if (StringUtil.notEmpty(subjectsTemp)) {
					// For example, "A,B,C" produces three tabs. An empty Value changes nothing and
					// the loading layout stays.
					subjects = subjectsTemp.split(",");
					if (subjects != null && subjects.length > 0) {

						initNewsView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				mPullDownView.notifyDidLoad(-1);
				operateLoadFail();
			}
		}
	}

	@Override
	protected void callbackError(String url, String errorCode,
			String errorMessage) {
		super.callbackError(url, errorCode, errorMessage);
		mPullDownView.notifyDidLoad(-1);
		operateLoadFail();
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		mPullDownView.notifyDidLoad(-1);
		operateLoadFail();
	}

	void initNewsView() {
		setContentView(R.layout.it_news_group);
		mViews = new ArrayList<View>();
		for (int i = 0; i < subjects.length; i++) {
			Intent intent = new Intent(ITNewsActivityGroup.this,
					ITNewsActivity.class).putExtra("subject", subjects[i]);
			Window subActivity = ITNewsActivityGroup.this
					.getLocalActivityManager()
					.startActivity("Tabs" + i, intent);
			mViews.add(subActivity.getDecorView());
		}
		mViewPager = (ViewPager) findViewById(R.id.pager); // 配置选项卡
		mViewPager.setAdapter(new MyPagerAdapter());

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager);
	}

	/**
	 * Serves the prebuilt decor views as pages. instantiateItem adds the view at that position and
	 * returns the view itself as the key, which isViewFromObject then matches by identity.
	 */
	class MyPagerAdapter extends PagerAdapter { // 分页适配器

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
			// The position is always below subjects.length here, so this returns
			// subjects[position].
			return subjects[position % subjects.length];
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private void operateLoadFail() {
		// The lookup for loadFailRl keeps repeated failures from stacking more than one retry
		// view.
		if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
			View loadfailView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.net_err_tips_view, null);
			Button reloadbtn = (Button) loadfailView
					.findViewById(R.id.reloadbtn);
			reloadbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					loadSubjectsData(true);
				}
			});
			// The retry view is inserted as the second child of the pull-down container.
			mPullDownView.addView(loadfailView, 1);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the reload button id directly, in addition to the listener set on the inflated
		// button.
		switch (v.getId()) {
		case R.id.reloadbtn:
			loadSubjectsData(true);
			break;
		}
	}
}
