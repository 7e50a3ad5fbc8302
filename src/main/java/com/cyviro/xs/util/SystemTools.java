/*
 * Decides whether this app is in front by reading the top activity of the most recent task from
 * ActivityManager and checking that its class name starts with the app's package name.
 * getRunningTasks(1) asks for one task only. If none comes back, the name stays null and both
 * checks report false.
 */
package com.cyviro.xs.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.cyviro.xs.common.Log;

import java.util.List;

@SuppressLint("NewApi")
public class SystemTools {

    public static boolean isRunningForeground(Context context) {
        String packageName = getPackageName(context);
        String topActivityClassName = getTopActivityName(context);
        Log.i("SystemTools", "packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);
        // A top activity whose class sits outside the app's package prefix, such as one from a
        // library, counts as not in the foreground.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds a suffix test, so the simple name "MainActivity" matches
     * com.cyviro.xs.activity.MainActivity; any other class in the package whose name ends the same
     * way also matches.
     */
    public static boolean isRunningForegroundWithClass(Context context, String className) {
        String packageName = getPackageName(context);
        String topActivityClassName = getTopActivityName(context);
        Log.i("SystemTools", "packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName) &&
                topActivityClassName.endsWith(className))

            return true;
        else
            return false;
    }

    private static String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager =
                (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    private static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
