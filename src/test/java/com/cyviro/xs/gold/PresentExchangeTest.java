/*
 * Applies for a gift exchange on the first gift in the shop and checks that the backend only
 * records the application. After confirming the dialog, the test waits for the answer to the
 * Home/ExchangePresent request. It then expects one presentExchanges row for the Umbrella with
 * status "0", while agent 1 still holds 120 points.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import backend.Row;

import com.cyviro.xs.activity.ExchangeCoinDetailActivity;
import com.cyviro.xs.activity.ExchangeCoinListActivity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.List;

/** Applying to exchange points for a gift, which the shop's staff review before taking the points. */
@RunWith(RobolectricTestRunner.class)
public class PresentExchangeTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void anExchangeIsAppliedForAndWaitsForTheReview() {
        ExchangeCoinListActivity shop = Robolectric.buildActivity(ExchangeCoinListActivity.class).setup().get();
        Backend.settle();
        Screens.tapRow((GridView) shop.findViewById(com.cyviro.xs.activity.R.id.myGrid), 0);
        ExchangeCoinDetailActivity detail = Screens.next(shop, ExchangeCoinDetailActivity.class);
        Backend.settle();
        Screens.press(detail, "Exchange coin");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the answer to this request in particular, so the store is read only after the
        // application is written.
        Backend.awaitAnswer("Home/ExchangePresent");

        List<Row> applied = Backend.server().store().table("presentExchanges").all();
        assertEquals(1, applied.size());
        assertEquals("Umbrella", applied.get(0).str("goodsName"));
        assertEquals("0", applied.get(0).str("status"));
        // No points leave the agent while the application waits for review.
        assertEquals(120, Backend.server().store().table("agents", "agentId").get("1").num("points"));
    }
}
