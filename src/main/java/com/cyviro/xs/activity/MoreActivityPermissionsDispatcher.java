/*
 * Gates MoreActivity.startDownLoadApk behind both the external-storage read and write permissions.
 * The check method either calls through at once or starts a system request under code 26. The
 * activity forwards the answer to onRequestPermissionsResult. On a full grant it downloads;
 * otherwise it picks one of two tip dialogs.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MoreActivityPermissionsDispatcher {
  private static final int REQUEST_STARTDOWNLOADAPK = 26;

  private static final String[] PERMISSION_STARTDOWNLOADAPK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MoreActivityPermissionsDispatcher() {
  }

  static void startDownLoadApkWithPermissionCheck(MoreActivity target) {
    // Both permissions must already be held. If even one is missing, the whole array is requested
    // again.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTDOWNLOADAPK)) {
      target.startDownLoadApk();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTDOWNLOADAPK, REQUEST_STARTDOWNLOADAPK);
    }
  }

  static void onRequestPermissionsResult(MoreActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTDOWNLOADAPK:
        // Any result other than a full grant counts as a refusal here.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startDownLoadApk();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDOWNLOADAPK)) {
          target.showDownLoadApkNeverAsk();
        } else {
          target.showDownLoadApkDenied();
        }
        break;
      default:
        break;
    }
  }
}
