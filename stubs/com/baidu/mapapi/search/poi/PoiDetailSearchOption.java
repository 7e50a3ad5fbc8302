// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchOption (not served).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
