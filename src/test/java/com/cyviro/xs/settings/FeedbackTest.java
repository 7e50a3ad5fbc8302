/*
 * Robolectric tests that drive the feedback and push setting screens against the local backend.
 * They check both what the screens show and the rows the backend stores. Each test starts the
 * backend and logs in before it runs, and stops the backend after it. The first test reaches the
 * feedback screen through a simulated notification tap. The other two reach their screens through
 * the More screen that SettingsTest.more builds, so that path is written in one place.
 */
package com.cyviro.xs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import backend.Row;

import com.cyviro.xs.activity.CustomerFeedbackActivity;
import com.cyviro.xs.activity.FeedBackDetailActivity;
import com.cyviro.xs.activity.PushSettingActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SendSuggestActivity;
import com.cyviro.xs.account.Screens;
import com.cyviro.xs.testing.Backend;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Feedback to the app's team (opened by its push) and the push settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The Robolectric application. The push broadcast is sent through it, and the activity that
     * broadcast starts is read back from its shadow.
     */
    private Application app;

    @Before
    public void up() throws IOException {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        Backend.login();
    }

    @After
    public void down() {
        // Paired with start in up(), so each test runs against a backend it started itself.
        Backend.stop();
    }

    /** The team's push about feedback, tapped: the push receiver opens the feedback screen. */
    private CustomerFeedbackActivity feedbackFromPush() {
        // Simulates a tapped JPush notification. The broadcast is aimed at the app's own package
        // and category, and its extra carries a JSON payload with param_0 set to 9.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"param_0\":\"9\"}"));
        // Runs before the started intent is read, so the work the broadcast queued has already
        // run.
        Backend.settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // The receiver must have started the feedback screen. A null intent or another component
        // fails here, before any typing.
        assertEquals(CustomerFeedbackActivity.class.getName(), opened.getComponent().getClassName());
        return Screens.open(CustomerFeedbackActivity.class, opened);
    }

    @Test
    public void feedbackIsSentListedAndItsReplyShown() {
        CustomerFeedbackActivity feedback = feedbackFromPush();
        Screens.type(feedback, R.id.customerFollow_tv, "The map page is slow");
        // The typed title has 20 characters, so the counter reads 20 of the 300 allowed.
        assertEquals("20/300", Screens.text(feedback, R.id.count_tv));
        Screens.press(feedback, R.id.btn_submit);
        // The submitted text is stored as the title of a row under agentId 1, and the screen then
        // shows it as the title of the listed entry.
        Row sent = Backend.server().store().table("feedbacks").first("agentId", "1");
        assertEquals("The map page is slow", sent.str("title"));
        assertEquals("The map page is slow", Screens.text(feedback, R.id.title_tv));

        // the team answers outside the app
        sent.with("isReview", 1).with("content", "[\"Thanks\",\"Fixed in the next version\"]").with("pointsTitle", "已采纳");
        ((View) feedback.findViewById(R.id.title_tv).getParent()).performClick();
        // The detail screen shows the fields that were written into the stored row after the send.
        // This proves it loads them at open time rather than reusing what the list already held.
        FeedBackDetailActivity detail = Screens.next(feedback, FeedBackDetailActivity.class);
        assertEquals("The map page is slow", Screens.text(detail, R.id.title_tv));
        // The two strings of the JSON array are shown joined by a newline.
        assertEquals("Thanks\nFixed in the next version", Screens.text(detail, R.id.new_reply));
        assertEquals("已采纳", Screens.text(detail, R.id.point_tv));
    }

    @Test
    public void aSuggestionFromMoreIsSentButNotAnEmptyOne() {
        android.app.Activity more = SettingsTest.more();
        Screens.press(more, "Send user suggest");
        SendSuggestActivity suggest = Screens.next(more, SendSuggestActivity.class);
        // Input of only spaces counts as empty. A toast appears and no feedbacks row is written.
        Screens.type(suggest, R.id.userSuggest, "  ");
        Screens.press(suggest, "Send user suggest");
        assertEquals(suggest.getString(R.string.customer_feedback_empty), Screens.toast());
        assertEquals(0, Backend.server().store().table("feedbacks").size());

        Screens.type(suggest, R.id.userSuggest, "Please add a map filter");
        // After a valid send there is one stored row, a success toast and the screen finishing.
        Screens.press(suggest, "Send user suggest");
        assertEquals("Please add a map filter", Backend.server().store().table("feedbacks").first("agentId", "1").str("title"));
        assertEquals("意见反馈发送成功", Screens.toast());
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void pushSettingsSendTestMessagesOnBothChannels() {
        PushSettingActivity push = Screens.next(settingsMore(), PushSettingActivity.class);
        // The seeded agent has a wechat binding, so its button is visible. SettingsRulesTest
        // removes the binding and checks that the button is gone.
        assertEquals(View.VISIBLE, push.findViewById(R.id.send_wechat_push).getVisibility());
        Screens.press(push, R.id.app_push_btn);
        assertEquals(push.getString(R.string.app_push_tip), Screens.toast());
        Screens.press(push, R.id.send_wechat_push);
        assertEquals(push.getString(R.string.wechat_push_tip), Screens.toast());
        // Each press stores one testPushes row in press order, so the app row comes first and the
        // wechat row second.
        assertEquals("app", Backend.server().store().table("testPushes").all().get(0).str("channel"));
        assertEquals("wechat", Backend.server().store().table("testPushes").all().get(1).str("channel"));
    }

    /**
     * Returns More after pressing Push setting, so the caller can open the screen that press
     * started.
     */
    private android.app.Activity settingsMore() {
        android.app.Activity more = SettingsTest.more();
        Screens.press(more, "Push setting");
        return more;
    }
}
