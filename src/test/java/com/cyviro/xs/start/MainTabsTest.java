/*
 * Robolectric tests of Main's five tabs for the seeded agent. Each test opens one tab by its
 * button, waits for the request that tab makes, and checks the counts and texts it shows. Main is
 * opened fresh in setup, after the backend starts and the agent logs in. Tab activities are
 * fetched from Main's local activity manager by the tags tab_1 to tab_5. rows() keeps only items
 * of one entity type, so header and footer items of pull lists are not counted. One test also
 * follows the scan button through to confirming a web login.
 */
package com.cyviro.xs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.AllMyRecommendActivity;
import com.cyviro.xs.activity.CaptureActivity;
import com.cyviro.xs.activity.LoginWebActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MyRecommendActivity_v5;
import com.cyviro.xs.activity.PostBarActivity_v4;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.HomeRecommendEntity;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each tab of Main, opened by its button, shows what the backend holds for the seeded agent (seed start-tabs.json). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Opened in setup, and the host of every tab activity.
     */
    private MainActivity main;

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        Backend.login();
        main = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Clicks the tab button, then returns the activity Main hosts under that tag. The tag must
     * belong to the button pressed.
     */
    private Activity tab(int button, String tag) {
        main.findViewById(button).performClick();
        return main.getLocalActivityManager().getActivity(tag);
    }

    /** The rows of a list of the item's type (a pull list adds its header and footer). */
    private static <T> List<T> rows(ListView list, Class<T> type) {
        // isInstance rejects nulls and other item types, so only entity rows are collected and
        // cast.
        List<T> out = new ArrayList<T>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                out.add(type.cast(adapter.getItem(i)));
            }
        }
        return out;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheHomeListOfTheCurrentCity() {
        // Home is tab_1 and already open, so no button is pressed; the wait ensures its list is
        // filled.
        Backend.awaitAnswer("getIndexInfoV6_1");
        Activity home = main.getLocalActivityManager().getActivity("tab_1");
        // The city button shows the agent's current city.
        assertEquals("珠海", ((Button) home.findViewById(R.id.city)).getText().toString());
        List<HomeRecommendEntity> items = rows((ListView) home.findViewById(android.R.id.list), HomeRecommendEntity.class);
        // Three entity rows, the first being the group buy row that HomeRowsTest also opens.
        assertEquals(3, items.size());
        assertEquals("Harbour View Garden: group buy open", items.get(0).xfjTitle);
    }

    @Test
    public void messagesShowTheUnreadCountsAndLatestLines() {
        Activity messages = tab(R.id.main_tab_2, "tab_2");
        // The two counts and the latest income line appear once getUnreadCountV7 has answered.
        Backend.awaitAnswer("getUnreadCountV7");
        assertEquals("1", text(messages, R.id.points_count));
        assertEquals("1", text(messages, R.id.sys_count));
        assertEquals("Commission of 356 paid", text(messages, R.id.income_content));
    }

    @Test
    public void recommendShowsTheCustomersOfTheFirstStage() {
        AllMyRecommendActivity recommend = (AllMyRecommendActivity) tab(R.id.main_tab_3, "tab_3");
        Backend.awaitAnswer("getRecommendCustomerList");
        // The recommend tab hosts tabs of its own, and Tabs0 is the first stage's customer list.
        MyRecommendActivity_v5 reported = (MyRecommendActivity_v5) recommend.getLocalActivityManager().getActivity("Tabs0");
        List<RecommendEntity> customers = rows(reported.getListView(), RecommendEntity.class);
        assertEquals(2, customers.size());
        assertEquals("Wang Fang", customers.get(0).userName);
    }

    @Test
    public void postBarShowsTheResourcesOfTheCity() {
        PostBarActivity_v4 postBar = (PostBarActivity_v4) tab(R.id.main_tab_4, "tab_4");
        Backend.awaitAnswer("getEstateResourceByCityId");
        assertEquals(1, postBar.getListAdapter().getCount());
    }

    @Test
    public void theScanButtonConfirmsTheWebLoginOfTheScannedCode() {
        // The scan button sits in the home tab, but the intent it starts is recorded on Main.
        main.getLocalActivityManager().getActivity("tab_1").findViewById(R.id.scan_code_ly).performClick();
        Intent scan = Phone.nextStarted(main);
        CaptureActivity scanner = Phone.open(scan);
        ((EditText) scanner.findViewById(R.id.capture_text)).setText("uuidForQRCodeLogin#web-42");
        scanner.findViewById(R.id.capture_done).performClick();
        // The scanner's result code and intent are handed to Main as the answer to the scan
        // request, and Main then starts the web login screen.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        LoginWebActivity webLogin = Phone.open(Phone.nextStarted(main));
        // The web login screen first reports the scan, and only then is its button pressed to
        // confirm.
        Backend.awaitAnswer("qRcodeLoginService/isScan");
        webLogin.findViewById(R.id.login_web_btn).performClick();
        Backend.awaitAnswer("qRcodeLoginService/validLogin");
        // Confirming sets the webLogins row for web-42 to loggedIn, and the screen finishes.
        assertEquals("loggedIn", Backend.server().store().table("webLogins").first("uuid", "web-42").str("state"));
        assertTrue(webLogin.isFinishing());
    }

    @Test
    public void mineShowsTheAgentAndItsPoints() {
        Activity mine = tab(R.id.main_tab_5, "tab_5");
        // The name and available points appear once getMyGoldV7 has answered.
        Backend.awaitAnswer("getMyGoldV7");
        assertEquals("Li Ming", text(mine, R.id.item_name));
        assertEquals("120", text(mine, R.id.availablePoints));
    }
}
