/*
 * Drives the report screen of the agent's day through Robolectric against the test backend. Before
 * each test the backend is started, the phone is set up and the agent logs in, in that order.
 * Robolectric only records the screens the app starts, so each test takes the recorded intent,
 * builds that activity itself and feeds its result back to the caller with receiveResult. The last
 * step checks what the backend stored in customerFollows.
 */
package com.cyviro.xs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.AllCompanyCustomerActivity;
import com.cyviro.xs.activity.AllMySubmittedToThePostActivity;
import com.cyviro.xs.activity.CompanyCustomerBuyActivity;
import com.cyviro.xs.activity.CompanyCustomersDetailsActivity;
import com.cyviro.xs.activity.SelectNearbyAddressActivity;
import com.cyviro.xs.activity.SubmittedToThePostActivity;
import com.cyviro.xs.entity.SubmittedToPostItemEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The report of the agent's day (从工作台 报岗): a visit to a customer picked among the company's, then the reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportOfTheDayTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Phone.setUp();
        Backend.login();
    }

    @After
    public void down() {
        // Stopping the backend after each test keeps one test's server from running into the next.
        Backend.stop();
    }

    static SubmittedToThePostActivity openReport() {
        // setup() runs the activity through create, start and resume, and settle follows before
        // any view is read, as it does after every screen these tests build.
        SubmittedToThePostActivity report = Robolectric.buildActivity(SubmittedToThePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmittedToThePostActivity.class)).setup().get();
        Backend.settle();
        return report;
    }

    @Test
    public void aVisitToAPickedCustomerIsReportedAndListed() {
        SubmittedToThePostActivity report = openReport();
        ((ViewGroup) report.findViewById(R.id.multi_group)).getChildAt(2).performClick(); // 拜访: words and a customer
        ((EditText) report.findViewById(R.id.resource_content)).setText("拜访王芳");

        // The button is found by its shown text. It starts the company-customer picker for a
        // result rather than opening it directly.
        Ui.press(report, "Select customer resource");
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(AllCompanyCustomerActivity.class.getName(), pick.intent.getComponent().getClassName());
        AllCompanyCustomerActivity company = Robolectric.buildActivity(AllCompanyCustomerActivity.class, pick.intent).setup().get();
        Backend.settle();
        // The company screen hosts its tabs as child activities. The list under test is the
        // activity registered as "tab01", not the company screen itself.
        CompanyCustomerBuyActivity buy = (CompanyCustomerBuyActivity) company.getLocalActivityManager().getActivity("tab01");
        assertEquals("only the agent's own customers", 1, buy.getListAdapter().getCount());
        // Ui.row builds row 0's view through the adapter, because the list is never laid out. The
        // click goes to that row's detail button.
        Ui.row(buy.getListAdapter(), 0, buy.getListView()).findViewById(R.id.customers_detail).performClick();
        ShadowActivity.IntentForResult open = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(CompanyCustomersDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
        CompanyCustomersDetailsActivity detail = Robolectric.buildActivity(CompanyCustomersDetailsActivity.class, open.intent).setup().get();
        Backend.settle();
        // The detail screen's select handler is called directly with no view, which sets the
        // detail screen's result.
        detail.selCustomer(null);
        // The result is relayed by hand from detail to the buy tab. After that the company screen
        // must already be finishing, or it has no result to give the report in the next step.
        shadowOf(buy).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(company.isFinishing());
        shadowOf(report).receiveResult(pick.intent, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
        assertEquals("王芳", ((TextView) report.findViewById(R.id.customer_name_tv)).getText().toString());

        Ui.press(report, "Submit");
        // Waits for the request named addCutomerAndHouseFollow before reading the store, because
        // the submit is answered asynchronously.
        Backend.awaitAnswer("addCutomerAndHouseFollow");
        Row kept = Backend.server().store().table("customerFollows").all().get(0);
        // customerId "1" is the id of the single customer picked above, so this ties the stored
        // follow to the pick.
        assertEquals("1", kept.str("customerId"));
        assertEquals("拜访王芳", kept.str("followContent"));

        // After a successful submit the report starts the agent's own reports list as a plain
        // activity, not for a result.
        Intent mine = shadowOf(report).getNextStartedActivity();
        assertEquals(AllMySubmittedToThePostActivity.class.getName(), mine.getComponent().getClassName());
        AllMySubmittedToThePostActivity reports = Robolectric.buildActivity(AllMySubmittedToThePostActivity.class, mine).setup().get();
        Backend.settle();
        // Item 0 groups one day. Its first child is the visit just made, and its type label must
        // match the type chosen on the report.
        SubmittedToPostItemEntity day = (SubmittedToPostItemEntity) reports.getListAdapter().getItem(0);
        assertEquals("拜访", day.submittedToPostItemChildEntities.get(0).followTypeStr);
    }

    @Test
    public void anOutingIsReportedFromAPlacePickedNearby() {
        // an outing: the report names the place nearest the phone (in Zhuhai, see Phone)
        SubmittedToThePostActivity report = openReport();
        ((ViewGroup) report.findViewById(R.id.multi_group)).getChildAt(0).performClick(); // 外出: words and where
        // Before any pick, the address title already shows the place nearest the phone's set
        // position.
        assertEquals("Lovers' Road Seaside Plaza", ((TextView) report.findViewById(R.id.address_title_tv)).getText().toString());

        Ui.press(report, "Select nearby addr");
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        SelectNearbyAddressActivity nearby = Robolectric.buildActivity(SelectNearbyAddressActivity.class, pick.intent).setup().get();
        Backend.settle();
        ListView places = (ListView) nearby.findViewById(R.id.addr_list_view);
        // The nearby screen lists four places. Row 0 is marked with selected_img, matching the
        // place the report already shows.
        assertEquals(4, places.getAdapter().getCount());
        assertEquals(View.VISIBLE, Ui.row(places.getAdapter(), 0, places).findViewById(R.id.selected_img).getVisibility()); // the one shown
        View park = Ui.row(places.getAdapter(), 1, places);
        assertEquals("Haibin Park", ((TextView) park.findViewById(R.id.building_name_tv)).getText().toString());
        // Clicking the second row's item_ly sets the nearby screen's result, which the next line
        // hands back to the report.
        park.findViewById(R.id.item_ly).performClick();
        shadowOf(report).receiveResult(pick.intent, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
        assertEquals("Haibin Park", ((TextView) report.findViewById(R.id.address_title_tv)).getText().toString());

        ((EditText) report.findViewById(R.id.resource_content)).setText("Flyers at the park");
        Ui.press(report, "Submit");
        Backend.awaitAnswer("addCutomerAndHouseFollow");
        // The stored address is the chosen place's name, three spaces, then its street and
        // district.
        assertEquals("Haibin Park   Lovers' Road Middle, Xiangzhou, Zhuhai",
                Backend.server().store().table("customerFollows").all().get(0).str("followAddress"));
    }

    @Test
    public void aReportNeedsItsType() {
        SubmittedToThePostActivity report = openReport();
        Ui.press(report, "Submit");
        // The toast is compared with the app's string resource, not a literal, so the check keeps
        // working if the wording changes.
        assertEquals(report.getString(R.string.please_sel_post_type), ShadowToast.getTextOfLatestToast());
        // An empty table proves the missing type stopped the submit on the screen, before any
        // request.
        assertTrue(Backend.server().store().table("customerFollows").all().isEmpty());
    }
}
