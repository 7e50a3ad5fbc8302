// Stands in for Baidu Map SDK's com.baidu.mapapi.map.PolylineOptions (not served): builds a Polyline through
// the given points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(points);
    }
}
