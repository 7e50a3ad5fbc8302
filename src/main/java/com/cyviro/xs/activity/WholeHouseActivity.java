/*
 * Shows a pullable list of group-buy projects for the current city. onCreate fires ajaxReq,
 * enables pull-to-refresh and load-more, and sets the title. It then installs a QuickAdapter that
 * renders each ProjectEntity and tags the row's submit button with its position. callbackSuccess
 * parses the reply, drops projects tagged "1", and either replaces or appends according to the
 * inherited loadType; an empty refresh shows an empty view. A row tap opens
 * GroupBuyDetailActivity, and the submit button's onRecommendBuy reads the tag back to open
 * AllTypeRecommendBuyActivity.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

//全民团购
public class WholeHouseActivity extends BaseListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ajaxReq();

		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		setTitleAndBackButton(getResources().getString(R.string.whole_house_title),true);

		initView();
	}

	private void initView(){

		// The image width is the screen width times the stored photo factor, cast to int. For
		// example, 1080 × 0.5 gives 540, requested as "w_540" in the image URL.
		final int imgW = (int) (CommonUtil.ScreenHelper.screenWidth()
				* GlobalApplication.sharePreferenceUtil.getIsHDPhoto());

		this.setListAdapter(new QuickAdapter<ProjectEntity>(this,R.layout.item_house_project) {

			@Override
			protected void convert(BaseAdapterHelper helper, ProjectEntity item) {

				helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG+ item.mainImage.trim()+"?x-oss-process=image/resize,w_"+imgW);
				// The name reads as the area in brackets followed by the project. For example,
				// area "East" and project "Park" give "[East] Park".
				helper.setText(R.id.item_name, "["+item.areaName+"] "+item.projectName);
				helper.setText(R.id.item_desc, item.tuanGiftPhone);
				// The price gets a 元 suffix and the participant count a 人 suffix.
				helper.setText(R.id.item_count, item.commissionAgentPrice+"元");
				helper.setText(R.id.item_addr, item.joinCount+"人");
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position,
					View convertView, ViewGroup parent) {
				BaseAdapterHelper helper = super.getAdapterHelper(position, convertView, parent);
				// Position read back in onRecommendBuy
				helper.setTag(R.id.submit_btn, position+"");
				return helper;
			}

		});
	}

	@Override
	public void ajaxReq() {
		CityListEntity city = GlobalApplication.sharePreferenceUtil.getCurrentCity();
		// The request uses the city stored in preferences and the agent token.
		String url = Define.URL_GET_GROUP_BUY_LIST +
				"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+
				"&cityId="+ city.cityId;
		ajax(url, null, false);
	}

	@Override
	protected void callbackSuccess(String path, String content) {
		try{
			// The reply body is parsed directly as a JSON array of projects, with no wrapping
			// object.
			List<ProjectEntity> data = (List) JSONHelper.parseCollection(content, ArrayList.class, ProjectEntity.class);

			// loadType 0 is a refresh: the list is replaced with the filtered data. Any other
			// value appends the filtered page.
			if (loadType == 0) {
				getListAdapter().addAllBeforeClean(sortList(data));
				getListView().stopRefresh();

				// The count is taken after replacement, so a refresh where every project was
				// filtered out also shows the empty view. The empty layout's subtitle is hidden.
				if(getListAdapter().getCount()==0){
					View emptyView = LayoutInflater.from(WholeHouseActivity.this).inflate(R.layout.load_empty_unimportant_button_view, null);
					TextView errTitle = (TextView) emptyView.findViewById(R.id.error_title);
					errTitle.setText(getResources().getString(R.string.project_empty_tips));
					emptyView.findViewById(R.id.sub_error_title).setVisibility(View.INVISIBLE);
					showError(emptyView);
				}else{
					// showContent is called only when the switcher's child at index 1 is not
					// already visible.
					if(switcher.getChildAt(1).getVisibility()!=View.VISIBLE){
						showContent();
					}
				}

			} else {
				getListAdapter().addAll(sortList(data));
				getListView().stopLoadMore();
			}
			// Both refresh and load-more end with a just-now timestamp and a cleared footer.
			getListView().setRefreshTime(getResources().getString(R.string.just_now));
			getListView().setFooterText("");
		}catch(Exception ex){
			// Exceptions are only printed, and the adapter keeps its previous contents.
			ex.printStackTrace();
		}
	}

	// 过滤掉 projectTag 为 "1" 的项目
	private List<ProjectEntity> sortList(List<ProjectEntity> data) {
		// The filter keeps the server's order. A page with every project tagged "1" yields an
		// empty list.
		List<ProjectEntity> lst = new ArrayList<>();
		for (ProjectEntity projectEntity : data) {
			if (!projectEntity.projectTag.equals("1")) {
				lst.add(projectEntity);
			}
		}
		return lst;
	}

	@Override
	protected void callbackNetworkError(String path) {

		super.callbackNetworkError(path);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Only non-null items open the detail screen, with the whole entity passed under "detail".
		ProjectEntity item = (ProjectEntity) getListAdapter().getItem(position);
		if(item!=null){
			Intent intent = new Intent(this,GroupBuyDetailActivity.class);
			intent.putExtra("detail",item);
			startActivity(intent);
		}
	}

	public void onRecommendBuy(View view) {
		try {
			Intent intent = new Intent(this, AllTypeRecommendBuyActivity.class);
			intent.putExtra("pushType", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			// The tag holds the position string that getAdapterHelper set on the submit button. If
			// the tag is missing or unparsable, the exception is swallowed and the tap does
			// nothing.
			int position = Integer.parseInt(view.getTag().toString());
			ProjectEntity entity = (ProjectEntity) getListAdapter().getItem(position);
			intent.putExtra("detail",entity);
			startActivity(intent);
		} catch (Exception ex) {

		}
	}
}
