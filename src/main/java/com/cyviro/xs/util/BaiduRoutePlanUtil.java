/*
 * Three nested subclasses each pass a BaiduMap straight to the matching overlay base class and add
 * nothing, so all drawing behaviour comes from the overlayutil classes.
 */
package com.cyviro.xs.util;

import com.baidu.mapapi.map.BaiduMap;
import com.cyviro.xs.util.overlayutil.DrivingRouteOverlay;
import com.cyviro.xs.util.overlayutil.TransitRouteOverlay;
import com.cyviro.xs.util.overlayutil.WalkingRouteOverlay;

/**
 * The route overlays the map screens draw a planned walking, transit or driving route with.
 */
public class BaiduRoutePlanUtil {

    /**
     * Static nested, so a screen can create it without an enclosing BaiduRoutePlanUtil instance.
     */
    public static class MyWalkingRouteOverlay extends WalkingRouteOverlay {
        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
    }

    public static class MyTransitRouteOverlay extends TransitRouteOverlay {
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
    }

    public static class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
    }
}
