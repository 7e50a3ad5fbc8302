/*
 * Calls startLocating on the activity only when both location permissions are held; otherwise it
 * requests them, and request code 9 routes the answer back. On refusal it tells a plain denial
 * apart from one where the system will not ask again, and calls the matching tip method.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

// Generated code. Do not modify!
final class CityChooseActivityPermissionsDispatcher {
  private static final int REQUEST_STARTLOCATING = 9;

  private static final String[] PERMISSION_STARTLOCATING = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private CityChooseActivityPermissionsDispatcher() {
  }

  static void startLocatingWithPermissionCheck(CityChooseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATING)) {
      target.startLocating();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATING, REQUEST_STARTLOCATING);
    }
  }

  static void onRequestPermissionsResult(CityChooseActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTLOCATING:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocating();
      } else {
        // 1. Denied permission with ask never.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOCATING)) {
          target.showLocationPermissionNeverAsk();
        } else {
          // 2. Denied permission without ask never.
          target.showLocationPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
