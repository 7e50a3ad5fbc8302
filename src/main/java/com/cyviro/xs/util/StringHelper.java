/*
 * String helpers for null-safe display and for Chinese house address, layout and stair labels.
 */
package com.cyviro.xs.util;

import android.text.TextUtils;

import com.cyviro.xs.common.Define;

public class StringHelper {
    private static final String TAG = "StringHelper";

    public static String filterNull(String strInput) {
        return (TextUtils.isEmpty(strInput) ? Define.EMPTY_STRING : strInput);
    }

    /**
     * Only a non-zero Integer gives text; null, zero and every other type, including Long or
     * String, give an empty string.
     */
    public static String valueOf(Object objInput) {
        if (objInput == null) return "";
        if (objInput.getClass() == Integer.class) {
            int intValue = ((Integer) objInput).intValue();
            if (intValue == 0) return "";
            return String.valueOf(objInput);
        }
        return "";
    }

    public static boolean isEmptyOrNull(String strInput) {
        return (TextUtils.isEmpty(strInput));
    }

    /**
     * For example, ("3", "2", 5, "501") gives 3栋-2单元-5层-501号. A null or empty unit drops the 单元
     * segment, and %s prints the int floor as a plain number.
     */
    public static String formatHouseUnit(String dong, String danyuan, int floor, String hao) {
        String unit;

        if (!isEmptyOrNull(danyuan)) {
            unit = String.format("%s栋-%s单元-%s层-%s号", dong, danyuan, floor, hao);
        } else {
            unit = String.format("%s栋-%s层-%s号", dong, floor, hao);
        }
        return unit;
    }

    public static String formatHouseLayout(int shi, int ting, int wei, int chu, int yang) {
        return String.format("%s房%s厅%s卫%s厨%s阳台", shi, ting, wei, chu, yang);
    }

    public static String formatHouseStairDoor(int ti, int hu) {
        return String.format("%s梯%s户", ti, hu);
    }


}
