/*
 * Wraps one Baidu LocationClient built from the given context. Listener registration, start and
 * stop all pass straight through to it.
 */
package com.cyviro.xs.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位的封装：一个 LocationClient，监听器收到定位结果
 */
public class LocationService {
    /**
     * Created once in the constructor and never replaced, so every call acts on the same client.
     */
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
