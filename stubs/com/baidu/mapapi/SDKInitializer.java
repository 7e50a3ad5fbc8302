// Stands in for Baidu Map SDK's com.baidu.mapapi.SDKInitializer (not served). There is no native map engine
// to load and no key to check with a server; the stand-in works in BD09 coordinates only, so there is
// nothing to initialize or switch.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
