/*
 * Checks GlobalApplication's activity stack through three plain activities set up in order:
 * finishActivity closes the top ones and hands the result code to one of them.
 */
package com.cyviro.xs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The activity stack GlobalApplication keeps, which WebViewActivity's "go back n pages" uses.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void finishActivityClosesTheTopOfTheStackHandingTheResultDown() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        // Closes the two most recent activities, third and second, giving second result code 300;
        // first stays open.
        GlobalApplication.finishActivity(2, 300);
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(300, shadowOf(second).getResultCode());
        assertFalse(first.isFinishing());
    }
}
