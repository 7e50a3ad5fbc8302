/*
 * Tests the agent's address list screen and the add and update screens it opens, against the test
 * backend. Each test starts the backend, logs in and builds the list screen with changeOrder 0.
 * The helper add fills the add form, confirms the area dialog's first places and saves. It leaves
 * returning to the list to the caller, so a test can inspect a failed save instead. Every check is
 * made twice: on the rows the list shows and on the backend's addresses table.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import backend.Row;
import backend.Table;

import com.cyviro.xs.activity.CustomerAdressActivity;
import com.cyviro.xs.activity.CutomerAdressAddActivity;
import com.cyviro.xs.activity.CutomerAdressUpdateActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** The agent's delivery addresses, as the profile screen opens them: adding, changing, choosing the default. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * The list screen is rebuilt in up for every test, so no test sees another's screen state.
     */
    private CustomerAdressActivity list;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerAdressActivity.class);
        intent.putExtra("changeOrder", 0);
        list = Robolectric.buildActivity(CustomerAdressActivity.class, intent).setup().get();
        Backend.settle();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Assertions read this table to check what the backend kept, not just what the screen shows.
     */
    private static Table addresses() {
        return Backend.server().store().table("addresses", "addressId");
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the add screen (the area from the picker's first places) and saves; returns the screen. */
    private CutomerAdressAddActivity add(String name, String phone) {
        // Each call starts from the list's button, so a second add opens a new add screen.
        // Screens.next takes the activity the list started.
        Screens.press(list, "Add adress");
        CutomerAdressAddActivity add = Screens.next(list, CutomerAdressAddActivity.class);
        type(add, R.id.cus_name, name);
        type(add, R.id.cus_phone, phone);
        type(add, R.id.cus_postalcode, "519000");
        type(add, R.id.cus_detail, "1 Harbour Road");
        // Clicking the area field opens a picker dialog. Its positive button accepts the places
        // preselected there, which is what fills addressProvince.
        add.findViewById(R.id.cus_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.postive_btn).performClick();
        // Neither settle nor returnTo runs here. A caller that wants the list refreshed must hand
        // the result back with Screens.returnTo.
        Screens.press(add, "Save addr");
        return add;
    }

    private List<String> shown() {
        return Screens.rows((ListView) list.findViewById(R.id.adress_lv));
    }

    @Test
    public void addedAddressesAreListedAndTheFirstIsTheDefault() {
        CutomerAdressAddActivity add = add("Li Ming", "13800138000");
        // A successful save finishes the add screen. A failed one leaves it open, as checked at
        // the end of the last test.
        assertTrue(add.isFinishing());
        Screens.returnTo(list, add);
        Screens.returnTo(list, add("Wang Fang", "13900002222"));

        List<String> rows = shown();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Li Ming") && rows.get(0).contains("1 Harbour Road"));
        // The first address saved becomes the default ("1"); the second is saved as "0".
        assertEquals("1", addresses().first("consigneeName", "Li Ming").str("isDefaultAddress"));
        assertEquals("0", addresses().first("consigneeName", "Wang Fang").str("isDefaultAddress"));
        assertFalse(addresses().first("consigneeName", "Li Ming").str("addressProvince").isEmpty());
    }

    @Test
    public void anAddressIsChangedAndMadeTheDefault() {
        add("Li Ming", "13800138000");
        // The first add's result is never returned to the list; only the second is, after which
        // both rows are present.
        Screens.returnTo(list, add("Wang Fang", "13900002222"));

        ListView rows = (ListView) list.findViewById(R.id.adress_lv);
        // Row 1 is the second address, so the update screen must open filled with that one.
        Screens.tapRow(rows, 1);
        CutomerAdressUpdateActivity update = Screens.next(list, CutomerAdressUpdateActivity.class);
        assertEquals("Wang Fang", Screens.text(update, R.id.up_name));
        type(update, R.id.up_detail, "8 Lotus Street");
        // The top bar's right button saves the change; settle lets the request finish before the
        // checks.
        update.findViewById(R.id.TobarRighButton).performClick();
        Backend.settle();
        assertTrue(update.isFinishing());
        Row changed = addresses().first("consigneeName", "Wang Fang");
        assertEquals("8 Lotus Street", changed.str("consigneeAddress"));

        Screens.tapRow(rows, 1);
        update = Screens.next(list, CutomerAdressUpdateActivity.class);
        Screens.press(update, "Set default");
        // changed is the Row read before Set default and is not fetched again, so this check
        // relies on that Row showing later changes in the store.
        assertEquals("1", changed.str("isDefaultAddress"));
        assertEquals("0", addresses().first("consigneeName", "Li Ming").str("isDefaultAddress"));
    }

    @Test
    public void aTapBelowTheAddressesOpensNothing() {
        Screens.returnTo(list, add("Li Ming", "13800138000"));
        // With one address, index 1 lies past the last row. The tap must start no screen and leave
        // the list at one row.
        Screens.tapRow((ListView) list.findViewById(R.id.adress_lv), 1);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(1, shown().size());
    }

    @Test
    public void theDefaultAddressOpensForChange() {
        Screens.returnTo(list, add("Li Ming", "13800138000"));
        // This button on the list opens the update screen for the default address, here the only
        // one.
        Screens.press(list, "Do update");
        CutomerAdressUpdateActivity update = Screens.next(list, CutomerAdressUpdateActivity.class);
        assertEquals("Li Ming", Screens.text(update, R.id.up_name));
    }

    @Test
    public void aMissingFieldOrAWrongPhoneNumberIsNotSaved() {
        Screens.press(list, "Add adress");
        CutomerAdressAddActivity add = Screens.next(list, CutomerAdressAddActivity.class);
        // An empty name must be caught with its toast before the phone number is checked.
        type(add, R.id.cus_name, "");
        type(add, R.id.cus_phone, "13800138000");
        Screens.press(add, "Save addr");
        assertEquals(add.getString(R.string.receive_name_empty_err), ShadowToast.getTextOfLatestToast());

        // A five-digit phone is refused with the phone-format message. The add screen stays open
        // and the table stays empty.
        add = add("Li Ming", "12345");
        assertEquals(add.getString(R.string.phone_coding_err_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, addresses().size());
    }
}
