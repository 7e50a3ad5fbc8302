/*
 * Gates saving an image to the album for ViewPagerActivity behind the two storage permissions. If
 * both are already held, the image is saved at once. Otherwise a request holding the url is parked
 * in a static slot, and the system is asked for the permissions. The activity must forward its
 * permission result to onRequestPermissionsResult. That method runs the parked request on a full
 * grant, or picks the never-ask or denied callback, and then empties the slot.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ViewPagerActivityPermissionsDispatcher {

    /**
     * Ties the system's answer back to this check; onRequestPermissionsResult ignores results with
     * any other code.
     */
    private static final int REQUEST_SAVEIMAGETOALBUM = 44;
    private static final String[] PERMISSION_SAVEIMAGETOALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * One slot for the whole process: a second check made before the answer arrives replaces the
     * first, so only the latest url gets saved.
     */
    private static GrantableRequest PENDING_SAVEIMAGETOALBUM;

    private ViewPagerActivityPermissionsDispatcher() {
    }

    static void saveImageToAlbumWithPermissionCheck(ViewPagerActivity target, String saveUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOALBUM)) {
            target.saveImageToAlbum(saveUrl);
        } else {
            PENDING_SAVEIMAGETOALBUM = new ViewPagerActivitySaveImageToAlbumPermissionRequest(target, saveUrl);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGETOALBUM, REQUEST_SAVEIMAGETOALBUM);
        }
    }

    static void onRequestPermissionsResult(ViewPagerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVEIMAGETOALBUM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEIMAGETOALBUM != null) {
                        PENDING_SAVEIMAGETOALBUM.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEIMAGETOALBUM)) {
                    target.saveImagePermissionNeverAsk();
                } else {
                    target.saveImagePermissionDenied();
                }
                // Cleared after granted and denied answers alike, so a later result cannot replay
                // an old url.
                PENDING_SAVEIMAGETOALBUM = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a parked request does not keep a finished activity alive;
     * each callback does nothing once the activity is gone.
     */
    private static final class ViewPagerActivitySaveImageToAlbumPermissionRequest implements GrantableRequest {
        private final String imageUrl;
        private final WeakReference<ViewPagerActivity> weakTarget;
        private ViewPagerActivitySaveImageToAlbumPermissionRequest(ViewPagerActivity target, String saveUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.imageUrl = saveUrl;
        }

        public void proceed() {
            ViewPagerActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ViewPagerActivityPermissionsDispatcher.PERMISSION_SAVEIMAGETOALBUM, ViewPagerActivityPermissionsDispatcher.REQUEST_SAVEIMAGETOALBUM);
            }
        }

        public void cancel() {
            ViewPagerActivity target = this.weakTarget.get();
            if (target != null) {
                target.saveImagePermissionDenied();
            }
        }

        public void grant() {
            ViewPagerActivity target = this.weakTarget.get();
            if (target != null) {
                target.saveImageToAlbum(imageUrl);
            }
        }
    }
}
