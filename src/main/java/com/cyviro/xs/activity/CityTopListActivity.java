/*
 * Shows a pull-to-refresh list of push notifications for the user's current city, and opens a
 * detail screen when a row is tapped. ajaxReq builds the request from the stored current city and
 * agent token. callbackSuccess parses the "List" array into CityTopicEntity rows, gives them to
 * the base class with setmArrs and signals the end of the load through mHandlerSendMessage. It
 * then clears the device's notifications, through Xiaomi push on MIUI and through JPush otherwise.
 * Auto load-more is switched off in initView and onMore fetches nothing, so the list is one page.
 * onItemClick picks the target screen from the row's pushType.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.PullRefreshListActivity;
import com.cyviro.xs.entity.CityTopicEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityTopListActivity extends PullRefreshListActivity<CityTopicEntity>{
	/**
	 * Set in setTitleAndBackButton and used as the Context of the intents in onItemClick, so it
	 * stays null until the base class has called that method.
	 */
	CityTopListActivity instance=null;
	@Override
	public void setTitleAndBackButton(String title, boolean bool) {
		instance=this;
		// The title argument is ignored and the fixed title is always shown.
		super.setTitleAndBackButton("幸福推送", true);
	}
	@Override
	public void initView(){
		super.initView();
		getmPullDownView().enableAutoFetchMore(false,0);
		getListView().setDividerHeight(0);
		getmPullDownView().setAutoLoadMore(false);
	}
	@Override
	public QuickAdapter<CityTopicEntity> getListViewAdapter(
			QuickAdapter adapter) {
		adapter=new QuickAdapter<CityTopicEntity>(this,R.layout.city_topic_item) {

			@Override
			protected void convert(BaseAdapterHelper helper,
					CityTopicEntity item) {
				helper.setText(R.id.city_title_tv,item.pushTitle);
				helper.setText(R.id.city_content_tv,item.pusherContent);
				helper.setText(R.id.city_name_tv,item.receiverTypeStr);
				helper.setText(R.id.city_date_tv,item.pushTime);
				helper.setImageLoadUrl(R.id.left_title_img,item.imgUrl);
			}
		};
		return adapter;
	}
	@Override
	public void ajaxReq(boolean progressbar) {
		// The city id gets a "city_" prefix, so a cityId of 12 is sent as cityId=city_12.
		String cityId="city_"+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		String  params="&pushSystem=xfj";
		params+="&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+cityId;
		ajax(Define.URL_GET_CITY_PUSH_NOTIFICATION_LIST+params,null,false);
	}
	@Override
	protected void callbackSuccess(String url, String string) {
		try{
			List<CityTopicEntity> recds=null;
			JSONObject obj=new JSONObject(string);
			// The records are under the "List" key. If that key is missing, a JSONException is
			// thrown and caught below, the list keeps its previous rows and the load is reported
			// as failed.
			recds=(List<CityTopicEntity>) JSONHelper.parseCollection(((JSONArray) obj.get("List")).toString(), ArrayList.class, CityTopicEntity.class);
			this.setmArrs(recds);
			this.mHandlerSendMessage(false);
			// Notifications are cleared only after a reply has parsed, so a failed load leaves
			// them in the tray.
			if (GlobalApplication.isMiui) {
				MiPushClient.clearNotification(GlobalApplication.CONTEXT);
			}else{
				JPushInterface.clearAllNotifications(GlobalApplication.CONTEXT);
			}
		}catch(JSONException e){
			e.printStackTrace();
			this.mHandlerSendMessage(true);
		}
	}
	@Override
	public void onMore() {
		// No extra page is requested; passing false just ends the pull view's loading state.
		this.mHandlerSendMessage(false);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CityTopicEntity entity=getMadapter().getItem(position);
		String pushType=entity.pushType;//消息类型
		String pusherId=entity.pusherId;//推送人id
		// Rows without a pusherId cannot be opened, so a tap on them does nothing.
		if(StringUtil.empty(pusherId))return;
		String pushId=entity.pushId;//消息类型id
		// Only the types below lead anywhere; any other value, "2" included, opens nothing.
		if(pushType.equals("0")){//拼团
			Intent intent=new Intent(instance,GroupBuyDetailActivity.class);
			intent.putExtra("Id", pushId);
			startActivity(intent);
		}else if(pushType.equals("1")){//it资讯
			Intent intent=new Intent(instance,ITNewsDetailActivity.class);
			intent.putExtra("Id", pushId);
			startActivity(intent);
		}else if(pushType.equals("3")){//晒图
			Intent intent=new Intent(instance,ShareActiviesDetailActivity.class);
			intent.putExtra("Id", pushId);
			startActivity(intent);
		}else if(pushType.equals("4")){//标签列表
			// This branch passes pushId under "forumId" with a fixed title, while the others pass
			// it as "Id".
			Intent intent=new Intent(instance,TopicListActivity.class);
			intent.putExtra("forumId", pushId);
			intent.putExtra("title", "话题");
			startActivity(intent);
		}else if(pushType.equals("5")){//标签详情
			Intent intent=new Intent(instance,TopicDetailsActivity.class);
			intent.putExtra("Id", pushId);
			startActivity(intent);
		}
	}
}
