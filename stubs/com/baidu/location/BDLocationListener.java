// Stands in for Baidu Location SDK's com.baidu.location.BDLocationListener (not served). Most callers take only
// the location, so the hotspot message does nothing unless overridden.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
