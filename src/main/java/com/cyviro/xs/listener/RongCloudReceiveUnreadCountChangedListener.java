package com.cyviro.xs.listener;

import com.cyviro.xs.activity.HomePageActivity;
import com.cyviro.xs.app.GlobalApplication;

import io.rong.imkit.RongIM;

/**
 * 未读消息数改变监听
 *
 */
public class RongCloudReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {
	
	@Override
	public void onMessageIncreased(int count) {
		GlobalApplication.sharePreferenceUtil.setRongCloudUnReadCount(count);
		if(HomePageActivity.instance != null){
			HomePageActivity.instance.initMessageCount();
		}
	}

}
