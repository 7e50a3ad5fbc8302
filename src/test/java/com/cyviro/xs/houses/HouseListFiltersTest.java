/*
 * Checks that the filters of three house lists narrow what they show: the agent's houses for sale
 * by a price choice and by a typed keyword, and the agent's and the company's houses for rent by
 * price. Each test publishes houses through Houses.saleHouse or Houses.rentHouse, opens the tabbed
 * screen and takes the list activity from its LocalActivityManager. It then waits for the list
 * call's answer, narrows the list, and waits for that same call again before counting rows.
 * filter() works on the popup shown last, so SetFilterData must open it just before.
 */
package com.cyviro.xs.houses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.AllHouseForRentActivity;
import com.cyviro.xs.activity.AllHouseResourceManagerActivity_v6;
import com.cyviro.xs.activity.BaseListActivity;
import com.cyviro.xs.activity.CompanyHouseForRentListActivity;
import com.cyviro.xs.activity.HouseForRentListActivity;
import com.cyviro.xs.activity.MySecondHandHouseResourceActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filter of the house lists (mine for sale, mine for rent, the company's for rent) narrows what the stand-in lists. */
@RunWith(RobolectricTestRunner.class)
public class HouseListFiltersTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Houses.closeAll();
        Backend.stop();
    }

    /** Taps the group, then the choice, in the two-column filter shown last, then its OK button. */
    private static void filter(String group, String choice) {
        // The latest popup window is the one SetFilterData just showed; any popup opened in
        // between would be read instead.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The group is tapped first, and the choice is then looked up in the second column as it
        // stands after that tap.
        tap((ListView) content.findViewById(R.id.listView), group);
        tap((ListView) content.findViewById(R.id.listView2), choice);
        content.findViewById(R.id.ok).performClick();
    }

    private static void tap(ListView list, String text) {
        // Each row is built fresh from the adapter and its item_tv text is compared exactly. The
        // first match is clicked; if none matches, an AssertionError names the missing text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView item = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_tv);
            if (text.equals(item.getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the filter");
    }

    private static String price(BaseListActivity list, int position) {
        // Reads the price view of a row built from the adapter for that position, so the row need
        // not be on screen.
        return Houses.text(list.getListAdapter().getView(position, null, list.getListView()), R.id.price);
    }

    @Test
    public void myHousesForSaleByPrice() throws Exception {
        // Prices 150 and 95 are published; the "120-150万" choice keeps only the 150 house, so the
        // range's upper end counts as inside it.
        Houses.saleHouse("501", "Block 2", "301", "150", "0");
        Houses.saleHouse("502", "Tower A", "801", "95", "0");
        AllHouseResourceManagerActivity_v6 manager = Houses.open(AllHouseResourceManagerActivity_v6.class, new Intent());
        MySecondHandHouseResourceActivity mine = (MySecondHandHouseResourceActivity) manager.getLocalActivityManager().getActivity("Tabs01");
        Backend.awaitAnswer("getMyEsfCustomerForSaleList");
        assertEquals(2, mine.getListAdapter().getCount());

        mine.SetFilterData(mine.getListView());
        filter("价格", "120-150万");
        Backend.awaitAnswer("getMyEsfCustomerForSaleList");
        assertEquals(1, mine.getListAdapter().getCount());
        assertEquals("150万", price(mine, 0));
    }

    @Test
    public void myHousesForSaleByABuildingNumberKeyword() throws Exception {
        // Two houses whose building names differ by number; typing "3#" must keep only the first
        // one, priced 150.
        Houses.saleHouse("501", "3#", "1201", "150", "0");
        Houses.saleHouse("501", "5#", "1302", "95", "0");
        AllHouseResourceManagerActivity_v6 manager = Houses.open(AllHouseResourceManagerActivity_v6.class, new Intent());
        MySecondHandHouseResourceActivity mine = (MySecondHandHouseResourceActivity) manager.getLocalActivityManager().getActivity("Tabs01");
        Backend.awaitAnswer("getMyEsfCustomerForSaleList");
        assertEquals(2, mine.getListAdapter().getCount());

        ((EditText) mine.findViewById(R.id.search_content)).setText("3#");
        Backend.awaitAnswer("getMyEsfCustomerForSaleList");
        assertEquals(1, mine.getListAdapter().getCount());
        assertEquals("150万", price(mine, 0));
    }

    @Test
    public void myAndCompanyHousesForRentByPrice() throws Exception {
        // Two houses are the agent's own ("0") and two belong to the company ("1"); the agent's
        // tab still lists all four.
        Houses.rentHouse("3200", "0");
        Houses.rentHouse("1800", "0");
        Houses.rentHouse("4100", "1");
        Houses.rentHouse("2500", "1");
        AllHouseForRentActivity all = Houses.open(AllHouseForRentActivity.class, new Intent());
        HouseForRentListActivity mine = (HouseForRentListActivity) all.getLocalActivityManager().getActivity("Tabs01");
        Backend.awaitAnswer("getMyEsfCustomerForRentList");
        assertEquals(4, mine.getListAdapter().getCount());
        mine.SetFilterData(mine.getListView());
        // Of 3200, 1800, 4100 and 2500, the 3000-5000 range keeps 3200 and 4100, giving two rows.
        filter("价格", "3000-5000元");
        Backend.awaitAnswer("getMyEsfCustomerForRentList");
        assertEquals(2, mine.getListAdapter().getCount());

        // The extra "page" 1 opens the company tab, whose activity is stored under "Tabs02".
        AllHouseForRentActivity companyTab = Houses.open(AllHouseForRentActivity.class, new Intent().putExtra("page", 1));
        CompanyHouseForRentListActivity company = (CompanyHouseForRentListActivity) companyTab.getLocalActivityManager().getActivity("Tabs02");
        Backend.awaitAnswer("getSellerEsfCustomerForRentList");
        // Only the two company houses (4100 and 2500) appear here, and the price filter then keeps
        // only 4100.
        assertEquals(2, company.getListAdapter().getCount());
        company.SetFilterData(company.getListView());
        filter("价格", "3000-5000元");
        Backend.awaitAnswer("getSellerEsfCustomerForRentList");
        assertEquals(1, company.getListAdapter().getCount());
        assertEquals("4100元/月", price(company, 0));
    }
}
