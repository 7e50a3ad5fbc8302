/*
 * Runs getContacts on EditCustomerToBuyActivity only once READ_CONTACTS is granted. If the
 * permission is already held it calls getContacts at once; otherwise it asks the system, and the
 * activity must pass the answer to onRequestPermissionsResult to finish.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditCustomerToBuyActivityPermissionsDispatcher {
    /**
     * Request code that ties the system's answer back to this check; results with any other code
     * fall to the default case and are ignored.
     */
    private static final int REQUEST_GETCONTACTS = 10;

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private EditCustomerToBuyActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(EditCustomerToBuyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(EditCustomerToBuyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the never-ask handler runs; otherwise the plain denied handler
                    // runs.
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
