package com.cyviro.xs.testing;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix for Robolectric on SDK 35: LocalActivityManager (TabActivity, ActivityGroup) asks the SDK sandbox
 * authority about each intent, which needs a system context Robolectric's ActivityThread lacks. No app intent is a
 * sandbox activity's, so the answer is false. Registered for every test in robolectric.properties.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
