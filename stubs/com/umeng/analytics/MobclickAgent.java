// Stands in for Umeng analytics' com.umeng.analytics.MobclickAgent. The served com.umeng.umsdk:common:9.8.9 does
// not load under the JVM (its class files lack stack map frames: VerifyError) and, with verification off, starts
// a network sender thread. Analytics is a service: here events, pages and errors are reported nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onKillProcess(Context context) {
    }
}
