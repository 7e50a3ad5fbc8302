/*
 * Drives the detail screen of the agent's own customers through Robolectric against the test
 * backend, checking what it shows and the screens it opens. Each test reaches the detail through
 * openDetail, which goes through the customer manager's first tab as a tap on the row would. It
 * then walks on to further screens with follow, which checks and builds whatever activity the
 * previous screen started. Results between screens built apart are relayed by hand with
 * receiveResult. Outcomes are checked in the backend's store or on the screens themselves.
 */
package com.cyviro.xs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.AddCustomerFollowActivity;
import com.cyviro.xs.activity.CompanyCustomersActivity;
import com.cyviro.xs.activity.CompanyCustomersDetailsActivity;
import com.cyviro.xs.activity.CustomerFollowListActivity;
import com.cyviro.xs.activity.EditCustomerRemarkActivity;
import com.cyviro.xs.activity.EditCustomerToBuyActivity;
import com.cyviro.xs.activity.EditCustomerToBuyHistoryListActivity;
import com.cyviro.xs.activity.MyCustomersActivity_v6;
import com.cyviro.xs.activity.MyCustomersDetailsActivity_v6;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.CustomerFollowEntity;
import com.cyviro.xs.entity.EditResourceHistoryEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A customer's details, the edit of the wish to buy with its remark and history, and the follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {

    /**
     * Runs before each test: the backend is started first, then the agent logs in against it.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    /**
     * Stops the backend that up started, after every test.
     */
    @After
    public void down() {
        Backend.stop();
    }

    /** The details of 王芳, opened from the row of my customers as that list does. */
    static MyCustomersDetailsActivity_v6 openDetail() {
        // Tabs01 is the manager's first tab, the agent's own list, and the detail is reached by
        // tapping its row rather than being built directly.
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) MyCustomersTest.openCustomerManager()
                .getLocalActivityManager().getActivity("Tabs01");
        // Scans every row and keeps the last one whose name matches; row stays -1 when none does.
        int row = -1;
        for (int i = 0; i < mine.getListAdapter().getCount(); i++) {
            if ("王芳".equals(((MyCustomersEntity) mine.getListAdapter().getItem(i)).customerName)) {
                row = i;
            }
        }
        Ui.row(mine.getListAdapter(), row, mine.getListView()).findViewById(R.id.item_ly).performClick();
        // The click only records the launch, since Robolectric does not create the next activity.
        // Its intent is therefore taken and the detail is built by hand, where setup() runs it
        // through create, start and resume.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        MyCustomersDetailsActivity_v6 detail = Robolectric.buildActivity(MyCustomersDetailsActivity_v6.class, intent).setup().get();
        // Settles so the backend's answers are on the detail before callers read it.
        Backend.settle();
        return detail;
    }

    /**
     * Takes the launch Robolectric recorded for from and fails unless it targets screen. It then
     * builds that screen with the launch intent, so the screen gets the same extras it would in
     * the app.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, next).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void theDetailShowsTheCustomerAndTheWishToBuy() {
        MyCustomersDetailsActivity_v6 detail = openDetail();
        // The values asserted are those the backend holds for this customer and its wish to buy.
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("100-200万", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("香洲", ((TextView) detail.findViewById(R.id.intention_area_tv)).getText().toString());
    }

    @Test
    public void theWishToBuyIsEditedWithARemarkAndTheHistoryShowsIt() {
        MyCustomersDetailsActivity_v6 detail = openDetail();
        // The edit form opens already filled with the customer's name.
        Ui.press(detail, "Edit customer buy intention");
        EditCustomerToBuyActivity form = follow(detail, EditCustomerToBuyActivity.class);
        assertEquals("王芳", ((EditText) form.findViewById(R.id.name)).getText().toString());

        // The remark is edited on its own screen, which opens with the stored remark.
        Ui.press(form, "Edit remark");
        EditCustomerRemarkActivity remark = follow(form, EditCustomerRemarkActivity.class);
        assertEquals("近学校", ((EditText) remark.findViewById(R.id.edit_content)).getText().toString());
        ((EditText) remark.findViewById(R.id.edit_content)).setText("近学校，要电梯");
        Ui.press(remark, "Save");
        // Saving finishes the remark screen. The form was built apart from it, so the remark's
        // result code and data are handed to the form by hand, as the system would on return.
        assertTrue(remark.isFinishing());
        shadowOf(form).receiveResult(new Intent(form, EditCustomerRemarkActivity.class), shadowOf(remark).getResultCode(),
                shadowOf(remark).getResultIntent());
        // Submit sends the wish with the new remark, and awaitAnswer waits for the server's answer
        // to that call before the store is read.
        Ui.press(form, "Submit");
        Backend.awaitAnswer("updateEsfCustomerToBuy");

        // The store row of wish 1 holds the edited remark, and the form closes once the answer is
        // in.
        assertEquals("近学校，要电梯", Backend.server().store().table("customerBuys").get("1").str("remark"));
        assertTrue(form.isFinishing());
        // The history is opened from the detail, and its item 0 is this edit, whose first change
        // carries the new remark as the after value.
        Ui.press(detail, "Show edit history");
        EditCustomerToBuyHistoryListActivity history = follow(detail, EditCustomerToBuyHistoryListActivity.class);
        EditResourceHistoryEntity entry = (EditResourceHistoryEntity) history.getListAdapter().getItem(0);
        assertEquals("近学校，要电梯", entry.editResourceUpdateLogEntities.get(0).afterContent);
    }

    @Test
    public void aFollowUpIsAddedAndListed() {
        MyCustomersDetailsActivity_v6 detail = openDetail();
        // The follow-up form is reached from the detail's add button.
        Ui.press(detail, "Add my follow");
        AddCustomerFollowActivity add = follow(detail, AddCustomerFollowActivity.class);
        ((EditText) add.findViewById(R.id.resource_content)).setText("约周六看房");
        // Submit sends addCustomerFollowV1, and the form finishes after the answer.
        Ui.press(add, "Submit data to");
        Backend.awaitAnswer("addCustomerFollowV1");
        assertTrue(add.isFinishing());

        // The follow-up list is opened straight from an intent carrying customerId 1 rather than
        // through the detail.
        Intent list = new Intent(detail, CustomerFollowListActivity.class).putExtra("customerId", "1");
        CustomerFollowListActivity follows = Robolectric.buildActivity(CustomerFollowListActivity.class, list).setup().get();
        Backend.settle();
        CustomerFollowEntity first = (CustomerFollowEntity) follows.getListAdapter().getItem(0);
        assertEquals("约周六看房", first.followContent);
        // No type was chosen in the form, yet the listed follow-up carries 电话.
        assertEquals("电话", first.followTypeStr);
    }

    @Test
    public void aFollowUpWithoutWordsIsRefused() {
        MyCustomersDetailsActivity_v6 detail = openDetail();
        Ui.press(detail, "Add my follow");
        AddCustomerFollowActivity add = follow(detail, AddCustomerFollowActivity.class);
        // Submitting with the content left empty still waits for the same call's answer.
        Ui.press(add, "Submit data to");
        Backend.awaitAnswer("addCustomerFollowV1");
        // The toast asks for content, the form stays open, and no follow-up row reaches the store.
        assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        List<Row> kept = Backend.server().store().table("customerFollows").all();
        assertEquals(0, kept.size());
    }

    /** The call pop-up shared with the service phone dials the customer once the service call was cancelled. */
    @Test
    public void theCustomerIsCalledAfterTheServicePhoneWasShown() {
        MyCustomersDetailsActivity_v6 detail = openDetail();
        // The service call must be cancelled without dialling, so that the launch read afterwards
        // is the customer's dial.
        Ui.press(detail, "Call service phone");
        Ui.tap(callPopup(), "Cancel");
        detail.findViewById(R.id.call_my_customer).performClick();
        Ui.tap(callPopup(), "Ok");
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The dial intent carries the customer's number as a tel: URI.
        assertEquals("tel:13912340001", call.getDataString());
    }

    private static View callPopup() {
        // Idles the main looper so a pop-up posted by the click is shown before the latest pop-up
        // window is read; otherwise an older pop-up, or none, could be read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aFollowUpForAPickedCustomerIsFiledUnderThatCustomer() {
        // 陈刚 (customer 2) also wishes to buy: his wish 9 is listed among the agent's customers
        Backend.server().store().table("customerBuys", "buyId").add(new Row().with("buyId", "9").with("customerId", "2")
                .with("total", "100-200万").with("houseType", "2").with("areas", "香洲").with("category", "1")
                .with("isAbolish", false).with("createTime", "2024-01-06 10:00:00"));
        // The detail is opened for customer 1 as in the other tests, but the follow-up will be
        // filed under another customer.
        MyCustomersDetailsActivity_v6 detail = openDetail();
        Ui.press(detail, "Add my follow");
        AddCustomerFollowActivity add = follow(detail, AddCustomerFollowActivity.class);

        Ui.press(add, "Select customer resource");
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built from the intent the form started for a result.
        CompanyCustomersActivity mine = Robolectric.buildActivity(CompanyCustomersActivity.class, pick.intent).setup().get();
        Backend.settle();
        // Finds the row of wish 9 among the listed wishes, so the pick lands on customer 2; row
        // stays -1 if none matches.
        int row = -1;
        for (int i = 0; i < mine.getListAdapter().getCount(); i++) {
            if ("9".equals(((CompanyCustomerEntity) mine.getListAdapter().getItem(i)).buyId)) {
                row = i;
            }
        }
        // The row's detail button opens the customer's detail, again for a result.
        Ui.row(mine.getListAdapter(), row, mine.getListView()).findViewById(R.id.customers_detail).performClick();
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        CompanyCustomersDetailsActivity picked = Robolectric.buildActivity(CompanyCustomersDetailsActivity.class, open.intent).setup().get();
        Backend.settle();
        // selCustomer is called directly with no view, and it leaves the detail's result set.
        picked.selCustomer(null);
        // Results travel back by hand, innermost first: the detail's result reaches the list, and
        // the list's own result then reaches the form, which shows the picked name.
        shadowOf(mine).receiveResult(open.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        shadowOf(add).receiveResult(pick.intent, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        assertEquals("陈刚", ((TextView) add.findViewById(R.id.customer_name_tv)).getText().toString());

        ((EditText) add.findViewById(R.id.resource_content)).setText("陈刚来电");
        Ui.press(add, "Submit data to");
        Backend.awaitAnswer("addCustomerFollowV1");
        assertTrue(add.isFinishing());
        // The stored follow-up is filed under customer 2, not under the customer whose detail
        // opened the form.
        Row kept = Backend.server().store().table("customerFollows").all().get(0);
        assertEquals("2", kept.str("customerId"));
    }
}
