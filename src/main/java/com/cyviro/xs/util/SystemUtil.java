package com.cyviro.xs.util;

import android.os.Build;

import java.util.UUID;

/**
 * A device id for requests when the IMEI cannot be read.
 */
public class SystemUtil {

    /**
     * Built from the device's build fields, so the same device gives the same id on every call
     * and every launch.
     */
    public static String getUUID() {
        String device = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return new UUID(device.hashCode(), fingerprint.hashCode()).toString();
    }
}
