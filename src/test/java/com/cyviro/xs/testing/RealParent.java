package com.cyviro.xs.testing;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host fix: Robolectric's ShadowActivity answers getParent() from a field of its own that nothing sets, so a page
 * that an ActivityGroup started (LocalActivityManager) would not see its group. This shadow answers the parent
 * Android gave the activity, as on a phone.
 */
@Implements(Activity.class)
public class RealParent extends ShadowActivity {

    @RealObject
    private Activity real;

    @Implementation
    @Override
    protected Activity getParent() {
        return ReflectionHelpers.getField(real, "mParent");
    }
}
