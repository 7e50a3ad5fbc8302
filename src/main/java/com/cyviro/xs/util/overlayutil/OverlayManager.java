package com.cyviro.xs.util.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays shown together on a BaiduMap: subclasses say what to show in getOverlayOptions,
 * addToMap puts it on the map (replacing what this manager showed before), removeFromMap takes it off,
 * and zoomToSpan centres the map on it. Set as the map's marker click listener, a subclass answers taps
 * on its own markers.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    protected BaiduMap mBaiduMap;
    /** What addToMap last put on the map, in the order of getOverlayOptions. */
    protected List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                builder.include(((Marker) overlay).getPosition());
                any = true;
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                    any = true;
                }
            }
        }
        if (any && mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /** Position of the marker among this manager's markers, or -1 when it is not one of them. */
    protected int markerIndex(Marker marker) {
        int index = 0;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                if (overlay == marker) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * One marker per step at its entrance, titled with the step's instructions, and a line through
     * the entrances in order. Steps without an entrance are left out.
     */
    protected static List<OverlayOptions> routeOptions(List<? extends RouteStep> steps, int stepIcon) {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> points = new ArrayList<LatLng>();
        if (steps != null) {
            for (RouteStep step : steps) {
                if (step.getEntrance() == null || step.getEntrance().getLocation() == null) {
                    continue;
                }
                LatLng point = step.getEntrance().getLocation();
                points.add(point);
                options.add(new MarkerOptions().position(point).title(step.getInstructions())
                        .icon(BitmapDescriptorFactory.fromResource(stepIcon)));
            }
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points));
        }
        return options;
    }
}
