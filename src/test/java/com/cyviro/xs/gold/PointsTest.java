/*
 * Checks the points page as the "me" tab starts it, against a local backend where agent 1 holds
 * 120 points and has no point changes yet. The intent the "me" tab sends is replayed through an
 * ActivityController. That lets the test pause and resume the page after signing in, to see it
 * load again.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.IntegralDetailActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

/** The points page, as the "me" tab opens it: the points held, what each task earns, every change of points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void thePointsPageShowsThePointsTheTasksAndEachChange() {
        MySelfActivity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
        Screens.press(me, "Show integral");
        // Takes the intent the press started, so the page is built with the same extras the "me"
        // tab passes.
        Intent intent = shadowOf(me).getNextStartedActivity();
        ActivityController<IntegralDetailActivity> controller = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup();
        IntegralDetailActivity points = controller.get();
        Backend.settle();
        ListView list = (ListView) points.findViewById(android.R.id.list);
        // The last header view holds the points and the per-task rewards; the same view object is
        // read again after the reload, so the list must keep that header up to date.
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        assertEquals("120", ((TextView) header.findViewById(R.id.availablePoints)).getText().toString());
        assertEquals("+10分", ((TextView) header.findViewById(R.id.recommend_add_point)).getText().toString());

        Screens.press(points, "Sign in");
        // Pausing and resuming makes the page load again, so the sign-in's change and new total
        // appear.
        controller.pause().resume();
        Backend.settle();
        List<String> changes = Screens.rows(list);
        // Exactly one change, the sign-in's +5, which takes the 120 points to 125.
        assertEquals(1, changes.size());
        assertTrue(changes.get(0), changes.get(0).contains("+5"));
        assertEquals("125", ((TextView) header.findViewById(R.id.availablePoints)).getText().toString());
    }
}
