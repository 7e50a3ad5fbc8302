package com.cyviro.xs.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone as its user holds it, for tests and the start command: the app's runtime permissions granted, a
 * position for the location stand-in to report (in Zhuhai), and the screens the app starts opened in turn.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * On the fresh install each test starts with (FreshPhone): every permission the manifest asks for granted, as a
     * user answering yes; the phone in Zhuhai.
     */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(22.2707);
        here.setLongitude(113.5767);
        here.setAddrStr("广东省珠海市香洲区情侣中路");
        here.setProvince("广东省");
        here.setCity("珠海市");
        here.setDistrict("香洲区");
        LocationClient.setDeviceLocation(here);
    }

    /** The launcher's intent: the MAIN/LAUNCHER activity of the manifest. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts, resumes and shows the activity the intent names, as Android does for a started one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the screen started (null: none), taken off the list. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scrolls the view into sight as a finger would (each scroll view around it, as laid out once the screen has
     * taken what it loaded), then checks it is on the screen.
     */
    public static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(view);
    }

    /** Fails unless the view is drawn with a size and its top lies on the screen (320x470 dp). */
    public static void onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int screen = view.getResources().getDisplayMetrics().heightPixels;
        assertTrue(view + " at " + at[1] + " of " + screen, view.getHeight() > 0 && at[1] >= 0 && at[1] < screen);
    }

    /**
     * Taps a text shown in a screen's, pop-up's or dialog's view (null: none found) as a finger does: the tap goes to
     * the nearest clickable view holding it, which has to be shown with room to hit.
     */
    public static void tap(View shown, String text) {
        assertNotNull("no \"" + text + "\" shown", shown);
        View v = shown;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue("\"" + text + "\" can't be tapped", v.isClickable() && v.isShown() && v.getHeight() > 0);
        v.performClick();
    }

    /** Taps the add tile of the picture grid, and gives the picker's answer: a picture file under the name given. */
    public static void pickPicture(Activity screen, int gridId, String name) throws IOException {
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

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void returnResult(Activity caller, Intent started, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on (splash delays, countdowns). */
    public static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
