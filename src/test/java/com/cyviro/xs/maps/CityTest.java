/*
 * Robolectric tests drive the city-choosing screens against a backend that is started before each
 * test and stopped after it. Each test checks that a chosen city is written to two places: the
 * citySiteId of agent "1" in the backend store, and the shared-preference current city. Setup
 * starts the backend, sets up the phone and then logs in, so every screen opened afterwards runs
 * in a logged-in session. A city can be picked from the grouped list reached from the home page's
 * city button, from a search by part of its name, from the located-city row, or from the
 * pinyin-sorted list.
 */
package com.cyviro.xs.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cyviro.xs.activity.CityChooseActivity;
import com.cyviro.xs.activity.CitySortListViewActivity;
import com.cyviro.xs.activity.HomePageActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.CityItemEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.team.Ui;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The current city: chosen from the home page's city button, from the served cities (seed start.json). */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Opens the chooser directly with an explicit intent, then lets 100 ms of device time pass so
     * its lists have rows before the test reads or taps them.
     */
    private static CityChooseActivity openChooser() {
        CityChooseActivity choose = Ui.open(CityChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChooseActivity.class));
        Phone.idleFor(100); // the lists lay out their rows
        return choose;
    }

    /**
     * Reads the city the chooser sent to the server: the citySiteId of the agent whose agentId is
     * "1", from the backend store's agents table.
     */
    private static String agentCity() {
        return Backend.server().store().table("agents", "agentId").get("1").str("citySiteId");
    }

    @Test
    public void thePickedCityBecomesTheCityOfTheHomeList() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Waits until the home page's index request has been answered before the test reaches into
        // the home tab.
        Backend.awaitAnswer("getIndexInfoV6_1");
        // The home page is not opened on its own; it is hosted inside MainActivity's local
        // activity manager under "tab_1".
        HomePageActivity home = (HomePageActivity) main.get().getLocalActivityManager().getActivity("tab_1");
        Ui.tap(home, R.id.city);
        CityChooseActivity choose = Ui.next(main.get(), CityChooseActivity.class);
        Phone.idleFor(100);

        ListAdapter groups = ((ListView) choose.findViewById(R.id.city_list)).getAdapter();
        // The grouped list holds 4 entries, and the entry at position 1 is the group headed "G".
        assertEquals(4, groups.getCount());
        assertEquals("G", ((CityItemEntity) groups.getItem(1)).cityTypeName);
        // gpg_city_tv shows the city located from the phone's position before any tap.
        assertEquals("珠海", Ui.text(choose, R.id.gpg_city_tv));

        Ui.tap(choose, "广州");
        // A single tap changes both sides: the server-side site becomes "20", the local current
        // city becomes 广州, and the chooser finishes.
        assertEquals("20", agentCity());
        assertEquals("广州", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityName);
        assertTrue(choose.isFinishing());

        // back on the home page, the list follows the new city
        main.pause().resume();
        // Pausing and resuming the main activity makes the home page request its index again; the
        // button is read only after that request is answered.
        Backend.awaitAnswer("getIndexInfoV6_1");
        assertEquals("广州", Ui.text(home, R.id.city));
    }

    @Test
    public void citiesAreFoundByPartOfTheirName() {
        CityChooseActivity choose = openChooser();
        EditText search = (EditText) choose.findViewById(R.id.search_edit_view);
        search.setText("广");
        Phone.idleFor(100);
        ListAdapter found = ((ListView) choose.findViewById(R.id.search_list_view)).getAdapter();
        // "广" matches exactly one city, whose cityId is "20". While search results show, the
        // grouped layout city_ly is hidden.
        assertEquals(1, found.getCount());
        assertEquals("20", ((CityListEntity) found.getItem(0)).cityId);
        assertEquals(View.GONE, choose.findViewById(R.id.city_ly).getVisibility());

        search.setText("北京");
        // These checks run without idling, so the switch between no_data_tip and the grouped
        // layout happens as soon as the text changes.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.no_data_tip).getVisibility());
        search.setText("");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.city_ly).getVisibility());

        search.setText("佛");
        Phone.idleFor(100);
        Ui.tap(choose, "佛山");
        // 佛山 is served as site "757", which shows that a tap on a search result selects the city
        // the same way a tap on the grouped list does.
        assertEquals("757", agentCity());
    }

    @Test
    public void theLocatedCityIsOfferedOnlyWhereTheAppWorks() {
        CityChooseActivity choose = openChooser();
        // With the phone's default position, item_ly is the located-city row; tapping it selects
        // site "756" and closes the chooser.
        Ui.tap(choose, R.id.item_ly);
        assertEquals("756", agentCity());
        assertTrue(choose.isFinishing());

        BDLocation beijing = new BDLocation();
        beijing.setLocType(BDLocation.TypeGpsLocation);
        beijing.setLatitude(39.9042);
        beijing.setLongitude(116.4074);
        beijing.setCity("北京市");
        LocationClient.setDeviceLocation(beijing);
        // The agent is set back to site "20" so that the later check can show that tapping an
        // unserved located city leaves the site unchanged.
        Backend.server().store().table("agents", "agentId").get("1").put("citySiteId", "20");
        choose = openChooser();
        assertEquals("北京市", Ui.text(choose, R.id.gpg_city_tv));
        assertEquals(choose.getString(R.string.not_in_server_now), Ui.text(choose, R.id.text_gpsing));
        Ui.tap(choose, R.id.item_ly);
        // For a city the app does not serve, the tap shows a dialog instead of choosing the city.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("20", agentCity());

        // without a position, the row stays unlocated and does nothing
        LocationClient.setDeviceLocation(null);
        choose = openChooser();
        // With no device location, the located-city text is empty, a tap leaves the site at "20",
        // and the chooser stays open.
        assertEquals("", Ui.text(choose, R.id.gpg_city_tv));
        Ui.tap(choose, R.id.item_ly);
        assertEquals("20", agentCity());
        assertFalse(choose.isFinishing());
    }

    @Test
    public void aCityTappedInTheSortedListIsTheOneChosen() {
        CitySortListViewActivity sorted = Ui.open(CitySortListViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitySortListViewActivity.class));
        Phone.idleFor(100);
        // under the located city's row: 佛山, 广州, 深圳, 中山, 珠海 by pinyin
        ListView list = (ListView) sorted.findViewById(R.id.country_lvcountry);
        // Positions count header views, and the header is not a CityListEntity, so the scan starts
        // just past the headers. It then walks forward until it reaches 广州, which must be
        // somewhere in the list.
        int at = list.getHeaderViewsCount();
        while (!"广州".equals(((CityListEntity) list.getItemAtPosition(at)).cityName)) {
            at++;
        }
        // The row view is built fresh from the adapter and passed to performItemClick, so the
        // list's item click listener runs as it would on a real tap. Backend.settle then lets the
        // resulting request finish before the store is read.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getItemIdAtPosition(at));
        Backend.settle();
        assertEquals("20", agentCity());
        assertEquals("广州", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityName);
        assertTrue(sorted.isFinishing());
    }
}
