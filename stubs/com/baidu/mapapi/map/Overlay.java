// Stands in for Baidu Map SDK's com.baidu.mapapi.map.Overlay (not served): something put on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
