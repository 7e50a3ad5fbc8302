/*
 * Checks the message tab's lists of notices, deal broadcasts, pushed system messages and points
 * against the test backend. Each test logs in on a freshly started backend and opens the tab
 * through openTab. It then calls one of the tab's show methods directly and follows the list
 * screen that call starts. The list adapter is read only after awaiting the service whose answer
 * fills it. The system-message test also reads the store, to see that listing a message marked it
 * read.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import backend.Row;

import com.cyviro.xs.activity.NoticeMessageListActivity;
import com.cyviro.xs.activity.NotificationsListActivity;
import com.cyviro.xs.activity.PushNotificationsActivity_v5;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.NoticeMessageEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The message tab's lists: the company's notices and deal broadcasts, the pushed messages, the points. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * The no_title extra is set, and the backend is settled so the tab's own start-up calls have
     * finished before a test triggers anything.
     */
    private static PushNotificationsActivity_v5 openTab() {
        PushNotificationsActivity_v5 tab = Screens.open(PushNotificationsActivity_v5.class, new Intent().putExtra("no_title", true));
        Backend.settle();
        return tab;
    }

    @Test
    public void companyNoticesAndDeals() {
        PushNotificationsActivity_v5 tab = openTab();
        tab.showNotices(null);
        NoticeMessageListActivity notices = Screens.openNext(tab, NoticeMessageListActivity.class);
        Backend.awaitAnswer("getNoticeNotificationSellerNoticeList");
        assertEquals(1, notices.getListAdapter().getCount());
        assertEquals("Team meeting on Monday", Screens.text(Screens.row(notices, 0), R.id.title_tv));

        // The deals list is started from the same tab. Each openNext consumes one started intent,
        // so the two lists must be opened in the order they were started.
        tab.showDealMessages(null);
        NoticeMessageListActivity deals = Screens.openNext(tab, NoticeMessageListActivity.class);
        Backend.awaitAnswer("getDealNotificationSellerNoticeList");
        // The deal is read as a parsed entity from the adapter, so its content and first image
        // path are checked as values rather than as row text.
        NoticeMessageEntity deal = (NoticeMessageEntity) deals.getListAdapter().getItem(0);
        assertEquals("Harbour View Garden 1-101 sold for 1.5 million.", deal.noticeContent);
        assertEquals("/notice/2.jpg", deal.imageList.get(0));
    }

    @Test
    public void systemMessagesAreListedAndRead() {
        PushNotificationsActivity_v5 tab = openTab();
        tab.showSystemMessages(null);
        NotificationsListActivity system = Screens.openNext(tab, NotificationsListActivity.class);
        Backend.awaitAnswer("getPushNotificationsListV5");
        assertEquals(1, system.getListAdapter().getCount());
        assertEquals("Welcome to the agent app", Screens.text(Screens.row(system, 0), R.id.content));
        // Listing is expected to mark the message read on the server: pushNotifications row "2"
        // must now hold isRead "1".
        Row message = Backend.server().store().table("pushNotifications").get("2");
        assertEquals("1", message.str("isRead"));
    }

    @Test
    public void pointsFromASignIn() throws Exception {
        // The sign-in is posted straight to the server with the login's agent token, so a
        // pointsLog row exists before the tab opens.
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", Backend.login().agentToken);
        Backend.server().call("http://api.realty.example/api/mobile/signService/sign", form);

        PushNotificationsActivity_v5 tab = openTab();
        tab.showPointsMessages(null);
        NotificationsListActivity points = Screens.openNext(tab, NotificationsListActivity.class);
        // The points list needs two answers, the push-notification list and then the unread points
        // list, before its adapter is checked.
        Backend.awaitAnswer("getPushNotificationsListV5");
        Backend.awaitAnswer("getPointsUnreadListV5");
        assertEquals(1, points.getListAdapter().getCount());
        // The row's point text must be "+" followed by the points the sign-in logged. For example,
        // 5 logged points must read "+5".
        assertEquals("+" + Backend.server().store().table("pointsLog").all().get(0).num("points"),
                Screens.text(Screens.row(points, 0), R.id.point));
    }
}
