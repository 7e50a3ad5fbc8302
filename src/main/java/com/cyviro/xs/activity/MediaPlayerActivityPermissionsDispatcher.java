/*
 * Runs MediaPlayerActivity.getIMEICode only once the phone-state permission is held, asking the
 * user for it first if needed. The check method either calls through at once or starts the system
 * request under code 25. The activity must forward its permission result to
 * onRequestPermissionsResult, which calls getIMEICode only on a full grant. A refusal is dropped
 * with no message.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MediaPlayerActivityPermissionsDispatcher {
  private static final int REQUEST_GETIMEICODE = 25;

  private static final String[] PERMISSION_GETIMEICODE = new String[] {"android.permission.READ_PHONE_STATE"};

  private MediaPlayerActivityPermissionsDispatcher() {
  }

  static void getIMEICodeWithPermissionCheck(MediaPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEICODE)) {
      target.getIMEICode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMEICODE, REQUEST_GETIMEICODE);
    }
  }

  static void onRequestPermissionsResult(MediaPlayerActivity target, int requestCode,
      int[] grantResults) {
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
