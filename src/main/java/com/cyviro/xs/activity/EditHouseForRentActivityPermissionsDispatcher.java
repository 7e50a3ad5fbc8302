/*
 * Gates contact reading in EditHouseForRentActivity behind the READ_CONTACTS runtime permission.
 * getContactsWithPermissionCheck runs getContacts at once when the permission is already held, and
 * otherwise asks the system for it. The activity must pass its permission callback to
 * onRequestPermissionsResult, which runs getContacts on a grant or picks one of two denial
 * messages.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditHouseForRentActivityPermissionsDispatcher {

    /**
     * Request code 12 ties the system callback to this request; results carrying any other code
     * fall to the default branch and are ignored.
     */
    private static final int REQUEST_GETCONTACTS = 12;

    private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

    private EditHouseForRentActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(EditHouseForRentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(EditHouseForRentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else {
                    // After a denial, a false rationale flag means the system will not prompt
                    // again, so the never-ask message is shown instead of the plain denial
                    // message.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                        target.showReadContactsPermissionNeverAsk();
                    } else {
                        target.showReadContactsPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
