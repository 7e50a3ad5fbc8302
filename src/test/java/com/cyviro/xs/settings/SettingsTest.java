/*
 * Robolectric tests of the More screen reached from Mine, and of the pages it leads to: picture
 * quality, language, server choice and about. Each choice is checked on screen and in
 * GlobalApplication's shared preferences. For language the test also checks what a later request
 * carries, and for server the addresses Define builds. The static more() is shared with
 * FeedbackTest. Choice list rows are tapped through tapRow, and shows() looks for a visible text
 * anywhere in a view tree.
 */
package com.cyviro.xs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.activity.AboutXfjActivity;
import com.cyviro.xs.activity.CustomerFeedbackActivity;
import com.cyviro.xs.activity.ImageQualityActivity;
import com.cyviro.xs.activity.LanguageSelectActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ServerSelectActivity;
import com.cyviro.xs.activity.XfjSuggestion;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.account.Screens;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** "Mine" → more: picture quality, language, server, about and the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** "Mine" → more, as the program opens it. */
    static MoreActivity more() {
        // Opens Mine from an explicit intent, presses Show more, and returns the More screen that
        // press started.
        MySelfActivity me = Screens.open(MySelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySelfActivity.class));
        Screens.press(me, "Show more");
        return Screens.next(me, MoreActivity.class);
    }

    /**
     * Clicks the list child at that index, passing the index as both position and id, then settles
     * so the screen's handler has run. getChildAt counts only children that are laid out, so the
     * row must be on screen.
     */
    private static void tapRow(android.app.Activity screen, int listId, int row) {
        ListView list = (ListView) screen.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, row);
        Backend.settle();
    }

    @Test
    public void pictureQualityIsChosenAndShown() {
        MoreActivity more = more();
        // Before any choice is made, More shows the first picture type.
        assertEquals(more.getString(R.string.show_pic_type1), Screens.text(more, R.id.image_text));
        Screens.press(more, "Show impage set");
        ImageQualityActivity quality = Screens.next(more, ImageQualityActivity.class);
        // Row 2 is the third choice. Its index is stored as 2 and the HD factor becomes 0.8, and
        // More then shows the third picture type.
        tapRow(quality, R.id.image_quality_list, 2);
        assertEquals(2, GlobalApplication.sharePreferenceUtil.getHDPhotoSecected());
        assertEquals(0.8f, GlobalApplication.sharePreferenceUtil.getIsHDPhoto(), 0f);
        // The label is checked only after the quality screen's result has been handed back to
        // More.
        Screens.giveBack(more, quality);
        assertEquals(more.getString(R.string.show_pic_type3), Screens.text(more, R.id.image_text));
    }

    /** A phone set to simplified Chinese switches the app to traditional. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void chosenLanguageReachesTheRequests() {
        MoreActivity more = more();
        Screens.press(more, "Change language");
        LanguageSelectActivity language = Screens.next(more, LanguageSelectActivity.class);
        // Row 1 of the language list stores "tw", starts Main with page4 set, and finishes the
        // language screen.
        tapRow(language, R.id.condition_radio_list, 1);
        assertEquals("tw", GlobalApplication.sharePreferenceUtil.getLanguage());
        Intent main = Screens.started(language, MainActivity.class);
        assertTrue(main.getBooleanExtra("page4", false));
        assertTrue(language.isFinishing());

        CustomerFeedbackActivity feedback = Screens.open(CustomerFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerFeedbackActivity.class));
        Screens.type(feedback, R.id.customerFollow_tv, "請加上繁體介面");
        Screens.press(feedback, R.id.btn_submit);
        Row sent = Backend.server().store().table("feedbacks").first("agentId", "1");
        // A feedback sent after the change carries language CHT, which shows the stored choice
        // reaching the request.
        assertEquals("CHT", sent.str("language"));
    }

    @Test
    public void moreHidesTheServerChoice() {
        MoreActivity more = more();
        // Searches the whole window for a shown view whose text is Change ip.
        assertFalse(shows(more.getWindow().getDecorView(), "Change ip"));
    }

    /**
     * Depth-first search. A text view whose text matches exactly answers with its own isShown,
     * which is false when it or an ancestor is hidden. A group checks its children in order and
     * returns true at the first shown match. A hidden match returns false, and the parent loop
     * goes on with the next sibling.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The server choice, which More and the login screen keep hidden. */
    @Test
    public void serverChoiceRebuildsTheAddresses() {
        ServerSelectActivity servers = Screens.open(ServerSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServerSelectActivity.class));
        // Row 2 stores debug IP 2 and sets Define.IP to 2. The URL constants are rebuilt on the
        // news base, as the feedback list address shows.
        tapRow(servers, R.id.condition_radio_list, 2);
        assertEquals(2, GlobalApplication.sharePreferenceUtil.getDebugIP());
        assertEquals(2, Define.IP);
        assertEquals(Define.URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getMyXFJFeedback", Define.URL_GET_FEED_BACK_LIST);
        assertTrue(servers.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndFeedbackOpensTheSupportPage() {
        MoreActivity more = more();
        Screens.press(more, "Show about xfj");
        AboutXfjActivity about = Screens.next(more, AboutXfjActivity.class);
        // The version row shows the about text followed by Define.getVerName.
        assertEquals(about.getString(R.string.about_xfj_text1) + Define.getVerName(about), Screens.text(about, R.id.versionName));

        // More is pressed again after about was opened, since both entries are started from More.
        Screens.press(more, "Write cutomer feedback");
        XfjSuggestion suggestion = Screens.next(more, XfjSuggestion.class);
        WebView web = (WebView) suggestion.findViewById(R.id.swebview);
        // The feedback page is a web view, checked through the last URL its shadow recorded.
        assertEquals("https://support.qq.com/product/321677", shadowOf(web).getLastLoadedUrl());
    }
}
