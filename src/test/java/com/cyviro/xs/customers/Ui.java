package com.cyviro.xs.customers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.testing.Phone;

/** Finding the views a person would press on a screen of this part. */
final class Ui {

    private Ui() {
    }

    private static long lastPress;

    /**
     * Presses the view showing that text (a button's word), as a person would: at least the app's double-tap
     * interval (ButtonClickUtils, on the real clock, kept across tests) after the previous press.
     */
    static void press(Activity activity, String text) {
        long wait = lastPress + Define.MIN_CLICK_INTERVAL + 1 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastPress = System.currentTimeMillis();
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        v.performClick();
    }

    /** Taps the text shown in a pop-up's or dialog's view, as a finger does (Phone.tap). */
    static void tap(View root, String text) {
        Phone.tap(find(root, text), text);
    }

    /** The view of a list's row as the list would show it (the lists here get no height to lay rows out in). */
    static View row(ListAdapter adapter, int position, ViewGroup list) {
        return adapter.getView(position, null, list);
    }

    /** Taps the row of a filter's list whose item_tv shows that text. */
    static void choose(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView item = (TextView) row(list.getAdapter(), i, list).findViewById(R.id.item_tv);
            if (text.contentEquals(item.getText())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the filter");
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
