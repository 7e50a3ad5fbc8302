/*
 * Checks the gold income screen and withdrawals in Robolectric against a local backend. up() logs
 * in, sets agent 1's gold to 500 before the "me" tab loads, and opens the income screen that both
 * tests start from. openWithdrawal() moves on to the withdrawal form, and type() fills in its
 * amount. Reads through agent() and the withdrawals table then confirm what each settled
 * submission left in the store.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.GoldWithdrawalActivity_v4;
import com.cyviro.xs.activity.GoldWithdrawalDetailActivity_v4;
import com.cyviro.xs.activity.GoldWithdrawalHistoryActivity;
import com.cyviro.xs.activity.GoldWithdrawalSuccessActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WealthIndexIncomeActivity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** Gold income and withdrawing gold to Alipay: from the "me" tab through the income screen. */
@RunWith(RobolectricTestRunner.class)
public class GoldWithdrawalTest {

    /**
     * Income screen opened in up(), showing 500 gold.
     */
    private WealthIndexIncomeActivity income;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        // Set before any screen loads, so every screen here reads 500 as the balance.
        agent().put("gold", 500);
        MySelfActivity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
        Screens.press(me, "To wealth index income activity");
        income = Screens.next(me, WealthIndexIncomeActivity.class);
        Backend.settle();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static Row agent() {
        return Backend.server().store().table("agents", "agentId").get("1");
    }

    private GoldWithdrawalActivity_v4 openWithdrawal() {
        Screens.press(income, "Submit");
        GoldWithdrawalActivity_v4 withdrawal = Screens.next(income, GoldWithdrawalActivity_v4.class);
        Backend.settle();
        return withdrawal;
    }

    private static void type(GoldWithdrawalActivity_v4 withdrawal, String amount) {
        ((EditText) withdrawal.findViewById(R.id.gold)).setText(amount);
    }

    @Test
    public void incomeShowsTheGoldAndItsEntriesAndAWithdrawalPaysOut() {
        assertEquals("500", Screens.text(income, R.id.availableGold));
        List<String> entries = Screens.rows((ListView) income.findViewById(R.id.view_List));
        // Four seeded entries; the first must be the +5 sign-in entry.
        assertEquals(4, entries.size());
        assertTrue(entries.get(0), entries.get(0).contains("签到获得") && entries.get(0).contains("+ 5"));

        GoldWithdrawalActivity_v4 withdrawal = openWithdrawal();
        // The payee name and account come prefilled before any input.
        assertEquals("Li Ming", Screens.text(withdrawal, R.id.person_name));
        assertEquals("13800138000", Screens.text(withdrawal, R.id.person_count));
        type(withdrawal, "200");
        withdrawal.findViewById(R.id.submit_btn).performClick();
        Backend.settle();

        GoldWithdrawalSuccessActivity success = Screens.next(withdrawal, GoldWithdrawalSuccessActivity.class);
        assertEquals("200", success.getIntent().getStringExtra("gold"));
        // 500 held less 200 withdrawn leaves "300" in the store.
        assertEquals("300", agent().str("gold"));

        // The income screen still sits under the success screen, so the history is opened from
        // there.
        Screens.press(income, "Show history");
        GoldWithdrawalHistoryActivity history = Screens.next(income, GoldWithdrawalHistoryActivity.class);
        Backend.settle();
        List<String> withdrawals = Screens.rows((ListView) history.findViewById(R.id.list_view));
        assertEquals(1, withdrawals.size());
        assertTrue(withdrawals.get(0), withdrawals.get(0).contains("200"));
        Screens.tapRow((ListView) history.findViewById(R.id.list_view), 0);
        GoldWithdrawalDetailActivity_v4 detail = Screens.next(history, GoldWithdrawalDetailActivity_v4.class);
        Backend.settle();
        // A new withdrawal shows as still in progress, with three rows in its follow-up list.
        assertEquals(detail.getString(R.string.withdrawing), Screens.text(detail, R.id.apply_progress));
        assertEquals(3, Screens.rows((ListView) detail.findViewById(R.id.apply_follow_list)).size());
    }

    @Test
    public void amountsOutsideTheLimitsAreNotSentAndTheBackendRefusesMoreThanItHolds() {
        GoldWithdrawalActivity_v4 withdrawal = openWithdrawal();
        // 50 lies below the form's lower limit and 600 above the 500 held, so neither amount may
        // open another screen.
        for (String amount : new String[]{"50", "600"}) {
            type(withdrawal, amount);
            withdrawal.findViewById(R.id.submit_btn).performClick();
            Backend.settle();
            assertNull(amount, shadowOf(withdrawal).getNextStartedActivity());
        }

        // the balance the screen was opened with has since been spent
        agent().put("gold", 150);
        // The form still holds the 500 it opened with, so 200 passes its own check and only the
        // backend can refuse it.
        type(withdrawal, "200");
        withdrawal.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
        // The refusal arrives as a toast: no screen opens, the 150 is untouched and no withdrawal
        // row is written.
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdrawal).getNextStartedActivity());
        assertEquals("150", agent().str("gold"));
        assertTrue(Backend.server().store().table("withdrawals", "withdrawCashId").all().isEmpty());
    }
}
