/*
 * Simulates JPush deliveries by broadcasting intents in the app's package category to the manifest
 * receivers, then reads the next started activity or the posted notifications from Robolectric
 * shadows. The push extras are JSON in which param_0 is a route code and param_1 an id. The tests
 * cover the callback receiver's code table and where the broadcast receiver departs from it. They
 * also cover pushes with a sound being re-posted, a class push feeding the class screen from the
 * backend, and unread counting for pushes that carry no code. Only the last two tests start the
 * backend, and both stop it in finally.
 */
package com.cyviro.xs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Row;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cyviro.xs.activity.ClassesDetailActivity;
import com.cyviro.xs.activity.CustomerFeedbackActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.HomePageActivity;
import com.cyviro.xs.activity.ITNewsDetailActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MyMissionListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ShareActiviesDetailActivity;
import com.cyviro.xs.activity.StartActivity;
import com.cyviro.xs.activity.TopicDetailsActivity;
import com.cyviro.xs.activity.TopicListActivity;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.activity.XfjSuggestion;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * JPush pushes as the push host delivers them, to the receivers the manifest declares: the callback receiver
 * (MyJPushMessageReceiver, RECEIVE_MESSAGE) and the broadcast receiver (MyReceiver, NOTIFICATION_RECEIVED/OPENED),
 * both in the app's category.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A tapped notification, as the host hands it to the callback receiver. */
    private Intent tapped(String extras) {
        // The shape the callback receiver expects: its receive action, a kind extra saying the
        // notification was opened, and the push JSON under EXTRA_EXTRA; the package-name category
        // matches the app's own receivers.
        return new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    /** The host's broadcast of a received or tapped notification. */
    private Intent broadcast(String action, String extras) {
        return new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    private Intent deliver(Intent push) {
        // Broadcasts the push, then idles the main looper so receivers run and their activity
        // starts are recorded. It returns and consumes the next started intent, or null if none
        // was started.
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String code(String code) {
        // Example: code("5") gives {"param_0":"5","param_1":"42"}, so every routed screen should
        // receive "42" under its id key.
        return "{\"param_0\":\"" + code + "\",\"param_1\":\"42\"}";
    }

    @Test
    public void aTappedNotificationOpensTheScreenItsCodeNames() {
        // Each row holds a code, the expected screen, and the extra key that must carry param_1; a
        // null key means the screen takes no id, which is checked by the absence of "Id". Codes 2,
        // 6 and 11 all land on MainActivity.
        Object[][] routes = {
                {"0", GroupBuyDetailActivity.class, "Id"}, {"1", ITNewsDetailActivity.class, "Id"},
                {"2", MainActivity.class, null}, {"3", ShareActiviesDetailActivity.class, "Id"},
                {"4", TopicListActivity.class, "forumId"}, {"5", TopicDetailsActivity.class, "Id"},
                {"6", MainActivity.class, null}, {"7", WebViewActivity.class, null},
                {"8", ClassesDetailActivity.class, "id"}, {"9", XfjSuggestion.class, null},
                {"10", MyMissionListActivity.class, null}, {"11", MainActivity.class, null}};
        for (Object[] route : routes) {
            Intent opened = deliver(tapped(code((String) route[0])));
            assertEquals("code " + route[0], ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            if (route[2] != null) {
                assertEquals("42", opened.getStringExtra((String) route[2]));
            } else {
                assertFalse(opened.hasExtra("Id"));
            }
        }
        // Code 2 opens MainActivity on tab 0. The -1 default means a missing select_tab extra
        // fails the check instead of passing as 0.
        assertEquals(0, deliver(tapped(code("2"))).getIntExtra("select_tab", -1));
        // no code, or extras that are no JSON: the message tab
        assertEquals(1, deliver(tapped("{}")).getIntExtra("select_tab", -1));
        assertEquals(1, deliver(tapped("not json")).getIntExtra("select_tab", -1));

        // the broadcast receiver routes the same codes, but for 2, 9 and no code
        assertEquals(ITNewsDetailActivity.class.getName(),
                deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, code("1"))).getComponent().getClassName());
        // Through this receiver, code 2 starts StartActivity, where the callback receiver started
        // MainActivity.
        assertEquals(StartActivity.class.getName(),
                deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, code("2"))).getComponent().getClassName());
        assertEquals(CustomerFeedbackActivity.class.getName(),
                deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, code("9"))).getComponent().getClassName());
        // With no code, the broadcast receiver starts StartActivity with ACTION_MAIN, the way a
        // launcher start looks.
        Intent start = deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}"));
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, start.getAction());
    }

    @Test
    public void aPushWithASoundIsPostedAgainAndItsTapRoutesAsThePush() throws Exception {
        // The sound key is what makes the app post the notification itself; the title and message
        // extras supply the title and text of the posted notification.
        deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"sound\":\"ding\",\"param_0\":\"1\",\"param_1\":\"42\"}")
                .putExtra(JPushInterface.EXTRA_TITLE, "IT news").putExtra(JPushInterface.EXTRA_MESSAGE, "Rates fall"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Rates fall", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The re-posted notification keeps the push's code 1 and id 42, so tapping it opens the
        // news screen with Id 42.
        posted.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ITNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("Id"));
    }

    @Test
    public void aPushWithASoundIsPostedWithTheAppIconOnAChannel() {
        deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"sound\":\"ding\",\"param_0\":\"1\"}")
                .putExtra(JPushInterface.EXTRA_TITLE, "IT news").putExtra(JPushInterface.EXTRA_MESSAGE, "Rates fall"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
        // A non-null channel shows the app created the channel named by the notification before
        // posting it.
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
    }

    @Test
    public void aClassPushOpensThatClass() throws Exception {
        Backend.start();
        try {
            Backend.login();
            // Code 8 with id 1 is routed through the broadcast receiver, and the opened intent is
            // then built into the real class screen, which asks the backend for that class's
            // topic.
            Intent opened = deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"param_0\":\"8\",\"param_1\":\"1\"}"));
            ClassesDetailActivity detail = Robolectric.buildActivity(ClassesDetailActivity.class, opened).setup().get();
            Backend.awaitAnswer("getTrainTopic");
            assertEquals("Closing second-hand deals", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        } finally {
            Backend.stop();
        }
    }

    @Test
    public void aPushWithoutCodeBumpsTheSystemMessageCount() throws Exception {
        Backend.start();
        try {
            Backend.login();
            Robolectric.buildActivity(HomePageActivity.class).setup();
            Backend.settle();
            // a routed push leaves the count alone
            deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, code("1")));
            // Code 1 is routed, so the push count stays at 0.
            assertEquals(0, GlobalApplication.sharePreferenceUtil.getUnReadPushCount());

            // the server holds a second unread system message (the seed has one), then pushes it
            Backend.server().store().table("pushNotifications", "pushId").add(new Row().with("agentId", "1")
                    .with("pushUnreadType", "shuoshuo").with("pusherContent", "New rules for listings")
                    .with("pushTime", "2024-01-07 09:00:00").with("isRead", "0"));
            // The empty object has no param_0, so the push is counted as a system message; waiting
            // for the unread-count answer shows the counts were refreshed from the backend, giving
            // 2 push and 1 integral.
            deliver(broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));
            Backend.awaitAnswer("getUnreadCountV7");
            assertEquals(2, GlobalApplication.sharePreferenceUtil.getUnReadPushCount());
            assertEquals(1, GlobalApplication.sharePreferenceUtil.getIntegralUnReadCount());
        } finally {
            Backend.stop();
        }
    }
}
