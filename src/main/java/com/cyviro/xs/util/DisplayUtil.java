package com.cyviro.xs.util;

/**
 * dp to pixels for a density the caller already has (e.g. CommonUtil.ScreenHelper.density()).
 */
public class DisplayUtil {

    public static int dip2px(float dipValue, float density) {
        return (int) (dipValue * density + 0.5f);
    }
}
