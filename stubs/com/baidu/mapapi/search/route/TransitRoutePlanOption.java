// Stands in for Baidu Map SDK's com.baidu.mapapi.search.route.TransitRoutePlanOption (not served).
package com.baidu.mapapi.search.route;

/**
 * Chained setters keep the two ends and the city, visible only within the package.
 */
public class TransitRoutePlanOption {
    PlanNode from;
    PlanNode to;
    String city;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
