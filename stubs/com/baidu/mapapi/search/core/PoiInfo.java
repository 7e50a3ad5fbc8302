// Stands in for Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo (not served): one place of a search answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public LatLng location;
}
