/*
 * Opens the agent's mission list from the "me" tab after logging in to a local backend, then taps
 * missions and checks the dialog shown and the acceptStatus values in the backend's applyTasks
 * table. The seeded list holds two missions: row 0, already taken by another agent, and row 1,
 * still free. tap() turns a list row into an adapter position past the header and returns the
 * dialog the tap opens.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import backend.Table;

import com.cyviro.xs.activity.MyMissionListActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/** The missions secretaries hand out: the agent's list, and accepting a customer before another agent does. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    /**
     * Mission list opened in up() for each test.
     */
    private MyMissionListActivity missions;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        MySelfActivity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
        Screens.press(me, "Show my mission");
        missions = Screens.next(me, MyMissionListActivity.class);
        Backend.settle();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Keyed by taskAgentId, so get("1") reads the task row with that id.
     */
    private static Table tasks() {
        return Backend.server().store().table("applyTasks", "taskAgentId");
    }

    private ListView list() {
        return (ListView) missions.findViewById(android.R.id.list);
    }

    /** Taps the mission of that row (the list's header row comes first). */
    private Dialog tap(int row) {
        // Adapter position row + 1 skips the one header row; the click goes to item_ly, the part
        // of the row that reacts to taps.
        list().getAdapter().getView(row + 1, null, list()).findViewById(R.id.item_ly).performClick();
        Backend.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFreeMissionIsAcceptedAndShownAsAccepted() {
        List<String> rows = Screens.rows(list());
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("Zhang Wei") && rows.get(1).contains("三房 120平"));
        // The counter shows both missions.
        assertEquals("(2)", Screens.text(missions, R.id.mission_count_tv));

        Dialog confirm = tap(1);
        assertEquals("接单确认", ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        Backend.settle();
        // Task 1, the accepted one, now has status 1, while task 2 reads 2.
        assertEquals(1, tasks().get("1").num("acceptStatus"));
        assertEquals(2, tasks().get("2").num("acceptStatus"));
        assertTrue(Screens.rows(list()).get(1).contains(missions.getString(R.string.already_accepte_mission)));
    }

    @Test
    public void aMissionAnotherAgentTookIsRefused() {
        // Row 0 is the mission backed by task 3, already taken, so the tap ends in a refusal
        // dialog.
        Dialog refused = tap(0);
        assertEquals("很遗憾", ((TextView) refused.findViewById(R.id.title_tv)).getText().toString());
        // Task 3 stays at status 2 and its row carries the taken label.
        assertEquals(2, tasks().get("3").num("acceptStatus"));
        assertTrue(Screens.rows(list()).get(0).contains(missions.getString(R.string.overlay_mission)));
    }
}
