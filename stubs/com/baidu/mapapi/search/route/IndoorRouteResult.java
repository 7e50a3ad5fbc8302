// Stands in for Baidu Map SDK's com.baidu.mapapi.search.route.IndoorRouteResult (not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
