// Stands in for JPush Android's cn.jpush.android.service.JPushMessageReceiver (not served): the base of the
// app's receiver of push callbacks. The stand-in SDK receives no pushes itself; a push host delivers one as a
// broadcast with ACTION_RECEIVE_MESSAGE in the app's category (the manifest declares the app's subclass for it),
// EXTRA_KIND naming the callback (JPushInterface.ACTION_NOTIFICATION_RECEIVED or ACTION_NOTIFICATION_OPENED) and
// the notification in JPushInterface's EXTRA_TITLE, EXTRA_MESSAGE and EXTRA_EXTRA. Each callback does nothing
// unless the app overrides it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(kind)) {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
