/*
 * Robolectric tests open the map screens with explicit intents and read their state back: the
 * camera status and overlays from the MapView's BaiduMap, and popups, toasts and activity results
 * through Robolectric shadows. Each test starts the backend, sets up the phone and logs in, and
 * the backend is stopped after the test. map() and marked() turn a screen into its map and into
 * the titles of its markers. projectMap() opens the project map with a title and coordinates, and
 * place() builds one row of an address picker's list.
 */
package com.cyviro.xs.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Row;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cyviro.xs.activity.AddNewEstateActivity;
import com.cyviro.xs.activity.BaiduMapActivity;
import com.cyviro.xs.activity.BaiduMapPanoramaActivity;
import com.cyviro.xs.activity.CitiesActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SelectAddressActivity;
import com.cyviro.xs.activity.SelectNearbyAddressActivity;
import com.cyviro.xs.team.Ui;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import android.app.Activity;
import android.app.Application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The map screens over the map stand-ins: a plain map that keeps its camera and markers, searches that answer
 * from the places the stand-in holds (stubs/com/baidu/mapapi/search/places.json), no route service, and the
 * phone's position (in Zhuhai, see Phone) where one is set.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Set in up() after login. It is the context for building intents and the shadow through which
     * the latest popup window is found.
     */
    private Application app;

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        Backend.login();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static BaiduMap map(Activity screen) {
        // Every map screen tested here holds its MapView under the id bmapView_test.
        return ((MapView) screen.findViewById(R.id.bmapView_test)).getMap();
    }

    /** The project's map, as the group-buy detail opens it. */
    private BaiduMapActivity projectMap() {
        Intent intent = new Intent(app, BaiduMapActivity.class);
        intent.putExtra("title", "Harbour View Garden");
        intent.putExtra("latitude", 22.2555);
        intent.putExtra("longitude", 113.5461);
        // The title, latitude and longitude extras carry the project into the screen; the later
        // asserts read the title back from the top bar.
        return Ui.open(BaiduMapActivity.class, intent);
    }

    @Test
    public void theProjectMapShowsTheProjectAndItsStreetView() {
        BaiduMapActivity screen = projectMap();
        assertEquals("Harbour View Garden", Ui.text(screen, R.id.topbar_title));
        MapStatus camera = map(screen).getMapStatus();
        // centred on the project (turned into the map's coordinates) and marked
        assertEquals(22.26, camera.target.latitude, 0.01);
        assertEquals(113.55, camera.target.longitude, 0.01);
        assertEquals(17f, camera.zoom, 0f);
        // Right after opening, the project's marker is the only overlay.
        assertEquals(1, map(screen).getOverlays().size());

        Ui.tap(screen, R.id.search_street);
        BaiduMapPanoramaActivity street = Ui.next(screen, BaiduMapPanoramaActivity.class);
        assertEquals("Harbour View Garden", Ui.text(street, R.id.topbar_title));
        // Street view gets the converted camera latitude, not the raw intent value; a zero delta
        // demands the exact value.
        assertEquals(camera.target.latitude, street.getIntent().getDoubleExtra("latitude", 0), 0);
    }

    /** The titles of the places marked on the map (the target's marker has none). */
    private static List<String> marked(BaiduMap map) {
        // Titles are collected in overlay order. Non-marker overlays and untitled markers are
        // skipped, which keeps the target's own marker out of the list.
        List<String> titles = new ArrayList<String>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getTitle() != null) {
                titles.add(((Marker) o).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void searchesAroundTheProjectMarkThePlacesNearIt() {
        BaiduMapActivity screen = projectMap();
        // within 5 km of the project, nearest first: the school in Doumen is too far
        Ui.tap(screen, R.id.school_btn);
        // Each category button replaces the earlier results: after the bank search, only bank
        // titles remain, not the schools.
        assertEquals(Arrays.asList("Gongbei Primary School", "Harbour Middle School"), marked(map(screen)));
        Ui.tap(screen, R.id.bank_btn);
        assertEquals(Arrays.asList("Bank of China Gongbei Branch", "ICBC Lianhua Road Branch"), marked(map(screen)));
        Ui.tap(screen, R.id.subway_btn);
        assertEquals(Arrays.asList("Line 2 Gongbei Station"), marked(map(screen)));

        // a walk from the phone's position to the project: no route service
        Ui.tap(screen, R.id.search_way);
        // The choice of travel mode lives in a popup window, so the foot button is looked up in
        // the content view of the latest popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.way_foot_btn).performClick();
        Backend.settle();
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        // With no route found, a toast reports it and the route line panel stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.routeline_ll).getVisibility());
    }

    @Test
    public void theAddressPickersCentreOnThePhonesPosition() {
        SelectAddressActivity estate = Ui.open(SelectAddressActivity.class, new Intent(app, SelectAddressActivity.class));
        // A 1e-9 tolerance means the picker's camera must sit exactly on the phone's position,
        // 22.2707, 113.5767.
        assertEquals(22.2707, map(estate).getMapStatus().target.latitude, 1e-9);
        assertEquals(113.5767, map(estate).getMapStatus().target.longitude, 1e-9);
        Ui.tap(estate, "Show my position");
        // "Show my position" also sets the zoom to 18.
        assertEquals(18f, map(estate).getMapStatus().zoom, 0f);

        Intent post = new Intent(app, SelectNearbyAddressActivity.class);
        // The nearby picker is opened with an address name, as a post would open it, yet its
        // camera still starts on the phone's position.
        post.putExtra("addrName", "Lovers' Road");
        SelectNearbyAddressActivity nearby = Ui.open(SelectNearbyAddressActivity.class, post);
        assertEquals(22.2707, map(nearby).getMapStatus().target.latitude, 1e-9);
    }

    /** The row of the picker's list of places, as the list shows it. */
    private static View place(Activity picker, int position) {
        ListView list = (ListView) picker.findViewById(R.id.addr_list_view);
        // Builds a fresh row view on every call; the test calls it twice for position 2, once to
        // read the name and once to click the row.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aNewEstatesAddressIsPickedOnTheMap() {
        // as the estate chooser opens it for a name it does not know
        AddNewEstateActivity estate = Ui.open(AddNewEstateActivity.class,
                new Intent(app, AddNewEstateActivity.class).putExtra("name", "Sunrise Villas"));
        Ui.tap(estate, "Select area");
        // The area list is inside a popup window; clicking the text of row 0 picks the first area
        // it offers.
        ListView areas = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        areas.getAdapter().getView(0, null, areas).findViewById(R.id.text_item).performClick();

        Ui.tap(estate, "Select addr");
        SelectAddressActivity picker = Ui.next(estate, SelectAddressActivity.class);
        assertEquals("Seaview Apartments", ((TextView) place(picker, 2).findViewById(R.id.building_name_tv)).getText().toString());
        place(picker, 2).findViewById(R.id.item_ly).performClick();
        // Clicking item_ly picks place 2, and Ui.giveBack then hands the picker's result to the
        // estate form, which fills addr_name from it.
        Ui.giveBack(estate, picker);
        assertEquals("Jida Road 12, Xiangzhou, Zhuhai", Ui.text(estate, R.id.addr_name));

        Ui.tap(estate, "Submit");
        // Waits for the addSellerProject request before reading the esfProjects table.
        Backend.awaitAnswer("addSellerProject");
        Row project = Backend.server().store().table("esfProjects").first("projectName", "Sunrise Villas");
        assertEquals("Jida Road 12, Xiangzhou, Zhuhai", project.str("address"));
        // The stored coordinates, 22.2731 and 113.5739, belong to the picked place, not to the
        // phone's position.
        assertEquals("22.2731 113.5739", project.str("latitude") + " " + project.str("longitude"));
    }

    @Test
    public void withoutAPositionTheAddressPickerWaits() {
        LocationClient.setDeviceLocation(null);
        SelectAddressActivity estate = Ui.open(SelectAddressActivity.class, new Intent(app, SelectAddressActivity.class));
        // With no device location, the camera target stays at 0, and "Show my position" leaves it
        // at 0.
        assertEquals(0, map(estate).getMapStatus().target.latitude, 0);
        Ui.tap(estate, "Show my position");
        assertEquals(0, map(estate).getMapStatus().target.latitude, 0);
    }

    @Test
    public void theProvinceCityAndDistrictWheelsHandBackTheChoice() {
        Intent intent = new Intent(app, CitiesActivity.class);
        // The screen reads "provice" as the key, spelled that way, and uses the same key for the
        // result it hands back.
        intent.putExtra("provice", "广东");
        intent.putExtra("city", "珠海市");
        intent.putExtra("area", "斗门区");
        CitiesActivity wheels = Ui.open(CitiesActivity.class, intent);
        // The dialog's positive button confirms the wheels as they were set from the extras.
        Ui.tapInDialog(R.id.postive_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(wheels).getResultCode());
        Intent back = shadowOf(wheels).getResultIntent();
        // The province comes back as "广东省" even though "广东" was passed in; the city and the area
        // come back unchanged.
        assertEquals("广东省 珠海市 斗门区", back.getStringExtra("provice") + " " + back.getStringExtra("city") + " "
                + back.getStringExtra("area"));
        assertTrue(wheels.isFinishing());
    }
}
