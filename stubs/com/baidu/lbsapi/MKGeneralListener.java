// Stands in for Baidu Panorama SDK's com.baidu.lbsapi.MKGeneralListener (not served): told whether the
// panorama key was accepted.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
