package com.cyviro.xs.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * TabActivity, TabHost and ActivityGroup as Android has them. Robolectric's own shadows of these fake them (a
 * TabHost made apart from the layout, a tab list that starts no activity, a current activity nothing sets), so the
 * main screen's tabs would never open; these shadows take their place and let the framework's own code run: each
 * tab's activity is started by the LocalActivityManager as on a phone. RealTabHost, RealTabSpec and RealTabActivity
 * are named for every test in robolectric.properties; RealActivityGroup where a test names it.
 */
public final class RealTabs {

    private RealTabs() {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Still a ShadowTabActivity for shadowOf, but the TabHost is the layout's (android.R.id.tabhost). */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowTabActivity {
        @RealObject
        private TabActivity real;

        @Implementation
        @Override
        protected TabHost getTabHost() {
            return reflector(TabActivityReflector.class, real).getTabHost();
        }

        @Implementation
        @Override
        protected TabWidget getTabWidget() {
            return reflector(TabActivityReflector.class, real).getTabWidget();
        }
    }

    /** ActivityGroup's current activity is its LocalActivityManager's, not a value set on the shadow. */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivityGroup {
        @RealObject
        private ActivityGroup real;

        @Implementation
        @Override
        protected Activity getCurrentActivity() {
            return reflector(ActivityGroupReflector.class, real).getCurrentActivity();
        }
    }

    @ForType(ActivityGroup.class)
    interface ActivityGroupReflector {
        @Direct
        Activity getCurrentActivity();
    }

    @ForType(TabActivity.class)
    interface TabActivityReflector {
        @Direct
        TabHost getTabHost();

        @Direct
        TabWidget getTabWidget();
    }
}
