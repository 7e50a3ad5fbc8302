/*
 * Tests the paid class screens against the Backend: the class detail and its course list, and
 * subscribing through the pay screen, where an invite code lowers the price. It also covers a
 * failed payment that leaves the class locked, playing and sharing the free lesson, and refusing a
 * wrong code. Tests wait on named requests with awaitAnswer before reading the screens.
 * OnekeyShare.lastShown is static and keeps the last share across tests, so down clears it.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Row;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyviro.xs.activity.ClassesDetailActivity;
import com.cyviro.xs.activity.ClassesInputInviteCodeActivity;
import com.cyviro.xs.activity.ClassesPayActivity;
import com.cyviro.xs.activity.MediaPlayerActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A paid class: its detail and courses, the pay screen with an invite code, and a payment that is not made. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        // Reset before the backend stops; otherwise the next test would see this test's share.
        OnekeyShare.lastShown = null;
        Backend.stop();
    }

    /** As a web page's class link (http://localhost/trainCourse?id=1) opens it. */
    private static ClassesDetailActivity openClass() {
        // Opens class 1 and waits for both the topic and its course list, so the list adapter is
        // filled when it returns.
        ClassesDetailActivity detail = Screens.open(ClassesDetailActivity.class, new Intent().putExtra("id", "1"));
        Backend.awaitAnswer("getTrainTopic");
        Backend.awaitAnswer("getTrainCourse/list");
        return detail;
    }

    /** A finger on the view: the tap goes to the nearest clickable view that holds it. */
    static void tap(View view) {
        // Walks up from the view until a clickable one takes the click, so tapping a row's title
        // reaches the row's clickable layout.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void subscribeWithAnInviteCodeButThePaymentIsNotMade() {
        ClassesDetailActivity detail = openClass();
        assertEquals("Closing second-hand deals", text(detail, R.id.title_tv));
        // The price bar shows while the class is not subscribed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.price_ly).getVisibility());

        // the locked second lesson asks to subscribe
        View locked = ((android.widget.ListView) detail.findViewById(R.id.no_scroll_list_view)).getAdapter()
                .getView(1, null, null);
        // Row 1 is the second lesson, built by the adapter without a parent.
        assertEquals("Lesson 2: the second viewing", Screens.text(locked, R.id.title_tv));
        // Clicking the locked lesson opens a dialog, and its ok starts the pay screen.
        locked.findViewById(R.id.item_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ClassesPayActivity pay = Screens.openNext(detail, ClassesPayActivity.class);
        Backend.awaitAnswer("getTopicSubscribeById");
        // Full price, before any code.
        assertEquals("¥69", text(pay, R.id.price_tv));

        pay.findViewById(R.id.add_invite_code_tv).performClick();
        // The started intent is read without opening it, so the same intent can be handed back
        // with the result later.
        Intent codeIntent = Screens.started(pay, ClassesInputInviteCodeActivity.class);
        ClassesInputInviteCodeActivity code = Screens.open(ClassesInputInviteCodeActivity.class, codeIntent);
        ((EditText) code.findViewById(R.id.edit_content)).setText("ZH2024");
        // submit is called directly with a null view, in place of the button click.
        code.submit(null);
        Backend.awaitAnswer("verifyInviteCode");
        // The code screen's result goes back to pay, which reloads the price: ¥69 becomes ¥49 with
        // the code.
        Phone.returnResult(pay, codeIntent, code);
        Backend.awaitAnswer("getTopicSubscribeById");
        assertEquals("¥49", text(pay, R.id.price_tv));

        pay.findViewById(R.id.ali_pay_btn).performClick();
        Backend.awaitAnswer("getAlipayOrderInfo");
        // The pay outcome comes after the order request, so the loop idles until any toast shows
        // instead of waiting a fixed time.
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fail_pay_tip), ShadowToast.getTextOfLatestToast());
        List<Row> orders = Backend.server().store().table("classOrders").all();
        assertEquals(1, orders.size());
        // One order was made at the reduced price of 49, and it stays NOTPAY.
        assertEquals("49", orders.get(0).str("subscribePrice"));
        assertEquals("NOTPAY", orders.get(0).str("tradeState"));

        // unpaid, the class stays locked
        ClassesDetailActivity again = openClass();
        assertEquals(View.VISIBLE, again.findViewById(R.id.price_ly).getVisibility());
        assertEquals(0, Backend.server().store().table("classSubscriptions").size());
    }

    @Test
    public void watchTheFreeLesson() {
        ClassesDetailActivity detail = openClass();
        View free = ((android.widget.ListView) detail.findViewById(R.id.no_scroll_list_view)).getAdapter().getView(0, null, null);
        // The title itself is not the click target; tap passes the touch up to the row's clickable
        // ancestor.
        tap(free.findViewById(R.id.title_tv));
        MediaPlayerActivity player = Screens.openNext(detail, MediaPlayerActivity.class);
        Backend.awaitAnswer("getTrainCourse/seed-token");
        assertEquals("Lesson 1: the first call", text(player, R.id.title_tv));
        // Playing the free lesson adds one to its browse count, making it 31.
        assertEquals(31, Backend.server().store().table("trainCourses").get("1").num("browseTimes"));
    }

    @Test
    public void shareALessonFromItsPlayer() {
        ClassesDetailActivity detail = openClass();
        View free = ((android.widget.ListView) detail.findViewById(R.id.no_scroll_list_view)).getAdapter().getView(0, null, null);
        free.findViewById(R.id.item_ly).performClick();
        MediaPlayerActivity player = Screens.openNext(detail, MediaPlayerActivity.class);
        Backend.awaitAnswer("getTrainCourse/seed-token");
        player.findViewById(R.id.shareBtn).performClick();
        // The share menu is a popup window, and its WeChat item hands the lesson to the share SDK.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechat_ly).performClick();
        // the lesson reaches the share SDK (its stand-in), which reports it cancelled
        assertEquals("Wechat", OnekeyShare.lastShown.getPlatform());
        assertEquals("Lesson 1: the first call", OnekeyShare.lastShown.getShareParams().getTitle());
        // The shared URL is built from class 1 and course 1.
        assertEquals("http://share.homes.example/class/1/course/1", OnekeyShare.lastShown.getShareParams().getUrl());
    }

    @Test
    public void aWrongInviteCodeIsRefused() {
        ClassesDetailActivity detail = openClass();
        detail.findViewById(R.id.subscribe_btn).performClick();
        ClassesPayActivity pay = Screens.openNext(detail, ClassesPayActivity.class);
        Backend.awaitAnswer("getTopicSubscribeById");
        pay.findViewById(R.id.add_invite_code_tv).performClick();
        ClassesInputInviteCodeActivity code = Screens.openNext(pay, ClassesInputInviteCodeActivity.class);

        // Submitting with no code is refused with a toast asking for one.
        code.submit(null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.classes_input_invite_code), ShadowToast.getTextOfLatestToast());

        ((EditText) code.findViewById(R.id.edit_content)).setText("NOPE");
        code.submit(null);
        Backend.awaitAnswer("verifyInviteCode");
        // A code the backend rejects shows the error text in err_tv, and the screen stays open for
        // another try.
        assertEquals("邀请码无效", text(code, R.id.err_tv));
        assertTrue(!code.isFinishing());
    }
}
