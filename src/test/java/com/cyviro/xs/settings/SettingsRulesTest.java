/*
 * Robolectric tests of what the feedback, suggestion, old function and push setting screens
 * refuse, cap or hide. Each screen is opened straight from an explicit intent rather than through
 * More. Setup starts the backend and logs in, and teardown stops it. The two length tests push the
 * text past the 300-character cap, once at the end and once in the middle, and expect the text cut
 * to exactly 300 plus a warning toast.
 */
package com.cyviro.xs.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyviro.xs.activity.CustomerFeedbackActivity;
import com.cyviro.xs.activity.OldFunctionActivity;
import com.cyviro.xs.activity.PushSettingActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SendSuggestActivity;
import com.cyviro.xs.account.Screens;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** What the feedback, push and old function screens refuse, cap or hide. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Opens the screen of that class from an explicit intent with no extras, skipping the path a
     * user takes to reach it.
     */
    private <T extends android.app.Activity> T open(Class<T> type) {
        return Screens.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        CustomerFeedbackActivity feedback = open(CustomerFeedbackActivity.class);
        // Three spaces are treated as empty, like the two spaces in FeedbackTest: a toast appears
        // and no feedbacks row is stored.
        Screens.type(feedback, R.id.customerFollow_tv, "   ");
        Screens.press(feedback, R.id.btn_submit);
        assertEquals(feedback.getString(R.string.customer_feedback_empty), Screens.toast());
        assertEquals(0, Backend.server().store().table("feedbacks").size());
    }

    @Test
    public void suggestionCountsDownAndStopsAt300() {
        SendSuggestActivity suggest = open(SendSuggestActivity.class);
        // 120 characters of 'a' are built from a zero-filled char array, so the counter shows 300
        // − 120 = 180 characters left.
        Screens.type(suggest, R.id.userSuggest, new String(new char[120]).replace('\0', 'a'));
        assertEquals("还可以输入180个字符", Screens.text(suggest, R.id.suggestTv));
        // typing on at the end, past 300
        EditText input = (EditText) suggest.findViewById(R.id.userSuggest);
        // With the cursor at 120, the end of the text, the insert appends: 120 + 185 = 305, which
        // the field cuts back to 300.
        input.setSelection(120);
        input.getText().insert(120, new String(new char[185]).replace('\0', 'b'));
        assertEquals(300, input.getText().length());
        assertEquals("字数不能超过300个字符", Screens.toast());
    }

    @Test
    public void suggestionPastedInTheMiddleStillStopsAt300() {
        SendSuggestActivity suggest = open(SendSuggestActivity.class);
        Screens.type(suggest, R.id.userSuggest, new String(new char[120]).replace('\0', 'a'));
        // pasting into the middle of the text, past 300
        EditText input = (EditText) suggest.findViewById(R.id.userSuggest);
        // With the cursor at 60, the 185 characters land inside the text. The total is again 305
        // and still ends at 300, so the cap holds wherever the text goes.
        input.setSelection(60);
        input.getText().insert(60, new String(new char[185]).replace('\0', 'b'));
        assertEquals(300, input.getText().length());
        assertEquals("字数不能超过300个字符", Screens.toast());
    }

    @Test
    public void oldFunctionsFollowTheCompanyType() {
        // the seeded agent is of an "a" company: its company, not a team of its own
        OldFunctionActivity old = open(OldFunctionActivity.class);
        assertEquals(View.VISIBLE, old.findViewById(R.id.my_company_ly).getVisibility());
        assertEquals(View.VISIBLE, old.findViewById(R.id.deal_ly).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.my_team_ly).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.my_card).getVisibility());
    }

    @Test
    public void withoutWeChatOnlyTheAppPushIsOffered() {
        // Removes the wxBindings row keyed by agentWxId "1" before the screen opens. The screen
        // then hides the wechat button and the binding button shows its unbound text.
        Backend.server().store().table("wxBindings", "agentWxId").remove("1");
        PushSettingActivity push = open(PushSettingActivity.class);
        assertEquals(View.GONE, push.findViewById(R.id.send_wechat_push).getVisibility());
        assertEquals(push.getString(R.string.push_setting_text5), Screens.text(push, R.id.binding_btn));
    }
}
