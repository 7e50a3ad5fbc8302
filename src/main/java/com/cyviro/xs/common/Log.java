/*
 * Drop-in wrapper for android.util.Log: each level method forwards the tag and message to the
 * platform method of the same name only while Define.DEBUG is true, and drops them otherwise.
 */
package com.cyviro.xs.common;

/**
 * 日志输出
 *
 */
public class Log {

    public static void v(String TAG, String msg) {
        if (Define.DEBUG) {
            android.util.Log.v(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (Define.DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (Define.DEBUG) {
            android.util.Log.i(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (Define.DEBUG) {
            android.util.Log.w(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (Define.DEBUG) {
            android.util.Log.e(TAG, msg);
        }
    }

}
