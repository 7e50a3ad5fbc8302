/*
 * Lists the agent's push notifications page by page. ajaxReq sends the alias, page and page size.
 * callbackSuccess parses the "List" array into PushEntity rows for the list and reports success,
 * or failure when the reply is not the expected JSON.
 */
package com.cyviro.xs.activity;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.PullRefreshListActivity;
import com.cyviro.xs.entity.PushEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送通知: the notifications pushed to the agent (by phone number as alias), twenty a page.
 */
public class PushNotificationsActivity extends PullRefreshListActivity<PushEntity> {

	@Override
	public void setTitleAndBackButton(String title, boolean showBack) {
		// The title argument is ignored; the screen always shows its own title with a back button.
		super.setTitleAndBackButton(getResources().getString(R.string.push_notifications_title), true);
	}

	@Override
	public QuickAdapter<PushEntity> getListViewAdapter(QuickAdapter<PushEntity> adapter) {
		return new QuickAdapter<PushEntity>(this, R.layout.push_notifications_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, PushEntity item) {
				helper.setText(R.id.title, item.pushTitle);
				helper.setText(R.id.time, item.pushTime);
				helper.setText(R.id.content, item.pusherContent);
			}
		};
	}

	@Override
	public void ajaxReq(boolean isShowProgress) {
		Map<String, String> params = new HashMap<String, String>();
		// Notifications are looked up by the current user's phone number as the push alias.
		params.put("alias", GlobalApplication.CURRENT_USER.agentTel);
		params.put("pageNum", page + "");
		params.put("rowsDisplayed", rows + "");
		ajax(Define.URL_GET_PUSH_NOTIFICATION_LIST, params, isShowProgress);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		try {
			JSONObject obj = new JSONObject(result);
			List<PushEntity> list = (List<PushEntity>) JSONHelper.parseCollection(
					((JSONArray) obj.get("List")).toString(), ArrayList.class, PushEntity.class);
			setmArrs(list);
			mHandlerSendMessage(false);
		} catch (JSONException e) {
			e.printStackTrace();
			// The request is reported as failed so the list is told it ended with an error.
			mHandlerSendMessage(true);
		}
	}
}
