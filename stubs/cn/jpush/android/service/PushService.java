// Stands in for JPush Android's cn.jpush.android.service.PushService (not served): one of the SDK's services. It
// connects to no push server and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
