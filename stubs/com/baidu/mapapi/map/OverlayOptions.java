// Stands in for Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (not served): the description of an
// overlay that BaiduMap.addOverlay turns into one.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
