/*
 * Runs AllTypeRecommendBuyActivity.getContacts only once READ_CONTACTS is held. If the permission
 * is already granted, it calls straight through; otherwise it requests the permission with code 4.
 * When the activity forwards the result, it either calls getContacts or shows the never-ask or the
 * denied message, depending on whether a rationale may still be shown.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AllTypeRecommendBuyActivityPermissionsDispatcher {
  /**
   * Results with any other request code fall to the default case and are ignored.
   */
  private static final int REQUEST_GETCONTACTS = 4;

  private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

  private AllTypeRecommendBuyActivityPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(AllTypeRecommendBuyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void onRequestPermissionsResult(AllTypeRecommendBuyActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getContacts();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
          target.showReadContactsPermissionNeverAsk();
        } else {
          target.showReadContactsPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
