/*
 * Guards `getIMEICode` behind READ_PHONE_STATE: it runs at once if the permission is held,
 * otherwise the permission is requested with code 2 and the call happens on the result only if the
 * grant succeeded. A denial or any other request code does nothing.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AgentRegisterActivity_v4PermissionsDispatcher {
  private static final int REQUEST_GETIMEICODE = 2;

  private static final String[] PERMISSION_GETIMEICODE = new String[] {"android.permission.READ_PHONE_STATE"};

  private AgentRegisterActivity_v4PermissionsDispatcher() {
  }

  static void getIMEICodeWithPermissionCheck(AgentRegisterActivity_v4 target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEICODE)) {
      target.getIMEICode();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETIMEICODE, REQUEST_GETIMEICODE);
    }
  }

  static void onRequestPermissionsResult(AgentRegisterActivity_v4 target, int requestCode, int[] grantResults) {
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
