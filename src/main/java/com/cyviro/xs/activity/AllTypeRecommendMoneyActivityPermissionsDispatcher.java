/*
 * Gates the contact picker behind the READ_CONTACTS runtime permission and calls back into the
 * activity's package-private methods on a grant or a denial.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AllTypeRecommendMoneyActivityPermissionsDispatcher {
  private static final int REQUEST_GETCONTACTS = 6;

  private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

  private AllTypeRecommendMoneyActivityPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(AllTypeRecommendMoneyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      // The answer arrives in the activity's onRequestPermissionsResult, which passes it back here
      // with code 6.
      ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void onRequestPermissionsResult(AllTypeRecommendMoneyActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getContacts();
        } else {
          // A denial with no rationale to show is treated as "never ask again"; otherwise the
          // plain denial tip is shown.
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
