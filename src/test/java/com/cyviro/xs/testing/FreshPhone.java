package com.cyviro.xs.testing;

import com.cyviro.xs.util.SharePreferenceUtil;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fixes, run before each test creates the app: each test's phone is one the user has just installed the app on.
 * <ul>
 * <li>A new process: the app's stored preferences are fresh, but its static holder of them outlives a test in the
 * same JVM (Robolectric keeps the app's classes between tests), so it is dropped and the Application makes it again
 * over this test's preferences.</li>
 * <li>Touch mode: a phone's screen is in it once its user touches it. Robolectric's window session starts out of it
 * unless it draws with native graphics, so lists would select their first selectable row on a change, as a phone
 * driven by keys does.</li>
 * </ul>
 * Named in META-INF/services, which Robolectric reads for its lifecycle plug-ins.
 */
public class FreshPhone implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(SharePreferenceUtil.class, "sInstance", null);
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode",
                ClassParameter.from(boolean.class, true));
    }
}
