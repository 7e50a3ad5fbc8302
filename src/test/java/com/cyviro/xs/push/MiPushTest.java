/*
 * Sends MiPush command results to the app's manifest receiver as package-scoped broadcasts, then
 * checks which registration id the app keeps in shared preferences.
 */
package com.cyviro.xs.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyviro.xs.app.GlobalApplication;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** MiPush's results as MiPush delivers them to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class MiPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void deliverRegisterResult(long resultCode, String regId) {
        // Builds a register command result whose single command argument is the registration id.
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(MiPushClient.COMMAND_REGISTER);
        result.setResultCode(resultCode);
        result.setCommandArguments(Collections.singletonList(regId));
        // setPackage limits the broadcast to this app, and idling the main looper lets the
        // receiver run before the caller checks.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRegIdOfASuccessfulRegisterIsKept() {
        // A non-zero result code is a failed register, so its id is not stored; the following
        // result with code 0 stores "mi-reg-1".
        deliverRegisterResult(70000001, "not-given");
        assertEquals("", GlobalApplication.sharePreferenceUtil.getMIRegisterId());
        deliverRegisterResult(0, "mi-reg-1");
        assertEquals("mi-reg-1", GlobalApplication.sharePreferenceUtil.getMIRegisterId());
    }
}
