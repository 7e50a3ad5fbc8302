/*
 * Holds two ImageGridActivity actions behind runtime permissions: initData needs storage read and
 * write (code 21), and takePhotes needs camera plus storage (code 22). Each check method runs the
 * action at once when all its permissions are held, and otherwise asks the system. The result
 * method runs the action on a full grant, or else calls one of the activity's four denial methods.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class ImageGridActivityPermissionsDispatcher {
  private static final int REQUEST_INITDATA = 21;

  private static final String[] PERMISSION_INITDATA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPHOTES = 22;

  private static final String[] PERMISSION_TAKEPHOTES = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private ImageGridActivityPermissionsDispatcher() {
  }

  static void initDataWithPermissionCheck(ImageGridActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDATA)) {
      target.initData();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITDATA, REQUEST_INITDATA);
    }
  }

  static void takePhotesWithPermissionCheck(ImageGridActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTES)) {
      target.takePhotes();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTES, REQUEST_TAKEPHOTES);
    }
  }

  static void onRequestPermissionsResult(ImageGridActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initData();
        } else {
          // After a denial, a false rationale result means the system will no longer show the
          // request dialog, so the never-ask dialog is shown. True means an ordinary refusal.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDATA)) {
            target.showAlbumNeverAsk();
          } else {
            target.showAlbumDenied();
          }
        }
        break;
      case REQUEST_TAKEPHOTES:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhotes();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTES)) {
            target.showCameraNeverAsk();
          } else {
            target.showCameraDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
