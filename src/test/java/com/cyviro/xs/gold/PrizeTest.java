/*
 * Claims a phone-credit prize against a local backend, opening the claim page the way the game's
 * link does, with a goods type and a goods id. claim() types a phone number, submits and settles.
 * The tests check the page that follows, the toast shown, and the receiver stored on
 * activityChances row 2. A second claim of the same prize must be refused.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyviro.xs.activity.GetGiftDetailActivity;
import com.cyviro.xs.activity.GetGiftSuccessActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Claiming phone credit won in the red-bag game, as the game page's "receivePrize" link opens it. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static GetGiftDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetGiftDetailActivity.class);
        // Type 2 with id "2" makes the page load the "50 yuan phone credit" prize, whose claim is
        // stored on chance row 2.
        intent.putExtra("goodType", 2);
        intent.putExtra("goodId", "2");
        GetGiftDetailActivity prize = Robolectric.buildActivity(GetGiftDetailActivity.class, intent).setup().get();
        Backend.settle();
        return prize;
    }

    private static void claim(GetGiftDetailActivity prize, String phone) {
        ((EditText) prize.findViewById(R.id.phone_num)).setText(phone);
        prize.findViewById(R.id.submit_btn).performClick();
        Backend.settle();
    }

    @Test
    public void phoneCreditIsClaimedForANumber() {
        GetGiftDetailActivity prize = open();
        assertEquals("50 yuan phone credit", Screens.text(prize, R.id.good_name));
        claim(prize, "13800138000");
        Screens.next(prize, GetGiftSuccessActivity.class);
        assertEquals("13800138000", Backend.server().store().table("activityChances", "chanceId").get("2").str("receiver"));
    }

    @Test
    public void aShortNumberIsNotSentAndAPrizeIsClaimedOnce() {
        GetGiftDetailActivity prize = open();
        // Seven digits is too short, so the page stops the number with a toast and opens nothing.
        claim(prize, "1380013");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(prize).getNextStartedActivity());

        claim(prize, "13800138000");
        Screens.next(prize, GetGiftSuccessActivity.class);
        // A fresh page for the same prize: the backend refuses the second claim with a toast, and
        // no success screen opens.
        GetGiftDetailActivity again = open();
        claim(again, "13800138000");
        assertEquals("奖品已领取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
