// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiNearbySearchOption (not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Chained setters for searchNearby; unset fields stay 0 or null.
 */
public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int pageNum;
    int radius;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
