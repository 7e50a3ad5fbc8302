/*
 * Bridges the contacts-permission request for RecommendMoneySecondHandActivity: if READ_CONTACTS
 * is already held, the call goes straight to getContacts, and otherwise the system dialog is
 * raised under request code 29. onRequestPermissionsResult must be called from the activity's own
 * result callback so that the answer is routed back here.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RecommendMoneySecondHandActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS"};
    private static final int REQUEST_GETCONTACTS = 29;

    private RecommendMoneySecondHandActivityPermissionsDispatcher() {
    }

    /**
     * The permission is checked on every call, so callers can use this in place of calling
     * target.getContacts() directly.
     */
    static void getContactsWithPermissionCheck(RecommendMoneySecondHandActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(RecommendMoneySecondHandActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Other request codes are ignored.
            case REQUEST_GETCONTACTS:
                // When the user denies the request, the rationale flag tells the two cases apart:
                // false means "don't ask again" was chosen, and true means a plain denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                    return;
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                    target.showReadContactsPermissionNeverAsk();
                    return;
                } else {
                    target.showReadContactsPermissionDenied();
                    return;
                }
            default:
                return;
        }
    }
}
