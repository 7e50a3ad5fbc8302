// Stands in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (not served): a marker icon, kept as the
// resource id it came from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
