/*
 * Guards the activity's camera and album actions behind runtime permissions. Each check calls the
 * action at once when every listed permission is held; otherwise it requests them under request
 * code 40 or 41. When the result comes back, the action runs if all were granted. If not, the
 * activity shows its never-ask tip when the system will no longer show a rationale, and its denied
 * tip otherwise.
 */
package com.cyviro.xs.activity.wxapi;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UpDataCertificateActivityPermissionsDispatcher {
    /**
     * Picking from the album needs both storage permissions.
     */
    private final static String[] PERMISSION_SELECTPICTUREFROMALBUM = new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };

    private final static int REQUEST_SELECTPICTUREFROMALBUM = 40;

    /**
     * Private constructor: only the static methods are used.
     */
    private UpDataCertificateActivityPermissionsDispatcher() {
    }

    static void selectPictureFromAlbumWithPermissionCheck(UpDataCertificateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
            target.selectPictureFromAlbum();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM, REQUEST_SELECTPICTUREFROMALBUM);
        }
    }

    static void onRequestPermissionsResult(UpDataCertificateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_SELECTPICTUREFROMALBUM:
            // PermissionUtils.verifyPermissions requires every entry in grantResults to be
            // granted, so one refusal takes the denial branch.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.selectPictureFromAlbum();
            } else {
                // After a refusal, a false rationale result means the user chose not to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
                    target.showAlbumPermissionNeverAsk();
                } else {
                    target.showAlbumPermissionDenied();
                }
            }
            break;
        // A static final int set from a literal is a compile-time constant, so it can serve as a
        // case label although it is declared further down.
        case REQUEST_TAKEPHOTO:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.takePhoto();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                    target.showCameraPermissionNeverAsk();
                } else {
                    target.showCameraPermissionDenied();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Taking a photo also asks for storage, since the camera output is written under external
     * storage.
     */
    private final static String[] PERMISSION_TAKEPHOTO = new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };

    private final static int REQUEST_TAKEPHOTO = 41;

    static void takePhotoWithPermissionCheck(UpDataCertificateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }
}
