/*
 * Shows one paged list of a team member's customer orders, picked by the "type" extra: recommend
 * (0), visit (1) or deal (2). onCreate reads the type and one of two serialized entities from the
 * intent, builds the adapter and starts the first refresh. ajaxReq builds the request URL from the
 * type, the entity's inviteAgentId and the inherited page and rows counters. callbackSuccess
 * parses the "familyRecommendList" array and either replaces or appends rows, depending on
 * loadType. When a refresh returns nothing, it shows an empty view whose text depends on the type.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.entity.OneOfMyFamilyRecommendEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFamilyRecommendListActivity extends BaseListActivity {

	private int type = 0;		//类型		0为推荐客户列表	1为来访客户列表		2为成交客户列表
	/**
	 * Only one of these two entities is filled in. teamDetailEntiy wins when the intent carries
	 * both, and ajaxReq reads inviteAgentId from whichever one is non-null.
	 */
	private TeamDetailEntiy teamDetailEntiy = null;
	private MyFamilyRecommendEntity myFamilyRecommedEntity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		noTitleBar();
		
		// Without a "type" extra the method returns early, so no adapter is installed and no
		// request is sent. A type outside 0–2 leaves both entities null.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getExtras().getInt("type");
			switch (type) {
			case 0:
				if (getIntent().hasExtra("teamDetailEntiy")) {
					teamDetailEntiy = (TeamDetailEntiy) getIntent().getSerializableExtra("teamDetailEntiy");
				}
				else if (getIntent().hasExtra("myFamilyRecommedEntity")){
					myFamilyRecommedEntity = (MyFamilyRecommendEntity) getIntent().getSerializableExtra("myFamilyRecommedEntity");
				}
				break;
				
			case 1:
				if (getIntent().hasExtra("teamDetailEntiy")) {
					teamDetailEntiy = (TeamDetailEntiy) getIntent().getSerializableExtra("teamDetailEntiy");
				}
				else if (getIntent().hasExtra("myFamilyRecommedEntity")){
					myFamilyRecommedEntity = (MyFamilyRecommendEntity) getIntent().getSerializableExtra("myFamilyRecommedEntity");
				}
				break;
				
			case 2:
				if (getIntent().hasExtra("teamDetailEntiy")) {
					teamDetailEntiy = (TeamDetailEntiy) getIntent().getSerializableExtra("teamDetailEntiy");
				}
				else if (getIntent().hasExtra("myFamilyRecommedEntity")){
					myFamilyRecommedEntity = (MyFamilyRecommendEntity) getIntent().getSerializableExtra("myFamilyRecommedEntity");
				}
				break;

			default:
				break;
			}
		}
		else {
			return;
		}
		
		// The adapter must exist before onRefresh runs, because callbackSuccess writes into
		// getListAdapter().
		initAdapter();
		onRefresh();
	}

	@Override
	public void ajaxReq() {
		String url = "";

		// Each case picks the endpoint for its list. The query string is the same in every case,
		// except for which entity supplies applyUser.
		switch (type) {
		
		//我的-所有推荐订单
		case 0:
			if (teamDetailEntiy != null) {
				url = Define.URL_ONE_OF_MY_FAMILY_RECOMMEND_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
						"&applyUser=" + teamDetailEntiy.inviteAgentId + "&pageNum=" + page + "&rowsDisplayed=" + rows;
			}
			else if (myFamilyRecommedEntity != null){
				url = Define.URL_ONE_OF_MY_FAMILY_RECOMMEND_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
						"&applyUser=" + myFamilyRecommedEntity.inviteAgentId + "&pageNum=" + page + "&rowsDisplayed=" + rows;	
			}
			break;

			//我的-所有来访订单
		case 1:
			if (teamDetailEntiy != null) {
				url = Define.URL_ONE_OF_MY_FAMILY_VISIT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
						"&applyUser=" + teamDetailEntiy.inviteAgentId + "&pageNum=" + page + "&rowsDisplayed=" + rows;
			}
			else if (myFamilyRecommedEntity != null){
				url = Define.URL_ONE_OF_MY_FAMILY_VISIT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
						"&applyUser=" + myFamilyRecommedEntity.inviteAgentId + "&pageNum=" + page + "&rowsDisplayed=" + rows;	
			}
			break;
			
			//我的-所有成交订单
		case 2:
			if (teamDetailEntiy != null) {
				url = Define.URL_ONE_OF_MY_FAMILY_DEAL_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
						"&applyUser=" + teamDetailEntiy.inviteAgentId + "&pageNum=" + page + "&rowsDisplayed=" + rows;	
			}
			else if (myFamilyRecommedEntity != null){
				url = Define.URL_ONE_OF_MY_FAMILY_DEAL_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
						"&applyUser=" + myFamilyRecommedEntity.inviteAgentId + "&pageNum=" + page + "&rowsDisplayed=" + rows;	
			}
			break;
			
			
		default:
			break;
		}
		
		ajax(url,
					null, false);
		
		//刷新全部数量
		if (MyFamilyRecommendAllListActivity.instance != null) {
			MyFamilyRecommendAllListActivity.instance.GetAllCount();
		}
	}
	
	private void initAdapter() {
		QuickAdapter<OneOfMyFamilyRecommendEntity> adpater = new QuickAdapter<OneOfMyFamilyRecommendEntity>(
				MyFamilyRecommendListActivity.this,
				R.layout.my_family_recommend_list_item) {
			
			@Override
			protected void convert(BaseAdapterHelper helper,
					final OneOfMyFamilyRecommendEntity item) {
				
				helper.setText(R.id.projectName, "[" + item.cityName + " " + item.areaName + "] " + item.projectName);
				helper.setText(R.id.name, item.userName);
				helper.setText(R.id.phone_num, item.userPhone);
				helper.setText(R.id.createTime, item.createTime);
				
				// Only the recommend list shows a status. An item with isInvalid == 1 gets the
				// invalid text and the fail icon; any other value gets the status text and the
				// success icon. Types 1 and 2 hide both views explicitly, since rows are recycled
				// and could keep a visible state from an earlier row.
				if (type == 0) {
					if (item.isInvalid == 1) {
						helper.setText(R.id.status, item.invalidText);
						helper.setImageResource(R.id.status_img, R.drawable.icon_recommend_fail);
					}
					else {
						helper.setText(R.id.status, item.statusText);
						helper.setImageResource(R.id.status_img, R.drawable.icon_recommend_sucess);
					}
					helper.setVisible(R.id.status, true);
					helper.setVisible(R.id.status_img, true);
				}
				else {
					helper.setVisible(R.id.status, false);
					helper.setVisible(R.id.status_img, false);
				}
			}
		};

		setListAdapter(adpater);
	}

	@Override
	protected void callbackSuccess(String url, String callbackMsg) {
		try {
			// A prefix check is used because the request URL is one of these endpoints followed by
			// its query string.
			if (url.startsWith(Define.URL_ONE_OF_MY_FAMILY_RECOMMEND_LIST)
					|| url.startsWith(Define.URL_ONE_OF_MY_FAMILY_VISIT_LIST)
					|| url.startsWith(Define.URL_ONE_OF_MY_FAMILY_DEAL_LIST)) {
				JSONObject jsonResult = new JSONObject(callbackMsg);
				List<OneOfMyFamilyRecommendEntity> itemList = (List<OneOfMyFamilyRecommendEntity>) JSONHelper.parseCollection(
						((JSONArray) jsonResult.get("familyRecommendList")).toString(), ArrayList.class,
						OneOfMyFamilyRecommendEntity.class);
				
				// loadType 0 is the refresh path: it clears and refills the adapter and stops the
				// pull-refresh header. Any other value appends the items and stops the load-more
				// footer.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(itemList);
					
					if (getListAdapter().getCount() == 0) {
						View emptyView = LayoutInflater.from(this).inflate(
								R.layout.family_recommend_empty_view, null);
						TextView tips_text = (TextView) emptyView.findViewById(R.id.tips_text);
						switch (type) {
						case 0:
							tips_text.setText(getResources().getString(R.string.my_family_customer_empty_tips1));
							break;
							
						case 1:
							tips_text.setText(getResources().getString(R.string.my_family_customer_empty_tips2));
							break;
							
						case 2:
							tips_text.setText(getResources().getString(R.string.my_family_customer_empty_tips3));
							break;
	
						default:
							break;
						}
						showError(emptyView);
					} else {
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE)
							showContent();
					}
					getListView().stopRefresh();
				} else {
					getListAdapter().addAll(itemList);
					getListView().stopLoadMore();
				}
				
				// A page of fewer than 20 items is taken as the last one and turns pull-to-load
				// off. For example, 12 items end paging, while exactly 20 leave it on.
				if (itemList.size() < 20) {
					getListView().setPullLoadEnable(false);
				} 
				
				getListView().setRefreshTime(getResources().getString(
						R.string.just_now));
				getListView().setFooterText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure ends whichever gesture is in progress. Only a refresh failure also
			// switches to the network-error view.
			if (loadType == 0) {
				getListView().stopRefresh();
				showNetError();
			} else {
				getListView().stopLoadMore();
			}
		}
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		showNetError();
	}
}
