/*
 * Hosts two child activities inside one ViewPager and keeps two tab labels in step with it:
 * tapping a tab and swiping both end in onPageChanged, which colors the active tab and moves the
 * pager. On creation it also requests the comment counts once, and callbackSuccess appends them to
 * the tab labels.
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
 * 我的评价: two MyReceiveCommentActivity_v6 pages, the comments others gave the agent (type 0)
 * and those the agent gave (type 1), with their counts on the tabs.
 */
public class AllAgentCommentActivity extends BaseQueryActivityGroup implements View.OnClickListener {

	private ViewPager mViewPager;
	private TextView receiveTab;
	private TextView sendTab;
	private ArrayList<View> mViews = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_agent_comment_viewpage);
		setTitleAndBackButton(getResources().getString(R.string.all_agent_comment_title), true);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		receiveTab = (TextView) findViewById(R.id.id_tv1);
		sendTab = (TextView) findViewById(R.id.id_tv2);
		receiveTab.setText(getResources().getString(R.string.agent_comment_tab_receive));
		sendTab.setText(getResources().getString(R.string.agent_comment_tab_send));
		receiveTab.setOnClickListener(this);
		sendTab.setOnClickListener(this);

		// Type 0 becomes page 0 and type 1 page 1; each child runs under its own id, Tabs00 or
		// Tabs01, and its window's decor view becomes the page.
		for (int type = 0; type < 2; type++) {
			Intent intent = new Intent(this, MyReceiveCommentActivity_v6.class);
			intent.putExtra("type", type);
			Window window = getLocalActivityManager().startActivity("Tabs0" + type, intent);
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
		// Colors the first tab as active, which nothing else does until a page changes.
		onPageChanged(0);
		// The token rides in the query string, which is why callbackSuccess matches the url by
		// prefix.
		ajax(Define.URL_GET_STAR_EVALUATE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		if (url.startsWith(Define.URL_GET_STAR_EVALUATE)) {
			MySelfCountEntity count = JSONHelper.parseObject(result, MySelfCountEntity.class);
			// A reply that does not parse leaves the plain tab titles in place.
			if (count == null) {
				return;
			}
			// Each tab gets its title followed by its count in brackets, e.g. 12 received comments
			// give the title plus "(12)".
			receiveTab.setText(getResources().getString(R.string.agent_comment_tab_receive) + "(" + count.agentCommentSourceCount + ")");
			sendTab.setText(getResources().getString(R.string.agent_comment_tab_send) + "(" + count.agentCommentTargetCount + ")");
		}
	}

	@Override
	public void onClick(View v) {
		// Any view other than the second tab maps to page 0.
		onPageChanged(v.getId() == R.id.id_tv2 ? 1 : 0);
	}

	private void onPageChanged(int index) {
		receiveTab.setTextColor(getResources().getColor(index == 0 ? R.color.button_normal_orange : R.color.c6));
		sendTab.setTextColor(getResources().getColor(index == 1 ? R.color.button_normal_orange : R.color.c6));
		mViewPager.setCurrentItem(index);
	}
}
