/*
 * Gates AddInfieldActivityFirstStep's contact picker behind READ_CONTACTS.
 * getContactsWithPermissionCheck opens the picker at once when the permission is held, and
 * otherwise requests it. onRequestPermissionsResult, which the activity forwards results to, then
 * either opens the picker or shows one of two refusal tips.
 */
package com.cyviro.xs.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddInfieldActivityFirstStepPermissionsDispatcher {

    /**
     * Request code passed to requestPermissions; only results carrying this code are handled, and
     * any other code is ignored.
     */
    private static final int REQUEST_GETCONTACTS = 0;

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private AddInfieldActivityFirstStepPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(@NonNull AddInfieldActivityFirstStep target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(@NonNull AddInfieldActivityFirstStep target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else {
                    // A refusal for which the system no longer offers a rationale is treated as
                    // "never ask again"; otherwise it counts as a plain denial.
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
