/*
 * Gates the activity's contact reading behind the READ_CONTACTS runtime permission. The check
 * method calls getContacts at once when the permission is held, and otherwise asks the system with
 * request code 1. The result method routes that answer back, so the activity must forward its
 * permission results here for the grant and denial paths to run.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddMyCumstomerActivity_v4PermissionsDispatcher {
    private static final int REQUEST_GETCONTACTS = 1;

    private static final String[] PERMISSION_GETCONTACTS = {"android.permission.READ_CONTACTS"};



    private AddMyCumstomerActivity_v4PermissionsDispatcher() { }

    static void getContactsWithPermissionCheck(AddMyCumstomerActivity_v4 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }



    static void onRequestPermissionsResult(AddMyCumstomerActivity_v4 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else {
                    // When the platform wants no rationale after a denial, the user has usually
                    // blocked further prompts, so the never-ask handler runs instead of the plain
                    // denial one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
                        target.showReadContactsPermissionNeverAsk();
                    }else{
                        target.showReadContactsPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

}
