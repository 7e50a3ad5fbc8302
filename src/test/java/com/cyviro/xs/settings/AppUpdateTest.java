/*
 * Tests the app's update check against the test backend, with the backend started and an agent
 * logged in before each test and the backend stopped after it. Until holdVersion2 stores version
 * code 2, the More screen's check ends in the update_app_text3 toast. The More screen's "Check new
 * version" item and the main screen's own check both show a dialog, which updateDialog finds by
 * its new_vercode view. Confirming that dialog downloads the apk to external storage and starts an
 * ACTION_VIEW install intent whose data is a FileProvider URI.
 */
package com.cyviro.xs.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.account.Screens;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The update check: a version newer than the app's, once the download host holds one, is offered; confirmed, its
 * installer is downloaded and started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static void holdVersion2(boolean must) {
        // Adds version code 2 named 2.0 with its apk name and HTML update text; mustUpdate marks
        // it mandatory, which the main-screen test uses and the More tests do not.
        Backend.server().store().table("appVersions").add(new Row().with("verCode", "2").with("verName", "2.0")
                .with("apkname", "agent-2.0.apk").with("updateContent", "<p>Faster lists.</p>").with("mustUpdate", must));
    }

    /** The update dialog once shown (the main screen's greeting may show after it), or null. */
    private static Dialog updateDialog() {
        // Scans every shown dialog instead of taking the latest one, because the greeting may sit
        // on top; the new_vercode view identifies the update layout.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.new_vercode) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for the update dialog and gives the version it offers. */
    private static String offered() {
        // Keeps idling until the dialog appears, which covers the backend round trip of the check.
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return updateDialog() != null;
            }
        });
        return ((TextView) updateDialog().findViewById(R.id.new_vercode)).getText().toString();
    }

    @Test
    public void checkingInMoreOffersOnlyAVersionNewerThanTheApps() {
        MoreActivity more = SettingsTest.more();
        Screens.press(more, "Check new version");
        // With no newer version held, the check must end in this toast before the version is
        // added.
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return more.getString(R.string.update_app_text3).equals(ShadowToast.getTextOfLatestToast());
            }
        });

        holdVersion2(false);
        Screens.press(more, "Check new version");
        // The offered text is update_app_text7 followed by the version name, giving that string
        // plus "2.0".
        assertEquals(more.getString(R.string.update_app_text7) + "2.0", offered());
    }

    @Test
    public void theMainScreenOffersAVersionTheAppMustUpdateTo() {
        holdVersion2(true);
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Backend.awaitAnswer("checkAppUpdateForAndroid");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_app_text7) + "2.0", offered());
        // The HTML update text <p>Faster lists.</p> must show as plain text; trim drops the
        // whitespace the paragraph rendering leaves.
        assertEquals("Faster lists.", ((TextView) updateDialog().findViewById(R.id.update_content))
                .getText().toString().trim());
    }

    @Test
    public void confirmingTheUpdateInMoreDownloadsTheInstallerAndStartsIt() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the app keeps the download
        final MoreActivity more = SettingsTest.more();
        holdVersion2(false);
        Screens.press(more, "Check new version");
        offered();
        updateDialog().findViewById(R.id.update_ok).performClick();
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                // Peek leaves the intent queued, so the assertions below can still take it with
                // getNextStartedActivity.
                Intent next = shadowOf(more).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }
        });
        Intent installer = shadowOf(more).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The download goes to external storage under xfjApkDownCache, named by the apkname of the
        // version row.
        File apk = new File(Environment.getExternalStorageDirectory(), "xfjApkDownCache/agent-2.0.apk");
        // The installer's data must be the content URI FileProvider gives for that file under the
        // app's provider authority.
        assertEquals(FileProvider.getUriForFile(more, "com.cyviro.xs.activity.FileProvider", apk), installer.getData());
        // The downloaded file must hold exactly the installer bytes the download host served, read
        // here as UTF-8.
        assertEquals("installer of version 2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
