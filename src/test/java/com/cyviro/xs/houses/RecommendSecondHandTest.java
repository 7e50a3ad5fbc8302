/*
 * An agent logged in with a second account recommends a customer through the recommend form, then
 * checks the stored row, that the same phone is accepted only once, and that the recommendation
 * can be followed from the recommend list and from the customer's detail. recommend() fills the
 * form, picks entry 2 of both the house-type and the price popup, submits, and waits for the add
 * call. Each later screen is opened with Houses.openNext from the intent the previous screen
 * started, so the checks follow the order in which a user would tap. down() destroys every opened
 * screen before stopping the backend.
 */
package com.cyviro.xs.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.activity.AllCustomerActivity;
import com.cyviro.xs.activity.AllMySecondHandRecommendActivity;
import com.cyviro.xs.activity.CommentXFXMActivity;
import com.cyviro.xs.activity.MyCustomersActivity_v6;
import com.cyviro.xs.activity.MyCustomersDetailsActivity_v6;
import com.cyviro.xs.activity.MySecondHandRecommendDetailActivity;
import com.cyviro.xs.activity.MySecondhandRecommendActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.RecommendMoneySecondHandActivity;
import com.cyviro.xs.activity.TipsShowingsActivity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An independent agent recommends a second-hand customer to the platform and follows the recommendation. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSecondHandTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        // an agent of the independent agents' seller (an "a" company refers through the alliance)
        Backend.login("13800138051", "123456");
    }

    @After
    public void down() {
        Houses.closeAll();
        Backend.stop();
    }

    /**
     * Returns the form activity so callers can check whether it closed after submitting.
     */
    private RecommendMoneySecondHandActivity recommend(String name, String phone) {
        RecommendMoneySecondHandActivity recommend = Houses.open(RecommendMoneySecondHandActivity.class, new Intent());
        // Waits for the area list the form loads when it opens before any field is filled.
        Backend.awaitAnswer("getAreaList");
        ((EditText) recommend.findViewById(R.id.name)).setText(name);
        ((EditText) recommend.findViewById(R.id.phone)).setText(phone);
        recommend.SelectHouseType(recommend.findViewById(R.id.name));
        // Entry 2 of each single-choice popup; the stored row later shows these picks as houseSize
        // "3" and totalPrice "120-150万".
        Houses.choose(2);
        recommend.SelectPrice(recommend.findViewById(R.id.name));
        Houses.choose(2);
        // Calls the submit handler directly; the view argument is null.
        recommend.submit(null);
        Backend.awaitAnswer("addMyPurchaseXfjVer");
        return recommend;
    }

    @Test
    public void recommendCustomerAndSeeIt() {
        RecommendMoneySecondHandActivity recommend = recommend("Gao Yan", "13522223333");
        // Reads the first stored recommendation whose customerName matches the name submitted.
        Row kept = Backend.server().store().table("entrusts").first("customerName", "Gao Yan");
        assertEquals("13522223333", kept.str("customerTel"));
        assertEquals("3", kept.str("houseSize"));
        assertEquals("120-150万", kept.str("totalPrice"));
        // After a successful submit the form is finishing, unlike the repeated submit in
        // aCustomerIsRecommendedOnce.
        assertTrue(recommend.isFinishing());

        // The form starts the tips screen on success, and the tips screen's button starts the
        // recommend list.
        TipsShowingsActivity tips = Houses.openNext(recommend, TipsShowingsActivity.class);
        tips.showMyRecommend(null);
        AllMySecondHandRecommendActivity mine = Houses.openNext(tips, AllMySecondHandRecommendActivity.class);
        // This list's activity is registered under "Tabs0", not "Tabs01".
        MySecondhandRecommendActivity all = (MySecondhandRecommendActivity) mine.getLocalActivityManager().getActivity("Tabs0");
        Backend.awaitAnswer("getEntrustListXfjVer");
        // the newest first, then the one the agent recommended before (seed home-news-platform.json)
        assertEquals(2, all.getListAdapter().getCount());
        // Row 0 holds the newest recommendation, the one just submitted.
        View row = all.getListAdapter().getView(0, null, all.getListView());
        assertEquals("Gao Yan", Houses.text(row, R.id.name));
        row.findViewById(R.id.all_ly).performClick();
        MySecondHandRecommendDetailActivity detail = Houses.openNext(all, MySecondHandRecommendDetailActivity.class);
        Backend.awaitAnswer("getEntrustInfoXfjVer");
        assertEquals("13522223333", Houses.text(detail, R.id.phone));
        // The detail joins the price range and the room count on two lines.
        assertEquals("120-150万\n3房", Houses.text(detail, R.id.intention_tv));
    }

    @Test
    public void aCustomerIsRecommendedOnce() {
        recommend("Gao Yan", "13522223333");
        RecommendMoneySecondHandActivity again = recommend("Gao Yan", "13522223333");
        // Two submits with the same phone leave a single stored row.
        assertEquals(1, Backend.server().store().table("entrusts").where("customerTel", "13522223333").size());
        // The second submit shows a dialog whose content view carries the quoted message.
        assertEquals("该客户已被推荐过", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The form stays open after the refusal.
        assertTrue(!again.isFinishing());
    }

    @Test
    public void theCustomersDetailLeadsToThePlatformAgentServingItsRecommendation() {
        // Song Jia, whom the agent recommended to the platform; the staff assigned Sun Hao (seed home-news-platform.json)
        AllCustomerActivity manager = Houses.open(AllCustomerActivity.class, new Intent());
        Backend.settle();
        // Row 0 of the "Tabs01" customer list is the customer the agent recommended earlier.
        MyCustomersActivity_v6 mine = (MyCustomersActivity_v6) manager.getLocalActivityManager().getActivity("Tabs01");
        mine.getListAdapter().getView(0, null, mine.getListView()).findViewById(R.id.item_ly).performClick();
        MyCustomersDetailsActivity_v6 detail = Houses.openNext(mine, MyCustomersDetailsActivity_v6.class);
        Backend.settle();
        // The serving-agent section must be visible and must name the agent assigned to the
        // recommendation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.all_server_ly).getVisibility());
        assertEquals("Sun Hao", Houses.text(detail, R.id.server_name));

        // Tapping that section opens the recommendation detail, whose comment button opens a
        // screen that loads the same agent's info.
        detail.findViewById(R.id.all_server_ly).performClick();
        MySecondHandRecommendDetailActivity recommendation = Houses.openNext(detail, MySecondHandRecommendDetailActivity.class);
        Backend.awaitAnswer("getEntrustInfoXfjVer");
        assertEquals(View.VISIBLE, recommendation.findViewById(R.id.xfxm_item).getVisibility());
        assertEquals("Sun Hao", Houses.text(recommendation, R.id.sec_name));
        recommendation.findViewById(R.id.comment_btn).performClick();
        CommentXFXMActivity comment = Houses.openNext(recommendation, CommentXFXMActivity.class);
        Backend.awaitAnswer("getAgentInfo");
        assertEquals("Sun Hao", Houses.text(comment, R.id.agent_name));
    }
}
