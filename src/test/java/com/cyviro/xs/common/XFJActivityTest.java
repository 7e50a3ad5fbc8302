package com.cyviro.xs.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.TestFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * XFJActivity's start-up, seen through the sample screen written for it: the @BindView fields are bound
 * after setRootView and before the first ajaxReq, and a click on a view bound with click = true reaches
 * initListeners.
 */
@RunWith(RobolectricTestRunner.class)
public class XFJActivityTest {

    @Test
    public void viewsAreBoundBeforeTheFirstRequestAndClicksReachInitListeners() {
        TestFrameActivity activity = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
        // ajaxReq(false) wrote this, reading the bound list (null would print "true")
        assertEquals("they had find me,and listview = false",
                ((TextView) activity.findViewById(R.id.test_tv)).getText().toString());
        activity.findViewById(R.id.test_btn).performClick();
        assertEquals(" button click", ShadowToast.getTextOfLatestToast());
    }
}
