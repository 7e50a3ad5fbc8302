/*
 * Holds one Baidu LocationClient for the app behind a singleton. setBDLocationSetting creates and
 * configures the static client, so it must run before startGPS, stopGPS or getRequestLocation.
 * Calling it again replaces that client.
 */
package com.cyviro.xs.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MyBDLocation {
    public static MyBDLocation instance;
    private static LocationClient mLocClient;

    private MyBDLocation() {
    }

    public static MyBDLocation getInstance() {
        if (instance == null)
            instance = new MyBDLocation();
        return instance;
    }

    public void setBDLocationSetting(Context ctx, BDLocationListener listener) throws Exception {
        mLocClient = new LocationClient(ctx);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Results come in Baidu's bd09ll latitude/longitude coordinates.
        option.setCoorType("bd09ll");

        // While started, the client asks for a new fix every 2000 ms and delivers each one to the
        // registered listener with address and nearby POI details.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setAddrType("all");
        option.setEnableSimulateGps(false);
        option.SetIgnoreCacheException(false);
        option.setIgnoreKillProcess(false);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(listener);
    }

    public void startGPS() {
        mLocClient.start();
    }

    public void stopGPS() {
        mLocClient.stop();
    }

    public int getRequestLocation() {
        return mLocClient.requestLocation();
    }
}
