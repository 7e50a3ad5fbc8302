/*
 * Lists activity posters in a pull-to-refresh list and lets the user view, copy or share each one.
 * onCreate reads projectId and posterId from the intent, installs the adapter and triggers
 * onRefresh. ajaxReq picks one of three queries from those ids. callbackSuccess parses the
 * projectPosters array into the adapter, replacing items on refresh and appending them on
 * load-more. Sharing opens a platform chooser, records a share count through another ajax call,
 * then hands the poster image to OnekeyShare.
 */
package com.cyviro.xs.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.ActivityPosterEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActivityPosterListActivity extends BaseListActivity {
	/**
	 * Both ids decide which query ajaxReq sends; getStringExtra returns null when an extra is
	 * absent, replacing these empty defaults.
	 */
	private String projectId = "";
	private String posterId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_list);

		this.getListView().setPullLoadEnable(true);
		this.getListView().setPullRefreshEnable(true);
		setTitleAndBackButton(getString(R.string.activity_poster_title), true);

		projectId = getIntent().getStringExtra("projectId");
		posterId = getIntent().getStringExtra("posterId");

		// The adapter must be installed before onRefresh, because the response handler writes into
		// getListAdapter().
		initView();
		onRefresh();
	}

	private void initView() {
		setListAdapter(new QuickAdapter<ActivityPosterEntity>(this, R.layout.activity_poster_item02) {
			@Override
			protected void convert(BaseAdapterHelper helper, final ActivityPosterEntity item) {
				helper.setText(R.id.house_title, item.projectName);
				helper.setText(R.id.share_amount, "" + item.shareCount);
				helper.setText(R.id.house_content, item.content);
				// The image URL is the poster path appended to the shared image base; tapping it
				// opens a single-image pager without an indicator.
				helper.setImageLoadUrl(R.id.image_view, Define.URL_NEW_HOUSE_IMG + item.posterImg, 400);
				helper.getView(R.id.image_view).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ActivityPosterListActivity.this, ViewPagerNoLoopActivity.class);
						intent.putExtra("no_indicator", true);
						ArrayList<String> imageList = new ArrayList<String>();
						imageList.add(Define.URL_NEW_HOUSE_IMG + item.posterImg);
						intent.putExtra("imageUrls", imageList);
						intent.putExtra("showRawBtn", true);
						startActivity(intent);
					}
				});
				helper.getView(R.id.copy_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only item.content is copied, not the title or image.
						ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						clipboard.setText(item.content);
						GlobalApplication.showToast(getString(R.string.copy_done));
					}
				});
				helper.getView(R.id.share_to_friend_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						selectPlatforms(view, item);
					}
				});
			}
		});
	}

	/**
	 * The View parameter is unused; the method just hides head_ly.
	 */
	public void closeTip(View view){
		findViewById(R.id.head_ly).setVisibility(View.GONE);
	}

	@Override
	public void ajaxReq() {
		// 是否查询单个projectPoster, 也就是查询某个楼盘的某次活动下的海报
		if (StringUtil.empty(this.projectId)) {
			// 是否带入posterId参数, 为空则查询所有的全局海报
			if (StringUtil.empty(this.posterId)) {
				// Global posters are paged: page and rows go into the query, and the current city
				// restricts the results.
				ajax(Define.URL_GET_ALL_POSTERS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
						"&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId +
						"&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
			} else {
				// A posterId query carries no page parameters, so load-more is turned off before
				// requesting it.
				getListView().setPullLoadEnable(false);
				ajax(Define.URL_GET_ALL_POSTERS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
						"&posterId=" + this.posterId, null, false);
			}
		} else {
			// Project poster lists are also requested without page parameters, so load-more is
			// disabled here too.
			getListView().setPullLoadEnable(false);
			ajax(Define.URL_GET_POSTER_LIST + "?projectId=" + this.projectId + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
		}

	}

	@Override
	@SuppressWarnings("unchecked")
	protected void callbackSuccess(String url, String result) {
		try {
			// Both poster endpoints share one parser; startsWith is needed because the request
			// URLs carry query strings after the base.
			if(url.startsWith(Define.URL_GET_POSTER_LIST) || url.startsWith(Define.URL_GET_ALL_POSTERS)) {
				JSONObject json = new JSONObject(result);
				// A response without projectPosters, whether missing or null, leaves the list and
				// the refresh indicators untouched.
				if (!json.isNull("projectPosters")) {
					List<ActivityPosterEntity> list = (List<ActivityPosterEntity>) JSONHelper.parseCollection(
							json.getString("projectPosters"), ArrayList.class, ActivityPosterEntity.class);
					// loadType 0 is the refresh path, where items are replaced via
					// addAllBeforeClean; any other value appends the page and stops the load-more
					// footer.
					if (loadType == 0) {
						// An empty refresh clears earlier entries and shows the empty-tips view.
						if (list.size() == 0) {
							getListAdapter().addAllBeforeClean(list);
							getListView().stopRefresh();
							View convertView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
							showError(convertView);
						} else {
							getListAdapter().addAllBeforeClean(list);
							getListView().stopRefresh();
							// showContent is skipped when the switcher's child at index 1 is
							// already visible.
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
						}
					} else {
						getListAdapter().addAll(list);
						getListView().stopLoadMore();
					}

					// This checks this page's size; a short page disables load-more.
					if (list.size() < 20) {
						getListView().setPullLoadEnable(false);
					}
					getListView().setRefreshTime(getResources().getString(R.string.just_now));
					getListView().setFooterText("");
				}
			} else if(url.startsWith(Define.URL_ADD_SOFT_POSTERS_SHARE_COUNT)){

			}
		} catch (Exception e) {
			// Parse errors are logged and the indicators stopped; the list keeps its previous contents.
			e.printStackTrace();
			getListView().stopRefresh();
			getListView().stopLoadMore();
		}
	}

	// 分享页
	public void selectPlatforms(View view, final ActivityPosterEntity item) {
		// Choosing a platform first reports the share through addShareCount and then opens the
		// share sheet for that platform.
		ChooseSharePlatformPopWin menuWindow = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
			@Override
			public void enter(String share_platform) {//平台名称
				addShareCount(item.posterId);
				doShowShare(share_platform, item);
			}
		});
		menuWindow.setAllPlatformShow();
		// 监听窗口的消失事件，修改背景透明度
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				SetBackgroundAlpha(1f);
			}
		});
		// The background is dimmed to 0.7 while the chooser shows; the dismiss listener set above
		// restores it to 1.
		SetBackgroundAlpha(0.7f);
		// 显示窗口
		menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	public void doShowShare(String share_platform, ActivityPosterEntity entity) {
		// A null entity does nothing. Any exception while building the share, such as a null
		// shareInfo, is printed and the sheet is not shown.
		if (entity != null) {
			try {
				final OnekeyShare oks = new OnekeyShare();

				Log.d("Define.URL_NEW_HOUSE_IMG == ", Define.URL_NEW_HOUSE_IMG + entity.shareInfo.image);
				// The same image URL, with the same query suffix, is stored for the Weibo and
				// Weixin preferences and set on the share sheet.
				GlobalApplication.sharePreferenceUtil.setWeiboImageUrl(Define.URL_NEW_HOUSE_IMG + entity.shareInfo.image + "?x-oss-process=image/resize,m_fill,w_400,h_711");
				GlobalApplication.sharePreferenceUtil.setWeixinImageUrl(Define.URL_NEW_HOUSE_IMG + entity.shareInfo.image + "?x-oss-process=image/resize,m_fill,w_400,h_711");

				oks.setImageUrl(Define.URL_NEW_HOUSE_IMG + entity.shareInfo.image + "?x-oss-process=image/resize,m_fill,w_400,h_711");
				oks.setSite("安居经纪人APP");
				oks.setSiteUrl("http://www2.agent-app.example");
				oks.setCallback(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						GlobalApplication.showToast(getResources().getString(R.string.ssdk_oks_share_completed));
						// A completed share calls addShareCount for this poster, in addition to
						// the call made when the platform was chosen.
						addShareCount(entity.posterId);
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						GlobalApplication.showToast(getString(R.string.ssdk_oks_share_failed));
					}

					@Override
					public void onCancel(Platform platform, int i) {
						GlobalApplication.showToast(getString(R.string.ssdk_oks_share_canceled));
					}
				});
				oks.setPlatform(share_platform);
				oks.setSilent(false);
				oks.show(ActivityPosterListActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 增加软文/海报分享次数
	 */
	private void addShareCount(String posterId) {
		// If the response reaches callbackSuccess, its branch for this URL is empty, so the
		// displayed shareCount is not updated.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		params.put("posterId", posterId);
		ajax(Define.URL_ADD_SOFT_POSTERS_SHARE_COUNT, params, false);
	}
}
