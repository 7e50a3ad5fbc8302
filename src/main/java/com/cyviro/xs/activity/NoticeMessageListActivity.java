/*
 * Shows a paged, pull-to-refresh list of either notice messages or deal messages, chosen by the
 * int extra "type" (0 for notices, any other value for deals). The type picks the title, the row
 * icon, the request URL, the unread counter that is cleared and the empty-list text. ajaxReq
 * requests one page using the base class's page and rows. callbackSuccess parses the response,
 * turns each item's noticeImages JSON string into imageList, and then either replaces the adapter
 * contents when loadType is 0 or appends the new items. Each row shows its images in a nested
 * grid, and tapping a cell opens a full-screen pager at that image.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.NoticeMessageEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.MGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeMessageListActivity extends BaseListActivity {
	/**
	 * Stays 0 (notices) when the intent has no "type" extra.
	 */
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_message_list);
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		addHeadView();
		
		if (getIntent().hasExtra("type")) {
			this.type = getIntent().getIntExtra("type", 0);
		}
		if(type==0){
			setTitleAndBackButton(getResources().getString(R.string.notice_title),true);
		}else{
			setTitleAndBackButton(getResources().getString(R.string.deal_message_title),true);
		}
		
		setListAdapter(initAdapter());
		// The first page is requested only after the adapter is set, because callbackSuccess
		// writes into getListAdapter().
		onRefresh();
	}
	
	public QuickAdapter<NoticeMessageEntity> initAdapter() {
		return new QuickAdapter<NoticeMessageEntity>(this, R.layout.notice_message_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final NoticeMessageEntity item, final int position) {
				if(type==0){
					helper.setImageDrawable(R.id.item_img, getResources().getDrawable(R.drawable.icon_notice_msg));
				}else{
					helper.setImageDrawable(R.id.item_img, getResources().getDrawable(R.drawable.icon_deal_msg));
				}
				helper.setText(R.id.title_tv,item.noticeTitle);
				helper.setText(R.id.content_tv,item.noticeContent);
				helper.setText(R.id.time,item.publishTime);
				helper.setText(R.id.create_name_time_tv, getResources().getString(R.string.notice_msg_publish_name)+item.publishUserName);
				
				MGridView gridView = (MGridView) helper.getView(R.id.item_griview);
				
				// A new grid adapter is built on every bind, so a recycled row never keeps the
				// previous notice's images.
				QuickAdapter<String> griAdapter = new QuickAdapter<String>(NoticeMessageListActivity.this,R.layout.publish_gridview_item) {
					
					@Override
					protected void convert(BaseAdapterHelper gridHelper, final String t) {
						gridHelper.setImageLoadUrl(R.id.item_image,Define.URL_NEW_HOUSE_IMG+t,240);
						gridHelper.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(NoticeMessageListActivity.this, ViewPagerNoLoopActivity.class);

								ArrayList<String> urls = new ArrayList<String>();
								// The pager gets every image of this notice with the same URL
								// prefix the grid uses, not just the tapped one.
								for(int i=0;i<item.imageList.size();i++){
									urls.add(Define.URL_NEW_HOUSE_IMG+item.imageList.get(i));
								}
								intent.putStringArrayListExtra("imageUrls",urls);
								// index of the clicked image within this notice's images
								intent.putExtra("index", item.imageList.indexOf(t));

								startActivity(intent);
							}
						});
					}
				};

				gridView.setAdapter(griAdapter);

				// Replaces the grid contents with this notice's images; imageList is never null
				// here because callbackSuccess always sets it.
				griAdapter.addAllBeforeClean(item.imageList);
				
				if(item.imageList.size()>0){
					helper.getView(R.id.item_griview).setVisibility(View.VISIBLE);
				}else {
					helper.getView(R.id.item_griview).setVisibility(View.GONE);
				}
			}
			
			@Override
			protected void convert(BaseAdapterHelper helper, NoticeMessageEntity item) {
			}
		};
	}
	
	@Override
	public void ajaxReq() {
		if(this.type==0){
			// page and rows come from the base list activity, so the same call serves both refresh
			// and load-more.
			ajax(Define.URL_NOTICE_MESSAGE_LIST+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&pageNum="+this.page+"&rowsDisplayed="+this.rows, null, false);
		}else{
			ajax(Define.URL_DEAL_MESSAGE_LIST+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&pageNum="+this.page+"&rowsDisplayed="+this.rows, null, false);
		}
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		try {
			if(url.startsWith(Define.URL_NOTICE_MESSAGE_LIST) || url.startsWith(Define.URL_DEAL_MESSAGE_LIST)){
				JSONObject obj = new JSONObject(result);
				int count = 0;
				if(!obj.isNull("count")){
					count = obj.getInt("count");
				}
				// "list" must be a JSON array; any other type throws ClassCastException, and the
				// catch below shows the network-error view on a refresh.
				String listStr = ((JSONArray) obj.get("list")).toString();
				List<NoticeMessageEntity> list = (List<NoticeMessageEntity>) JSONHelper.parseCollection(listStr, ArrayList.class, NoticeMessageEntity.class);
				
				//网络请求成功后进行角标清空操作
				if(this.type==0){
					GlobalApplication.sharePreferenceUtil.setNoticeReadCount(0);
				}else{
					GlobalApplication.sharePreferenceUtil.setDealUnReadCount(0);
				}

				for(int i=0;i<list.size();i++){
					String noticeImages = list.get(i).noticeImages;
					// imageList is set for every item even when noticeImages is empty or "[]", so
					// convert can call size() without a null check.
					list.get(i).imageList = new ArrayList<>();
					if(StringUtil.notEmpty(noticeImages) && !"[]".equals(noticeImages)) {
						JSONArray array = new JSONArray(noticeImages);
						for (int j = 0; j < array.length(); j++) {
							// optString turns each element into a string, so non-string entries
							// are kept in their text form.
							list.get(i).imageList.add(array.optString(j));
						}
					}
				}
				
				// loadType 0 is the refresh path; any other value appends a further page.
				if (this.loadType == 0) {
					if(list.size()<=0){
						View view = LayoutInflater.from(this).inflate(R.layout.notice_message_empty, null);
						TextView tipsTV = (TextView) view.findViewById(R.id.tips_text_view);

						if(this.type==0){
							tipsTV.setText(getResources().getString(R.string.no_notice_data));
						}else{
							tipsTV.setText(getResources().getString(R.string.no_deal_data));
						}

						// An empty first page replaces the list with a message view that says
						// there are no notices or no deals.
						showError(view);
					}else{
						getListAdapter().addAllBeforeClean(list);
						getListView().stopRefresh();
						// showContent is called only when child 1 of the switcher is not already
						// visible.
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
							showContent();
						}
						// After a refresh, fewer than 20 rows means no further page is offered.
						if (getListAdapter().getCount() < 20) {
							getListView().setPullLoadEnable(false);
						}
					}
				} else {
					getListAdapter().addAll(list);
					getListView().stopLoadMore();
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a failed refresh the network-error view is shown; a failed load-more only stops
			// the footer and keeps the existing rows.
			if (this.loadType == 0) {
				getListView().stopRefresh();
				showNetError();
			} else {
				getListView().stopLoadMore();
			}
		}
	}
	
	private void addHeadView() {
		
	}

}
