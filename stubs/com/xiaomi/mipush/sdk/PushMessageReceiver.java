// Stands in for Xiaomi MiPush's com.xiaomi.mipush.sdk.PushMessageReceiver (not served): the base of the app's
// receiver of MiPush results. The stand-in SDK registers nothing itself; a push host delivers a command's result
// as a broadcast with ACTION_RECEIVE_MESSAGE to the app (the manifest declares the app's subclass for it), the
// MiPushCommandMessage under EXTRA_MESSAGE. The result of the register command goes to onReceiveRegisterResult,
// which does nothing unless the app overrides it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) && message instanceof MiPushCommandMessage
                && MiPushClient.COMMAND_REGISTER.equals(((MiPushCommandMessage) message).getCommand())) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
