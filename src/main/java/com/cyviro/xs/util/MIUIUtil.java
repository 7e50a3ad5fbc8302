package com.cyviro.xs.util;

import java.lang.reflect.Method;

/**
 * Whether the phone runs Xiaomi's MIUI system (it then takes Xiaomi push instead of JPush).
 */
public class MIUIUtil {

    /** True when the system property ro.miui.ui.version.name is set. */
    public static boolean isMIUI() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name", "");
            return version != null && version.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
