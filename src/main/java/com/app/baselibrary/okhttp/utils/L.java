/*
 * Writes error logs under the tag "OkHttp" only while debug is true.
 */
package com.app.baselibrary.okhttp.utils;

import android.util.Log;

public class L {
    private static boolean debug;

    public static void e(String msg) {
        if(debug){
            Log.e("OkHttp", msg);
        }
    }
}
