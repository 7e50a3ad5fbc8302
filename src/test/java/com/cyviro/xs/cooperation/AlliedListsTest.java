/*
 * Checks the alliance's lists on the cooperation screen: the houses tab (tab01) and the customers
 * tab (tab02), each reached through the work table. The post helper adds toBuy or forSale posts of
 * agent 62, seller 3, in city 756. The paging tests add 20 posts before login, so with the seed's
 * one there are 21 entries: a full first page of 20, then a short page of 1.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.AllCooperationActivity;
import com.cyviro.xs.activity.AlliedCooperationCustomersActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.entity.AlliedCustomerEntity;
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

/** The alliance's posts, as the work table's cooperation entry lists them (seed realty-alliance.json). */
@RunWith(RobolectricTestRunner.class)
public class AlliedListsTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void theCooperationEntryListsTheHousesAndCustomersOfTheAlliance() {
        // Login sits in each test rather than in up(), so the paging tests can add posts before
        // it.
        Backend.login();
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        AllCooperationActivity all = Screens.next(work, AllCooperationActivity.class);

        // The houses tab is the hosted activity under "tab01".
        AlliedCooperationResourceActivity houses = (AlliedCooperationResourceActivity) all.getLocalActivityManager().getActivity("tab01");
        List<SecondHandHouseResourceEntity> house = Screens.rows(houses.getListView(), SecondHandHouseResourceEntity.class);
        assertEquals(1, house.size());
        assertEquals("Harbour View Garden Block 1 1203", house.get(0).projectName);
        // The expected project and company values are those of the seed data.
        assertEquals("Harbour Alliance Zhou Min", house.get(0).comanyname);

        // my_apply switches to the customers tab, hosted under "tab02".
        Screens.press(all, R.id.my_apply);
        AlliedCooperationCustomersActivity customers = (AlliedCooperationCustomersActivity) all.getLocalActivityManager().getActivity("tab02");
        List<AlliedCustomerEntity> customer = Screens.rows(customers.getListView(), AlliedCustomerEntity.class);
        assertEquals(1, customer.size());
        // The main title joins the wish's kind, rooms, budget and area.
        assertEquals("求购 三室 150-250万 香洲", customer.get(0).mainTitle);
    }

    /** Adds posts of the member's (seed): "toBuy" ones each with a customer and its wish, "forSale" ones each with a house. */
    private static void post(String kind, int count) {
        Store store = Backend.server().store();
        for (int i = 0; i < count; i++) {
            String id;
            if ("toBuy".equals(kind)) {
                Row customer = store.table("customers", "customerId").add(new Row().with("agentId", "62").with("sellerId", "3")
                        .with("customerName", "Buyer " + i).with("customerTel", "139000000" + (10 + i)).with("customerLevel", "1").with("state", 1));
                id = store.table("customerBuys", "buyId").add(new Row().with("customerId", customer.str("customerId"))
                        .with("total", "150-250万").with("houseType", "3").with("areas", "香洲")).str("buyId");
            } else {
                id = store.table("housesForSale", "salesId").add(new Row().with("agentId", "62").with("sellerId", "3").with("cityId", "756")
                        .with("projectId", "501").with("projectName", "Harbour View Garden").with("buildName", "Block 2")
                        .with("roomName", "" + (100 + i)).with("acreage", "96").with("totalPrice", "180").with("room", "3").with("hall", "2")
                        .with("isPrivate", "0").with("salesStatus", "1")).str("salesId");
            }
            store.table("cooperations", "cooperationId").add(new Row().with("kind", kind).with("resourceId", id).with("agentId", "62")
                    .with("sellerId", "3").with("cityId", "756").with("content", "Post " + i).with("status", "1")
                    .with("createTime", "2024-01-08 09:00:00").with("refreshTime", "2024-01-08 09:00:00"));
        }
    }

    @Test
    public void aFullPageOfAlliedCustomersLoadsTheNextPage() {
        post("toBuy", 20);
        Backend.login();
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        AllCooperationActivity all = Screens.next(work, AllCooperationActivity.class);
        Screens.press(all, R.id.my_apply);
        AlliedCooperationCustomersActivity customers = (AlliedCooperationCustomersActivity) all.getLocalActivityManager().getActivity("tab02");
        // The first page is full, 20 of the 21 customers.
        assertEquals(20, Screens.rows(customers.getListView(), AlliedCustomerEntity.class).size());

        // Pressing the list footer loads the next page.
        Screens.press(customers.getListView().findViewById(R.id.pull_list_footer_content));
        // The second page adds the one left, giving 21.
        assertEquals(21, Screens.rows(customers.getListView(), AlliedCustomerEntity.class).size());
    }

    @Test
    public void theLastShortPageOfAlliedHousesEndsLoadingMore() {
        post("forSale", 20);
        Backend.login();
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        AllCooperationActivity all = Screens.next(work, AllCooperationActivity.class);
        AlliedCooperationResourceActivity houses = (AlliedCooperationResourceActivity) all.getLocalActivityManager().getActivity("tab01");
        View more = houses.getListView().findViewById(R.id.pull_list_footer_content);
        // After a full first page the footer still offers more.
        assertEquals(View.VISIBLE, more.getVisibility());

        Screens.press(more);
        assertEquals(21, Screens.rows(houses.getListView(), SecondHandHouseResourceEntity.class).size());
        // The second page brings only one house, short of a full page, so the footer is hidden.
        assertEquals(View.GONE, more.getVisibility());
    }
}
