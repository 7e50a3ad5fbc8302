package com.cyviro.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the web page screens. Under Robolectric a WebView loads nothing, so a page "follows a link" by handing
 * the address to the screen's WebViewClient, as the WebView does for every address a page loads.
 */
final class Pages {

    private Pages() {
    }

    /** Opens the screen of the intent (as the system does) and lets its first requests come back. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** The intent the screen started last; fails unless it starts the given screen. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** "Mine" → "my tickets": the web screen of the agent's tickets page. */
    static WebViewActivity myTickets() {
        MySelfActivity me = open(MySelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySelfActivity.class));
        press(me, "Show my ticket");
        return next(me, WebViewActivity.class);
    }

    /** Presses the button showing the text. */
    static void press(Activity screen, String text) {
        View button = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no button \"" + text + "\"", button);
        button.performClick();
        Backend.settle();
    }

    /** Taps the text shown in a pop-up's or dialog's view, as a finger does (Phone.tap), once the replies are in. */
    static void tap(View root, String text) {
        Backend.settle();
        Phone.tap(withText(root, text), text);
        Backend.settle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static WebView web(Activity screen) {
        return (WebView) screen.findViewById(R.id.webview);
    }

    /** The page of the screen loads the address (a link, a form or a script going there). */
    static boolean load(Activity screen, String url) {
        boolean handled = shadowOf(web(screen)).getWebViewClient().shouldOverrideUrlLoading(web(screen), url);
        Backend.settle();
        return handled;
    }

    /** What the screen last gave its WebView to load (a page, or a "javascript:" call into the page). */
    static String loaded(Activity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    /** Hands the child's result (as it finished) to the parent that started it for a result. */
    static void giveBack(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Backend.settle();
    }
}
