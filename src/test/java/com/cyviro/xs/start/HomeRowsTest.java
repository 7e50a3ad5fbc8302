/*
 * Robolectric tests that tap rows of the home list in Main's first tab and check the screen each
 * row starts. Setup starts the backend, prepares the phone, logs in, opens Main and waits for the
 * getIndexInfoV6_1 answer, so the list is filled before any test scans it. open(title) finds the
 * row by its title, clicks a view built for it, and opens the activity that click started.
 */
package com.cyviro.xs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.GroupPagerMainActivity;
import com.cyviro.xs.activity.ITNewsDetailActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.HomeRecommendEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list's rows open what they point at (seed start-tabs.json): a story, a project with its pictures. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    /**
     * Opened in setup. Its tab_1 activity holds the home list.
     */
    private MainActivity main;

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        Backend.login();
        main = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waiting here means the rows already exist when open() scans them.
        Backend.awaitAnswer("getIndexInfoV6_1");
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Taps the home row of that title and opens the screen it starts. */
    private Activity open(String title) {
        // The list is the standard android list of the tab_1 activity, which Main hosts in its
        // local activity manager.
        ListView list = (ListView) main.getLocalActivityManager().getActivity("tab_1").findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        // The type check skips items that are not HomeRecommendEntity. For a row with a matching
        // title, the adapter builds a fresh view and that view is clicked. The loop does not stop
        // at the first match.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof HomeRecommendEntity && title.equals(((HomeRecommendEntity) rows.getItem(i)).xfjTitle)) {
                rows.getView(i, null, list).performClick();
            }
        }
        // Opens the activity the click started, then settles so its loading has run.
        Activity screen = Phone.open(Phone.nextStarted(main));
        Backend.settle();
        return screen;
    }

    @Test
    public void theMarketReportRowOpensItsStory() {
        ITNewsDetailActivity story = (ITNewsDetailActivity) open("Market report: new homes in Zhuhai this month");
        WebView page = (WebView) story.findViewById(R.id.webview);
        // The story is loaded as data with a base URL, and the test checks that the data holds the
        // story text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Sales of new homes in Zhuhai rose"));
    }

    @Test
    public void theProjectRowShowsItsCarouselAndAlbum() {
        GroupBuyDetailActivity project = (GroupBuyDetailActivity) open("Harbour View Garden: group buy open");
        // The carousel counter shows picture 1 of 2.
        assertEquals("1/2", ((TextView) project.findViewById(R.id.imgsum)).getText().toString());
        // Invoked directly with a null view instead of a click.
        project.toMoreProjectAublum(null);
        GroupPagerMainActivity album = Phone.open(Phone.nextStarted(project));
        Backend.settle();
        // The album opens on a tab holding a single picture. The third tab holds the two
        // renderings, hence "1/2".
        assertEquals("1/1", ((TextView) album.findViewById(R.id.image_num)).getText().toString());
        album.findViewById(R.id.pager_tab_3).performClick(); // the renderings the carousel shows
        assertEquals("1/2", ((TextView) album.findViewById(R.id.image_num)).getText().toString());
    }
}
