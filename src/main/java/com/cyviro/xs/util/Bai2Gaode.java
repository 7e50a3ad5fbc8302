package com.cyviro.xs.util;

/**
 * Baidu map coordinates (BD-09) to the ones Gaode and Google use in China (GCJ-02).
 */
public class Bai2Gaode {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Takes a Baidu latitude and longitude; gives {longitude, latitude} in GCJ-02 (index 0 the
     * longitude, index 1 the latitude).
     */
    public static double[] transform_baidu_from_mars(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
