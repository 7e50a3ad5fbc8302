/*
 * Gates two WebViewActivity actions behind runtime permissions. Each WithPermissionCheck method
 * runs its action at once if every listed permission is held; otherwise it requests them under its
 * own request code. WebViewActivity forwards its onRequestPermissionsResult here, and the request
 * code selects which action runs once the results verify as granted. A denial or an unknown code
 * does nothing.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WebViewActivityPermissionsDispatcher {
  private WebViewActivityPermissionsDispatcher() {
  }

  /**
   * Codes 46 and 47 must differ, because onRequestPermissionsResult uses them alone to tell the
   * two requests apart.
   */
  private static final int REQUEST_GETDEVICEID = 46;

  private static final String[] PERMISSION_GETDEVICEID = new String[] {"android.permission.READ_PHONE_STATE"};

  static void getDeviceIdWithPermissionCheck(WebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDEVICEID)) {
      target.getDeviceId_2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETDEVICEID, REQUEST_GETDEVICEID);
    }
  }

  private static final int REQUEST_STARTDOWNLOADAPK = 47;

  /**
   * Both storage permissions are checked and requested together. The download starts only when
   * every one of them is granted.
   */
  private static final String[] PERMISSION_STARTDOWNLOADAPK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void startDownLoadApkWithPermissionCheck(WebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTDOWNLOADAPK)) {
      target.startDownLoadApk();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTDOWNLOADAPK, REQUEST_STARTDOWNLOADAPK);
    }
  }

  static void onRequestPermissionsResult(WebViewActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDEVICEID:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getDeviceId_2();
      }
      break;
      case REQUEST_STARTDOWNLOADAPK:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startDownLoadApk();
      }
      break;
      default:
      break;
    }
  }
}
