/*
 * Runs PublishHouseResourceActivity.getContacts only while READ_CONTACTS is granted. If the
 * permission is already held it calls getContacts at once; otherwise it asks the system using
 * request code 27. The activity must forward its permission results to onRequestPermissionsResult
 * for the flow to finish.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishHouseResourceActivityPermissionsDispatcher {
    private static final int REQUEST_GETCONTACTS = 27;

    private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

    private PublishHouseResourceActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(PublishHouseResourceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(PublishHouseResourceActivity target, int requestCode, int[] grantResults) {
        // Any request code other than 27 is ignored.
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                    target.showReadContactsPermissionNeverAsk();
                } else {
                    target.showReadContactsPermissionDenied();
                }
                break;
        }
    }
}
