// Stands in for JPush Android's cn.jpush.android.service.AlarmReceiver (not served): one of the SDK's own receivers.
// The stand-in SDK has nothing to do with what it receives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
