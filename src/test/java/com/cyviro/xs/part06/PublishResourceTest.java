package com.cyviro.xs.part06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Row;

import com.cyviro.xs.activity.PublishMyResourceActivity_v5;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's wish is posted as a resource ("has a customer, finds a house") from the customer's detail. */
@RunWith(RobolectricTestRunner.class)
public class PublishResourceTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void theCustomersWishIsFilledInAndPosted() {
        MyCustomersEntity customer = new MyCustomersEntity();
        customer.customerId = 1;
        customer.customerName = "王芳";
        customer.customerTel = "13912340001";
        // as the customer detail's "publish cooperation" builds it
        PublishMyResourceActivity_v5 publish = Screens.open(PublishMyResourceActivity_v5.class,
                new Intent().putExtra("type", 1).putExtra("selPage", 1).putExtra("entity", customer));
        assertEquals("100-200万", Screens.text(publish, R.id.buy_budget));
        Screens.type(publish, R.id.resource_content, "Near a school, any floor.");
        Screens.press(publish, "Submit");

        Row posted = Backend.server().store().table("esfEstateResources").first("agentCustomerId", "1");
        assertEquals("customerFindsHouse", posted.str("kind"));
        assertEquals("香洲", posted.str("areas"));
        assertEquals("Near a school, any floor.", posted.str("resourceContent"));
        assertTrue(publish.isFinishing());
    }
}
