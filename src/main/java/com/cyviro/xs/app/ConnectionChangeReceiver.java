/*
 * Turns each connectivity broadcast into one of two callbacks: connected when either the mobile or
 * the Wi-Fi network reports connected, otherwise not connected.
 */
package com.cyviro.xs.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    private ConnectionChangeCallBack connectionChangeCallBack;

    public ConnectionChangeReceiver() {
    }

    /**
     * A null callback is not stored. As with the no-argument constructor, every broadcast is then
     * received but reported to no one.
     */
    public ConnectionChangeReceiver(ConnectionChangeCallBack connectionChangeCallBack) {
        if (connectionChangeCallBack != null)
            this.connectionChangeCallBack = connectionChangeCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null where a network type is absent, so each result is
        // null-checked. The mobile result decides which branch runs, and Wi-Fi alone can still
        // report connected.
        NetworkInfo networkInfo_mo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo networkInfo_wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo_mo != null) {
            if (networkInfo_mo.isConnected() || (networkInfo_wifi != null && networkInfo_wifi.isConnected())) {
                if (connectionChangeCallBack != null)
                    connectionChangeCallBack.isConneted();
            } else {
                if (connectionChangeCallBack != null)
                    connectionChangeCallBack.isNotConneted();
            }
        } else {
            if (networkInfo_wifi != null && networkInfo_wifi.isConnected()) {
                if (connectionChangeCallBack != null)
                    connectionChangeCallBack.isConneted();
            } else {
                if (connectionChangeCallBack != null)
                    connectionChangeCallBack.isNotConneted();
            }
        }
    }

    public interface ConnectionChangeCallBack {
        void isConneted();

        void isNotConneted();
    }
}
