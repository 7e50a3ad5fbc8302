// Stands in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (not served). There is no search server:
// each request is answered, on the main thread, with a RESULT_NOT_FOUND result.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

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
        return answerPoiResult();
    }

    public boolean searchInBound(PoiBoundSearchOption option) {
        return answerPoiResult();
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(new PoiDetailResult());
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private boolean answerPoiResult() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult());
                }
            }
        });
        return true;
    }
}
