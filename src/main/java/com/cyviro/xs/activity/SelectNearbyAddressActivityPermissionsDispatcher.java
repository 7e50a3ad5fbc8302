/*
 * Permission gate for SelectNearbyAddressActivity's location start, covering fine and coarse
 * location together. If both are held it starts locating at once; otherwise it requests them under
 * code 35. When the answer arrives it starts locating if every grant succeeded. If not, it shows
 * the never-ask tip when no rationale should be shown, or the plain denial tip otherwise.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelectNearbyAddressActivityPermissionsDispatcher {
  private static final int REQUEST_STARTLOCATING = 35;

  private static final String[] PERMISSION_STARTLOCATING = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SelectNearbyAddressActivityPermissionsDispatcher() {
  }

  static void startLocatingWithPermissionCheck(SelectNearbyAddressActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATING)) {
      target.startLocating();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATING, REQUEST_STARTLOCATING);
    }
  }

  static void onRequestPermissionsResult(SelectNearbyAddressActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTLOCATING:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocating();
      } else {
        // A false rationale after a denial is treated as "never ask again".
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOCATING)) {
          target.showLocationNeverAsk();
        } else {
          target.showLocationPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
