/*
 * Drives the "Mine" screens for a seeded company and a seeded team: opening their details, sending
 * a leave application, and changing team by typing another agent's phone. Each test logs in as one
 * seeded agent by phone and moves between screens with Ui helpers, which tap by label or id and
 * open the screen each tap started. The test then checks both what the screen shows and the rows
 * the backend stored. store comes from a backend started afresh before every test, so no test sees
 * another's changes.
 */
package com.cyviro.xs.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.MyCompanyActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.MyTeamDetailActivity;
import com.cyviro.xs.activity.OldFunctionActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.UpdateSellerActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The agent's company or team, as "Mine" opens it (seed realty-teams.json): Pearl Realty (a company led by Zhou
 * Qiang, 13800138074, with Zhao Hui, 13800138071, whom he invited) and Lotus Team (a team led by Sun Yu,
 * 13800138072, with Qian Li, 13800138073).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTeamTest {

    /**
     * This test's backend data, read to check the rows that the app's requests created or changed.
     */
    private Store store;

    @Before
    public void up() throws IOException {
        // Backend.start returns the new server, so store belongs to this test's fresh seed.
        store = Backend.start().store();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static MySelfActivity mine(String tel) {
        // The agent is stored where the app reads it before the screen opens, so MySelfActivity
        // loads this agent.
        Backend.login(tel, Backend.SEEDED_PASSWORD);
        return Ui.open(MySelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySelfActivity.class));
    }

    /** "Mine" → more → the older functions. */
    static OldFunctionActivity oldFunctions(String tel) {
        // Package-visible so that FamilyAndPeersTest reaches the old functions the same way; each
        // Ui.next fails if the expected screen was not the one started.
        MySelfActivity me = mine(tel);
        Ui.tap(me, "Show more");
        MoreActivity more = Ui.next(me, MoreActivity.class);
        Ui.tap(more, "Show old function activity");
        return Ui.next(more, OldFunctionActivity.class);
    }

    /** "Mine" → the team button → the team detail. */
    private static MyTeamDetailActivity teamDetail(String tel) {
        MySelfActivity me = mine(tel);
        Ui.tap(me, "Update seller");
        return Ui.next(me, MyTeamDetailActivity.class);
    }

    private Row agent(String id) {
        // Looks up an agent row by agentId; ids are strings such as "71".
        return store.table("agents", "agentId").get(id);
    }

    private static void typePhone(UpdateSellerActivity change, String phone) {
        ((EditText) change.findViewById(R.id.edit_seller_no)).setText(phone);
        // Typing a phone sets off a lookup; settle waits until no request is running and the
        // looper is idle before the screen is read.
        Backend.settle();
    }

    @Test
    public void myCompanyShowsTheCompanyAndSendsTheLeaveApplication() {
        // Logs in as agent 71, an invited member of the seeded company.
        OldFunctionActivity old = oldFunctions("13800138071");
        Ui.tap(old, "Show my company");
        MyCompanyActivity company = Ui.next(old, MyCompanyActivity.class);
        assertEquals("Pearl Realty", Ui.text(company, R.id.item_name));
        assertEquals("Zhou Qiang", Ui.text(company, R.id.team_lead));
        assertEquals("13800138074", Ui.text(company, R.id.team_lean_tel));

        Ui.tap(company, R.id.applyBtn);
        // The leave application is sent only after the confirming dialog's ok button is tapped.
        Ui.tapInDialog(R.id.ok);
        // The stored application points at the company's seller id 8 and waits in state audit.
        Row apply = store.table("sellerLeaveApplies").first("agentId", "71");
        assertEquals("8", apply.str("sellerId"));
        assertEquals("audit", apply.str("state"));
        // the reloaded status tells the agent the application waits for the company
        assertEquals("离职申请已提交", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v4.R.id.title)).getText().toString());
    }

    @Test
    public void theLeaderSeesNoLeaveButton() {
        // Logged in as the company's leader; the leave button is GONE, not merely disabled.
        OldFunctionActivity old = oldFunctions("13800138074");
        Ui.tap(old, "Show my company");
        MyCompanyActivity company = Ui.next(old, MyCompanyActivity.class);
        assertEquals("Pearl Realty", Ui.text(company, R.id.item_name));
        assertEquals(View.GONE, company.findViewById(R.id.applyBtn).getVisibility());
    }

    @Test
    public void teamDetailShowsTheTeamItsLeaderAndWhoInvitedTheAgent() {
        MyTeamDetailActivity team = teamDetail("13800138073");
        assertEquals("Lotus Team", Ui.text(team, R.id.item_name));
        // The description is only checked to contain c0007, not matched as a whole.
        assertTrue(Ui.text(team, R.id.item_desc).contains("c0007"));
        // endsWith allows a label in front of the name in these fields.
        assertTrue(Ui.text(team, R.id.team_lead).endsWith("Sun Yu"));
        assertTrue(Ui.text(team, R.id.team_invi_lead).endsWith("Sun Yu"));
        assertTrue(Ui.text(team, R.id.team_lean_invi_tel).endsWith("13800138072"));
    }

    @Test
    public void anAgentNobodyInvitedGoesStraightToChangingItsTeam() {
        // The seeded start agent was invited by nobody, so the team detail opens the change screen
        // at once and finishes itself.
        MySelfActivity me = mine(Backend.SEEDED_TEL);
        Ui.tap(me, "Update seller");
        MyTeamDetailActivity team = Ui.next(me, MyTeamDetailActivity.class);
        assertNotNull(Ui.next(team, UpdateSellerActivity.class));
        assertTrue(team.isFinishing());
    }

    @Test
    public void changingToATeamJoinsTheTeamOfTheTypedPhone() {
        // Agent 71 starts in the company; typing the team leader's phone previews that team before
        // joining.
        MyTeamDetailActivity team = teamDetail("13800138071");
        assertEquals("Pearl Realty", Ui.text(team, R.id.item_name));
        Ui.tap(team, R.id.shareBtn);
        UpdateSellerActivity change = Ui.next(team, UpdateSellerActivity.class);

        typePhone(change, "13800138072");
        assertEquals("Lotus Team", Ui.text(change, R.id.item_name));
        assertEquals("Sun Yu", Ui.text(change, R.id.team_lead));
        Ui.tap(change, R.id.login_button);
        Ui.tapInDialog(R.id.ok);
        // Joining a team takes effect at once: the seller id becomes the team's 7, the inviter
        // becomes the leader 72, and the agent stored in preferences follows.
        assertEquals("7", agent("71").str("sellerId"));
        assertEquals("72", agent("71").str("inviteAgentId"));
        assertEquals("7", GlobalApplication.sharePreferenceUtil.getAgent().sellerId);
        // After joining, the change screen finishes itself; Ui.giveBack then passes its result to
        // the team detail by hand.
        assertTrue(change.isFinishing());

        // the team detail reloads and shows the new team
        Ui.giveBack(team, change);
        assertEquals("Lotus Team", Ui.text(team, R.id.item_name));
    }

    @Test
    public void joiningACompanyWaitsForItsApproval() {
        MyTeamDetailActivity team = teamDetail("13800138073");
        Ui.tap(team, R.id.shareBtn);
        UpdateSellerActivity change = Ui.next(team, UpdateSellerActivity.class);
        // Typing a company member's phone targets that company, unlike the team case above.
        typePhone(change, "13800138071");
        assertEquals("Pearl Realty", Ui.text(change, R.id.item_name));
        Ui.tap(change, R.id.login_button);
        Ui.tapInDialog(R.id.ok);

        // A company join is only an application: it records seller 8 with member 71 as inviter,
        // while agent 73 stays in team 7 until the company approves.
        Row apply = store.table("sellerJoinApplies").first("agentId", "73");
        assertEquals("8", apply.str("sellerId"));
        assertEquals("71", apply.str("inviteAgentId"));
        assertEquals("7", agent("73").str("sellerId"));
        // the screen now waits: no search, the button greyed with the waiting text
        assertEquals(View.GONE, change.findViewById(R.id.search_ly).getVisibility());
        assertEquals(change.getString(R.string.wait_for_sure), Ui.text(change, R.id.login_button));
        assertFalse(change.findViewById(R.id.login_button).isClickable());
    }

    @Test
    public void aPhoneWithoutATeamToJoinIsRefusedOnTheScreen() {
        MyTeamDetailActivity team = teamDetail("13800138073");
        Ui.tap(team, R.id.shareBtn);
        UpdateSellerActivity change = Ui.next(team, UpdateSellerActivity.class);
        // Kept so the test can check that the join button stays disabled after a failed lookup.
        View join = change.findViewById(R.id.login_button);

        // An unseeded number: the lookup finds no agent, so the error shows and the team preview
        // hides.
        typePhone(change, "13900000000");
        assertEquals("没有找到该手机号的经纪人", Ui.text(change, R.id.error_info));
        assertTrue(change.findViewById(R.id.error_info).isShown());
        assertFalse(change.findViewById(R.id.team_info_ll).isShown());
        assertFalse(join.isEnabled());

        // The agent's own phone, and then a phone from the agent's current team, are each refused
        // with their own error text; neither changes the agent's seller id.
        typePhone(change, "13800138073");
        assertEquals("不能填写自己的手机号码", Ui.text(change, R.id.error_info));
        typePhone(change, "13800138072");
        assertEquals("您已在该团队中", Ui.text(change, R.id.error_info));
        assertEquals("7", agent("73").str("sellerId"));
    }
}
