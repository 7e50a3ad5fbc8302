/*
 * Calls ResetPasswordActivity_v4.getIMEICode only once READ_PHONE_STATE is held:
 * getIMEICodeWithPermissionCheck calls it at once when granted, otherwise asks the system. The
 * activity must forward its permission result to onRequestPermissionsResult, which calls
 * getIMEICode only for request code 31 when the grant check passes; a denial does nothing.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ResetPasswordActivity_v4PermissionsDispatcher {
    private static final int REQUEST_GETIMEICODE = 31;

    private static final String[] PERMISSION_GETIMEICODE = new String[]{"android.permission.READ_PHONE_STATE"};

    private ResetPasswordActivity_v4PermissionsDispatcher() {
    }

    static void getIMEICodeWithPermissionCheck(ResetPasswordActivity_v4 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEICODE)) {
            target.getIMEICode();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETIMEICODE, REQUEST_GETIMEICODE);
        }
    }

    static void onRequestPermissionsResult(ResetPasswordActivity_v4 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETIMEICODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getIMEICode();
                }
                break;
            default:
                break;
        }
    }
}
