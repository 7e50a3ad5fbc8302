/*
 * Same permission gate as the ViewPagerActivity dispatcher, but for ViewPagerNoLoopActivity and
 * with its own request code, 45. A save is run immediately if both storage permissions are held.
 * Otherwise the url is parked in a static request and the permissions are requested. When the
 * activity forwards the answer, a full grant runs the parked save. A denial shows either the
 * never-ask or the denied tip, depending on whether the system would still show a rationale.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ViewPagerNoLoopActivityPermissionsDispatcher {
    private static final int REQUEST_SAVEIMAGETOALBUM = 45;
    private static final String[] PERMISSION_SAVEIMAGETOALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * A single slot shared by all calls; a newer check before the answer replaces the older url.
     */
    private static GrantableRequest PENDING_SAVEIMAGETOALBUM;
    private ViewPagerNoLoopActivityPermissionsDispatcher() {
    }

    static void saveImageToAlbumWithPermissionCheck(ViewPagerNoLoopActivity target, String saveUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOALBUM)) {
            target.saveImageToAlbum(saveUrl);
        } else {
            PENDING_SAVEIMAGETOALBUM = new ViewPagerNoLoopActivitySaveImageToAlbumPermissionRequest(target, saveUrl);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGETOALBUM, REQUEST_SAVEIMAGETOALBUM);
        }
    }

    static void onRequestPermissionsResult(ViewPagerNoLoopActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_SAVEIMAGETOALBUM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEIMAGETOALBUM != null) {
                        PENDING_SAVEIMAGETOALBUM.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEIMAGETOALBUM)) {
                    target.showSaveImagePerimissionNeverAsk();
                } else {
                    target.showSaveImagePermissionDenied();
                }
                // Emptied after every answer for this code; falling into default only reaches its
                // break.
                PENDING_SAVEIMAGETOALBUM = null;
            default:
                break;
        }
    }

    /**
     * Keeps the activity through a weak reference so a pending request does not hold a finished
     * screen; each callback silently does nothing once it has been collected.
     */
    private static final class ViewPagerNoLoopActivitySaveImageToAlbumPermissionRequest implements GrantableRequest {
        private final WeakReference<ViewPagerNoLoopActivity> weakTarget;
        private final String saveUrl;

        private ViewPagerNoLoopActivitySaveImageToAlbumPermissionRequest(ViewPagerNoLoopActivity target, String saveUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.saveUrl = saveUrl;
        }

        public void proceed() {
            ViewPagerNoLoopActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ViewPagerNoLoopActivityPermissionsDispatcher.PERMISSION_SAVEIMAGETOALBUM, ViewPagerNoLoopActivityPermissionsDispatcher.REQUEST_SAVEIMAGETOALBUM);
            }
        }

        public void cancel() {
            ViewPagerNoLoopActivity target = this.weakTarget.get();
            if (target != null) {
                target.showSaveImagePermissionDenied();
            }
        }

        public void grant() {
            ViewPagerNoLoopActivity target = this.weakTarget.get();
            if (target != null) {
                target.saveImageToAlbum(saveUrl);
            }
        }
    }
}
