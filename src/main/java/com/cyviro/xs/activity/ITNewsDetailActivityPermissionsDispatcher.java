/*
 * Runs two actions of ITNewsDetailActivity only once runtime permissions are held. Each
 * ...WithPermissionCheck method calls the action at once when every permission in its array is
 * already granted; otherwise it asks the system using its own request code (19 or 20).
 * onRequestPermissionsResult uses that code to match the answer to its action and replays the
 * action when all grants succeed, so the activity must forward its permission callback here.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class ITNewsDetailActivityPermissionsDispatcher {
  private static final int REQUEST_GETDEVICEID = 19;

  private static final String[] PERMISSION_GETDEVICEID = new String[] {"android.permission.READ_PHONE_STATE"};

  private static final int REQUEST_STARTDOWNLOADAPK = 20;

  private static final String[] PERMISSION_STARTDOWNLOADAPK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ITNewsDetailActivityPermissionsDispatcher() {
  }

  static void getDeviceIdWithPermissionCheck(ITNewsDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDEVICEID)) {
      target.getDeviceId_2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETDEVICEID, REQUEST_GETDEVICEID);
    }
  }

  static void startDownLoadApkWithPermissionCheck(ITNewsDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTDOWNLOADAPK)) {
      target.startDownLoadApk();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTDOWNLOADAPK, REQUEST_STARTDOWNLOADAPK);
    }
  }

  /**
   * A refusal or an unknown request code does nothing: no rationale or never-ask handling exists
   * here, unlike the image grid dispatcher.
   */
  static void onRequestPermissionsResult(ITNewsDetailActivity target, int requestCode, int[] grantResults) {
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
