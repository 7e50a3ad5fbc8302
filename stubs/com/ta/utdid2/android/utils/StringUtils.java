// Stands in for UTDID's com.ta.utdid2.android.utils.StringUtils (not served): the one string check the app uses.
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
