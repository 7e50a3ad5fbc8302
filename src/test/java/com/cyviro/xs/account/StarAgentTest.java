/*
 * Drives the star agent flows through real screens against the in-process backend, checking both
 * what the screens show and the rows the backend stores. Each test reaches the star agent entry
 * through "Mine", more and old functions, then either applies (pictures, education and two
 * communities) or, with a passed apply seeded, sees the result report and replaces a community.
 * up() starts the backend, grants the storage and camera permissions, calls Backend.login and
 * seeds three houses; down() stops the backend. The helpers pictureFor, pick and picture hold the
 * steps that span several screens.
 */
package com.cyviro.xs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.ImageFilterActivity;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.OldFunctionActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.StarAgent.StarAgentApplyActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentChangeActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentCommunitySetActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentFormalRadioActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentMyCommunityActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentStateActivity;
import com.cyviro.xs.activity.StarAgentPerfectDataActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The star agent: the application with identity, pictures and communities, and a star agent's communities. */
@RunWith(RobolectricTestRunner.class)
public class StarAgentTest {

    /**
     * The Robolectric application: it builds intents and grants permissions, and it gives access
     * to the latest popup and the content resolver.
     */
    private Application app;
    /**
     * The backend's store: tests seed rows into it and read back what the screens wrote.
     */
    private Store store;

    @Before
    public void up() throws IOException {
        // The backend must be started before its store is fetched on the next line.
        Backend.start();
        store = Backend.server().store();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the picture steps can read and write storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Backend.login();
        // Three houses for sale of agent 1 in project 501 with salesStatus 1, so the agent's own
        // community reads "Harbour View Garden(3套)" on the apply screen and "3" on the
        // my-community screen.
        for (int i = 0; i < 3; i++) {
            store.table("housesForSale", "salesId").add(new Row().with("agentId", "1").with("sellerId", "1")
                    .with("projectId", "501").with("salesStatus", "1"));
        }
    }

    @After
    public void down() {
        // Pairs with Backend.start in up(), once per test.
        Backend.stop();
    }

    /** "Mine" → more → old functions → the star agent entry, as the program opens it. */
    private Activity starAgentEntry() {
        MySelfActivity me = Screens.open(MySelfActivity.class, new Intent(app, MySelfActivity.class));
        Screens.press(me, "Show more");
        MoreActivity more = Screens.next(me, MoreActivity.class);
        Screens.press(more, "Show old function activity");
        OldFunctionActivity old = Screens.next(more, OldFunctionActivity.class);
        Screens.press(old, R.id.my_point_layout);
        // Returns the old-function screen itself, since the entry press started the next screen
        // from it. Callers pass it to Screens.next, which checks the started class: the state
        // screen before the result is reported, the my-community screen after.
        return old;
    }

    @Test
    public void agentAppliesWithItsPicturesEducationAndCommunities() throws IOException {
        // With no apply row yet, the state screen shows its apply layout.
        StarAgentStateActivity state = Screens.next(starAgentEntry(), StarAgentStateActivity.class);
        assertEquals(View.VISIBLE, state.findViewById(R.id.layout_appply).getVisibility());
        Screens.press(state, R.id.apply_button);
        StarAgentPerfectDataActivity data = Screens.next(state, StarAgentPerfectDataActivity.class);

        // the ID card (uploaded by the crop screen) and the certificate (handed back by it, uploaded here)
        pictureFor(data, R.id.image_ly);
        pictureFor(data, R.id.image_zgz);
        // Both pictures land on agent 1's row under paths prefixed by the agent id and the picture
        // kind.
        assertTrue(agent().str("idCardImg").startsWith("agent/1/idcard-"));
        assertTrue(agent().str("agentCertificateEmploymentImage").startsWith("agent/1/certificate-"));

        Screens.press(data, "Update formal");
        StarAgentFormalRadioActivity formal = Screens.next(data, StarAgentFormalRadioActivity.class);
        ListView list = (ListView) formal.findViewById(R.id.condition_radio_list);
        // Picks the fourth education in the list, which the later check expects to be saved as
        // "本科".
        list.performItemClick(list.getChildAt(3), 3, 3);
        // Lets the pick's requests answer before the formal screen's result is handed back.
        Backend.settle();
        Screens.giveBack(data, formal);

        Screens.press(data, R.id.change_data_real);
        Screens.press(data, R.id.next_do);
        // The education is saved when next_do is pressed, before the apply screen opens.
        assertEquals("本科", agent().str("agentEducationBackground"));
        StarAgentApplyActivity apply = Screens.next(data, StarAgentApplyActivity.class);

        // slot 1: the agent's own community; slot 2: one found by name
        pick(apply, 0, null, "Harbour View Garden(3套)");
        // A search for "lotus" must list "Lotus Court" first for the second slot.
        pick(apply, 1, "lotus", "Lotus Court");
        // Submitting both slots leaves one apply in state "audit" and two project rows for agent
        // 1.
        Screens.press(apply, R.id.next_do);
        assertEquals("audit", store.table("starAgentApplies").first("agentId", "1").str("state"));
        assertEquals(2, store.table("starAgentProjects").count("agentId", "1"));
        StarAgentStateActivity audit = Screens.next(apply, StarAgentStateActivity.class);
        // After the submit, the state screen shows its audit layout with the three-day text.
        assertEquals(View.VISIBLE, audit.findViewById(R.id.layout_aduit).getVisibility());
        assertEquals("预计3天内完成审核", Screens.text(audit, R.id.audit_days));
    }

    @Test
    public void theIdCardPictureLeavesTheAvatarAsItWas() throws IOException {
        StarAgentStateActivity state = Screens.next(starAgentEntry(), StarAgentStateActivity.class);
        Screens.press(state, R.id.apply_button);
        StarAgentPerfectDataActivity data = Screens.next(state, StarAgentPerfectDataActivity.class);
        pictureFor(data, R.id.image_ly);
        assertTrue(agent().str("idCardImg").startsWith("agent/1/idcard-"));
        // The ID card upload must not overwrite the avatar, so the stored avatar still equals the
        // one kept in preferences.
        assertEquals(agent().str("agentAvatar"), GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar);
    }

    @Test
    public void starAgentSeesTheResultThenItsCommunitiesAndReplacesOne() {
        // A passed apply not yet reported, so the first entry lands on the state screen's success
        // layout.
        Row apply = store.table("starAgentApplies", "applyId").add(new Row().with("agentId", "1").with("state", "passed")
                .with("reported", false));
        // One project of agent 1 with status 2 and area 香洲, which gives the title "[香洲]Harbour
        // View Garden".
        store.table("starAgentProjects", "starAgentProjectId").add(new Row().with("agentId", "1").with("projectId", "501")
                .with("projectName", "Harbour View Garden").with("areaName", "香洲").with("status", 2));

        StarAgentStateActivity report = Screens.next(starAgentEntry(), StarAgentStateActivity.class);
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_advert_successful).getVisibility());
        // Showing the result marks the apply as reported, so the second entry opens the
        // my-community screen.
        assertTrue(apply.flag("reported"));

        StarAgentMyCommunityActivity mine = Screens.next(starAgentEntry(), StarAgentMyCommunityActivity.class);
        ListView communities = (ListView) mine.findViewById(R.id.listView);
        assertEquals(1, communities.getAdapter().getCount());
        assertEquals("[香洲]Harbour View Garden", Screens.text(mine, R.id.TopbarTitle));
        // The count of the three houses seeded in up().
        assertEquals("3", Screens.text(mine, R.id.myHouse));

        Screens.press(mine, R.id.set);
        StarAgentCommunitySetActivity set = Screens.next(mine, StarAgentCommunitySetActivity.class);
        assertEquals("更换", Screens.text(set, R.id.communityDefal));
        Screens.press(set, R.id.clickView);
        StarAgentChangeActivity change = Screens.next(set, StarAgentChangeActivity.class);
        Screens.type(change, R.id.community_ed, "Lotus");
        // Lets the search for "Lotus" answer before its first community is chosen.
        Backend.settle();
        Screens.press(change, R.id.layout);
        Screens.press(change, R.id.ok_replace);
        // The replacement edits the same row: the new name, the old name kept, and status 1, which
        // the screen shows with the three-day audit text.
        Row replaced = store.table("starAgentProjects").first("agentId", "1");
        assertEquals("Lotus Court", replaced.str("projectName"));
        assertEquals("Harbour View Garden", replaced.str("oldProjectName"));
        assertEquals(1, replaced.num("status"));
        assertEquals("预计3天内完成审核", Screens.text(change, R.id.audit_days));
    }

    /**
     * Fetched again on each call, so every assertion reads the agent row as it stands now.
     */
    private Row agent() {
        return store.table("agents", "agentId").get("1");
    }

    /** Taps the picture place, picks an album picture, crops it on the crop screen and hands the result back. */
    private void pictureFor(StarAgentPerfectDataActivity data, int place) throws IOException {
        // Pressing the place opens a popup; its Photo item starts the album pick on the next line.
        Screens.press(data, place);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(data).getNextStartedActivity();
        // Fakes the album's answer with RESULT_OK and the picture's URI; after settling, the data
        // screen starts the crop screen.
        shadowOf(data).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture()));
        Backend.settle();
        ImageFilterActivity crop = Screens.next(data, ImageFilterActivity.class);
        // Saving on the crop screen sets its result, which giveBack then hands to the data screen.
        Screens.press(crop, R.id.save_btn);
        Screens.giveBack(data, crop);
    }

    /** Opens the change screen of the slot, searches when a word is given, and takes the first community. */
    private void pick(StarAgentApplyActivity apply, int slot, String search, String shown) {
        ListView slots = (ListView) apply.findViewById(R.id.community_listview);
        // Slots are reached by child index, so both rows must be laid out in the list.
        slots.getChildAt(slot).findViewById(R.id.layout).performClick();
        StarAgentChangeActivity change = Screens.next(apply, StarAgentChangeActivity.class);
        // With no search word the change screen keeps its first list, whose first entry is the
        // agent's own community.
        if (search != null) {
            Screens.type(change, R.id.community_ed, search);
            Backend.settle();
        }
        // The first community shown must match before it is chosen.
        assertEquals(shown, Screens.text(change, R.id.communityName));
        Screens.press(change, R.id.layout);
        Screens.giveBack(apply, change);
    }

    private Uri picture() throws IOException {
        // nanoTime keeps the names apart when one test makes two pictures.
        File file = new File(app.getCacheDir(), "picture-" + System.nanoTime() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // A blank 40×30 PNG; its quality argument of 100 does not matter for PNG.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Uri uri = Uri.parse("content://media/external/images/media/" + file.getName());
        // Registers the file's stream under the media URI, so the screens can open the picture
        // through the content resolver.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }
}
