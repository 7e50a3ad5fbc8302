package com.renbebex.mfsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * MfUnity starts this when a scene is loaded (extras tip, appKey, appSercet, projectId) and when
 * the player is destroyed (no extras): the SDK's session report. Stand-in for that report service:
 * nothing is sent anywhere, each start just ends.
 */
public class MfSDKService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
