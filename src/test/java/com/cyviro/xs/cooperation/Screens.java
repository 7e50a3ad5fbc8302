package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Drives the cooperation screens as the user does: opens what a screen started, presses, types, answers dialogs. */
final class Screens {

    /** The alliance (A+) company's leader and member, and an agent of no company (seed realty-alliance.json). */
    static final String LEADER = "13800138061";
    static final String MEMBER = "13800138062";
    static final String LONE = "13800138063";

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen of the intent (as the system does) and lets its first requests come back. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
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

    static void press(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    /** Presses the shown view that shows the text (a button without an id). */
    static void press(Activity activity, String text) {
        press(withText(activity.getWindow().getDecorView(), text));
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void press(View view) {
        assertNotNull("no view", view);
        view.performClick();
        Backend.settle();
    }

    /** Presses the button of the dialog shown last. */
    static void answer(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        press(dialog.findViewById(id));
    }

    /** Types into the dialog shown last and presses its button. */
    static void answer(int editId, String text, int id) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(editId)).setText(text);
        answer(id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The items of the list's adapter of that type (a pull list adds its header and footer). */
    static <T> List<T> rows(ListView list, Class<T> type) {
        List<T> out = new ArrayList<T>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                out.add(type.cast(adapter.getItem(i)));
            }
        }
        return out;
    }

    /** The view of the row of an adapter, as the list shows it. */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        int header = list.getHeaderViewsCount();
        return adapter.getView(position + header, null, list);
    }

    /** Hands the child's result (as it finished) to the parent that started it for a result. */
    static void giveBack(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Backend.settle();
    }
}
