/*
 * Robolectric tests open customer and report screens through the Screens helpers and check both
 * what the screens show and the rows the backend store holds after a submit. Each test starts the
 * backend and logs in the seeded agent. The in-field test first edits that agent's row and logs in
 * again, so the app works with the new flags. Entities passed as extras are built by hand with
 * only the fields these screens are given.
 */
package com.cyviro.xs.newhouse;

import static com.cyviro.xs.newhouse.Screens.column;
import static com.cyviro.xs.newhouse.Screens.intent;
import static com.cyviro.xs.newhouse.Screens.open;
import static com.cyviro.xs.newhouse.Screens.page;
import static com.cyviro.xs.newhouse.Screens.press;
import static com.cyviro.xs.newhouse.Screens.text;
import static com.cyviro.xs.newhouse.Screens.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.AddInfieldActivityFirstStep;
import com.cyviro.xs.activity.AddMyFollowActivity_v4;
import com.cyviro.xs.activity.BaseListActivity;
import com.cyviro.xs.activity.CommentXFXMActivity;
import com.cyviro.xs.activity.MyFamilyRecommendAllListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.RegisterDealDetailActivity;
import com.cyviro.xs.activity.RecommendInFieldProjectActivity_v5;
import com.cyviro.xs.activity.ShowInfieldProjectFollowActivity;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.entity.SecondHandRecommendDetailEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The agent's customers at the projects: an in-field sales agent registers a customer at its project and follows
 * the registration up, an agent follows a customer up, and the reports of a family member are counted and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerReportsTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The seeded agent made the in-field sales agent of Harbour View Garden, logged in again. */
    private static void inFieldAgentOfHarbourView() {
        Store store = Backend.server().store();
        // Agent 1 becomes an in-field sales agent with projectStr "101", the tuanId the first test
        // later finds on its apply. Logging in again after editing the row is what carries these
        // values into the app.
        Row agent = store.table("agents").get("1");
        agent.put("isInnerProjectSales", 1);
        agent.put("projectStr", "101");
        Backend.login();
    }

    /**
     * Builds a customer entity with only its id, name and phone set.
     */
    private static MyCustomersEntity customer(int id, String name, String tel) {
        MyCustomersEntity c = new MyCustomersEntity();
        c.customerId = id;
        c.customerName = name;
        c.customerTel = tel;
        return c;
    }

    @Test
    public void anInFieldAgentRegistersACustomerAndFollowsTheRegistrationUp() {
        inFieldAgentOfHarbourView();
        Activity register = open(intent(AddInfieldActivityFirstStep.class).putExtra("isEdit", false));
        // The register form shows the agent's own project without the user picking one.
        assertEquals("Harbour View Garden", text(register, R.id.edit_content));
        type(register, R.id.edit_phone, "13966667777");
        press(register, "Submit");
        // The submitted phone is the key that finds the new apply row. Its tuanId "101" ties the
        // row to the agent's project, and the next screen started carries its customerId.
        Row apply = Backend.server().store().table("innerApplies").first("userPhone", "13966667777");
        assertEquals("101", apply.str("tuanId"));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(apply.str("customerId"), next.getStringExtra("customerId"));

        MyCustomerProjectEntity registration = new MyCustomerProjectEntity();
        registration.applyId = apply.str("applyId");
        registration.projectName = "Harbour View Garden";
        // The name is set to the phone number because the register form took only a phone.
        MyCustomersEntity c = customer(Integer.parseInt(apply.str("customerId")), "13966667777", "13966667777");
        ShowInfieldProjectFollowActivity follows = open(intent(ShowInfieldProjectFollowActivity.class)
                .putExtra("detail", c).putExtra("myCustomerProject", registration));
        press(follows, "Add my follow");
        Intent add = shadowOf(follows).getNextStartedActivity();
        // The add-follow form is opened from the very intent the follows screen started, so it
        // gets that screen's extras.
        Activity form = open(add);
        type(form, R.id.edit_content, "Called: visits on Saturday");
        press(form, R.id.type_visit);
        press(form, "Submit");
        assertTrue(form.isFinishing());
        // Result code 550 stands for the form returning to the follows screen; the new follow
        // appears in the list only after this result and the settle that follows it.
        shadowOf(follows).receiveResult(add, 550, null);
        Backend.settle();
        assertEquals(asList("Called: visits on Saturday"), column(follows.getListView(), follows.getListAdapter(), R.id.my_follow_content));
        // Picking type_visit on the form shows the follow's type as "上门".
        assertEquals(asList("上门"), column(follows.getListView(), follows.getListAdapter(), R.id.follow_type));

        // registering the same customer again from its detail is answered as a repeat
        RecommendInFieldProjectActivity_v5 again = open(intent(RecommendInFieldProjectActivity_v5.class).putExtra("myCustomersEntity", c));
        ListView inField = (ListView) again.findViewById(R.id.view_infield_List);
        // A click with a null view at position 0 picks the first in-field project in the list.
        inField.performItemClick(null, 0, 0);
        press(again, "Submit");
        // A repeat registration starts the next screen with status 0, and innerApplies still holds
        // a single row.
        assertEquals(0, shadowOf(again).getNextStartedActivity().getIntExtra("status", -1));
        assertEquals(1, Backend.server().store().table("innerApplies").size());
    }

    @Test
    public void aFollowUpIsAddedToACustomer() {
        Activity form = open(intent(AddMyFollowActivity_v4.class).putExtra("detail", customer(1, "王芳", "13912340001")));
        type(form, R.id.edit_content, "Wants a sea view, will visit Harbour View Garden");
        press(form, "Submit");
        // The follow is found by its content, then checked to belong to customer "1".
        Row follow = Backend.server().store().table("customerFollows").first("followContent", "Wants a sea view, will visit Harbour View Garden");
        assertEquals("1", follow.str("customerId"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theReportsOfAFamilyMemberAreCountedAndListed() {
        MyFamilyRecommendEntity member = new MyFamilyRecommendEntity();
        member.inviteAgentId = 1;
        member.inviteAgentName = "Li Ming";
        member.createTime = "2024-01-02 09:00:00";
        Activity family = open(intent(MyFamilyRecommendAllListActivity.class).putExtra("type", 1).putExtra("entity", member));
        // Each tab label ends with its count: 3 reports, 1 visit and 1 deal for the member whose
        // inviteAgentId is 1.
        assertTrue(text(family, R.id.recommend_tv).endsWith("(3)"));
        assertTrue(text(family, R.id.visit_tv).endsWith("(1)"));
        assertTrue(text(family, R.id.deal_tv).endsWith("(1)"));
        // page() returns the list activity behind a tab tag: "Tabs03" holds the one deal and
        // "Tabs01" all 3 reports.
        BaseListActivity deals = page(family, "Tabs03");
        assertEquals(asList("Liu Yang"), column(deals.getListView(), deals.getListAdapter(), R.id.name));
        BaseListActivity all = page(family, "Tabs01");
        assertEquals(3, all.getListAdapter().getCount());
    }

    @Test
    public void aCommentOnThePlatformAgentWhoServedARecommendationIsKept() {
        // Adds agent "90" to the store so the comment screen can load the agent named by
        // xfxmAgentId.
        Backend.server().store().table("agents").add(new Row().with("agentId", "90").with("agentName", "Xu Feng")
                .with("sellerId", "1").with("starLevel", 4).with("agentDesc", "Platform agent for Xiangzhou"));
        SecondHandRecommendDetailEntity recommendation = new SecondHandRecommendDetailEntity();
        recommendation.taskId = "7";
        recommendation.xfxmAgentId = "90";
        Activity comment = open(intent(CommentXFXMActivity.class).putExtra("entity", recommendation));
        assertEquals("Xu Feng", text(comment, R.id.agent_name));
        assertEquals("Platform agent for Xiangzhou", text(comment, R.id.introduce_tv));
        type(comment, R.id.edit_content, "Quick and careful");
        press(comment, "Submit");
        Row kept = Backend.server().store().table("agentComments").first("targetAgentId", "90");
        assertEquals("Quick and careful", kept.str("commentContent"));
        // The comment's source is the logged-in agent "1", and its target is the agent taken from
        // the recommendation.
        assertEquals("1", kept.str("sourceAgentId"));
        assertTrue(comment.isFinishing());
    }

    @Test
    public void thePartnershipAgreementIsShownToBeAgreedTo() {
        Activity deal = open(intent(RegisterDealDetailActivity.class));
        WebView page = (WebView) deal.findViewById(R.id.softWebview);
        // The agreement is loaded as data with a base URL, so its text is checked through the
        // shadow's record of the last such load.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Partnership agreement"));
        assertEquals(android.view.View.VISIBLE, deal.findViewById(R.id.agree_deal).getVisibility());
    }
}
