/*
 * Guards ResetPasswordTwoActivity.getIMEICode with a check of the READ_PHONE_STATE permission.
 * When the permission is held, the method is called at once. Otherwise the permission is requested
 * with code 33, and the method is called from onRequestPermissionsResult only when PermissionUtils
 * accepts the grant results.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ResetPasswordTwoActivityPermissionsDispatcher {

  private static final int REQUEST_GETIMEICODE = 33;

  private static final String[] PERMISSION_GETIMEICODE = new String[] {Manifest.permission.READ_PHONE_STATE};

  private ResetPasswordTwoActivityPermissionsDispatcher() {
  }

  static void getIMEICodeWithPermissionCheck(ResetPasswordTwoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEICODE)) {
      target.getIMEICode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMEICODE, REQUEST_GETIMEICODE);
    }
  }

  static void onRequestPermissionsResult(ResetPasswordTwoActivity target, int requestCode,
                                         int[] grantResults) {
    // Results for other request codes are ignored; a denial leaves imei empty until
    // reacquireVerificationCode substitutes a UUID.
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
