/*
 * Drives the wallet screen that the "me" screen opens and checks its gold figures, its entries
 * list, its pager buttons and its sign-in dialog. Before each test, up() starts the backend, logs
 * in, presses the "me" screen's wallet button and opens the activity that press started; down()
 * stops the backend. Backend.settle() follows each step that sets off server work, so the next
 * assertion sees the answer. When a case needs data beyond what the backend starts with, the test
 * writes rows straight into the store through Backend.server().store().
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WealthIncomeXFBActivity;
import com.cyviro.xs.activity.WealthIndexActivity_v6;
import com.cyviro.xs.activity.WealthIndexResultsActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import backend.Row;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/** The wallet (the wealth index), as the "me" tab opens it: the gold held, all gold earned, its entries. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Reopened for every test by up(); each test starts from a freshly opened wallet.
     */
    private WealthIndexActivity_v6 wallet;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        MySelfActivity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
        // The words must match the button's text exactly, spelling included, or Screens.press
        // fails the test.
        Screens.press(me, "Go to my walet");
        wallet = Screens.next(me, WealthIndexActivity_v6.class);
        Backend.settle();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void theWalletShowsTheGoldAndAllGoldEarned() {
        assertEquals("30", Screens.text(wallet, R.id.availableGold));
        // gold spent since (a withdrawal) still counts as earned
        Backend.server().store().table("agents", "agentId").get("1").put("gold", 10);
        Backend.server().store().table("goldLog", "goldLogId").add(new Row().with("agentId", "1").with("detailType", "0")
                .with("detailTitle", "提现").with("gold", "20").with("createTime", "2024-01-08 10:00:00"));

        Screens.press(wallet, "Show results");
        WealthIndexResultsActivity results = Screens.next(wallet, WealthIndexResultsActivity.class);
        Backend.settle();
        assertEquals("30", Screens.text(results, R.id.totalGold));
        List<String> earned = Screens.rows((ListView) results.findViewById(R.id.view_List));
        // The fourth row is checked for the registration entry text and its "+ 10".
        assertEquals(4, earned.size());
        // The row's own text is the failure message, so a mismatch shows what the row really
        // reads.
        assertTrue(earned.get(3), earned.get(3).contains("注册成功，送您小金币") && earned.get(3).contains("+ 10"));
    }

    @Test
    public void theWalletsPagerShowsItsEntriesAndItsButtonsAreReachedByScrolling() {
        // The entries list belongs to the activity embedded under tag "Tabs01" in the wallet's
        // LocalActivityManager, not to the wallet's own view tree.
        ListView earned = (ListView) wallet.getLocalActivityManager().getActivity("Tabs01").findViewById(R.id.view_List);
        Phone.onScreen(earned.getChildAt(0));
        // Both buttons are found by exact text anywhere in the wallet's window.
        Phone.reach(Screens.find(wallet.getWindow().getDecorView(), "Show results"));
        Phone.reach(Screens.find(wallet.getWindow().getDecorView(), "Show my xfb"));
    }

    @Test
    public void theCoinsPageListsEveryEntry() {
        Screens.press(wallet, "Show my xfb");
        WealthIncomeXFBActivity coins = Screens.next(wallet, WealthIncomeXFBActivity.class);
        Backend.settle();
        assertEquals("30", Screens.text(coins, R.id.availableGold));
        assertEquals(4, Screens.rows((ListView) coins.findViewById(R.id.view_List)).size());
    }

    @Test
    public void signingInShowsTheDayAndTheNextPageOpens() {
        Screens.press(wallet, "Sign in");
        // getLatestDialog returns the most recently shown dialog, so it has to be read straight
        // after the press.
        Dialog signed = ShadowDialog.getLatestDialog();
        assertTrue(signed.isShowing());
        assertTrue(((TextView) signed.findViewById(R.id.add_point)).getText().toString().contains("5"));
        // Exactly one sign row is stored for agent "1" after a single press.
        assertEquals(1, Backend.server().store().table("signs").where("agentId", "1").size());
        // the counter starts a day short and rolls to the days signed once the dialog's timer has fired
        Backend.idleUntil(() -> !"000".equals(days(signed)));
        // The three digit switchers read together, so one day signed shows as "0", "0", "1".
        assertEquals("001", days(signed));

        Screens.press(wallet, "Show results");
        WealthIndexResultsActivity results = Screens.next(wallet, WealthIndexResultsActivity.class);
        Backend.settle();
        // The total gold on the results screen is still 30 after signing in.
        assertEquals("30", Screens.text(results, R.id.totalGold));
    }

    /** The digits the sign-in dialog's day counter shows. */
    private static String days(Dialog dialog) {
        // Joins the current view's text of the day1, day2 and day3 switchers in that order, one
        // digit each.
        String days = "";
        for (int id : new int[]{R.id.day1, R.id.day2, R.id.day3}) {
            days += ((TextView) ((TextSwitcher) dialog.findViewById(id)).getCurrentView()).getText();
        }
        return days;
    }
}
