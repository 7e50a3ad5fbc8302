// Stands in for Baidu Panorama SDK's com.baidu.lbsapi.BMapManager (not served). There is no key server to
// check with, so initializing never succeeds: init answers false and the listener is never told of a grant.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return false;
    }
}
