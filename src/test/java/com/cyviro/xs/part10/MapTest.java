package com.cyviro.xs.part10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.cyviro.xs.activity.BaiduMapActivity;
import com.cyviro.xs.activity.BaiduMapPanoramaActivity;
import com.cyviro.xs.activity.CitiesActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SelectAddressActivity;
import com.cyviro.xs.activity.SelectNearbyAddressActivity;
import com.cyviro.xs.part07.Ui;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import android.app.Activity;
import android.app.Application;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The map screens over the map stand-ins: a plain map that keeps its camera and markers, searches that find
 * nothing, and the phone's position (in Zhuhai, see Phone) where one is set.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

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
        return ((MapView) screen.findViewById(R.id.bmapView_test)).getMap();
    }

    /** The project's map, as the group-buy detail opens it. */
    private BaiduMapActivity projectMap() {
        Intent intent = new Intent(app, BaiduMapActivity.class);
        intent.putExtra("title", "Harbour View Garden");
        intent.putExtra("latitude", 22.2555);
        intent.putExtra("longitude", 113.5461);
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
        assertEquals(1, map(screen).getOverlays().size());

        Ui.tap(screen, R.id.search_street);
        BaiduMapPanoramaActivity street = Ui.next(screen, BaiduMapPanoramaActivity.class);
        assertEquals("Harbour View Garden", Ui.text(street, R.id.topbar_title));
        assertEquals(camera.target.latitude, street.getIntent().getDoubleExtra("latitude", 0), 0);
    }

    @Test
    public void searchesAroundTheProjectTellThatNothingWasFound() {
        BaiduMapActivity screen = projectMap();
        Ui.tap(screen, R.id.school_btn);
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(1, map(screen).getOverlays().size());

        // a walk from the phone's position to the project
        Ui.tap(screen, R.id.search_way);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.way_foot_btn).performClick();
        Backend.settle();
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.routeline_ll).getVisibility());
    }

    @Test
    public void theAddressPickersCentreOnThePhonesPosition() {
        SelectAddressActivity estate = Ui.open(SelectAddressActivity.class, new Intent(app, SelectAddressActivity.class));
        assertEquals(22.2707, map(estate).getMapStatus().target.latitude, 1e-9);
        assertEquals(113.5767, map(estate).getMapStatus().target.longitude, 1e-9);
        Ui.tap(estate, "Show my position");
        assertEquals(18f, map(estate).getMapStatus().zoom, 0f);
        // no address service: the list of nearby places stays empty
        assertEquals(0, ((ListView) estate.findViewById(R.id.addr_list_view)).getAdapter().getCount());

        Intent post = new Intent(app, SelectNearbyAddressActivity.class);
        post.putExtra("addrName", "Lovers' Road");
        SelectNearbyAddressActivity nearby = Ui.open(SelectNearbyAddressActivity.class, post);
        assertEquals(22.2707, map(nearby).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void withoutAPositionTheAddressPickerWaits() {
        LocationClient.setDeviceLocation(null);
        SelectAddressActivity estate = Ui.open(SelectAddressActivity.class, new Intent(app, SelectAddressActivity.class));
        assertEquals(0, map(estate).getMapStatus().target.latitude, 0);
        Ui.tap(estate, "Show my position");
        assertEquals(0, map(estate).getMapStatus().target.latitude, 0);
    }

    @Test
    public void theProvinceCityAndDistrictWheelsHandBackTheChoice() {
        Intent intent = new Intent(app, CitiesActivity.class);
        intent.putExtra("provice", "广东");
        intent.putExtra("city", "珠海市");
        intent.putExtra("area", "斗门区");
        CitiesActivity wheels = Ui.open(CitiesActivity.class, intent);
        Ui.tapInDialog(R.id.postive_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(wheels).getResultCode());
        Intent back = shadowOf(wheels).getResultIntent();
        assertEquals("广东 珠海市 斗门区", back.getStringExtra("provice") + " " + back.getStringExtra("city") + " "
                + back.getStringExtra("area"));
        assertTrue(wheels.isFinishing());
    }
}
