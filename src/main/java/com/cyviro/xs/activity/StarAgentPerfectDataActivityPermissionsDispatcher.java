/*
 * Runs StarAgentPerfectDataActivity's camera and album actions only once their runtime permissions
 * are held, and asks for them otherwise. Each with-check method calls the action at once when
 * every permission in its group is granted; if not, it requests the group under that group's own
 * request code. The activity must pass its permission results to onRequestPermissionsResult here,
 * which uses the code to find the action again. On denial, the never-ask callback is used when the
 * system would no longer show a rationale, and the denied callback otherwise.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StarAgentPerfectDataActivityPermissionsDispatcher {
  /**
   * The two request codes differ, so the switch in onRequestPermissionsResult can tell the camera
   * request from the album request.
   */
  private static final int REQUEST_SELECTPICTUREFROMALBUM = 36;

  private static final String[] PERMISSION_SELECTPICTUREFROMALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPHOTO = 37;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private StarAgentPerfectDataActivityPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(StarAgentPerfectDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void selectPictureFromAlbumWithPermissionCheck(StarAgentPerfectDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
      target.selectPictureFromAlbum();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM, REQUEST_SELECTPICTUREFROMALBUM);
    }
  }

  static void onRequestPermissionsResult(StarAgentPerfectDataActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTUREFROMALBUM:
      // The action runs only if every entry in grantResults is a grant; otherwise the rationale
      // check picks which callback to use.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPictureFromAlbum();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
          target.showAlbumPermissionNeverAsk();
        } else {
          target.showAlbumPermissionDenied();
        }
      }
      break;
      case REQUEST_TAKEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
          target.showCameraPermissionNeverAsk();
        } else {
          target.showCameraPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
