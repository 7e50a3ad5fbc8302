/*
 * Tests the stored agent's sellerTypeV2 against fixed codes. Each check is a case-sensitive exact
 * match, and a null type makes every check false.
 */
package com.cyviro.xs.util;

import com.cyviro.xs.app.GlobalApplication;

public class SellerTypeUtil {
    public static String getSellerType() {
        return GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
    }

    public static boolean isSellerTypeA() {
        return "a".equals(SellerTypeUtil.getSellerType());
    }

    public static boolean isSellerTypeAPlus() {
        return "a+".equals(SellerTypeUtil.getSellerType());
    }

    public static boolean isSellerTypeC() {
        return "c".equals(SellerTypeUtil.getSellerType());
    }

}
