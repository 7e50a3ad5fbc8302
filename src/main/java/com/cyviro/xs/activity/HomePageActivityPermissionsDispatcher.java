/*
 * Runs three HomePageActivity actions only once their runtime permissions are granted. Each
 * WithPermissionCheck method calls its action at once if every permission in its array is held;
 * otherwise it asks the system under that action's request code. The activity must forward its
 * onRequestPermissionsResult here, where the code decides which action to resume on a grant or
 * which denial callback to show. Two actions share the phone-state permission but keep separate
 * codes, so each result resumes the right action.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Has only static methods; the private constructor prevents instances.
 */
final class HomePageActivityPermissionsDispatcher {
  /**
   * One distinct code per action; onRequestPermissionsResult routes on these alone, so they must
   * not clash with other request codes the activity forwards here.
   */
  private static final int REQUEST_CHECKLOGINTOKEN = 16;
  private static final int REQUEST_DOGPS = 17;
  private static final int REQUEST_GETIMEICODE = 18;
  private static final String[] PERMISSION_CHECKLOGINTOKEN = new String[]{"android.permission.READ_PHONE_STATE"};
  /**
   * hasSelfPermissions requires every listed permission, so doGps runs directly only when both
   * fine and coarse location are granted.
   */
  private static final String[] PERMISSION_DOGPS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
  private static final String[] PERMISSION_GETIMEICODE = new String[]{"android.permission.READ_PHONE_STATE"};
  private HomePageActivityPermissionsDispatcher() {
  }
  static void checkLoginTokenWithPermissionCheck(HomePageActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKLOGINTOKEN)) {
      target.checkLoginToken();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKLOGINTOKEN, REQUEST_CHECKLOGINTOKEN);
    }
  }
  static void doGpsWithPermissionCheck(HomePageActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOGPS)) {
      target.doGps();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOGPS, REQUEST_DOGPS);
    }
  }
  static void getIMEICodeWithPermissionCheck(HomePageActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEICODE)) {
      target.getIMEICode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMEICODE, REQUEST_GETIMEICODE);
    }
  }
  static void onRequestPermissionsResult(HomePageActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKLOGINTOKEN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkLoginToken();
      } else {
              // After a denial, if the system no longer wants a rationale shown, the user has
              // chosen not to be asked again, so the never-ask callback runs; otherwise the plain
              // denied callback runs.
              if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKLOGINTOKEN)) {
            target.showReadPhoneStateNeverAsk();
      } else {
            target.showReadPhoneStateDenied();
      }
      }
      break;
      case REQUEST_DOGPS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doGps();
      } else {
              if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOGPS)) {
            target.onShowLocationPermissionNeverAsk();
      } else {
            target.onShowLocationPermissionDenied();
      }
      }
      break;
      case REQUEST_GETIMEICODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getIMEICode();
      } else {
              if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETIMEICODE)) {
            target.showReadPhoneStateNeverAsk();
      } else {
            target.showReadPhoneStateDenied();
      }
      }
      break;
      // Codes not listed above are ignored, so results of unrelated requests do nothing here.
      default:
      break;
    }
  }
}
