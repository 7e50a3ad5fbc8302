package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.testing.Backend;

import org.robolectric.Robolectric;

/** Driving this part's screens: open the screen another one started, press a button by its words. */
final class Screens {

    private Screens() {
    }

    /** Opens the screen the activity started last (checking its class), as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it for one, as Android does. */
    static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Backend.settle();
    }

    /** Taps the row at that place of the list (headers count), as a finger on it would. */
    static void tapRow(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        Backend.settle();
    }

    /** Presses the view showing exactly these words. */
    static void press(Activity activity, String words) {
        View view = find(activity.getWindow().getDecorView(), words);
        assertNotNull("no view showing '" + words + "'", view);
        view.performClick();
        Backend.settle();
    }

    static View find(View view, String words) {
        if (view instanceof TextView && words.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The words each row of the list shows, one string per row (header and footer rows left out). */
    static java.util.List<String> rows(android.widget.AdapterView<?> list) {
        java.util.List<String> rows = new java.util.ArrayList<String>();
        android.widget.Adapter adapter = list.getAdapter();
        int first = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        int last = adapter.getCount() - (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getFooterViewsCount() : 0);
        for (int i = first; i < last; i++) {
            StringBuilder words = new StringBuilder();
            collect(adapter.getView(i, null, list), words);
            rows.add(words.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder words) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            words.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof android.widget.AdapterView) {
            // a list inside the row: its rows as its adapter makes them
            android.widget.AdapterView<?> inner = (android.widget.AdapterView<?>) view;
            for (int i = 0; inner.getAdapter() != null && i < inner.getAdapter().getCount(); i++) {
                collect(inner.getAdapter().getView(i, null, inner), words);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
