package com.cyviro.xs.service;

import android.content.Context;

import com.cyviro.xs.app.GlobalApplication;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Receives MiPush results on MIUI, where GlobalApplication.initMiPush registers the app. A register
 * result that succeeded (result code 0) carries the regId, kept for getMIRegisterId.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		List<String> arguments = message.getCommandArguments();
		if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0
				&& arguments != null && !arguments.isEmpty()) {
			GlobalApplication.sharePreferenceUtil.setMIRegisterId(arguments.get(0));
		}
	}
}
