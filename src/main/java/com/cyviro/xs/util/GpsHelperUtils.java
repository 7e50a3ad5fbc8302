package com.cyviro.xs.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu location client for a map screen: set up with a listener, started, and stopped once
 * the screen has its fix.
 */
public class GpsHelperUtils {
    private LocationClient locationClient;

    public void initLocation(Context context, BDLocationListener listener) {
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(listener);
    }

    public void startGps() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void stopClient() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
