/*
 * Gates MainActivity's scan and APK-download actions behind runtime permissions. Each
 * WithPermissionCheck method runs its action at once when already granted, or asks for the
 * permissions under its own request code. MainActivity must pass its permission results to
 * onRequestPermissionsResult. That method uses the request code to pick the action, runs it on
 * grant, and otherwise calls the never-ask or denied handler.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

    /**
     * Request codes 23 and 24 must stay distinct so that results route to the right branch.
     */
    private static final int REQUEST_STARTDOWNLOADAPK = 23;

    private static final int REQUEST_STARTSCAN = 24;

    /**
     * Download needs both storage read and write, and each check covers the whole array.
     */
    private static final String[] PERMISSION_STARTDOWNLOADAPK = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTSCAN = new String[]{"android.permission.CAMERA"};

    private MainActivityPermissionsDispatcher() {
    }

    static void startScanWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSCAN)) {
            target.startScan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }
    }

    static void startDownLoadApkWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTDOWNLOADAPK)) {
            target.startDownLoadApk();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTDOWNLOADAPK, REQUEST_STARTDOWNLOADAPK);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTDOWNLOADAPK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startDownLoadApk();
                } else {
                    // After a denial, a false rationale answer is treated as "never ask again" and
                    // a true one as a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDOWNLOADAPK)) {
                        target.showDownLoadPermissionNeverAsk();
                    }else{
                        target.showDownLoadDenied();
                    }

                }
                break;
            case REQUEST_STARTSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startScan();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCAN)) {
                        target.onShowScanCodeNeverAsk();
                    }else{
                        target.onShowScanCodeDenied();
                    }
                }
                break;
            // Codes from other requests are ignored.
            default:
                break;
        }
    }
}
