/*
 * Routes the activity's READ_CONTACTS request. If the permission is already held it runs
 * getContacts; otherwise it asks with request code 30, and the answer comes back through
 * onRequestPermissionsResult. That answer leads to getContacts when granted, to the never-ask
 * handler when no rationale may be shown, and to the denied handler otherwise.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RecommendToDecoratingActivityPermissionsDispatcher {
  private static final int REQUEST_GETCONTACTS = 30;

  private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

  private RecommendToDecoratingActivityPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(RecommendToDecoratingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void onRequestPermissionsResult(RecommendToDecoratingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      // Other request codes are ignored so the activity can use its own.
      case REQUEST_GETCONTACTS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getContacts();
        } else {
          // A refused request with no rationale allowed means the user chose not to be asked
          // again.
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
