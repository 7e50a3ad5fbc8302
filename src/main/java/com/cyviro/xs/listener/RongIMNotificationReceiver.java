package com.cyviro.xs.listener;

import android.content.Context;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.StringUtil;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收到通知时执行的操作
 *
 */
public class RongIMNotificationReceiver extends PushMessageReceiver {
	
    private static HashMap<String,List<PushNotificationMessage>> messageCache = new HashMap<String,List<PushNotificationMessage>>();
    private List<String> preTagetId = new ArrayList<String>();
    private boolean nuiltAgentPush = false;
    
    boolean isMulti = false;

	@Override
	public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
		//未登录，使用系统默认提醒
		if(!StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentToken))
			return true;
		  
        return !StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentToken); 
	}


	@Override
	public boolean onNotificationMessageClicked(Context context,
			PushNotificationMessage pushNotificationMessage) {
		return false;
	}


}
