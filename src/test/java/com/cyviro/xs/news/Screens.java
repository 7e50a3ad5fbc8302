package com.cyviro.xs.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.BaseListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the news, classes and forum screens as a user does: opens them, taps rows and popups. */
final class Screens {

    private Screens() {
    }

    /** Starts the screen with the intent its caller built (the component set to it). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen the caller started last, as the caller's intent says. */
    static <T extends Activity> T openNext(Activity caller, Class<T> screen) {
        return open(screen, started(caller, screen));
    }

    /** The intent the caller started last; it must be for that screen. */
    static Intent started(Activity caller, Class<? extends Activity> screen) {
        Intent next = shadowOf(caller).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to be started, got " + next);
        }
        return next;
    }

    /** The row of a list screen's adapter, as the list shows it. */
    static View row(BaseListActivity screen, int position) {
        return screen.getListAdapter().getView(position, null, screen.getListView());
    }

    /** Taps the view of the row of a list screen's adapter. */
    static void clickRow(BaseListActivity screen, int position, int viewId) {
        row(screen, position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the popup shown last. */
    static void tapPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
