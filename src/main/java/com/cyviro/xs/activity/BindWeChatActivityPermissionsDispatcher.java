/*
 * Gates saveCodeImage behind both storage permissions. With both held it runs at once; otherwise
 * they are requested under code 8. The result, forwarded from the activity, then decides between
 * running it, the never-ask tip and the denied tip.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BindWeChatActivityPermissionsDispatcher {
  private static final int REQUEST_SAVECODEIMAGE = 8;

  private static final String[] PERMISSION_SAVECODEIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BindWeChatActivityPermissionsDispatcher() {
  }

  static void saveCodeImageWithPermissionCheck(BindWeChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVECODEIMAGE)) {
      target.saveCodeImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVECODEIMAGE, REQUEST_SAVECODEIMAGE);
    }
  }

  static void onRequestPermissionsResult(BindWeChatActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVECODEIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveCodeImage();
      } else {
      // After a denial, a false rationale flag means the user chose not to be asked again, so the
      // never-ask tip is shown instead of the denial tip.
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVECODEIMAGE)) {
        target.ShowSaveImagePermissionNeverAsk();
      } else {
        target.showSaveImagePermissionDenied();
      }
      }
      break;
      default:
      break;
    }
  }
}
