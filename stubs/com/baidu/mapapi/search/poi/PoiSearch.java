// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (not served). There is no search server:
// each request is answered, on the main thread, from the places the stand-in holds (com.baidu.mapapi.search.Places):
// those matching the keyword within the radius or the box, nearest first, ten a page; RESULT_NOT_FOUND when none.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = Places.near(option.location, option.radius, option.keyword);
        return answerPoiResult(found.subList(Math.min(found.size(), option.pageNum * 10),
                Math.min(found.size(), option.pageNum * 10 + 10)));
    }

    public boolean searchInBound(PoiBoundSearchOption option) {
        return answerPoiResult(Places.inBound(option.bound, option.keyword));
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        PoiInfo place = Places.byUid(option.poiUid);
        if (place != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = place.location;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private boolean answerPoiResult(List<PoiInfo> found) {
        final PoiResult result = new PoiResult();
        if (!found.isEmpty()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.getAllPoi().addAll(found);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
