/*
 * Gates SubmittedToThePostActivity's locating and picture taking behind runtime permissions. Each
 * check method runs its action at once when every permission in its array is held, and otherwise
 * requests them under its own request code. onRequestPermissionsResult maps that code back to the
 * action. It runs the action when all permissions are granted and otherwise calls the matching
 * never-ask or denied handler. A deferred action therefore runs only if the activity forwards its
 * permission results here.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SubmittedToThePostActivityPermissionsDispatcher {

    /**
     * These codes tell the two flows apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_STARTLOCATING = 38;
    private static final int REQUEST_TAKEPICTURE = 39;

    private static final String[] PERMISSION_STARTLOCATING = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Camera and both external storage permissions must all be granted before takePicture runs.
     */
    private static final String[] PERMISSION_TAKEPICTURE = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SubmittedToThePostActivityPermissionsDispatcher() {
    }

    static void startLocatingWithPermissionCheck(SubmittedToThePostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATING)) {
            target.startLocating();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATING, REQUEST_STARTLOCATING);
        }
    }

    static void takePictureWithPermissionCheck(SubmittedToThePostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPICTURE)) {
            target.takePicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPICTURE, REQUEST_TAKEPICTURE);
        }
    }

    static void onRequestPermissionsResult(SubmittedToThePostActivity target,
            int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTLOCATING:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startLocating();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOCATING)) {
                    target.showLocationNeverAsk();
                } else {
                    target.showLocationPermissionDenied();
                }
                break;
            case REQUEST_TAKEPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePicture();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPICTURE)) {
                    target.showCameraNeverAsk();
                } else {
                    target.showCameraPermissionDenied();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
}
