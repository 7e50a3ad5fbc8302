// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult (not served): the details of one place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public LatLng location;
}
