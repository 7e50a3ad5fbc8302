/*
 * Runs the album save behind the external-storage read and write permissions. When both are
 * already held, the activity saves at once; otherwise a pending request remembering the URL is
 * stored and the system dialog is shown under request code 15. onRequestPermissionsResult then
 * either grants the pending request or tells the activity which denial tip to show, and clears it
 * for that code.
 */
package com.cyviro.xs.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class GroupPagerMainActivityPermissionsDispatcher {
    private static final int REQUEST_SAVEIMAGETOALBUM = 15;

    private static final String[] PERMISSION_SAVEIMAGETOALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one save can be pending; a new request overwrites the previous one.
     */
    private static GrantableRequest PENDING_SAVEIMAGETOALBUM;

    private GroupPagerMainActivityPermissionsDispatcher() {
    }

    static void saveImageToAlbumWithPermissionCheck(@NonNull GroupPagerMainActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOALBUM)) {
            target.saveImageToAlbum(url);
        } else {
            PENDING_SAVEIMAGETOALBUM = new GroupPagerMainActivitySaveImageToAlbumPermissionRequest(target, url);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGETOALBUM, REQUEST_SAVEIMAGETOALBUM);
        }
    }

    static void onRequestPermissionsResult(@NonNull GroupPagerMainActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVEIMAGETOALBUM:
                // On full grant the stored URL is saved; a null pending request is skipped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEIMAGETOALBUM != null) {
                        PENDING_SAVEIMAGETOALBUM.grant();
                    }
                } else {
                    // No rationale after a denial means the user chose not to be asked again, so
                    // the never-ask tip is shown; otherwise the plain denial tip appears.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEIMAGETOALBUM)) {
                        target.showSaveImagePermissionNeverAsk();
                    } else {
                        target.showSaveImagePermissionDenied();
                    }
                }
                // Cleared on every result for this code, so a later grant cannot replay an old
                // URL.
                PENDING_SAVEIMAGETOALBUM = null;
                break;
            default:
                break;
        }
    }

    private static final class GroupPagerMainActivitySaveImageToAlbumPermissionRequest implements GrantableRequest {
        /**
         * A weak reference means a pending request does not keep a closed activity in memory; each
         * callback does nothing once the activity is gone.
         */
        private final WeakReference<GroupPagerMainActivity> weakTarget;
        private final String imageUrl;

        private GroupPagerMainActivitySaveImageToAlbumPermissionRequest(@NonNull GroupPagerMainActivity target, String imageUrl) {
            this.weakTarget = new WeakReference<GroupPagerMainActivity>(target);
            this.imageUrl = imageUrl;
        }

        @Override
        public void proceed() {
            GroupPagerMainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, GroupPagerMainActivityPermissionsDispatcher.PERMISSION_SAVEIMAGETOALBUM, REQUEST_SAVEIMAGETOALBUM);
        }

        @Override
        public void cancel() {
            GroupPagerMainActivity target = weakTarget.get();
            if (target == null) return;
            target.showSaveImagePermissionDenied();
        }

        @Override
        public void grant() {
            GroupPagerMainActivity target = weakTarget.get();
            if (target == null) return;
            target.saveImageToAlbum(imageUrl);
        }
    }
}
