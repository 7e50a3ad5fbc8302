package com.cyviro.xs.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fix: a phone's screen is in touch mode once its user touches it, and a phone starts in it. Robolectric's
 * window session starts out of touch mode unless it draws with native graphics, so lists then select their first
 * selectable row on a change, as a phone driven by keys does. This puts every test's phone in touch mode. Named in
 * META-INF/services, which Robolectric reads for its lifecycle plug-ins.
 */
public class TouchMode implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode",
                ClassParameter.from(boolean.class, true));
    }
}
