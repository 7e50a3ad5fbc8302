/*
 * Shows a paged, pull-to-refresh list of follow-up records for one house sale, identified by the
 * "salesId" intent extra. onCreate sets up the list and adapter, then calls onRefresh. ajaxReq
 * builds the request URL, and callbackSuccess parses the "sellerSourceFollows" array and either
 * replaces or appends rows depending on the inherited loadType. Each row gets its own image-grid
 * adapter, and tapping an image opens a viewer. Adding a record goes through
 * AddHouseResourceFollowActivity with request code 100, and a RESULT_OK reply triggers a reload.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.HosueResourceFollowEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseResourceFollowListActivity extends BaseListActivity {
	/**
	 * Defaults to "", so without a "salesId" extra the request ends in "followValue=" with nothing
	 * after it.
	 */
	private String houseId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_resource_follow_list);

		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		this.setTitleAndBackButton(getResources().getString(R.string.show_follow_title), true);

		MobclickAgent.onEvent(this, "house_follow_list");

		if (getIntent().hasExtra("salesId")) {
			houseId = getIntent().getStringExtra("salesId");
		}
		// The adapter is set before onRefresh, so results arriving in callbackSuccess have an
		// adapter to fill.
		setListAdapter(initIntegralAdapter());
		onRefresh();
	}

	public void AddHouseResourceFollow(View v) {
		Intent intent = new Intent(this, AddHouseResourceFollowActivity.class);
		intent.putExtra("salesId", houseId);
		// Request code 100 must match the check in onActivityResult, or a successful add will not
		// reload the list.
		startActivityForResult(intent, 100);
	}

	public QuickAdapter<HosueResourceFollowEntity> initIntegralAdapter() {

		QuickAdapter<HosueResourceFollowEntity> adapter = new QuickAdapter<HosueResourceFollowEntity>(this, R.layout.house_follow_item) {

			@Override
			protected void convert(BaseAdapterHelper helper, final HosueResourceFollowEntity item) {

				helper.setText(R.id.type_tv, "[" + item.followTypeStr + "]");
				helper.setText(R.id.honse_type_tv, item.title);
				helper.getView(R.id.honse_type_tv).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only "personal" and "company" open a screen. Any other toType value
						// makes the tap do nothing. A personal record passes a new
						// MyCustomersEntity carrying only customerId, while a company record
						// passes relValue as "buyId".
						if(item.toType.equals("personal")){
							Intent in = new Intent(HouseResourceFollowListActivity.this, MyCustomersDetailsActivity_v6.class);
							MyCustomersEntity detail = new MyCustomersEntity();
							detail.customerId = item.customerId;
							in.putExtra("detail", detail);
							startActivity(in);
						}else if(item.toType.equals("company")){
							Intent intent = new Intent(HouseResourceFollowListActivity.this, CompanyCustomersDetailsActivity.class);
							intent.putExtra("buyId", item.relValue);
							startActivity(intent);
						}
					}
				});
				((TextView) helper.getView(R.id.content_tv)).setText(item.followContentEmoji);
				final ArrayList<String> imageUrls = new ArrayList<String>();
				// An empty images string leaves imageUrls empty, so the row's grid shows no cells.
				if (StringUtil.notEmpty(item.images)) {
					imageUrls.addAll(StringUtil.stringToList(item.images));
				}
				helper.setText(R.id.follow_name_tv, item.followUserName + "  " + item.followTimeMMddHHmmStr);
				NoScrollGridView layout = (NoScrollGridView) helper.getView(R.id.no_scroll_grid_view);
				//set adapter
				final QuickAdapter<String> adapter = new QuickAdapter<String>(HouseResourceFollowListActivity.this, R.layout.publish_gridview_item) {
					@Override
					protected void convert(BaseAdapterHelper helper, String item, final int position) {
						helper.setImageLoadUrl(R.id.item_image, item);
						helper.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(HouseResourceFollowListActivity.this, ViewPagerNoLoopActivity.class);
								intent.putStringArrayListExtra("imageUrls", imageUrls);
								// The tapped cell's position is sent as "index" together with the
								// full URL list. For example, tapping the third image sends index
								// 2.
								intent.putExtra("index", position);
								startActivity(intent);
							}
						});
					}

					// The position-aware overload above fills the cells, and this overload is left
					// empty.
					@Override
					protected void convert(BaseAdapterHelper helper, String item) {
					}

				};
				layout.setAdapter(adapter);
				adapter.addAllBeforeClean(imageUrls);
				helper.setCircleImageLoadUrl(R.id.head_img, Define.URL_NEW_HOUSE_IMG + item.followUserAvatar);
			}

		};
		return adapter;
	}

	@Override
	public void ajaxReq() {
		// The request always targets table esf_customer_for_sale and column sale_id, with houseId
		// as the value.
		ajax(Define.URL_GET_HOUSE_RESOURCE_FOLLOW_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&followTable=esf_customer_for_sale&followColumn=sale_id&followValue=" + houseId, null, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void callbackSuccess(String url, String jsonString) {

		try {
			if (url.startsWith(Define.URL_GET_HOUSE_RESOURCE_FOLLOW_LIST)) {
				JSONObject n = new JSONObject(jsonString);
				// If the key is missing or not an array, the exception is caught below and the
				// error view is shown.
				JSONArray jsonArray = (JSONArray) n.get("sellerSourceFollows");
				List<HosueResourceFollowEntity> customersEntityList = (List<HosueResourceFollowEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, HosueResourceFollowEntity.class);
				// html里的表情文本转化成可用文本
				for (HosueResourceFollowEntity src : customersEntityList) {
					// Each follow's content is converted once here, at size 16, so convert only
					// has to set the prepared text.
					src.followContentEmoji = emojiParser.string2EmojiSpannableString(HouseResourceFollowListActivity.this, src.followContent, 16);
				}

				// loadType 0 is a refresh, which replaces the adapter contents. Any other value
				// appends a further page.
				if (loadType == 0) {
					if (customersEntityList.size() <= 0) {
						View emptyView = LayoutInflater.from(this).inflate(R.layout.load_message_empty, null);
						TextView loadInfo = (TextView) emptyView.findViewById(R.id.loadInfo);
						loadInfo.setText(getResources().getString(R.string.no_follow));
						showError(emptyView);
					} else {
						getListAdapter().addAllBeforeClean(customersEntityList);
						getListView().stopRefresh();
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
							showContent();
						}

						// After a refresh, the adapter's count is compared with the page size
						// rows. For example, with rows 10 and 7 records, pull-to-load is turned
						// off.
						if (getListAdapter().getCount() < rows) {
							getListView().setPullLoadEnable(false);
						}
					}
				} else {
					getListAdapter().addAll(customersEntityList);
					getListView().stopLoadMore();
					// On a further page, the size of that batch is compared instead. A page of
					// exactly rows records leaves loading enabled.
					if (customersEntityList.size() < rows) {
						getListView().setPullLoadEnable(false);
					}
				}
				// Runs after every successful parse, whether refresh or load-more, and also after
				// an empty first page.
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			}
		} catch (Exception e) {
			// Any parse or view error is printed, the loading indicator is stopped, and the error
			// view with its reload button is shown.
			e.printStackTrace();
			if (loadType == 0) {
				getListView().stopRefresh();
			} else {
				getListView().stopLoadMore();
			}
			showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with RESULT_OK reloads. Cancelling the add screen leaves the list
		// unchanged.
		if(requestCode == 100){
			if(resultCode == RESULT_OK){
				onRefresh();
			}
		}
		// Called for every result, so the base class still receives codes other than 100.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
