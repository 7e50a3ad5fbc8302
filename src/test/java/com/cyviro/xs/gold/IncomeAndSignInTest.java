/*
 * Starts from the "me" tab, built fresh in up() after logging in to a local backend, and follows
 * three paths: the wallet's income tab, the balance a withdrawal leaves, and the late sign-in
 * offered for a missed day. Each test reads the result through agent() or a store table once
 * Backend.settle() has let the requests finish.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.GoldWithdrawalActivity_v4;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WealthIndexActivity_v6;
import com.cyviro.xs.activity.WealthIndexIncomeActivity;
import com.cyviro.xs.activity.WealthIndexIncomeDetailActivity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/** From the "me" tab: the wallet's income tab, a withdrawal's balance, and signing in late for a missed day. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndSignInTest {

    /**
     * The "me" tab each test starts from.
     */
    private MySelfActivity me;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static Row agent() {
        return Backend.server().store().table("agents", "agentId").get("1");
    }

    @Test
    public void theWalletsIncomeTabListsTheIncome() {
        Screens.press(me, "Go to my walet");
        WealthIndexActivity_v6 wallet = Screens.next(me, WealthIndexActivity_v6.class);
        Backend.settle();
        // The wallet hosts its tabs as embedded activities; the one under "Tabs02" is fetched
        // through the local activity manager and cast to the income detail screen.
        WealthIndexIncomeDetailActivity income = (WealthIndexIncomeDetailActivity) wallet.getLocalActivityManager().getActivity("Tabs02");
        List<String> rows = Screens.rows((ListView) income.findViewById(R.id.view_List));
        assertEquals(4, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("签到获得") && rows.get(0).contains("+ 5"));
    }

    @Test
    public void aWithdrawalLeavesTheGoldInCents() {
        // Sets a balance with cents: 116.55 less the 100 withdrawn must leave exactly "16.55" in
        // the store.
        agent().put("gold", 116.55);
        Screens.press(me, "To wealth index income activity");
        WealthIndexIncomeActivity income = Screens.next(me, WealthIndexIncomeActivity.class);
        Backend.settle();
        Screens.press(income, "Submit");
        GoldWithdrawalActivity_v4 withdrawal = Screens.next(income, GoldWithdrawalActivity_v4.class);
        Backend.settle();
        ((EditText) withdrawal.findViewById(R.id.gold)).setText("100");
        withdrawal.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
        assertEquals("16.55", agent().str("gold"));
    }

    @Test
    public void aMissedDayIsOfferedForALateSignIn() {
        // the seeded agent registered long ago, has signed no day, and holds 120 points (a late day costs 20)
        me.findViewById(R.id.sign_btn).performClick();
        Backend.settle();
        // The sign button opens a dialog, taken here as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button late = (Button) dialog.findViewById(R.id.seep_sign);
        assertEquals(me.getString(R.string.sign_in_text5), late.getText().toString());
        // Tapped twice before the backend settles; afterwards agent 1 must have exactly two sign
        // rows and 105 points.
        late.performClick();
        late.performClick();
        Backend.settle();
        // table("signs") is opened without an id column, then filtered to agent 1's rows.
        assertEquals(2, Backend.server().store().table("signs").where("agentId", "1").size());
        assertEquals(105, agent().num("points"));
    }
}
