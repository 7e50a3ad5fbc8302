/*
 * Tests the agent's customers list in the customer manager's first tab and the two ways of adding
 * a customer to buy. The list is checked against the backend's customers and against the local
 * LitePal copy, after a refresh and through the filter pop-up. That pop-up is driven by filter,
 * which picks a group title and then an option. New customers are entered through the buy form
 * opened from the manager's add dialog, or through the work table's form. They are checked in the
 * store and in the success tip that is launched.
 */
package com.cyviro.xs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.AddCustomerSuccessTipActivity;
import com.cyviro.xs.activity.AddMyCumstomerActivity_v6;
import com.cyviro.xs.activity.AllCustomerActivity;
import com.cyviro.xs.activity.EditCustomerToBuyActivity;
import com.cyviro.xs.activity.MyCustomersActivity_v6;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My customers: the list (and its local cache), adding a customer to buy from the customer manager and the work table. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomersTest {

    /**
     * Starts the backend, then logs in, before each test.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    /**
     * Stops the backend after each test.
     */
    @After
    public void down() {
        Backend.stop();
    }

    /** The customer manager as WorkTableActivity opens it. */
    static AllCustomerActivity openCustomerManager() {
        // Settles after building the manager so its tabs hold the backend's lists before they are
        // read.
        AllCustomerActivity a = Robolectric.buildActivity(AllCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCustomerActivity.class)).setup().get();
        Backend.settle();
        return a;
    }

    static List<String> names(MyCustomersActivity_v6 list) {
        // Names are kept in adapter order, so a test that compares the whole string also checks
        // the sort.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getListAdapter().getCount(); i++) {
            out.add(((MyCustomersEntity) list.getListAdapter().getItem(i)).customerName);
        }
        return out;
    }

    @Test
    public void theListShowsTheAgentsCustomersAndKeepsThemLocally() {
        AllCustomerActivity manager = openCustomerManager();
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) manager.getLocalActivityManager().getActivity("Tabs01");

        List<String> shown = names(mine);
        // The agent's two customers are shown, while a colleague's customer is left out.
        assertTrue(shown.toString(), shown.contains("王芳") && shown.contains("陈刚"));
        assertTrue("a colleague's customer is not mine", !shown.contains("赵敏"));
        // The local LitePal table keeps exactly the agent's two customers.
        assertEquals(2, DataSupport.findAll(MyCustomersEntity.class).size());
    }

    @Test
    public void aCustomerTheServerNoLongerGivesLeavesTheLocalList() {
        AllCustomerActivity manager = openCustomerManager();
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) manager.getLocalActivityManager().getActivity("Tabs01");
        // the customer handed to a colleague on the server
        Row gone = Backend.server().store().table("customers").get("2");
        // Moving customer 2 to agent 0 takes it from this agent, and its updateTime is stamped one
        // second ahead of now.
        gone.put("agentId", "0");
        gone.put("updateTime", System.currentTimeMillis() + 1000);

        // Refreshes by hand and settles; customer 2 then leaves both the list and the local table.
        mine.onRefresh();
        Backend.settle();
        assertEquals("[王芳]", names(mine).toString());
        assertEquals(1, DataSupport.findAll(MyCustomersEntity.class).size());
    }

    @Test
    public void theListAsItOpensHoldsTheValidCustomersOnly() {
        // 吴磊, on hold (暂缓), beside 王芳 and 陈刚 (有效)
        Backend.server().store().table("customers", "customerId").add(new Row().with("customerId", "10").with("agentId", "1")
                .with("customerName", "吴磊").with("customerStatus", "2").with("state", 1));
        // Status 2 is on hold, and the list as it opens shows only the two status 1 customers, in
        // that order.
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) openCustomerManager().getLocalActivityManager()
                .getActivity("Tabs01");

        assertEquals("[陈刚, 王芳]", names(mine).toString());
    }

    @Test
    public void aLoggedOutCustomerIsListedUnderTheLoggedOutStatusNotUnderTheValidOne() {
        // Status 0 is logged out. The status group, filter_title2, lists that customer under 注销
        // and leaves only the other one under 有效.
        Backend.server().store().table("customers", "customerId").get("1").put("customerStatus", "0");
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) openCustomerManager().getLocalActivityManager()
                .getActivity("Tabs01");

        filter(mine, mine.getString(R.string.filter_title2), "注销");
        assertEquals("[王芳]", names(mine).toString());
        filter(mine, mine.getString(R.string.filter_title2), "有效");
        assertEquals("[陈刚]", names(mine).toString());
    }

    /** Opens the list's filter, picks each group's option (title, option, ...) and confirms, as the agent does. */
    private static void filter(MyCustomersActivity_v6 mine, String... picks) {
        // filter_cus_cl opens the filter pop-up.
        mine.findViewById(R.id.filter_cus_cl).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // picks come in pairs, a group title and then an option, so its count must be even. The
        // second list holds the groups and the third the options of the group just chosen.
        for (int i = 0; i < picks.length; i += 2) {
            Ui.choose((ListView) pop.findViewById(R.id.second_listView), picks[i]);
            Ui.choose((ListView) pop.findViewById(R.id.third_listView), picks[i + 1]);
        }
        // Ok applies every pick at once, and the settle lets the filtered list arrive.
        pop.findViewById(R.id.ok).performClick();
        Backend.settle();
    }

    @Test
    public void theFiltersOfPriceAndSizeListTheCustomersWhoseWishIsInRange() {
        // a second customer to buy, of 300万 and more and under 50㎡ (王芳 wants 100-200万, 90-140㎡)
        Backend.server().store().table("customers", "customerId").add(new Row().with("customerId", "9")
                .with("agentId", "1").with("sellerId", "1").with("customerName", "林涛").with("customerStatus", "1").with("state", 1));
        Backend.server().store().table("customerBuys", "buyId").add(new Row().with("customerId", "9")
                .with("total", "300万以上").with("acreage", "50㎡以下"));
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) openCustomerManager().getLocalActivityManager()
                .getActivity("Tabs01");

        // The price group, filter_title8, with 300万以上 lists only customer 9.
        filter(mine, mine.getString(R.string.filter_title8), "300万以上");
        assertEquals("[林涛]", names(mine).toString());
        // Price is set back to all_condition in the same pass, so only the size pick, 90-140㎡ from
        // filter_title6, narrows the list, to customer 1.
        filter(mine, mine.getString(R.string.filter_title8), mine.getString(R.string.all_condition),
                mine.getString(R.string.filter_title6), "90-140㎡");
        assertEquals("[王芳]", names(mine).toString());
    }

    @Test
    public void theStatusFilterListsTheCustomersOnHoldAndTheSortsOrderByEntryOrLastFollowUp() {
        // 林涛, entered after 王芳 but followed up before her, and 吴磊, on hold (暂缓)
        for (String[] c : new String[][]{{"9", "林涛", "1", "2024-01-06 09:00:00"}, {"10", "吴磊", "2", "2024-01-07 09:00:00"}}) {
            // Each pass adds a customer with an empty wish to buy: customer 9 is valid (status 1)
            // and customer 10 is on hold (status 2).
            Backend.server().store().table("customers", "customerId").add(new Row().with("customerId", c[0]).with("agentId", "1")
                    .with("customerName", c[1]).with("customerStatus", c[2]).with("createTime", c[3]).with("state", 1));
            Backend.server().store().table("customerBuys", "buyId").add(new Row().with("customerId", c[0]));
        }
        // Customer 9 was followed up a day before customer 1.
        Backend.server().store().table("customerFollows", "followId").add(new Row().with("customerId", "9").with("time", "2024-02-01 10:00:00"));
        Backend.server().store().table("customerFollows", "followId").add(new Row().with("customerId", "1").with("time", "2024-02-02 10:00:00"));
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) openCustomerManager().getLocalActivityManager()
                .getActivity("Tabs01");

        // filter_title9 is the sort. 最新录入 puts customer 9, entered later, first; 最近跟进 puts
        // customer 1, followed up later, first.
        filter(mine, mine.getString(R.string.filter_title9), "最新录入");
        assertEquals("[林涛, 王芳]", names(mine).toString());
        filter(mine, mine.getString(R.string.filter_title9), "最近跟进");
        assertEquals("[王芳, 林涛]", names(mine).toString());
        // Filtering by status 暂缓 lists the on-hold customer alone.
        filter(mine, mine.getString(R.string.filter_title2), "暂缓");
        assertEquals("[吴磊]", names(mine).toString());
    }

    @Test
    public void filteringDownToOneCustomerDrawsItsRowOnTheScreen() {
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) openCustomerManager().getLocalActivityManager()
                .getActivity("Tabs01");
        // The A类 option of filter_title1 leaves one customer.
        filter(mine, mine.getString(R.string.filter_title1), "A类");

        assertEquals("[王芳]", names(mine).toString());
        ListView list = mine.getListView();
        // Data row 0 sits at list position headerCount, so its child index is headerCount minus
        // the first visible position; with one header and nothing scrolled, that is child 1.
        Phone.onScreen(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));
    }

    /** Opens the buy form from the manager's add button and its buy/rent dialog. */
    static EditCustomerToBuyActivity openAddToBuy() {
        AllCustomerActivity manager = openCustomerManager();
        Ui.press(manager, "Add something");
        Dialog choose = ShadowDialog.getLatestDialog();
        // The buy item must be chosen before Ok, and Ok must launch the buy form.
        choose.findViewById(R.id.sel_buy_item).performClick();
        choose.findViewById(R.id.ok).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(EditCustomerToBuyActivity.class.getName(), next.getComponent().getClassName());
        EditCustomerToBuyActivity form = Robolectric.buildActivity(EditCustomerToBuyActivity.class, next).setup().get();
        // The form calls toSaveEsfCustomerToBuy as it opens, and its answer is awaited before the
        // form is used.
        Backend.awaitAnswer("toSaveEsfCustomerToBuy");
        return form;
    }

    @Test
    public void aCustomerToBuyIsAddedFromTheManager() {
        EditCustomerToBuyActivity form = openAddToBuy();
        ((EditText) form.findViewById(R.id.name)).setText("林涛");
        ((EditText) form.findViewById(R.id.phone)).setText("139 5555 6666");
        ((ViewGroup) form.findViewById(R.id.level_multi_group)).getChildAt(1).performClick();
        Ui.press(form, "Submit");
        // Submit sends addEsfCustomerToBuy, and its answer is awaited before the store is read.
        Backend.awaitAnswer("addEsfCustomerToBuy");

        // The row is found by the phone without the spaces typed into the form.
        Row customer = Backend.server().store().table("customers").first("customerTel", "13955556666");
        assertNotNull(customer);
        assertEquals("林涛", customer.str("customerName"));
        // Level child 1 is stored as level 2, that is, the child index plus one.
        assertEquals("2", customer.str("customerLevel"));
        assertNotNull(Backend.server().store().table("customerBuys").first("customerId", customer.str("customerId")));
        // On success the form launches the tip screen, passing the new customer as the
        // serializable detail extra.
        Intent tip = shadowOf(form).getNextStartedActivity();
        assertEquals(AddCustomerSuccessTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("林涛", ((MyCustomersEntity) tip.getSerializableExtra("detail")).customerName);
    }

    @Test
    public void theWorkTablesFormStarsTheFieldsTheServerRequires() {
        WorkTableActivity work = Robolectric.buildActivity(WorkTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkTableActivity.class)).setup().get();
        Backend.settle();
        // The work table's add button opens AddMyCumstomerActivity_v6, whose head labels star the
        // name and phone and leave the price unstarred.
        Ui.press(work, "Add my customer");
        AddMyCumstomerActivity_v6 form = Robolectric.buildActivity(AddMyCumstomerActivity_v6.class,
                shadowOf(work).getNextStartedActivity()).setup().get();
        Backend.awaitAnswer("toSaveEsfCustomerToBuy");
        assertEquals("*", ((TextView) form.findViewById(R.id.name_head_tv)).getText().toString());
        assertEquals("*", ((TextView) form.findViewById(R.id.phone_head_tv)).getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.price_head_tv)).getText().toString());
    }

    @Test
    public void aCustomerIsAddedFromTheWorkTable() {
        // The form is built straight from an intent rather than through the work table.
        AddMyCumstomerActivity_v6 form = Robolectric.buildActivity(AddMyCumstomerActivity_v6.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMyCumstomerActivity_v6.class)).setup().get();
        Backend.awaitAnswer("toSaveEsfCustomerToBuy");
        ((EditText) form.findViewById(R.id.name)).setText("吴磊");
        ((EditText) form.findViewById(R.id.phone)).setText("13966667777");
        ((ViewGroup) form.findViewById(R.id.level_multi_group)).getChildAt(2).performClick();
        Ui.press(form, "Submit");
        Backend.awaitAnswer("addEsfCustomerToBuy");

        Row customer = Backend.server().store().table("customers").first("customerTel", "13966667777");
        assertEquals("吴磊", customer.str("customerName"));
        // Level child 2 is stored as level 3.
        assertEquals("3", customer.str("customerLevel"));
        assertEquals(AddCustomerSuccessTipActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNameAndPhoneComeFromAContactPicked() {
        EditCustomerToBuyActivity form = openAddToBuy();
        // PhoneContacts serves the contacts authority, and READ_CONTACTS is granted before the
        // press.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Ui.press(form, "Add cumstomers from contacts");
        // The press launches ACTION_PICK on the contacts URI, for a result.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        // RESULT_OK with the contact's URI fills the name and phone, and the phone is compared
        // with any spaces removed.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhoneContacts.CONTACT));
        assertEquals("刘洋", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals("13911112222", ((EditText) form.findViewById(R.id.phone)).getText().toString().replace(" ", ""));
    }

    @Test
    public void theFormAsksForTheLevelAndTheServerRefusesAKnownPhone() {
        EditCustomerToBuyActivity form = openAddToBuy();
        ((EditText) form.findViewById(R.id.name)).setText("王芳");
        ((EditText) form.findViewById(R.id.phone)).setText("13912340001");
        // With no level chosen, the submit is refused with add_customer_tips4, and no answer is
        // awaited for it.
        Ui.press(form, "Submit");
        assertEquals(form.getString(R.string.add_customer_tips4), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) form.findViewById(R.id.level_multi_group)).getChildAt(0).performClick();
        // With level child 0 chosen the request goes out. The phone already belongs to customer 1,
        // so the server's refusal is toasted and no tip screen is launched.
        Ui.press(form, "Submit");
        Backend.awaitAnswer("addEsfCustomerToBuy");
        assertEquals("该客户已存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
