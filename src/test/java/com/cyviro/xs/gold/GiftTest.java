/*
 * Tests the points gift shop end to end in Robolectric against a local backend. The seeded agent
 * holds 120 points, the shop grid holds three gifts, and there is one earlier order for a Mug that
 * has already been sent. detail(place) opens the shop and then one gift's detail page. myGifts()
 * reaches the agent's exchange list from the "me" tab. agent() and table() read the backend store
 * directly, so tests can check points, stock and order status after each settled request.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.Row;
import backend.Table;

import com.cyviro.xs.activity.CustomerGiftListActivity;
import com.cyviro.xs.activity.CustomerGiftPostActivity;
import com.cyviro.xs.activity.CutomerAdressAddActivity;
import com.cyviro.xs.activity.ExchangeCoinDetailActivity;
import com.cyviro.xs.activity.ExchangeCoinListActivity;
import com.cyviro.xs.activity.ExchangeGifeSuccessActivity;
import com.cyviro.xs.activity.ExchangeGiftFailActivity;
import com.cyviro.xs.activity.ExchangeGiftStartActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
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

/** The gift shop: exchanging points for a gift sent to an address, and the agent's exchanges. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Reads agent "1" from the store at the moment of the call, so a check sees what the last
     * settled request wrote.
     */
    private static Row agent() {
        return Backend.server().store().table("agents", "agentId").get("1");
    }

    private static Table table(String name, String id) {
        return Backend.server().store().table(name, id);
    }

    /** The shop as the wallet opens it, then the detail of the gift at that place of the grid. */
    private static ExchangeCoinDetailActivity detail(int place) {
        ExchangeCoinListActivity shop = Robolectric.buildActivity(ExchangeCoinListActivity.class).setup().get();
        Backend.settle();
        // Guards the starting state every test relies on: 120 points shown and three gifts in the
        // grid.
        assertEquals("120", Screens.text(shop, R.id.availableGold));
        GridView grid = (GridView) shop.findViewById(R.id.myGrid);
        assertEquals(3, grid.getAdapter().getCount());
        // Place 0 is the Umbrella, place 1 a gift that 120 points can't buy, and place 2 one that
        // is sold out, as the tests below use them.
        Screens.tapRow(grid, place);
        ExchangeCoinDetailActivity detail = Screens.next(shop, ExchangeCoinDetailActivity.class);
        Backend.settle();
        return detail;
    }

    private static CustomerGiftListActivity myGifts() {
        MySelfActivity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
        Screens.press(me, "Show my exchange gift");
        CustomerGiftListActivity gifts = Screens.next(me, CustomerGiftListActivity.class);
        Backend.settle();
        return gifts;
    }

    @Test
    public void aGiftIsExchangedForPointsAndSentToANewAddress() {
        ExchangeCoinDetailActivity detail = detail(0);
        assertEquals("Umbrella", Screens.text(detail, R.id.title));
        assertTrue(detail.findViewById(R.id.dobuy).isEnabled());
        detail.findViewById(R.id.dobuy).performClick();
        ExchangeGiftStartActivity start = Screens.next(detail, ExchangeGiftStartActivity.class);
        Backend.settle();
        // The add-address row is visible because the agent has no address stored yet.
        assertEquals(View.VISIBLE, start.findViewById(R.id.add_ll).getVisibility());

        Screens.press(start, "Add address");
        CutomerAdressAddActivity add = Screens.next(start, CutomerAdressAddActivity.class);
        ((EditText) add.findViewById(R.id.cus_name)).setText("Li Ming");
        ((EditText) add.findViewById(R.id.cus_phone)).setText("13800138000");
        ((EditText) add.findViewById(R.id.cus_postalcode)).setText("519000");
        ((EditText) add.findViewById(R.id.cus_detail)).setText("1 Harbour Road");
        // Opens the area picker and presses its positive button, which accepts whatever region the
        // picker starts on.
        add.findViewById(R.id.cus_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.postive_btn).performClick();
        Screens.press(add, "Save addr");
        // Back on the exchange screen, the new address's phone shows that the address was taken
        // for delivery.
        Screens.returnTo(start, add);
        assertEquals("13800138000", Screens.text(start, R.id.customer_phone));

        start.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
        Screens.next(start, ExchangeGifeSuccessActivity.class);
        // The agent had 120 points and has 20 left, so the Umbrella cost 100; its realInventory
        // drops by one, to 4.
        assertEquals(20, agent().num("points"));
        assertEquals(4, table("goods", "goodsId").get("1").num("realInventory"));

        // The new Umbrella order is listed first, followed by the seeded Mug order with its
        // earlier status.
        List<String> gifts = Screens.rows((ListView) myGifts().findViewById(android.R.id.list));
        assertEquals(2, gifts.size());
        assertTrue(gifts.get(0), gifts.get(0).contains("Umbrella") && gifts.get(0).contains("待发货"));
        assertTrue(gifts.get(1), gifts.get(1).contains("Mug") && gifts.get(1).contains("已发货"));
    }

    @Test
    public void theAgentConfirmsASentGift() {
        CustomerGiftListActivity gifts = myGifts();
        // Row 1 is the seeded Mug order, already sent, so its post page shows the courier line and
        // a confirm button.
        Screens.tapRow((ListView) gifts.findViewById(android.R.id.list), 1);
        CustomerGiftPostActivity post = Screens.next(gifts, CustomerGiftPostActivity.class);
        Backend.settle();
        assertEquals("顺丰速运：SF1234567890", Screens.text(post, R.id.express));
        assertEquals(View.VISIBLE, post.findViewById(R.id.submit_btn).getVisibility());

        post.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
        // Confirming sets order 1's orderStatus to "4" and hides the button, so it can't be
        // pressed a second time.
        assertEquals("4", table("giftOrders", "orderId").get("1").str("orderStatus"));
        assertEquals(View.GONE, post.findViewById(R.id.submit_btn).getVisibility());
        assertTrue(Screens.rows((ListView) post.findViewById(R.id.gift_detail_lv)).get(0).contains("已收货"));
    }

    @Test
    public void aConfirmedGiftShowsItsNewStatusBackInTheList() {
        CustomerGiftListActivity gifts = myGifts();
        ListView list = (ListView) gifts.findViewById(android.R.id.list);
        Screens.tapRow(list, 1);
        CustomerGiftPostActivity post = Screens.next(gifts, CustomerGiftPostActivity.class);
        Backend.settle();
        post.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
        post.findViewById(R.id.topbar_go_back_btn).performClick();
        // On return the list's first row shows the Mug as received, so the change reaches the list
        // without reopening it.
        Screens.returnTo(gifts, post);
        String row = Screens.rows(list).get(0);
        assertTrue(row, row.contains("Mug") && row.contains("已收货"));
    }

    @Test
    public void tooFewPointsDisableTheExchangeAndASoldOutGiftIsRefused() {
        // The gift at place 1 costs more than the 120 points held, so its exchange button is
        // disabled.
        assertFalse(detail(1).findViewById(R.id.dobuy).isEnabled());

        // A stored default address lets the exchange screen submit without the add-address step.
        table("addresses", "addressId").add(new Row().with("agentId", "1").with("isDefaultAddress", "1")
                .with("consigneeName", "Li Ming").with("consigneeTel", "13800138000").with("addressProvince", "广东")
                .with("addressCity", "珠海市").with("addressArea", "香洲区").with("consigneeAddress", "1 Harbour Road"));
        ExchangeCoinDetailActivity soldOut = detail(2);
        soldOut.findViewById(R.id.dobuy).performClick();
        ExchangeGiftStartActivity start = Screens.next(soldOut, ExchangeGiftStartActivity.class);
        Backend.settle();
        start.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
        // The backend refuses the sold-out gift: the fail screen opens, points stay at 120, and
        // giftOrders still holds only the seeded order.
        Screens.next(start, ExchangeGiftFailActivity.class);
        assertEquals(120, agent().num("points"));
        assertEquals(1, table("giftOrders", "orderId").size());
    }
}
