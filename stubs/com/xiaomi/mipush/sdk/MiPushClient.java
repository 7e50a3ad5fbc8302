// Stands in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushClient (not served). Nothing is registered with
// the push server: registering, aliases and topic (un)subscriptions are accepted and do nothing, so the device
// follows no topic.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<String>();
    }

    public static void clearNotification(Context context) {
    }
}
