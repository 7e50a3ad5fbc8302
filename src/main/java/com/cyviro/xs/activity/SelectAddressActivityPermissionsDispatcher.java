/*
 * Lets location start only once both fine and coarse location permissions are held.
 * startDoGpsWithPermissionCheck calls startDoGps at once when they are held, otherwise it requests
 * them under code 34. The activity forwards the answer here: all granted starts location;
 * otherwise the never-ask or the denied tip is shown, depending on whether a rationale may still
 * be shown.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class SelectAddressActivityPermissionsDispatcher {
    private static final int REQUEST_STARTDOGPS = 34;

    private static final String[] PERMISSION_STARTDOGPS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private SelectAddressActivityPermissionsDispatcher() {
    }

    static void startDoGpsWithPermissionCheck(SelectAddressActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTDOGPS)) {
            target.startDoGps();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTDOGPS, REQUEST_STARTDOGPS);
        }
    }

    static void onRequestPermissionsResult(SelectAddressActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTDOGPS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startDoGps();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDOGPS)) {
                        target.showLocationPermissionNeverAsk();
                    } else {
                        target.showLocationPermissionDenied();
                    }
                }
                break;
            // Answers to any other request code are ignored.
            default:
                break;
        }
    }
}
