package com.cyviro.xs.util.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.cyviro.xs.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the places of a POI search result on the map, one titled marker each. A tap on one of them goes
 * to onPoiClick with the place's index in getPoiResult().getAllPoi().
 */
public class PoiOverlay extends OverlayManager {
    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /**
     * One marker per place that has a location. Places without one get no marker, so marker
     * indexes are mapped back to places in onMarkerClick.
     */
    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return options;
        }
        for (PoiInfo poi : mPoiResult.getAllPoi()) {
            if (poi.location != null) {
                options.add(new MarkerOptions().position(poi.location).title(poi.name)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
            }
        }
        return options;
    }

    /** A tap on the place at index i; true when handled. Nothing is done by default. */
    public boolean onPoiClick(int i) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markerIndex(marker);
        if (index < 0 || mPoiResult == null) {
            return false;
        }
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        int markers = 0;
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).location == null) {
                continue;
            }
            if (markers == index) {
                return onPoiClick(i);
            }
            markers++;
        }
        return false;
    }
}
