// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchResult (not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
