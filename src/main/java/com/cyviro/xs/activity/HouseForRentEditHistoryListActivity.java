/*
 * Shows the edit history of one rental listing as a list that can be refreshed but not paged.
 * onCreate reads the rentId extra, installs an adapter whose rows each carry a nested list of
 * per-field changes, and calls onRefresh. ajaxReq sends the token and rentId to the history URL,
 * and callbackSuccess parses the returned "list" and each entry's embedded change-log JSON into
 * the adapter. Any exception while handling a response is only printed.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.EditResourceHistoryEntity;
import com.cyviro.xs.entity.EditResourceUpdateLogEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.LineFeedTextGroupView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HouseForRentEditHistoryListActivity extends BaseListActivity {

	/**
	 * Stays "" when the intent has no "rentId" extra, so the request is still sent, ending in
	 * "&rentId=".
	 */
	private String rentId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setPullRefreshEnable(true);
		// Pull-up loading is off, so only the loadType 0 branch of callbackSuccess is expected to
		// fill the list.
		getListView().setPullLoadEnable(false);
		setTitleAndBackButton(getString(R.string.edit_house_list_title), true);
		if(getIntent().hasExtra("rentId")){
			rentId = getIntent().getStringExtra("rentId");
		}
		initView();
	}
	private void initView() {
		// Each row shows the editor's name, avatar, time and log type, then binds its own change
		// entries to a nested non-scrolling list.
		setListAdapter(new QuickAdapter<EditResourceHistoryEntity>(this,R.layout.house_for_rent_edit_history_list_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, EditResourceHistoryEntity item) {
				helper.setText(R.id.title_tv,item.updateUserName);
				helper.setCircleImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.updateUserAvatar);
				helper.setText(R.id.time_tv,item.updateCreate);
				helper.setText(R.id.type_tv, item.logType);
				NoScollList noll = (NoScollList) helper.getView(R.id.no_scroll_list_view);
				// A new nested adapter is built each time a row is converted, so a recycled row
				// view always shows the current item's changes.
				noll.setAdapter(new CommonAdapter<EditResourceUpdateLogEntity>(HouseForRentEditHistoryListActivity.this,R.layout.edit_house_history_update_log_item, item.editResourceUpdateLogEntities) {
					@Override
					public void convert(ViewHolder helper,EditResourceUpdateLogEntity itm, int pos) {
						helper.setText(R.id.update_tv,itm.type);
						LineFeedTextGroupView lfv = (LineFeedTextGroupView) helper.getView(R.id.line_feed_group);
						// Passes the after-content first and the before-content second, so
						// changing the display order means changing this call or the view.
						lfv.addStringsData(itm.afterContent,itm.beforeContent);
					}
				});
				// Hides the nested list when the entry has no change records.
				if(item.editResourceUpdateLogEntities.size()>0){
					helper.setVisible(R.id.no_scroll_list_view,true);
				}else{
					helper.setVisible(R.id.no_scroll_list_view,false);
				}
			}
		});
		// Called only after the adapter is set, so data arriving from the refresh has a list to go
		// into.
		onRefresh();
	}

	@Override
	public void ajaxReq() {
		// For example, token "t1" and rentId "42" give LIST_URL + "?token=t1&rentId=42"; neither
		// value is URL-encoded.
		String url = Define.URL_EDIT_HOUSE_FOR_RENT_HISTORY_LIST+"?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+"&rentId="+rentId;
		ajax(url,null,false);
	}

	@Override
	protected void callbackSuccess(String url, String responseText) {
		try {
			// Responses for any URL that does not start with the history constant are ignored.
			if (url.startsWith(Define.URL_EDIT_HOUSE_FOR_RENT_HISTORY_LIST)) {
				JSONObject json = new JSONObject(responseText);
				// When "list" is missing or JSON null, the adapter and the refresh indicators are
				// left unchanged.
				if (!json.isNull("list")) {
					List<EditResourceHistoryEntity>list = JSONHelper.parseCollection(json.getString("list"), ArrayList.class,EditResourceHistoryEntity.class);
					for (EditResourceHistoryEntity entity:list){
						// The embedded change log is parsed only when it is non-empty and not the
						// literal "[]"; otherwise the entity's nested list keeps whatever default
						// the entity gives it.
						if(StringUtil.notEmpty(entity.updateLogEntities)&&!"[]".equals(entity.updateLogEntities)){
							entity.editResourceUpdateLogEntities = JSONHelper.parseCollection(entity.updateLogEntities,ArrayList.class,EditResourceUpdateLogEntity.class);
						}
					}
					if (loadType == 0) {
						// An empty first page replaces the list with the has_no_data message view
						// instead of clearing the adapter.
						if (list.size() <= 0) {
							View v = LayoutInflater.from(this).inflate(R.layout.load_message_empty,null);
							TextView tv = (TextView) v.findViewById(R.id.loadInfo);
							tv.setText(getString(R.string.has_no_data));
							showError(v);
						} else {
							getListAdapter().addAllBeforeClean(list);
							getListView().stopRefresh();
							// showContent runs only while the switcher's child at index 1 is not
							// visible.
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
						}
					} else {
						// The append path mirrors the follow list; with pull-up loading disabled
						// in onCreate it is reached only if loadType is set elsewhere.
						getListAdapter().addAll(list);
						getListView().stopLoadMore();
					}
					getListView().setRefreshTime(getResources().getString(R.string.just_now));
					getListView().setFooterText("");
				}
			}
		} catch (Exception e) {
			// Failures are printed only; the refresh indicator is not stopped here, unlike in the
			// follow list.
			e.printStackTrace();
		}
	}
}
