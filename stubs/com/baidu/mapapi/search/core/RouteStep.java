// Stands in for Baidu Map SDK's com.baidu.mapapi.search.core.RouteStep (not served): one leg of a route line,
// starting at its entrance.
package com.baidu.mapapi.search.core;

public class RouteStep {
    private RouteNode entrance;
    private String instructions;

    public RouteNode getEntrance() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }
}
