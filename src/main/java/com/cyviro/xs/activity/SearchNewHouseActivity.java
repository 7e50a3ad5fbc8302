/*
 * Shows new-house projects that match a keyword passed in the keyWords extra; onCreate starts the
 * first load through onRefresh. ajaxReq builds the search URL from the app version, the agent
 * token, the current city and the encoded keyword. callbackSuccess parses the reply with Gson and
 * replaces the list, showing a not-found view when nothing matches and the network error view when
 * parsing throws. Tapping a row opens the project detail, and a row's submit button reads the
 * position tag set in convert to start a recommendation for that project.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.SearchProjectEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchNewHouseActivity extends BaseListActivity {

	private List<ProjectEntity> local,outtime;
	/**
	 * Read once when the activity is constructed; ajaxReq reads the current city again instead of
	 * using this value.
	 */
	private String currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
	private String keyWords = "";
	private int labelMargin;//label的间距
	private LinearLayout.LayoutParams labelParams;//label的间距

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setPullLoadEnable(false);
		getListView().setPullRefreshEnable(true);
		if (this.getIntent().hasExtra("keyWords")){
			keyWords = getIntent().getStringExtra("keyWords");
			setTitleAndBackButton(keyWords, true);
		}
		initView();
		onRefresh();
	}
	
	private void initView(){
		final int pixWidth = Define.imageWidth;
		final int pixeHeight = Define.imageHeight;
		QuickAdapter<ProjectEntity> adapter = new QuickAdapter<ProjectEntity>(this, R.layout.item_house_project_v6){

			@Override
			protected void convert(BaseAdapterHelper helper,final ProjectEntity item, final int position) {
				double rate = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
				// The requested image width scales with the HD setting: a base width of 300 and a
				// rate of 1.5 give 450, so the URL ends with resize,w_450.
				int pixWidthVal = (int) (pixWidth * rate) ;
				String imageUrl = Define.URL_NEW_HOUSE_IMG + item.showPic.trim() + "?x-oss-process=image/resize,w_" + pixWidthVal;
				helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.showPic.trim() + "?x-oss-process=image/resize,w_" + pixWidthVal);
				helper.setText(R.id.item_name, "[" + item.areaName + "] " + item.projectName);
				helper.setText(R.id.item_desc, item.tuanAboutPhone);
				helper.setText(R.id.item_count, item.brokerageDescSimple);
				helper.setText(R.id.item_addr, item.joinCount + "人");
				helper.setTag(R.id.submit_btn, ""+position);//供onRecommendBuy读取位置
				helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("HomePage","pos:::"+position);
               		 					Intent in = new Intent(SearchNewHouseActivity.this, GroupBuyDetailActivity.class);
						in.putExtra("detail", item);
						startActivity(in);
					}
				});

				LinearLayout labelLy = (LinearLayout) helper.getView(R.id.label_ly);
				// Row views are recycled, so the previous item's labels are removed before this
				// item's are added.
				labelLy.removeAllViews();
				labelMargin = DensityUtil.dip2px(context, 5);
				labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				labelParams.setMargins(labelMargin,0,0,0);

				if (item.label != null){
					for (String labelStr : item.label){
						TextView labelView = (TextView) LayoutInflater.from(SearchNewHouseActivity.this).inflate(R.layout.red_solid_label_textview, null);
						labelView.setText(labelStr);
						// The first label gets no margin, and later ones share labelParams with a
						// 5dp left margin, so three labels sit at 0, 5dp and 5dp.
						if(labelLy.getChildCount()!=0){
							labelView.setLayoutParams(labelParams);
						}
						labelLy.addView(labelView);
					}
				}

			}



			@Override
			protected void convert(BaseAdapterHelper helper, ProjectEntity item) {
                                
			}
			
		};
		setListAdapter(adapter);
	}
	
   	@Override
	public void ajaxReq() {
        ajax(Define.URL_SEARCH_PROJECT_V6 + "android/" + Define.getVerName(this)+  "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken  + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&projectName=" + Uri.encode(keyWords) + "&isAll=1", null, false);
	}

	@Override
	protected void callbackSuccess(String url, String response) {
		try {
			Gson gson = new Gson();
			SearchProjectEntity searchProjectEntity = gson.fromJson(response, SearchProjectEntity.class);
			// Replaces the whole list with the parsed projects, so each search shows only its own
			// results.
			getListAdapter().addAllBeforeClean(searchProjectEntity.getProjects());
			getListView().stopRefresh();
			getListView().setRefreshTime("刚刚");
			getListView().setFooterText("");
			// An empty result swaps in an error view with a not-found message and hides its
			// subtitle.
			if (getListAdapter().getCount() == 0)
			{
				View view = LayoutInflater.from(SearchNewHouseActivity.this).inflate(R.layout.load_empty_unimportant_button_view, null);
				((TextView)view.findViewById(R.id.error_title)).setText("未搜索到相关项目");
				view.findViewById(R.id.sub_error_title).setVisibility(View.INVISIBLE);
				showError(view);
			}
			else if (switcher.getChildAt(1).getVisibility() != View.VISIBLE)
			{
				showContent();
			}
		} catch (Exception e) {
            e.printStackTrace ();
			// When the reply cannot be parsed, the refresh indicator is stopped before the network
			// error view is shown.
			getListView().stopRefresh();
			showNetError();
		}
	}

	/**
	 * Puts projects tagged "1" first, then those tagged "3", and drops any other tag; the two
	 * groups are also stored in local and outtime.
	 */
	private List<ProjectEntity> sortList(List<ProjectEntity> list) {
		List<ProjectEntity> itemList = new ArrayList<ProjectEntity>();
		local = new ArrayList<ProjectEntity>();
		outtime = new ArrayList<ProjectEntity>();
		for (ProjectEntity entity : list) {
			if (entity.projectTag.equals("1")) {
				local.add(entity);
			} else if (entity.projectTag.equals("3")) {
				outtime.add(entity);
			}
		}
		itemList.addAll(local);
		itemList.addAll(outtime);
		return itemList;
	}
	
	@Override
	protected void callbackNetworkError(String response) {
		super.callbackNetworkError(response);
		showNetError();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The list counts one row ahead of the adapter, so list position 1 maps to the first
		// project.
		ProjectEntity projectHouesEntity = (ProjectEntity) getListAdapter().getItem(position - 1);
		if (projectHouesEntity != null)
		{
			Intent in = new Intent(SearchNewHouseActivity.this, GroupBuyDetailActivity.class);
			in.putExtra("detail", projectHouesEntity);
			in.putExtra("areaName", projectHouesEntity.areaName);
			startActivity(in);
		}
	}

    public void onRecommendBuy(View v){
    	try {
    		// The tag holds the adapter index written in convert, so no row offset is subtracted
    		// here, unlike in onListItemClick.
    		int position = Integer.parseInt(v.getTag().toString());
    		if(position != -1 && position < getListAdapter().getCount()){
    			ProjectEntity projectHouesEntity = (ProjectEntity) getListAdapter().getItem(position);
				if(projectHouesEntity != null && !"3".equals(projectHouesEntity.projectTag)){//判断楼盘是否失效
		    		Intent in = new Intent(this, AllTypeRecommendBuyActivity.class);
		    		in.putExtra("pushType", "1");
		            in.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		    		in.putExtra("detail", projectHouesEntity);
		    		startActivity(in);
				}
    		}
		} catch (Exception e) {}
    }
}
