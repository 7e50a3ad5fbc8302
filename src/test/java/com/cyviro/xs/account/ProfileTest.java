package com.cyviro.xs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Row;

import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.EditMyselfIntroduceActivity;
import com.cyviro.xs.activity.ImageFilterActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.MyselfIntroduceTemplateListActivity;
import com.cyviro.xs.activity.MyselfLabelsActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.StarAgent.StarAgentFormalRadioActivity;
import com.cyviro.xs.activity.UpdateIdCardActivity;
import com.cyviro.xs.activity.UpdateMySelfInfoActivity;
import com.cyviro.xs.activity.UpdateNameActivity;
import com.cyviro.xs.activity.UpdatePasswordActivity;
import com.cyviro.xs.activity.wxapi.UpDataCertificateActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The agent's profile, reached from "mine": its edits, the employment certificate and signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The Robolectric application, used here for permissions, popup windows, the cache directory
     * and the content resolver.
     */
    private Application app;

    @Before
    public void up() throws IOException {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the picture flows are not stopped by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    static Row agent() {
        return Backend.server().store().table("agents", "agentId").get("1");
    }

    /** "Mine" → the profile, as the program opens it. */
    static UpdateMySelfInfoActivity profile() {
        // Opens the "mine" screen directly with a plain intent, then follows its button to the
        // profile.
        MySelfActivity me = Screens.open(MySelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySelfActivity.class));
        Screens.press(me, "Update my self info");
        return Screens.next(me, UpdateMySelfInfoActivity.class);
    }

    @Test
    public void profileShowsTheAgentAndItsIntroduction() {
        // Set before the profile opens, so the screen loads them; two '@'-joined labels give two
        // children in label_linearlayout.
        agent().with("agentDesc", "Ten years in Xiangzhou").with("agentLabel", "专业@守时");
        UpdateMySelfInfoActivity profile = profile();
        assertEquals("Li Ming", Screens.text(profile, R.id.name));
        assertEquals("13800138000", Screens.text(profile, R.id.phone));
        assertEquals("Ten years in Xiangzhou", Screens.text(profile, R.id.myself_desc_tv));
        assertEquals(2, ((android.view.ViewGroup) profile.findViewById(R.id.label_linearlayout)).getChildCount());
        // Shows the certificate status text used while no employment image is stored; after an
        // upload it changes, as checked in employmentCertificateIsUploadedFromTheAlbum.
        assertEquals("未上传", Screens.text(profile, R.id.check_in_zgz));
    }

    @Test
    public void nameIsChanged() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Update name");
        UpdateNameActivity edit = Screens.next(profile, UpdateNameActivity.class);
        Screens.type(edit, R.id.edit_name, "Wang Fang");
        Screens.press(edit, R.id.submit_button);
        assertEquals("Wang Fang", agent().str("agentName"));
        assertEquals("Wang Fang", GlobalApplication.sharePreferenceUtil.getAgent().agentName);
        // Returning the edit screen's result to the profile makes it show the new name.
        Screens.giveBack(profile, edit);
        assertEquals("Wang Fang", Screens.text(profile, R.id.name));
    }

    @Test
    public void idCardIsChanged() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Update id card");
        UpdateIdCardActivity edit = Screens.next(profile, UpdateIdCardActivity.class);
        // An 18-character id number ending in 'X' is accepted and stored as typed.
        Screens.type(edit, R.id.edit_id_card, "11010519491231002X");
        Screens.press(edit, "Submit");
        assertEquals("11010519491231002X", agent().str("agentIdCard"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void passwordIsChangedAndTheNewTokenKept() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Update password");
        UpdatePasswordActivity edit = Screens.next(profile, UpdatePasswordActivity.class);
        Screens.type(edit, R.id.edit_old_password, "123456");
        Screens.type(edit, R.id.edit_new_password, "654321");
        Screens.press(edit, R.id.submit_button);
        assertEquals("654321", agent().str("agentLoginPassword"));
        // The password change issues a new token: the stored token and the app's saved one agree
        // and differ from the seeded token.
        assertEquals(agent().str("agentToken"), GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        assertFalse("seed-token-13800138000".equals(agent().str("agentToken")));
    }

    @Test
    public void introductionTakesATemplateAndIsSaved() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Edit myself introduce");
        EditMyselfIntroduceActivity intro = Screens.next(profile, EditMyselfIntroduceActivity.class);
        Screens.press(intro, "Insert template");
        MyselfIntroduceTemplateListActivity templates = Screens.next(intro, MyselfIntroduceTemplateListActivity.class);
        assertEquals("专注二手房买卖，诚信服务，欢迎咨询。", templates.getListAdapter().getItem(1));
        // item_btn is found in the first row, so the template saved below is item 0, not the item
        // 1 asserted above.
        Screens.press(templates, R.id.item_btn);
        Screens.giveBack(intro, templates);
        Screens.press(intro, "Save introduce");
        assertEquals("从业多年，熟悉本区域楼盘，为您找到合适的家。", agent().str("agentDesc"));
        Screens.giveBack(profile, intro);
        assertEquals("从业多年，熟悉本区域楼盘，为您找到合适的家。", Screens.text(profile, R.id.myself_desc_tv));
    }

    @Test
    public void labelsArePickedTypedAndSaved() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Myself labels");
        MyselfLabelsActivity labels = Screens.next(profile, MyselfLabelsActivity.class);
        CheckBox first = (CheckBox) labels.findViewById(R.id.check_box_item);
        assertEquals("专业", first.getText().toString());
        // Checking the first suggested label and then typing one stores them joined by '@' in that
        // order.
        first.performClick();
        Screens.type(labels, R.id.edit_label, "Night viewings");
        Screens.press(labels, "Save label");
        assertEquals("专业@Night viewings", agent().str("agentLabel"));
        assertTrue(labels.isFinishing());
    }

    @Test
    public void aTypedLabelSavedTwiceIsSentOnce() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Myself labels");
        MyselfLabelsActivity labels = Screens.next(profile, MyselfLabelsActivity.class);
        ((CheckBox) labels.findViewById(R.id.check_box_item)).performClick();
        Screens.type(labels, R.id.edit_label, "Night viewings");
        Screens.press(labels, "Save label");
        // Saving twice still leaves the typed label in the string only once.
        Screens.press(labels, "Save label");
        assertEquals("专业@Night viewings", agent().str("agentLabel"));
    }

    @Test
    public void educationIsChosen() {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Update formal");
        StarAgentFormalRadioActivity formal = Screens.next(profile, StarAgentFormalRadioActivity.class);
        ListView list = (ListView) formal.findViewById(R.id.condition_radio_list);
        list.performItemClick(list.getChildAt(4), 4, 4);
        Backend.settle();
        assertEquals("硕士", agent().str("agentEducationBackground"));
        Screens.giveBack(profile, formal);
        assertEquals("硕士", Screens.text(profile, R.id.formal_schooling_tv));
    }

    @Test
    public void employmentCertificateIsUploadedFromTheAlbum() throws IOException {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, R.id.upadUserZiGe);
        UpDataCertificateActivity upload = Screens.next(profile, UpDataCertificateActivity.class);
        // The image opens a popup whose photo item starts an ACTION_GET_CONTENT intent;
        // receiveResult then feeds that intent picture()'s URI as the album's answer.
        Screens.press(upload, R.id.image);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture()));
        Backend.settle();
        assertTrue(agent().str("agentCertificateEmploymentImage").startsWith("agent/1/certificate-"));
        // A freshly opened profile reloads the agent, so it shows the uploaded status.
        UpdateMySelfInfoActivity again = profile();
        assertEquals("已上传", Screens.text(again, R.id.check_in_zgz));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws IOException {
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Upad user header");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(profile).getNextStartedActivity();
        // The picked picture leads to the crop screen; saving there uploads the avatar and sets
        // result code 500.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture()));
        Backend.settle();
        ImageFilterActivity crop = Screens.next(profile, ImageFilterActivity.class);
        Screens.press(crop, R.id.save_btn);
        assertTrue(agent().str("agentAvatar").startsWith("agent/1/avatar-"));
        assertEquals(agent().str("agentAvatar"), GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar);
        assertEquals(500, shadowOf(crop).getResultCode());
    }

    @Test
    public void signingOutForgetsTheAgentAndEndsTheWebLogins() {
        // A web login by agent 1 in state "loggedIn", which signing out must move to "loggedOut".
        Backend.server().store().table("webLogins", "webLoginId").add(new Row().with("uuid", "u1").with("agentId", "1")
                .with("state", "loggedIn"));
        UpdateMySelfInfoActivity profile = profile();
        Screens.press(profile, "Log out");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.settle();
        // Signing out clears the phone number in both the saved agent and CURRENT_USER.
        assertEquals("", GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
        assertEquals("", GlobalApplication.CURRENT_USER.agentTel);
        assertEquals("loggedOut", Backend.server().store().table("webLogins").first("uuid", "u1").str("state"));
        Screens.started(profile, AgentLoginAndRegisterTipsActivity.class);
    }

    @Test
    public void theSignInButtonSignsTheAgentInAndShowsTheDays() {
        MySelfActivity me = Screens.open(MySelfActivity.class, new Intent(app, MySelfActivity.class));
        Screens.press(me, R.id.sign_btn);
        // One press makes one sign row and shows a dialog; the button text becomes
        // allready_sign_in, then the day count 1, then day.
        assertEquals(1, Backend.server().store().table("signs").all().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(me.getString(R.string.allready_sign_in) + "1" + me.getString(R.string.day), Screens.text(me, R.id.sign_btn));
    }

    /** A picture in the album, as the gallery hands it over. */
    private Uri picture() throws IOException {
        // A 40×30 PNG written to the cache directory provides the picture's bytes.
        File file = new File(app.getCacheDir(), "card.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The content URI only serves as a key: registerInputStream makes the resolver return the
        // file's bytes when it is opened.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }
}
