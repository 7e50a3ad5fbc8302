package com.cyviro.xs.activity;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.PullRefreshListActivity;
import com.cyviro.xs.entity.PushEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯: the push notification index of the current city, one row per channel with its latest
 * message and unread count. A push without a target and a change of city reload it through the
 * static instance.
 */
public class InformationActivity extends PullRefreshListActivity<PushEntity> {

	public static InformationActivity instance;

	@Override
	public void setTitleAndBackButton(String title, boolean showBack) {
		instance = this;
		super.setTitleAndBackButton(getResources().getString(R.string.information_title), true);
	}

	@Override
	public QuickAdapter<PushEntity> getListViewAdapter(QuickAdapter<PushEntity> adapter) {
		return new QuickAdapter<PushEntity>(this, R.layout.information_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, PushEntity item) {
				helper.setText(R.id.title, item.Title);
				helper.setText(R.id.time, item.pushTime);
				helper.setText(R.id.content, item.pushTitle);
				helper.setText(R.id.count, item.unReadCount);
			}
		};
	}

	@Override
	public void ajaxReq(boolean isShowProgress) {
		// The city id goes with a "city_" prefix, as for the city push list.
		String cityId = "city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		String params = "&pushSystem=xfj&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&cityId=" + cityId;
		ajax(Define.URL_GET_HOME_NOTIFICATION_LIST + params, null, isShowProgress);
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
			mHandlerSendMessage(true);
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
