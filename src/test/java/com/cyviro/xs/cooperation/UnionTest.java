/*
 * Tests of the agent's company screens, each run against its own backend. A test seeds or reads
 * the backend's store, logs an agent in, walks the screens through the Screens helpers, and then
 * checks the rows the store kept or the text the screens show. The mine tab's entry opens a
 * different page for each kind of agent: the binding page for an agent of no company, the leader's
 * page for the leader, and the member's page for a member. On the leader's page the request list
 * is a RecyclerView. Its rows are bound by hand through the adapter, and pulls on it are made of
 * synthetic touch events so that refresh and paging requests reach the backend.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.CompanyDetail;
import com.cyviro.xs.activity.MyLeaderUnionActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.MyUnionActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ReportList;
import com.cyviro.xs.activity.UpdateUnionActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The agent's company from the mine tab: joining one, leaving one, and the leader's page of it. */
@RunWith(RobolectricTestRunner.class)
public class UnionTest {

    /**
     * Runs before each test. It starts the backend before the phone is set up, and each test then
     * logs in for itself, because the page the mine tab opens depends on which agent is logged in.
     */
    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        // Paired with up(), so every test stops the backend it started.
        Backend.stop();
    }

    /**
     * Reads the running server's store, so a test can add rows before a screen opens and read what
     * a press wrote afterwards.
     */
    private static Store store() {
        return Backend.server().store();
    }

    /** The mine tab's "my union" entry, which opens the page that fits the agent. */
    private static <T extends android.app.Activity> T myUnion(Class<T> page) {
        MySelfActivity me = Screens.open(MySelfActivity.class);
        Screens.press(me, "Show my union activity");
        // Screens.next fails unless the entry started exactly the page class given, so passing the
        // wrong page for the logged-in agent fails here.
        return Screens.next(me, page);
    }

    /** The row of the leader's request list, as the list binds it. */
    private static View request(MyLeaderUnionActivity leader, int position) {
        // Each call creates a fresh holder with view type 0 and binds it to the position. The
        // returned view shows the adapter's data at that position whether or not the list has laid
        // that row out, and a press on it reaches the listeners the bind set.
        RecyclerView list = (RecyclerView) leader.findViewById(R.id.my_leader_recyclerview);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void anAgentOfNoCompanyFindsOneByItsLeadersPhoneAndAsksToJoin() {
        // The lone agent has no company, so the mine tab's entry starts the binding page.
        Backend.login(Screens.LONE, Backend.SEEDED_PASSWORD);
        UpdateUnionActivity bind = myUnion(UpdateUnionActivity.class);
        Screens.type(bind, R.id.edit_seller_no, Backend.SEEDED_TEL);
        // Settling after typing lets the lookup by the typed number answer before the company name
        // is read.
        Backend.settle();
        assertEquals("Bayside Realty", Screens.text(bind, R.id.item_name));
        Screens.press(bind, R.id.login_button);
        // Pressing the button shows a confirm dialog, and the request is sent only once its OK is
        // pressed.
        Screens.answer(R.id.ok);

        // 63 is the stored id the test uses for the lone agent, and seller 1 is the leader's
        // company, so the request must point from the one to the other.
        Row request = store().table("sellerJoinApplies").first("agentId", "63");
        assertEquals("1", request.str("sellerId"));
    }

    @Test
    public void theLeaderAgreesToARequestToJoin() {
        // One pending request in state "audit" gives the leader's list a row at position 0.
        store().table("sellerJoinApplies", "applyId").add(new Row().with("agentId", "63").with("sellerId", "1")
                .with("inviteAgentId", "1").with("state", "audit").with("time", "2024-01-09 10:00:00"));
        // With no arguments, login uses the seeded default account, which the next line requires
        // to open the leader's page.
        Backend.login();
        MyLeaderUnionActivity leader = myUnion(MyLeaderUnionActivity.class);
        // The row shows the applicant's name and phone number joined by two spaces.
        assertEquals("Huang Lei  13800138063", Screens.text(request(leader, 0), R.id.teammatr_name));
        Screens.press(request(leader, 0).findViewById(R.id.teammate_comfirn));
        Screens.answer(R.id.ok);

        assertEquals("1", store().table("agents").get("63").str("sellerId"));
        // Agreeing does two things: it sets the agent's seller to 1, and it records an answer row
        // with the confirmed description.
        assertEquals("已确认", store().table("teamApplyAnswers").first("agentId", "63").str("finishDesc"));
    }

    @Test
    public void theLeaderRefusesARequestAndTurnsASettingAndTheScreenReadsBothAnswers() {
        store().table("sellerJoinApplies", "applyId").add(new Row().with("agentId", "63").with("sellerId", "1")
                .with("inviteAgentId", "1").with("state", "audit").with("time", "2024-01-09 10:00:00"));
        Backend.login();
        MyLeaderUnionActivity leader = myUnion(MyLeaderUnionActivity.class);
        // the screen parses every answer as a JSON object and prints what it cannot read
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is swapped only around the presses, and the finally block restores it so that
        // a failing press does not leave error output redirected for later tests.
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            Screens.press(request(leader, 0).findViewById(R.id.teammate_refuse));
            Screens.answer(R.id.ok);
            // The switch turns the setting kept under config key "2", and its isCheck becomes "0".
            Screens.press(leader, R.id.teammate_switch_out);
        } finally {
            System.setErr(err);
        }
        assertEquals("拒绝", store().table("teamApplyAnswers").first("agentId", "63").str("finishDesc"));
        assertEquals("0", store().table("teamConfigs").first("configKey", "2").str("isCheck"));
        // The captured output is also the failure message, so a failing run shows what the screen
        // printed.
        assertFalse(printed.toString(), printed.toString().contains("JSONException"));
    }

    @Test
    public void whenTheLeaderLetsAgentsJoinUncheckedTheyJoinAtOnce() {
        Backend.login();
        MyLeaderUnionActivity leader = myUnion(MyLeaderUnionActivity.class);
        // The leader turns off the check on joining before the lone agent logs in, and the setting
        // stays in the store across the two logins.
        Screens.press(leader, R.id.teammate_switch_join);

        Backend.login(Screens.LONE, Backend.SEEDED_PASSWORD);
        // The binding page is opened directly with the extra "title" set to "bind", not through
        // the mine tab.
        UpdateUnionActivity bind = Screens.open(UpdateUnionActivity.class, new android.content.Intent().putExtra("title", "bind"));
        Screens.type(bind, R.id.edit_seller_no, Backend.SEEDED_TEL);
        Backend.settle();
        Screens.press(bind, R.id.login_button);
        Screens.answer(R.id.ok);
        // With the check off, the OK answer sets the agent's company at once.
        assertEquals("1", store().table("agents").get("63").str("sellerId"));
    }

    @Test
    public void aMemberAsksToLeaveTheCompany() {
        Backend.login(Screens.MEMBER, Backend.SEEDED_PASSWORD);
        MyUnionActivity union = myUnion(MyUnionActivity.class);
        assertEquals("Harbour Alliance", Screens.text(union, R.id.item_name));
        Screens.press(union, R.id.change_team);
        Screens.answer(R.id.ok);

        Row request = store().table("sellerLeaveApplies").first("agentId", "62");
        assertNotNull(request);
        // The member (id 62) is in company 3, so the leave request names seller 3.
        assertEquals("3", request.str("sellerId"));
    }

    @Test
    public void theLeaderSeesTheCompanysCustomersAndReports() {
        // A follow by agent 1 with report set to true supplies the row the report list must show,
        // with its address.
        store().table("customerFollows", "followId").add(new Row().with("agentId", "1").with("followTypeStr", "带看")
                .with("followAddress", "1 Harbour Road").with("report", true).with("time", "2024-01-09 15:00:00"));
        Backend.login();
        MyLeaderUnionActivity leader = myUnion(MyLeaderUnionActivity.class);
        // The counts come from the seeded data: three recommended customers and one deal.
        assertEquals("3", Screens.text(leader, R.id.recommend_numb));
        assertEquals("1", Screens.text(leader, R.id.deal_numb));

        Screens.press(leader, "Click conpony detail");
        CompanyDetail company = Screens.next(leader, CompanyDetail.class);
        ListView customers = (ListView) company.findViewById(R.id.company_detail_list);
        // The company detail lists three customers, the same number as the recommend count above.
        assertEquals(3, customers.getAdapter().getCount());
        assertEquals("Harbour View Garden", Screens.text(Screens.row(customers, 0), R.id.company_item_project));

        Screens.press(leader, "Report click");
        ReportList reports = Screens.next(leader, ReportList.class);
        ListView list = (ListView) reports.findViewById(R.id.report_list_view);
        assertEquals("Li Ming", Screens.text(Screens.row(list, 0), R.id.report_item_name));
        assertEquals("1 Harbour Road", Screens.text(Screens.row(list, 0), R.id.report_item_address));
    }

    @Test
    @Config(qualifiers = "h800dp") // tall enough that the list gets room above the page's many header rows
    public void theLeadersRequestListRefreshesAndPagesWhenPulled() {
        // Twelve pending requests with distinct times (minutes 10 to 21). One page holds ten of
        // them, so the first load shows 10 and the last two need paging.
        for (int i = 0; i < 12; i++) {
            store().table("sellerJoinApplies", "applyId").add(new Row().with("agentId", "63").with("sellerId", "1")
                    .with("inviteAgentId", "1").with("state", "audit").with("time", "2024-01-09 10:" + (10 + i) + ":00"));
        }
        Backend.login();
        MyLeaderUnionActivity leader = myUnion(MyLeaderUnionActivity.class);
        Backend.awaitAnswer("getSellerAgentApplyList");
        RecyclerView list = (RecyclerView) leader.findViewById(R.id.my_leader_recyclerview);
        assertEquals(10, list.getAdapter().getItemCount());

        // A pull down of 600 pixels refreshes the list, which reloads the first page rather than
        // appending to it, so the count stays 10.
        drag(leader, list, 600);
        Backend.awaitAnswer("getSellerAgentApplyList");
        assertEquals(10, list.getAdapter().getItemCount());

        // The list is scrolled to its last row (index 9) before the pull up, so the pull starts at
        // the bottom and loads the next page: 10 + 2 = 12.
        list.scrollToPosition(9);
        Backend.settle();
        drag(leader, list, -600);
        Backend.awaitAnswer("getSellerAgentApplyList");
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void afterTheLeaderAgreesToARequestPagingBringsEveryOtherRequest() {
        for (int i = 0; i < 12; i++) {
            store().table("sellerJoinApplies", "applyId").add(new Row().with("agentId", "63").with("sellerId", "1")
                    .with("inviteAgentId", "1").with("state", "audit").with("time", "2024-01-09 10:" + (10 + i) + ":00"));
        }
        Backend.login();
        MyLeaderUnionActivity leader = myUnion(MyLeaderUnionActivity.class);
        // Agreeing takes one of the twelve requests out of the pending ones.
        Screens.press(request(leader, 0).findViewById(R.id.teammate_comfirn));
        Screens.answer(R.id.ok);
        // Drains the list answers that the agreement triggered, so the awaitAnswer below waits for
        // the paging answer and not an earlier reload.
        while (Backend.server().takeAnswer("getSellerAgentApplyList")) {
            // the lists answered so far
        }

        RecyclerView list = (RecyclerView) leader.findViewById(R.id.my_leader_recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle();
        drag(leader, list, -600);
        Backend.awaitAnswer("getSellerAgentApplyList");
        // 12 - 1 agreed = 11, so paging brings every remaining request exactly once.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** A finger pulling down (dy > 0) or up across the middle of the view. */
    private static void drag(android.app.Activity screen, View on, float dy) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        // The touch goes to the middle of the view in window coordinates: a view at x 0 with width
        // 480 gives x 240.
        float x = at[0] + on.getWidth() / 2f;
        float y = at[1] + on.getHeight() / 2f;
        View root = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 16 ms apart, each dy/20 further: with dy = 600, steps of 30 pixels end at
        // y + 600.
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        // The finger lifts at t + 400 at the full offset.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advances the main looper's clock by two seconds, so animations and the requests posted
        // by the pull run before the test waits for answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
