package com.cyviro.xs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.EditMyselfIntroduceActivity;
import com.cyviro.xs.activity.MyselfLabelsActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.StarAgent.StarAgentApplyActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentChangeActivity;
import com.cyviro.xs.activity.StarAgentPerfectDataActivity;
import com.cyviro.xs.activity.UpdateNameActivity;
import com.cyviro.xs.activity.UpdatePasswordActivity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** What the profile and application screens refuse, and what the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type) {
        // A plain explicit intent with no extras.
        return Screens.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void emptyFieldsAreNotSent() {
        UpdateNameActivity name = open(UpdateNameActivity.class);
        // An empty name is refused with the edit_name_tip1 toast, and the stored name stays "Li
        // Ming".
        Screens.type(name, R.id.edit_name, "");
        Screens.press(name, R.id.submit_button);
        assertEquals(name.getString(R.string.edit_name_tip1), Screens.toast());
        assertEquals("Li Ming", ProfileTest.agent().str("agentName"));

        EditMyselfIntroduceActivity intro = open(EditMyselfIntroduceActivity.class);
        // Saving with no introduction typed shows a tip and leaves the screen open.
        Screens.press(intro, "Save introduce");
        assertEquals(intro.getString(R.string.myself_introduce_text3), Screens.toast());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        UpdatePasswordActivity edit = open(UpdatePasswordActivity.class);
        // This old password does not match the seeded 123456, so the toast comes back, the stored
        // password is unchanged and the screen stays open.
        Screens.type(edit, R.id.edit_old_password, "000000");
        Screens.type(edit, R.id.edit_new_password, "654321");
        Screens.press(edit, R.id.submit_button);
        assertEquals("原密码错误", Screens.toast());
        assertEquals("123456", ProfileTest.agent().str("agentLoginPassword"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void sixLabelsAtMost() {
        // Seeds six labels joined by '@', so the list is already full when the screen opens.
        ProfileTest.agent().with("agentLabel", "专业@热情@守时@耐心@诚信@熟悉学区");
        MyselfLabelsActivity labels = open(MyselfLabelsActivity.class);
        GridView grid = (GridView) labels.findViewById(R.id.label_sel_grid_view);
        // Index 6 is the seventh grid item; clicking it leaves it unchecked.
        CheckBox seventh = (CheckBox) grid.getChildAt(6).findViewById(R.id.check_box_item);
        seventh.performClick();
        assertFalse(seventh.isChecked());
        // A typed label is over the limit too: saving shows max_tip and the stored string is
        // unchanged.
        Screens.type(labels, R.id.edit_label, "Night viewings");
        Screens.press(labels, "Save label");
        assertEquals(View.VISIBLE, labels.findViewById(R.id.max_tip).getVisibility());
        assertEquals("专业@热情@守时@耐心@诚信@熟悉学区", ProfileTest.agent().str("agentLabel"));
    }

    @Test
    public void applicationNeedsBothPicturesAndNoCommunityTwice() {
        StarAgentPerfectDataActivity data = open(StarAgentPerfectDataActivity.class);
        // The first press shows no toast; after change_data_real is pressed, the same press shows
        // add_new_estate_tip3.
        Screens.press(data, R.id.next_do);
        assertNull(Screens.toast());
        Screens.press(data, R.id.change_data_real);
        Screens.press(data, R.id.next_do);
        assertEquals(data.getString(R.string.add_new_estate_tip3), Screens.toast());

        // A house for sale by agent 1 in project 501 gives the application screen a community to
        // choose.
        Backend.server().store().table("housesForSale", "salesId").add(new Row().with("agentId", "1")
                .with("projectId", "501").with("salesStatus", "1"));
        StarAgentApplyActivity apply = open(StarAgentApplyActivity.class);
        // Picks the same community in both slots, each through StarAgentChangeActivity and its
        // result; the second pick is refused with a toast naming the community.
        for (int slot = 0; slot < 2; slot++) {
            ((ListView) apply.findViewById(R.id.community_listview)).getChildAt(slot)
                    .findViewById(R.id.layout).performClick();
            StarAgentChangeActivity change = Screens.next(apply, StarAgentChangeActivity.class);
            Screens.press(change, R.id.layout);
            Screens.giveBack(apply, change);
        }
        assertEquals("Harbour View Garden已存在，请重新选择", Screens.toast());
        // the stand-in takes no application before the pictures are up
        Screens.press(apply, R.id.next_do);
        // No pictures have been uploaded, so the application is refused and no starAgentProjects
        // row is written.
        assertEquals("请先完善个人资料", Screens.toast());
        assertEquals(0, Backend.server().store().table("starAgentProjects").count("agentId", "1"));
    }
}
