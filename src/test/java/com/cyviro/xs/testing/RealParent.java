package com.cyviro.xs.testing;

import org.robolectric.pluginapi.MethodHandleDecorator;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;

/**
 * Host fix: Robolectric's ShadowActivity answers getParent() from a field of its own that nothing sets, so a page
 * that an ActivityGroup started (LocalActivityManager) would not see its group. Activity.getParent() here reads the
 * parent Android gave the activity (its mParent), as on a phone: the group for a page it started, null for a screen
 * of its own. It is a plug-in on the method, not a shadow of Activity: a shadow's method is called on the activity's
 * shadow, and an ActivityGroup or TabActivity carries Robolectric's shadow of its own class, which a shadow of
 * Activity is not. Named in META-INF/services, which Robolectric reads for its plug-ins.
 */
public class RealParent implements MethodHandleDecorator {

    @Override
    public MethodHandle decorate(Class<?> type, String name, MethodType call, boolean isStatic, MethodHandle shadow) {
        if (isStatic || !"getParent".equals(name) || !"android.app.Activity".equals(type.getName())) {
            return null;
        }
        try {
            Field parent = type.getDeclaredField("mParent");
            parent.setAccessible(true);
            return MethodHandles.lookup().unreflectGetter(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
