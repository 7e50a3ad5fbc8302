/*
 * Lists share-to-earn activities for the user's current city and opens a detail screen for a
 * tapped entry. The list is fetched once on creation, since pull refresh and load-more are both
 * off, from the share-activities URL with the stored city's id. callbackSuccess parses the reply's
 * list into entities and its tips into the tips field, which the adapter shows in a header on the
 * first row only. A click passes the entry to ShareActiviesDetailActivity. When that screen
 * returns code 200 with a data extra, the returned entity replaces the clicked one, which is kept
 * in detail between the two calls.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ShareActiviesEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareActiviesListActivity extends BaseListActivity {
	/**
	 * Text for the header above row 0, replaced on each successful response; it is assigned before
	 * the adapter is refilled, so rows drawn after the update show the new text.
	 */
	private String tips = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setPullLoadEnable(false);
		getListView().setPullRefreshEnable(false);
		setTitleAndBackButton("分享赚钱",true);	
		onRefresh();
		initView();	
	}
	public void loadUnReadSoftInformation() {
		CityListEntity cityEntity = GlobalApplication.sharePreferenceUtil
				.getCurrentCity();
		ajax(Define.URL_SHARE_ACTIVITES_LIST + "?cityId="+
				cityEntity.cityId, null, false);
	}
	private void initView() {
		final int width = Define.imageWidth;
		final int height = Define.imageHeight;		
		QuickAdapter<ShareActiviesEntity> nAdapter = new QuickAdapter<ShareActiviesEntity>(
				this, R.layout.it_news_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, ShareActiviesEntity p) {				
				// The requested image width is the base width scaled by the stored HD factor and
				// truncated, so a base of 200 and a factor of 1.5 appends w_300 as the resize
				// parameter.
				int w = (int) (width * GlobalApplication.sharePreferenceUtil
						.getIsHDPhoto());
				helper.setImageLoadUrl(R.id.photo, Define.URL_NEW_HOUSE_IMG
						+ p.shareImage.trim() + "?x-oss-process=image/resize,w_"
						+ w);				
				helper.setText(R.id.title, p.shareTitle);
				helper.setText(R.id.time, p.publishTimeStr);
				helper.setText(R.id.eye, p.viewCount);	
				helper.setText(R.id.sharecount, p.shareCount);
				helper.setVisible(R.id.sharecount, true);
			}
			@Override
			protected BaseAdapterHelper getAdapterHelper(int position,
					View convertView, ViewGroup parent) {
				BaseAdapterHelper helper = super.getAdapterHelper(position,
						convertView, parent);
				// Rows are recycled, so the header must be hidden explicitly on every row but the
				// first, or a reused first-row view would carry it elsewhere.
				if(position == 0 ) {
						helper.setVisible(R.id.list_header,true);
						helper.setText(R.id.tips,ShareActiviesListActivity.this.tips);
						
				}else{
						helper.setVisible(R.id.list_header,false);
				}
				return helper;
			}
		};
		setListAdapter(nAdapter);	
	}
	@Override
	public void ajaxReq() {
		CityListEntity cityEntity = GlobalApplication.sharePreferenceUtil
				.getCurrentCity();
		ajax(Define.URL_SHARE_ACTIVITES_LIST + "?cityId="+
				cityEntity.cityId, null, false);
	}
	@Override
	protected void callbackSuccess(String url, String t) {
		try {
			JSONObject json = new JSONObject(t);
			JSONArray tt = (JSONArray) json.get("list");
			tips = json.get("tips")+"";
			List<ShareActiviesEntity> backlist = (List<ShareActiviesEntity>) JSONHelper
					.parseCollection(tt.toString(), ArrayList.class,
							ShareActiviesEntity.class);
				// A loadType of 0 replaces the whole list and ends the refresh; any other value
				// appends to the list and ends load-more.
				if(loadType == 0){	
					getListAdapter().addAllBeforeClean(backlist);
					getListView().stopRefresh();
					// Switches to the content view unless the switcher's second child is already
					// visible.
					if(switcher.getChildAt(1).getVisibility() == View.VISIBLE){
					}else{
						showContent();
					}
				}else{
					getListAdapter().addAll(backlist);
					getListView().stopLoadMore();
				}		
			getListView().setRefreshTime("刚刚");
			getListView().setFooterText("");
		} catch (Exception e) {
			e.printStackTrace();
			if(loadType == 0){
				getListView().stopRefresh();
				if(switcher.getChildAt(1).getVisibility() != View.VISIBLE){
					showContent();
				}
			}else{
				getListView().stopLoadMore();
			}
		}
	}
	@Override
	protected void callbackNetworkError(String message) {
		super.callbackNetworkError(message);
		View nearbyTipsView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.net_err_tips_view,  null);
		Button reLoadBtn = (Button) nearbyTipsView.findViewById(R.id.reloadbtn);				
		reLoadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
				onRefresh();
			}
		});
		showError(nearbyTipsView);
	}
	ShareActiviesEntity detail;
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    // The adapter index is one less than the clicked position, so position 1 opens the first
	    // entry; the entry is kept in detail for onActivityResult.
	    detail = (ShareActiviesEntity) getListAdapter().getItem(
				position - 1);	
		if(detail!=null){
			Intent intent = new Intent(this, ShareActiviesDetailActivity.class);
			intent.putExtra("detailEntity", detail);
			startActivityForResult(intent, 200);
		}
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only result code 200 on request 200 swaps in the edited entity; any other result leaves
    	// the list as it is.
    	if(requestCode == 200 && resultCode==200){
    		if(data.hasExtra("data")){
    			ShareActiviesEntity _detail = (ShareActiviesEntity) data.getExtras().getSerializable("data");
        			getListAdapter().set(detail, _detail);
    		}
    	}
    }	
}
