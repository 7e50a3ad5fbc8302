/*
 * Gates GetGiftDetailActivity.getContacts behind the READ_CONTACTS runtime permission. If the
 * permission is already held, it calls getContacts at once. Otherwise it requests the permission
 * with code 14. The activity must forward its permission results to onRequestPermissionsResult,
 * which either runs getContacts or calls one of the two denial handlers.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GetGiftDetailActivityPermissionsDispatcher {
    private static final int REQUEST_GETCONTACTS = 14;

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private GetGiftDetailActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(GetGiftDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(GetGiftDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                // Granted only if every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again, so the never-ask handler runs instead of the plain denial handler.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                        target.showReadContactsPermissionNeverAsk();
                    } else {
                        target.showReadContactsPermissionDenied();
                    }
                }
                break;
            default:
                // Request codes other than 14 are ignored.
                break;
        }
    }
}
