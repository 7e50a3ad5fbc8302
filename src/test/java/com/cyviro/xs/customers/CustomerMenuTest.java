/*
 * Exercises the pop-up menu of the customer detail: logging the agent's own customer out and
 * putting it back, and the tabbed edit history after a rent wish is edited. Each test opens the
 * detail from my customers list by the customer's name. It then uses menu to open the pop-up and
 * tap an entry. The customer's row in the backend store, or the history list on screen, is checked
 * afterwards.
 */
package com.cyviro.xs.customers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.AllEditCustomerEditHistoryTabActivity;
import com.cyviro.xs.activity.EditCustomerToRentActivity;
import com.cyviro.xs.activity.EditCustomerToRentHistoryListActivity;
import com.cyviro.xs.activity.MyCustomersActivity_v6;
import com.cyviro.xs.activity.MyCustomersDetailsActivity_v6;
import com.cyviro.xs.entity.EditResourceHistoryEntity;
import com.cyviro.xs.entity.EditResourceUpdateLogEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The customer detail's menu: logging the agent's own customer out and putting it back, and the edit history. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMenuTest {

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

    /** The details of the customer of that name, opened from its row of my customers. */
    private static MyCustomersDetailsActivity_v6 openDetail(String name) {
        // The manager's first tab holds the agent's own list.
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) MyCustomersTest.openCustomerManager()
                .getLocalActivityManager().getActivity("Tabs01");
        // Clicks every row whose name matches; follow then takes the recorded launch and fails
        // unless it opened the detail.
        for (int i = 0; i < mine.getListAdapter().getCount(); i++) {
            if (name.equals(((MyCustomersEntity) mine.getListAdapter().getItem(i)).customerName)) {
                Ui.row(mine.getListAdapter(), i, mine.getListView()).findViewById(R.id.item_ly).performClick();
            }
        }
        return CustomerDetailTest.follow(mine, MyCustomersDetailsActivity_v6.class);
    }

    /** Opens the detail's menu and taps its entry. */
    private static void menu(MyCustomersDetailsActivity_v6 detail, String entry) {
        // Settles after showing the menu so its pop-up is in place before the entry is tapped.
        Ui.press(detail, "Show menu");
        Backend.settle();
        Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    private static Row customer(String id) {
        // Reads the customer's current row from the backend store by id.
        return Backend.server().store().table("customers").get(id);
    }

    @Test
    public void theAgentsOwnCustomerIsLoggedOutAndPutBack() {
        MyCustomersDetailsActivity_v6 detail = openDetail("王芳");
        menu(detail, "Logout");
        // Logout asks for confirmation, and Ok sends customerCancel, after which the stored status
        // is 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.awaitAnswer("customerCancel");
        assertEquals("0", customer("1").str("customerStatus"));

        // The backend is settled before the menu is opened again. The menu then offers Put away,
        // whose customerEffective call sets the status back to 1.
        Backend.settle();
        menu(detail, "Put away");
        Backend.awaitAnswer("customerEffective");
        assertEquals("1", customer("1").str("customerStatus"));
    }

    @Test
    public void theEditHistoryShowsTheChoicesInWords() {
        MyCustomersDetailsActivity_v6 detail = openDetail("陈刚");
        Ui.press(detail, "Edit my customer rent intention");
        EditCustomerToRentActivity form = CustomerDetailTest.follow(detail, EditCustomerToRentActivity.class);
        // Picks 合租 in place of the 整租 rental type the customer held, and submits.
        Ui.press(form, "合租");
        form.findViewById(R.id.submit).performClick();
        Backend.awaitAnswer("updateEsfCustomerToRent");

        // The full history is a tab screen, and tab02 holds the rent wish's edits; its first
        // item's first change records the type before and after.
        menu(detail, "Show edit history");
        Intent next = shadowOf(detail).getNextStartedActivity();
        AllEditCustomerEditHistoryTabActivity tabs = Robolectric.buildActivity(AllEditCustomerEditHistoryTabActivity.class, next).setup().get();
        Backend.settle();
        EditCustomerToRentHistoryListActivity history = (EditCustomerToRentHistoryListActivity) tabs.getLocalActivityManager().getActivity("tab02");
        EditResourceUpdateLogEntity change = ((EditResourceHistoryEntity) history.getListAdapter().getItem(0)).editResourceUpdateLogEntities.get(0);
        assertEquals("整租", change.beforeContent);
        assertEquals("合租", change.afterContent);
        // the change is named by the form's caption of the field
        ListView changes = (ListView) Ui.row(history.getListAdapter(), 0, history.getListView())
                .findViewById(R.id.no_scroll_list_view);
        // Each history row holds its own list of changes, so the first change's row is built with
        // getView to read its label.
        TextView label = (TextView) changes.getAdapter().getView(0, null, changes).findViewById(R.id.update_tv);
        assertEquals("租赁方式", label.getText().toString());
    }
}
