/*
 * Handles the READ_CONTACTS check for AllTypeRecommendBuyTWActivity.
 * getContactsWithPermissionCheck calls getContacts at once when the permission is held, and
 * otherwise requests it under REQUEST_GETCONTACTS. onRequestPermissionsResult, called from the
 * activity's own callback, then calls getContacts on grant or shows one of two denial tips.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AllTypeRecommendBuyTWActivityPermissionsDispatcher {

    private static final int REQUEST_GETCONTACTS = 5;

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private AllTypeRecommendBuyTWActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(AllTypeRecommendBuyTWActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(AllTypeRecommendBuyTWActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                // When the permission is not granted, a false rationale flag sends the never-ask
                // tip, and a true flag sends the plain denial tip.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                    target.showReadContactsPermissionNeverAsk();
                } else {
                    target.showReadContactsPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
