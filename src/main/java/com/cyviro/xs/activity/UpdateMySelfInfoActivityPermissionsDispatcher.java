/*
 * Puts two photo actions of UpdateMySelfInfoActivity behind runtime permissions. Each
 * WithPermissionCheck method runs its action at once when every listed permission is held.
 * Otherwise it requests them under its own request code. The activity must forward its permission
 * results to onRequestPermissionsResult here, which uses the code to run the action or call a
 * never-ask or denied handler on the activity.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UpdateMySelfInfoActivityPermissionsDispatcher {
    /**
     * These codes must stay distinct, because onRequestPermissionsResult switches on them to tell
     * which flow a result belongs to.
     */
    private static final int REQUEST_SELECTPICTUREFROMALBUM = 42;
    private static final int REQUEST_TAKEPHOTO = 43;
    private static final String[] PERMISSION_SELECTPICTUREFROMALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The camera flow also asks for the same two storage permissions as the album flow.
     */
    private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private UpdateMySelfInfoActivityPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(UpdateMySelfInfoActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void selectPictureFromAlbumWithPermissionCheck(UpdateMySelfInfoActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
            target.selectPictureFromAlbum();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM, REQUEST_SELECTPICTUREFROMALBUM);
        }
    }

    /**
     * Request codes other than the two above fall through the switch and are ignored.
     */
    static void onRequestPermissionsResult(UpdateMySelfInfoActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_SELECTPICTUREFROMALBUM:
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.selectPictureFromAlbum();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
                target.showAlbumPermissionNeverAsk();
            } else {
                target.showAlbumPermissionDenied();
            }


            break;
        case REQUEST_TAKEPHOTO:
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.takePhoto();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                target.showCameraPermissionNeverAsk();
            } else {
                target.showCameraPermissionDenied();
            }


            break;
        }
    }
}
