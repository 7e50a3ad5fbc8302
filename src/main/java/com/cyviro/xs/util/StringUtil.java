package com.cyviro.xs.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks used across the screens: empty values, phone numbers, number input and the string
 * lists the server sends as JSON array text.
 */
public class StringUtil {

    /** Mainland mobile: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MAINLAND_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Hong Kong: 8 digits (with the 852 prefix the screens add, 11 characters). */
    private static final Pattern HONGKONG_PHONE = Pattern.compile("^[4-9]\\d{7}$");
    /** Macau mobile: 8 digits starting with 6 (with the 853 prefix, 11 characters). */
    private static final Pattern MACAU_PHONE = Pattern.compile("^6\\d{7}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");

    /**
     * Null, blank text and the text "null" (what org.json gives for a JSON null) count as empty.
     */
    public static boolean empty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    public static boolean notEmpty(String str) {
        return !empty(str);
    }

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && MAINLAND_PHONE.matcher(phone.trim()).matches();
    }

    /** The number as typed, without the 852 prefix. */
    public static boolean isHonkongNumValid(String phone) {
        return phone != null && HONGKONG_PHONE.matcher(phone.trim()).matches();
    }

    /** The number as typed, without the 853 prefix. */
    public static boolean isMacauNumValid(String phone) {
        return phone != null && MACAU_PHONE.matcher(phone.trim()).matches();
    }

    /** Digits, optionally with one decimal part: "12", "01", "89.5". */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * A contact-book number made plain: separators dropped and a leading 86 country code removed
     * from a 13-digit mainland number, so "+86 138-0013-8000" gives "13800138000". Applying it
     * again changes nothing.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    public static boolean checkIsListHas(String str, List<String> list) {
        return list != null && list.contains(str);
    }

    public static boolean checkArrayIsHas(String[] array, String str) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item != null && item.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items of a JSON array text such as ["a","b"]; text that is not an array is read as a
     * comma-separated list. Empty text gives an empty list.
     */
    public static List<String> stringToList(String str) {
        List<String> list = new ArrayList<String>();
        if (empty(str)) {
            return list;
        }
        String text = str.trim();
        if (text.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (String item : text.split(",")) {
            if (item.trim().length() > 0) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /** The whole part of a count, e.g. 120.0 gives 120. */
    public static long getIntNum(double num) {
        return (long) num;
    }

    /** The value of a number text; text that is not a number gives 0. */
    public static double getDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
