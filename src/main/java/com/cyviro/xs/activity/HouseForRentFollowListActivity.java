/*
 * Lists follow-up records for one rental listing, with pull-to-refresh and page loading. onCreate
 * sets the layout, stores the rentId extra, installs the row adapter and calls onRefresh. ajaxReq
 * asks for follows by followValue, and callbackSuccess parses "sellerSourceFollows", turns each
 * follow's text into emoji-rendered content, and either replaces or appends rows depending on
 * loadType. Each row links to a personal or company customer screen and shows image thumbnails
 * that open a full-screen pager at the tapped image.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseForRentFollowListActivity extends BaseListActivity{

	/**
	 * Holds the intent's "rentId" extra and stays "" if the extra is missing; it is sent as
	 * followValue.
	 */
	private String houseId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rent_house_follow_list);
		// Paging starts enabled and is switched off in callbackSuccess once a page comes back
		// shorter than rows.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		setTitleAndBackButton(getResources().getString(R.string.show_follow_title), true);
		if(getIntent().hasExtra("rentId")){
			houseId = getIntent().getStringExtra("rentId");
		}
		setListAdapter(initIntegralAdapter());
		onRefresh();
	}
	
	public void AddHouseResourceFollow(View v){
	}
	
	/**
	 * Builds the adapter for follow rows; every row also holds a nested image grid with its own
	 * adapter.
	 */
	public QuickAdapter<HosueResourceFollowEntity>initIntegralAdapter() {
		QuickAdapter<HosueResourceFollowEntity> adapter = new QuickAdapter<HosueResourceFollowEntity>(this,R.layout.rent_house_follow_item) {
			@Override
			protected void convert(BaseAdapterHelper helper,final HosueResourceFollowEntity item) {
				// The follow type is shown in brackets, so "X" becomes "[X]".
				helper.setText(R.id.type_tv, "["+item.followTypeStr+"]");
				helper.setText(R.id.honse_type_tv, item.title);
				helper.getView(R.id.honse_type_tv).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// "personal" opens the personal customer detail with a MyCustomersEntity
						// that has only customerId set; "company" passes relValue under the
						// "rentId" key; any other toType makes the tap do nothing.
						if (item.toType.equals("personal")) {
							Intent intent = new Intent(HouseForRentFollowListActivity.this, MyCustomersDetailsActivity_v6.class);
							MyCustomersEntity detail = new MyCustomersEntity();
							detail.customerId=item.customerId;
							intent.putExtra("detail", detail);
							startActivity(intent);
						} else if (item.toType.equals("company")) {
							Intent intent = new Intent(HouseForRentFollowListActivity.this, CompanyCustomersDetailsActivity.class);
							intent.putExtra("rentId", item.relValue);
							startActivity(intent);
						}
					}
				});
				((TextView) helper.getView(R.id.content_tv)).setText(item.followContentEmoji);
				// Built fresh per row and captured by the thumbnail click handlers, so every
				// thumbnail in a row passes that row's full image list.
				final ArrayList<String> imageData = new ArrayList<String>();
				if (StringUtil.notEmpty(item.images)) {
					imageData.addAll(StringUtil.stringToList(item.images));
				}
				// Name and time are joined with two spaces, for example "Li" and "0312 14:05" give
				// "Li  0312 14:05".
				helper.setText(R.id.follow_name_tv, item.followUserName+"  "+item.followTimeMMddHHmmStr);
				QuickAdapter<String> mAdapter = new QuickAdapter<String>(HouseForRentFollowListActivity.this,R.layout.publish_gridview_item) {
					// This overload receives position, which becomes the "index" extra so the
					// pager opens at the tapped image.
					protected void convert(BaseAdapterHelper helper,final String item, final int position) {
						helper.setImageLoadUrl(R.id.item_image,item);
						helper.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(HouseForRentFollowListActivity.this,ViewPagerNoLoopActivity.class);
								intent.putStringArrayListExtra("imageUrls", imageData); 
								intent.putExtra("index", position); 
								startActivity(intent);
							}
						});
					}
					@Override
					protected void convert(BaseAdapterHelper helper,String item) {

					}
				};
				NoScrollGridView noScrollGridView = (NoScrollGridView) helper.getView(R.id.no_scroll_grid_view);
				noScrollGridView.setAdapter(mAdapter);
				// The grid's adapter is attached first and then filled, so it replaces any images
				// left from a recycled row.
				mAdapter.addAllBeforeClean(imageData);
				helper.setCircleImageLoadUrl(R.id.head_img,Define.URL_NEW_HOUSE_IMG + item.followUserAvatar);
			}
		};
		return adapter;
	}

	@Override
	public void ajaxReq() {
		// For example, token "t1" and houseId "42" give URL + "?token=t1&followValue=42".
		String url = Define.URL_GET_RENT_HOUSE_FOLLOW_LIST
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&" + "followValue=" + houseId;
		ajax(url, null,false);
	}

	@Override
	protected void callbackSuccess(String url, String responseText) {
		try {
			if (url.startsWith(Define.URL_GET_RENT_HOUSE_FOLLOW_LIST)) {
				JSONObject json = new JSONObject(responseText);
				// org.json's get throws when "sellerSourceFollows" is absent, and the cast throws
				// if it is not an array; both land in the catch, which shows a network error.
				List<HosueResourceFollowEntity>list = JSONHelper.parseCollection(((JSONArray) json.get("sellerSourceFollows")).toString(), ArrayList.class,HosueResourceFollowEntity.class);
				for(HosueResourceFollowEntity e:list){
					// Converting here once per response means convert only sets the prepared text,
					// not parsing emoji on every scroll.
					e.followContentEmoji = emojiParser.string2EmojiSpannableString(this,e.followContent,16);
				}
				if (loadType == 0) {
					if (list.size() <= 0) {
						View v = LayoutInflater.from(this).inflate(R.layout.load_message_empty,null);
						TextView tv = (TextView) v.findViewById(R.id.loadInfo);
						tv.setText(getResources().getString(R.string.no_follow));
						showError(v);
					} else {
						getListAdapter().addAllBeforeClean(list);
						getListView().stopRefresh();
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
							showContent();
						}
						// Example: if rows is 10 and a refresh returns 7 follows, the count 7 is
						// below 10, so pull-up loading turns off.
						if (getListAdapter().getCount() < rows) {
							getListView().setPullLoadEnable(false);
						}
					}
				} else {
					// An appended page shorter than rows turns pull-up loading off.
					getListAdapter().addAll(list);
					getListView().stopLoadMore();
					if (list.size() < rows) {
						getListView().setPullLoadEnable(false);
					}
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Stops whichever indicator matches the running load, so the list is not left spinning
			// after a failure.
			if (loadType == 0) {
				getListView().stopRefresh();
			} else {
				getListView().stopLoadMore();
			}
			showNetError();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 returning RESULT_OK triggers a reload; every other result just
		// goes to the superclass.
		if (requestCode == 100 && resultCode == RESULT_OK){
			onRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
