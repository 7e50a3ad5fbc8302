package com.cyviro.xs.util.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.cyviro.xs.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a transit route line on the map: a marker at the start of each step and the line through them.
 * A tap on one of its step markers goes to onRouteNodeClick with the step's index.
 */
public class TransitRouteOverlay extends OverlayManager {
    private TransitRouteLine mRouteLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
            return new ArrayList<OverlayOptions>();
        }
        return routeOptions(mRouteLine.getAllStep(), R.drawable.icon_route_nearby_bus);
    }

    /** A tap on the step at index i; true when handled. Nothing is done by default. */
    public boolean onRouteNodeClick(int i) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markerIndex(marker);
        if (index < 0 || mRouteLine == null) {
            return false;
        }
        List<TransitRouteLine.TransitStep> steps = mRouteLine.getAllStep();
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getEntrance() != null && steps.get(i).getEntrance().getLocation() != null
                    && index-- == 0) {
                return onRouteNodeClick(i);
            }
        }
        return false;
    }
}
