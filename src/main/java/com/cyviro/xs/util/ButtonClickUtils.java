package com.cyviro.xs.util;

import com.cyviro.xs.common.Define;

/**
 * Tells a repeated tap on the same button within a short interval from a fresh tap.
 */
public class ButtonClickUtils {
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /** True for a tap on the same button within Define.MIN_CLICK_INTERVAL ms of the last one. */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, Define.MIN_CLICK_INTERVAL);
    }

    /** True for a tap on the same button within diff ms of the last one; any tap is recorded. */
    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        boolean fast = lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < diff;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
