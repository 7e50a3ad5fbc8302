// Stands in for Baidu Map SDK's com.baidu.mapapi.search.core.RouteLine (not served): a planned route, its
// steps, length in metres and duration in seconds.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private List<T> steps = new ArrayList<T>();
    private int distance;
    private int duration;

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
