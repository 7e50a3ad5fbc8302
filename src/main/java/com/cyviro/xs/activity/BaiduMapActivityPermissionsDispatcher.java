/*
 * Runs BaiduMapActivity.startLocating only once location access is available.
 * startLocatingWithPermissionCheck calls it right away when the fine and coarse location
 * permissions are held, and otherwise requests them with code 7. onRequestPermissionsResult, fed
 * from the activity's permission callback, then starts locating, calls
 * showLocationPermissionNeverAsk, or calls showLocationPermissionDenied.
 */
package com.cyviro.xs.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaiduMapActivityPermissionsDispatcher {
	/**
	 * Only results carrying this code are handled; any other request code passes through the
	 * switch with no effect.
	 */
	private static final int REQUEST_STARTLOCATING = 7;
	private static final String[] PERMISSION_STARTLOCATING = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

	private BaiduMapActivityPermissionsDispatcher() {
		
	}

	static void startLocatingWithPermissionCheck(BaiduMapActivity target) {
		if(PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATING)) {
			target.startLocating();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATING, REQUEST_STARTLOCATING);
		}
	}

	static void onRequestPermissionsResult(BaiduMapActivity target, int requestCode, int[] grantResults) {
		switch(requestCode) {
		case REQUEST_STARTLOCATING:
			if(PermissionUtils.verifyPermissions(grantResults)) {
				target.startLocating();
			}else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOCATING)) {
				target.showLocationPermissionNeverAsk();
			} else {
				target.showLocationPermissionDenied();
			}
		default:
			
		}
	}
}
