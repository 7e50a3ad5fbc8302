// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener (not served). Not
// every caller takes the PoiDetailSearchResult form, so it does nothing unless overridden.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    default void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
