package com.cyviro.xs.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (e.g. a map app) is installed.
 */
public class IsInstallAppUtil {

    public static boolean isInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
