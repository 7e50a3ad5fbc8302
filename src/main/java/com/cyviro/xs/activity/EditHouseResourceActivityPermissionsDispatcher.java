/*
 * Runtime permission handling for the contacts read in EditHouseResourceActivity.
 * getContactsWithPermissionCheck either calls getContacts directly or requests READ_CONTACTS. The
 * activity must forward its onRequestPermissionsResult here so the answer can be routed to
 * getContacts or to a denial callback.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditHouseResourceActivityPermissionsDispatcher {

  /**
   * Request code that ties the permission result back to this request; any other code is ignored.
   */
  private static final int REQUEST_GETCONTACTS = 13;

  private static final String[] PERMISSION_GETCONTACTS = new String[] {
      Manifest.permission.READ_CONTACTS };

  private EditHouseResourceActivityPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(EditHouseResourceActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void onRequestPermissionsResult(EditHouseResourceActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getContacts();
        } else {
          // When denied and no rationale may be shown, the denial is treated as permanent ("never
          // ask again"); otherwise it is a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
              PERMISSION_GETCONTACTS)) {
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
