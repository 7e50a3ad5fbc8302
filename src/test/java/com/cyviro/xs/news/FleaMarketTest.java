/*
 * Exercises the flea-market add, my-list and detail screens end to end against the test backend.
 * Before each test the backend is started and the user logged in, and afterwards it is stopped.
 * The single test first saves an item, then checks the stored row, then walks from the user's list
 * to that item's detail. Every check on server data comes after awaiting the named service answer
 * that produced it.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.FleaAddOrUpdateActivity;
import com.cyviro.xs.activity.FleaDetailActivity;
import com.cyviro.xs.activity.MyFleaListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.view.base.PullDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The flea market screens (nothing in the program opens them yet) on their four app-service addresses. */
@RunWith(RobolectricTestRunner.class)
public class FleaMarketTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void offerAnItemAndFindItAmongMine() {
        FleaAddOrUpdateActivity add = Screens.open(FleaAddOrUpdateActivity.class, new Intent());
        // The screen method is called directly with a null view. With every field still empty, the
        // save must stop at the toast check before anything reaches the server.
        add.saveFleaInfo(null);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("Li Ming");
        ((EditText) add.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) add.findViewById(R.id.title)).setText("Office desk");
        ((EditText) add.findViewById(R.id.price)).setText("300");
        add.saveFleaInfo(null);
        Backend.awaitAnswer("UserCenter/AddFlea");
        List<Row> fleas = Backend.server().store().table("fleas").all();
        assertEquals(1, fleas.size());
        // The new row must carry creatorId "1", which ties it to the agent the list call below is
        // made for.
        assertEquals("1", fleas.get(0).str("creatorId"));

        MyFleaListActivity mine = Screens.open(MyFleaListActivity.class, new Intent());
        Backend.awaitAnswer("UserCenter/MyFleaList");
        ListView list = ((PullDownView) mine.findViewById(R.id.common_pull_down_view)).getListView();
        // Row 0 is the item just added, since the size check above found exactly one flea in the
        // store.
        list.performItemClick(null, 0, 0);
        // openNext takes the intent the list started on the click and fails unless that intent
        // names the detail screen.
        FleaDetailActivity detail = Screens.openNext(mine, FleaDetailActivity.class);
        Backend.awaitAnswer("Flea/Detail");
        assertEquals("Office desk", Screens.text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("300", Screens.text(detail.getWindow().getDecorView(), R.id.price));
    }
}
