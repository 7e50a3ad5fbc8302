/*
 * Walks the cooperation flows of an alliance agent from end to end. These are picking and
 * publishing a company house, publishing a complete customer, applying for a post from the list,
 * and opening a post's detail and the house or customer behind it. They also cover dialing a
 * post's service line and reporting a post. Every test runs logged in as LEADER, and the posts and
 * applications it makes are expected to carry agent id 61. Screens are reached by the taps a user
 * makes, child pages are taken from their host's local activity manager, and results are handed
 * back between activities with Screens.giveBack.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.AllCooperationActivity;
import com.cyviro.xs.activity.AlliedCooperationCustomerDetailActivity;
import com.cyviro.xs.activity.AlliedCooperationCustomersActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceDetailActivity;
import com.cyviro.xs.activity.AlliedCustomersDetailsActivity;
import com.cyviro.xs.activity.AlliedHouseResourceDetailActivity;
import com.cyviro.xs.activity.PickUpMyHandleHouseResourceActivity;
import com.cyviro.xs.activity.PublishCustomerCooperationActivity;
import com.cyviro.xs.activity.PublishHouseResourceCooperationActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ReportResourceActivity;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An alliance (A+) agent publishes houses and customers, applies for posts, reads and reports them. */
@RunWith(RobolectricTestRunner.class)
public class CooperationTest {

    @Before
    public void up() throws IOException {
        // Each test starts its own backend, sets up the phone and logs in as LEADER before it
        // opens any screen.
        Backend.start();
        Phone.setUp();
        Backend.login(Screens.LEADER, Backend.SEEDED_PASSWORD);
    }

    @After
    public void down() {
        // The backend is stopped after every test, so none carries over to the next.
        Backend.stop();
    }

    private static Store store() {
        return Backend.server().store();
    }

    /** The work table's cooperation entry, on its house page. */
    private static AllCooperationActivity alliance() {
        // The same route a user takes: the work table's cooperation entry opens the host that
        // holds the house and customer pages.
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        return Screens.next(work, AllCooperationActivity.class);
    }

    private static AlliedCooperationResourceActivity houses(AllCooperationActivity all) {
        // The house page is tab01 hosted inside AllCooperationActivity. Taking it from the local
        // activity manager gives the live child whose list the tests tap.
        return (AlliedCooperationResourceActivity) all.getLocalActivityManager().getActivity("tab01");
    }

    @Test
    public void aHouseOfTheCompanyIsPickedAndPublished() {
        // The house is seeded for agent 61 and seller 3, the owner the post is expected to carry.
        // The picker's first row must be this house, as the title check below relies on. A photo
        // row is added for it as well.
        Row house = store().table("housesForSale", "salesId").add(new Row().with("agentId", "61").with("sellerId", "3")
                .with("cityId", "756").with("projectId", "502").with("projectName", "Lotus Bay").with("buildName", "Block 2")
                .with("roomName", "802").with("acreage", "120").with("totalPrice", "260").with("room", "4").with("hall", "2")
                .with("customerTel", "13655550002").with("isPrivate", "0").with("salesStatus", "1"));
        store().table("housePhotos", "photoId").add(new Row().with("kind", "sale").with("houseId", house.str("salesId"))
                .with("imgUrl", "esf/sale/lotus.jpg"));
        AllCooperationActivity all = alliance();
        Screens.press(all, "Add my publish");
        // started yields only the intent the form was launched with. Opening the form by hand with
        // it keeps that intent for matching results later.
        Intent publishing = Screens.started(all, PublishHouseResourceCooperationActivity.class);
        PublishHouseResourceCooperationActivity publish = Screens.open(PublishHouseResourceCooperationActivity.class, publishing);
        Screens.press(publish, "Sel estate");
        // The picker's launching intent is kept so giveBack can answer it.
        Intent picking = Screens.started(publish, PickUpMyHandleHouseResourceActivity.class);
        PickUpMyHandleHouseResourceActivity pick = Screens.open(PickUpMyHandleHouseResourceActivity.class, picking);
        Screens.press(Screens.row(pick.getListView(), 0).findViewById(R.id.item_ly));
        // giveBack delivers the picker's result to the publish form as the answer to the picking
        // intent, which is how the form learns which house was chosen.
        Screens.giveBack(publish, picking, pick);
        // The title joins project, building and room with single spaces, so Lotus Bay, Block 2 and
        // 802 give the string checked here.
        assertEquals("Lotus Bay Block 2 802", Screens.text(publish, R.id.house_title));

        Screens.type(publish, R.id.resource_content, "Keys at the office, call first.");
        Screens.press(publish, "Submit");
        // The post is found by the house's salesId, stored as its resourceId.
        Row post = store().table("cooperations").first("resourceId", house.str("salesId"));
        assertEquals("61", post.str("agentId"));
        assertEquals("Keys at the office, call first.", post.str("content"));
        // A successful submit closes the form.
        assertTrue(publish.isFinishing());
    }

    @Test
    public void aCustomerIsPublishedFromItsDetail() {
        // Unlike the incomplete customer of CooperationRulesTest, this one has a phone, and its
        // buy carries a house type and areas, so the submit goes through.
        Row customer = store().table("customers", "customerId").add(new Row().with("agentId", "61").with("sellerId", "3")
                .with("customerName", "Gao Ling").with("customerTel", "13912340061").with("state", 1));
        Row buy = store().table("customerBuys", "buyId").add(new Row().with("customerId", customer.str("customerId"))
                .with("total", "300-400万").with("houseType", "4").with("areas", "香洲"));
        PublishCustomerCooperationActivity publish = Screens.open(PublishCustomerCooperationActivity.class,
                new Intent().putExtra("buyId", buy.str("buyId")));
        Screens.type(publish, R.id.resource_content, "Pays in full.");
        Screens.press(publish, "Submit");
        Row post = store().table("cooperations").first("resourceId", buy.str("buyId"));
        assertEquals("Pays in full.", post.str("content"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void applyingForAPostOfTheListMarksItApplied() {
        AlliedCooperationResourceActivity houses = houses(alliance());
        // Pressing apply on the first row opens a dialog. Screens.answer types the message and
        // presses chat.
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.apply));
        Screens.answer(R.id.edit_content, "I have a buyer for it.", R.id.chat);

        // The first listed post is cooperation 1, and the application must be stored against it
        // with LEADER's agent id, reply type 2 and the typed text.
        Row application = store().table("cooperationReplies", "replyId").first("cooperationId", "1");
        assertEquals("61", application.str("agentId"));
        assertEquals("2", application.str("replyType"));
        assertEquals("I have a buyer for it.", application.str("content"));
        // The list's own entity for that row now has isCooperation set to 1, so the list reflects
        // the application without reopening.
        assertEquals(1, Screens.rows(houses.getListView(), SecondHandHouseResourceEntity.class).get(0).isCooperation);
    }

    @Test
    public void aPostOpensItsDetailAndItsHouse() {
        AllCooperationActivity all = alliance();
        // The detail is started by the house tab, not by the host, so the tab is the activity
        // asked for the next screen.
        Screens.press(Screens.row(houses(all).getListView(), 0).findViewById(R.id.item_ly));
        AlliedCooperationResourceDetailActivity detail = Screens.next(houses(all), AlliedCooperationResourceDetailActivity.class);
        // Built the same way as the picked house's title: project, building and room joined by
        // spaces.
        assertEquals("Harbour View Garden Block 1 1203", Screens.text(detail, R.id.house_title));
        assertEquals("180万", Screens.text(detail, R.id.price));
        assertEquals("Owner is in a hurry, viewing any afternoon.", Screens.text(detail, R.id.item_content));

        // The detail's button leads on to the full house page, which shows the same price.
        Screens.press(detail, "Show house resource detail");
        AlliedHouseResourceDetailActivity house = Screens.next(detail, AlliedHouseResourceDetailActivity.class);
        assertEquals("180万", Screens.text(house, R.id.total_price_tv));
    }

    @Test
    public void aCustomerPostOpensItsDetailAndItsCustomer() {
        AllCooperationActivity all = alliance();
        // Pressing my_apply brings up the customer page, registered as tab02, which is fetched
        // from the host like tab01.
        Screens.press(all, R.id.my_apply);
        AlliedCooperationCustomersActivity customers = (AlliedCooperationCustomersActivity) all.getLocalActivityManager().getActivity("tab02");
        Screens.press(Screens.row(customers.getListView(), 0).findViewById(R.id.customers_detail));
        AlliedCooperationCustomerDetailActivity detail = Screens.next(customers, AlliedCooperationCustomerDetailActivity.class);
        // The customer post's title puts the parts of the wish on one line, separated by spaces.
        // MyResourcesTest lists the same post under this title.
        assertEquals("求购 三室 150-250万 香洲", Screens.text(detail, R.id.house_title));

        Screens.press(detail, "Show customer detail");
        AlliedCustomersDetailsActivity customer = Screens.next(detail, AlliedCustomersDetailsActivity.class);
        assertEquals("150-250万", Screens.text(customer, R.id.price_tv));
    }

    @Test
    public void theServiceLineOfACustomerPostDialsTheNumberItShows() {
        // The customer page is opened straight from an intent carrying cooperationId 2, without
        // going through the list.
        AlliedCustomersDetailsActivity customer = Screens.open(AlliedCustomersDetailsActivity.class,
                new Intent().putExtra("cooperationId", "2"));
        Screens.press(customer, "Call service phone");
        // The service line opens a popup window rather than dialing at once. The application's
        // Robolectric shadow returns the latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String shown = Screens.text(pop, R.id.tel);
        Screens.press(pop.findViewById(R.id.ok));
        // The dial intent is compared with whatever number the popup shows, after ok is pressed.
        // The test therefore holds for any number the server sends.
        assertEquals("tel:" + shown, shadowOf(customer).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPostIsReportedWithTheChosenType() {
        // The detail of post 1 is opened directly. Post 1 is also the target the stored report is
        // looked up by.
        AlliedCooperationResourceDetailActivity detail = Screens.open(AlliedCooperationResourceDetailActivity.class,
                new Intent().putExtra("cooperationId", "1"));
        Screens.press(detail, "Report resource");
        ReportResourceActivity report = Screens.next(detail, ReportResourceActivity.class);
        ListView types = (ListView) report.findViewById(R.id.report_type_list);
        // Index 1 picks the second report type. Its label, not an index, is what the stored report
        // must carry as reportType.
        Screens.press(Screens.row(types, 1).findViewById(R.id.item_ly));
        Screens.type(report, R.id.edit_content, "Same house posted twice.");
        Screens.press(report, "Submit");

        // The report is stored with the reported post's id as targetId.
        Row sent = store().table("violationReports", "reportId").first("targetId", "1");
        assertEquals("重复发布", sent.str("reportType"));
        assertEquals("Same house posted twice.", sent.str("reportContent"));
        assertTrue(report.isFinishing());
    }
}
