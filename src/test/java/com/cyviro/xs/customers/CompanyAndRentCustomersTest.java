/*
 * Tests of the company customer pages reached from the customer manager, of a customer's details,
 * of the form for adding a customer to rent, and of the matching page for a house for sale. Each
 * test runs on a fresh backend with the default account logged in. The company page is a tab of
 * the manager and hosts its own buy and rent tabs; their lists are read through their adapters and
 * compared by titles. Pop-ups are read from the application's latest popup window after the main
 * looper is idled, the Ui helpers press and tap by caption, and the Phone helpers check what a
 * finger can reach. The rent form test follows the chosen values into the stored rows and then
 * back onto the tip and detail screens.
 */
package com.cyviro.xs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.AddCustomerSuccessTipActivity;
import com.cyviro.xs.activity.AllCompanyCustomerActivity;
import com.cyviro.xs.activity.AllCustomerActivity;
import com.cyviro.xs.activity.CompanyCustomerBuyActivity;
import com.cyviro.xs.activity.CompanyCustomerRentActivity;
import com.cyviro.xs.activity.CompanyCustomersDetailsActivity;
import com.cyviro.xs.activity.EditCustomerToRentActivity;
import com.cyviro.xs.activity.IntelligentMatchCustomersActivity;
import com.cyviro.xs.activity.MyCustomersDetailsActivity_v6;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.MatchCustomerEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The company's customers to buy and to rent, one of them in detail, adding a customer to rent, matching a house. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAndRentCustomersTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        // Logs in with the default account, whose company's customers the lists below expect.
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Casts every item to CompanyCustomerEntity, so an adapter item of any other type fails with a
     * ClassCastException. The titles keep the adapter's order, so comparing toString() checks the
     * order as well.
     */
    static List<String> titles(android.widget.ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((CompanyCustomerEntity) adapter.getItem(i)).mainTitle);
        }
        return out;
    }

    /** The customer manager's company page, opened from its tab as the agent does. */
    private static AllCompanyCustomerActivity openCompanyPage(AllCustomerActivity manager) {
        // The company tab is clicked and settled first, and only then is its hosted activity
        // "Tabs02" fetched.
        manager.findViewById(R.id.tab_ly2).performClick();
        Backend.settle();
        return (AllCompanyCustomerActivity) manager.getLocalActivityManager().getActivity("Tabs02");
    }

    @Test
    public void theCompanyPageListsTheCompanysCustomersToBuyAndToRent() {
        AllCustomerActivity manager = MyCustomersTest.openCustomerManager();
        AllCompanyCustomerActivity company = openCompanyPage(manager);
        CompanyCustomerBuyActivity buy = (CompanyCustomerBuyActivity) company.getLocalActivityManager().getActivity("tab01");
        List<String> toBuy = titles(buy.getListAdapter());
        // Both customers must be present, in any order, and the list of titles is the failure
        // message.
        assertTrue(toBuy.toString(), toBuy.contains("赵敏 求购") && toBuy.contains("王芳 求购"));
        ListView list = buy.getListView();
        // The first data row's child index is the header count minus the first visible position.
        // For example, one header with the first visible position 0 gives child 1.
        Phone.onScreen(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));

        // The rent radio button sits on the manager, yet it switches the company page to its
        // "tab02", whose list holds exactly one customer.
        manager.findViewById(R.id.rent_radio_btn).performClick();
        Backend.settle();
        CompanyCustomerRentActivity rent = (CompanyCustomerRentActivity) company.getLocalActivityManager().getActivity("tab02");
        assertEquals("[陈刚 求租]", titles(rent.getListAdapter()).toString());

        // a colleague's customer in detail, opened as the row does
        CompanyCustomerEntity row = null;
        // The loop keeps the last row whose title matches. If none matches, row stays null and
        // building the intent below fails.
        for (int i = 0; i < buy.getListAdapter().getCount(); i++) {
            if ("赵敏 求购".equals(((CompanyCustomerEntity) buy.getListAdapter().getItem(i)).mainTitle)) {
                row = (CompanyCustomerEntity) buy.getListAdapter().getItem(i);
            }
        }
        // Builds the same intent the row starts, carrying the customer's buyId, and opens the
        // detail directly.
        Intent open = new Intent(buy, CompanyCustomersDetailsActivity.class).putExtra("buyId", row.buyId);
        CompanyCustomersDetailsActivity detail = Robolectric.buildActivity(CompanyCustomersDetailsActivity.class, open).setup().get();
        Backend.settle();
        assertEquals("赵敏", ((TextView) detail.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("Zhou Jie 13800138001", ((TextView) detail.findViewById(R.id.holder_name_tv)).getText().toString());
    }

    @Test
    public void theHolderIsCalledOnHisNumberAfterTheServiceNumberWasShown() {
        // 赵敏's wish to buy (seed customers.json), held by Zhou Jie 13800138001
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CompanyCustomersDetailsActivity.class).putExtra("buyId", "2");
        CompanyCustomersDetailsActivity detail = Robolectric.buildActivity(CompanyCustomersDetailsActivity.class, open).setup().get();
        Backend.settle();
        // The service number's pop-up is shown and cancelled first, and then the holder's pop-up
        // is confirmed. The dial intent must still carry the holder's number as "tel:" followed by
        // it.
        Ui.press(detail, "Call service phone");
        popup().findViewById(R.id.cancel).performClick();
        Ui.press(detail, "Call holder");
        popup().findViewById(R.id.ok).performClick();
        assertEquals("tel:13800138001", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCompanysCustomersToBuyAreFilteredByArea() {
        AllCompanyCustomerActivity company = openCompanyPage(MyCustomersTest.openCustomerManager());
        CompanyCustomerBuyActivity buy = (CompanyCustomerBuyActivity) company.getLocalActivityManager().getActivity("tab01");
        // Two customers are listed before filtering.
        assertEquals(2, buy.getListAdapter().getCount());

        Ui.press(buy, "Set filter data");
        View filter = popup();
        // The filter is chosen in two steps: the category in the first list, then a value in the
        // second. OK sends a new list request, and the test waits for its answer.
        Ui.choose((ListView) filter.findViewById(R.id.listView), "区域");
        Ui.choose((ListView) filter.findViewById(R.id.listView2), "金湾");
        filter.findViewById(R.id.ok).performClick();
        Backend.awaitAnswer("getComanyCustomerList");
        assertEquals("[赵敏 求购]", titles(buy.getListAdapter()).toString());
    }

    @Test
    public void aSearchLeftWithQuitKeepsTheWordSearchedBefore() {
        AllCompanyCustomerActivity company = openCompanyPage(MyCustomersTest.openCustomerManager());
        CompanyCustomerBuyActivity buy = (CompanyCustomerBuyActivity) company.getLocalActivityManager().getActivity("tab01");
        Ui.press(buy, "Search my customer");
        View search = popup();
        ((EditText) search.findViewById(R.id.search_content)).setText("赵敏");
        search.findViewById(R.id.search_button).performClick();
        Backend.awaitAnswer("getComanyCustomerList");
        assertEquals("[赵敏 求购]", titles(buy.getListAdapter()).toString());

        // another word typed, then the search left: the list stays as it was searched
        Ui.press(buy, "Search my customer");
        search = popup();
        ((EditText) search.findViewById(R.id.search_content)).setText("王芳");
        // The quit button is pressed instead of search, so the second word is never sent and the
        // list still shows the first search's result.
        search.findViewById(R.id.quite_search).performClick();
        Backend.settle();
        assertEquals("[赵敏 求购]", titles(buy.getListAdapter()).toString());
    }

    /** Taps the form's row whose caption is shown, scrolled into sight as a finger would. */
    private static void tapRow(View screen, String caption) {
        // Finds the row by caption, reaches it, then taps it with the same caption.
        View shown = Ui.find(screen, caption);
        Phone.reach(shown);
        Phone.tap(shown, caption);
    }

    /** The pop-up the tap opened, laid out as the phone draws it. */
    private static View popup() {
        // Idling the main looper lets the pop-up posted by the tap show before the latest popup
        // window is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aCustomerToRentIsAddedFromTheManagerWithTheRentHouseTypeAndAreaChosen() {
        AllCustomerActivity manager = MyCustomersTest.openCustomerManager();
        Ui.press(manager, "Add something");
        Backend.settle();
        View choose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The add dialog is answered with "Rent", then "OK", which must start the rent form.
        Ui.tap(choose, "Rent");
        Ui.tap(choose, "OK");
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(EditCustomerToRentActivity.class.getName(), next.getComponent().getClassName());
        EditCustomerToRentActivity form = Robolectric.buildActivity(EditCustomerToRentActivity.class, next).setup().get();
        // The form requests its options when it opens, so the test waits for that answer before
        // filling anything in.
        Backend.awaitAnswer("toAddEsfCustomerToRent");

        ((EditText) form.findViewById(R.id.name)).setText("何静");
        ((EditText) form.findViewById(R.id.phone)).setText("13977778888");
        View screen = form.getWindow().getDecorView();
        tapRow(screen, "租金");
        Ui.tap(popup(), "1500-3000元");
        tapRow(screen, "户型");
        Ui.tap(popup(), "二室");
        tapRow(screen, "区域");
        View areas = popup();
        Ui.tap(areas, "金湾");
        // The area pop-up needs its own OK after the choice, while the rent and house type pop-ups
        // close on a single tap.
        Ui.tap(areas, "OK");
        tapRow(screen, "Submit");
        Backend.awaitAnswer("addEsfCustomerToRent");

        Row customer = Backend.server().store().table("customers").first("customerTel", "13977778888");
        assertNotNull(customer);
        Row rent = Backend.server().store().table("customerRents").first("customerId", customer.str("customerId"));
        // The rent range and the house type are stored as "2", while the area is stored as its
        // label.
        assertEquals("2", rent.str("price"));
        assertEquals("2", rent.str("bedUnits"));
        assertEquals("金湾", rent.str("areas"));
        // The tip screen is started with the "to_rent" extra, and its customer detail entry leads
        // to the detail page.
        Intent shownTip = shadowOf(form).getNextStartedActivity();
        assertEquals(AddCustomerSuccessTipActivity.class.getName(), shownTip.getComponent().getClassName());
        assertTrue(shownTip.hasExtra("to_rent"));
        AddCustomerSuccessTipActivity tip = Phone.open(shownTip);
        Backend.settle();
        Ui.press(tip, "Show customer detail");
        MyCustomersDetailsActivity_v6 detail = CustomerDetailTest.follow(tip, MyCustomersDetailsActivity_v6.class);
        // The detail shows the stored values as the labels that were chosen on the form.
        assertEquals("1500-3000元", ((TextView) detail.findViewById(R.id.rent_price_tv)).getText().toString());
        assertEquals("二室", ((TextView) detail.findViewById(R.id.rent_house_type_tv)).getText().toString());
        assertEquals("金湾", ((TextView) detail.findViewById(R.id.rent_area_tv)).getText().toString());
    }

    @Test
    public void theCustomersAHouseForSaleFitsAreMatched() {
        // a three-room house of 150万, 100㎡, in Harbour View Garden (香洲), as the house screens keep it
        Backend.server().store().table("housesForSale", "salesId").add(new Row().with("salesId", "900")
                .with("agentId", "1").with("sellerId", "1").with("salesStatus", "1").with("room", "3")
                .with("totalPrice", "150").with("acreage", "100").with("projectId", "501"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IntelligentMatchCustomersActivity.class).putExtra("saleId", "900");
        IntelligentMatchCustomersActivity match = Robolectric.buildActivity(IntelligentMatchCustomersActivity.class, open).setup().get();
        Backend.settle();
        // Exactly one customer matches the seeded house 900.
        assertEquals(1, match.getListAdapter().getCount());
        MatchCustomerEntity fits = (MatchCustomerEntity) match.getListAdapter().getItem(0);
        assertEquals("王芳", fits.mainTitle);

        // The row's detail button asks for "getCustomer/listV2" and, once that answer arrives,
        // starts the customer detail page.
        Ui.row(match.getListAdapter(), 0, match.getListView()).findViewById(R.id.customers_detail).performClick();
        Backend.awaitAnswer("getCustomer/listV2");
        Intent detail = shadowOf(match).getNextStartedActivity();
        assertEquals(MyCustomersDetailsActivity_v6.class.getName(), detail.getComponent().getClassName());
    }
}
