package com.cyviro.xs.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.BaseListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Drives the news, classes and forum screens as a user does: opens them, taps rows and popups, returns results. */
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

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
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

    /** Taps the add tile of the picture grid, and gives the picker's answer: a picture file under the name given. */
    static void pickPicture(Activity screen, int gridId, String name) throws IOException {
        AdapterView<?> grid = (AdapterView<?>) screen.findViewById(gridId);
        int addTile = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(addTile, null, grid), addTile, addTile);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, 550, new Intent().putExtra("path", file.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
