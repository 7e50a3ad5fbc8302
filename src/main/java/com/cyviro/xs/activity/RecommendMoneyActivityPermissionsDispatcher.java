/*
 * Runs the activity's contact read only when READ_CONTACTS is granted: if it is already held the
 * read happens at once, otherwise the system is asked and the reply, passed back through
 * onRequestPermissionsResult, either performs the read or shows one of two refusal messages.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * PermissionsDispatcher 动态权限管理
 */
final class RecommendMoneyActivityPermissionsDispatcher {

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    /**
     * Tags the request so its reply can be matched below; replies with any other code reach the
     * empty default and do nothing.
     */
    private static final int REQUEST_GETCONTACTS = 28;

    private RecommendMoneyActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(RecommendMoneyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(RecommendMoneyActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                    target.showReadContactsPermissionNeverAsk();
                } else {
                    target.showReadContactsPermissionDenied();
                }
            default:
        }
    }
}
