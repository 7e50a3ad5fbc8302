/*
 * Checks the screen that lists the agents a leader invited, with its counts and paged lists, and
 * the peer agent search that hands its pick back to the caller. The family screen is reached
 * through CompanyTeamTest.oldFunctions. Its pages are fragments, and the test reads their list
 * adapters directly. One test recreates the screen while it shows the deals page, to check that
 * the pages rebuild.
 */
package com.cyviro.xs.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.MyInviteListActivity_v5;
import com.cyviro.xs.activity.OldFunctionActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SearchPeerAgentActivity;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.entity.PeerAgentEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The agents one invited (the family) and the search for a peer agent to comment on (seed realty-teams.json). */
@RunWith(RobolectricTestRunner.class)
public class FamilyAndPeersTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Reads the adapter of the list inside the fragment at the given index; the fragment's view
     * must already exist, which is why the reports tab is tapped before index 1 is read.
     */
    private static ListAdapter pageList(MyInviteListActivity_v5 family, int page) {
        ListView list = (ListView) family.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.no_scroll_list_view);
        return list.getAdapter();
    }

    @Test
    public void theTeamLeaderSeesTheAgentsItInvitedAndTheirReports() {
        // Qian Li (invited by Sun Yu) has reported a customer, who came to visit
        Backend.server().store().table("recommendCustomers", "applyId").add(new Row().with("agentId", "73")
                .with("status", 2).with("statusName", "已到访").with("userName", "He Ping").with("userPhone", "13900004444")
                .with("projectName", "Harbour View Garden").with("tuanId", "101").with("createTime", "2024-02-05 10:00:00"));
        // The row added above gives agent 73 one report with a visit status, so each count below
        // follows from the seed plus this row.
        OldFunctionActivity old = CompanyTeamTest.oldFunctions("13800138072");
        Ui.tap(old, "Show my team agent list");
        MyInviteListActivity_v5 family = Ui.next(old, MyInviteListActivity_v5.class);

        assertEquals("Lotus Team", Ui.text(family, R.id.item_name));
        // Each tab label ends with its count in parentheses: one invited agent, one report, one
        // visit, no deals.
        assertTrue(Ui.text(family, R.id.family_tv).endsWith("(1)"));
        assertTrue(Ui.text(family, R.id.recommend_tv).endsWith("(1)"));
        assertTrue(Ui.text(family, R.id.visit_tv).endsWith("(1)"));
        assertTrue(Ui.text(family, R.id.deal_tv).endsWith("(0)"));
        TeamDetailEntiy member = (TeamDetailEntiy) pageList(family, 0).getItem(0);
        assertEquals("Qian Li", member.inviteAgentName);
        assertEquals("13800138073", member.inviteAgentTel);

        // Tapping the reports tab brings up that page, so page 1 can be read next.
        Ui.tap(family, R.id.recommend_ly);
        MyFamilyRecommendEntity reporter = (MyFamilyRecommendEntity) pageList(family, 1).getItem(0);
        // Reports are grouped per reporting agent: agent 73 with one report.
        assertEquals(73, reporter.inviteAgentId);
        assertEquals(1, reporter.applyCount);
    }

    @Test
    public void theFamilyListSurvivesTurningThePhoneOnTheDealsPage() {
        OldFunctionActivity old = CompanyTeamTest.oldFunctions("13800138072");
        Ui.tap(old, "Show my team agent list");
        // Built with a controller instead of Ui.next, because recreate needs the controller.
        ActivityController<MyInviteListActivity_v5> screen =
                Robolectric.buildActivity(MyInviteListActivity_v5.class, shadowOf(old).getNextStartedActivity()).setup();
        Backend.settle();
        // Moves to the deals page before recreating, since that page is the case under test.
        Ui.tap(screen.get(), R.id.deal_ly);
        // turning the phone rebuilds the screen, and the system brings its pages back with their empty constructors
        screen.recreate();
        // Settles again for the requests that the rebuilt screen sends.
        Backend.settle();
        assertEquals("Lotus Team", Ui.text(screen.get(), R.id.item_name));
        assertTrue(Ui.text(screen.get(), R.id.deal_tv).endsWith("(0)"));
    }

    @Test
    public void aPeerAgentIsFoundByNameAndHandedBack() {
        // The search screen is opened with the seeded start agent logged in.
        Backend.login();
        SearchPeerAgentActivity search = Ui.open(SearchPeerAgentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchPeerAgentActivity.class));
        ((android.widget.EditText) search.findViewById(R.id.search_content)).setText("Qiang");
        Backend.settle();
        ListView list = search.getListView();
        // the list's first row is its pull header
        PeerAgentEntity peer = (PeerAgentEntity) list.getAdapter().getItem(1);
        assertEquals("Zhou Qiang", peer.agentName);
        assertEquals("Pearl Realty Co., Ltd.", peer.sellerName);

        // Clicks position 1, the same first result; the screen then sets result code 100 and puts
        // the chosen PeerAgentEntity in the result intent.
        list.performItemClick(null, 1, 1);
        assertEquals(100, shadowOf(search).getResultCode());
        // Agent id 74 belongs to the seeded company's leader, the agent found by the name search.
        assertEquals("74", ((PeerAgentEntity) shadowOf(search).getResultIntent().getSerializableExtra("peerAgentEntity")).agentId);
    }
}
