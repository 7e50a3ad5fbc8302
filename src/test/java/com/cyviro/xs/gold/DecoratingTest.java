/*
 * Drives the decorating-recommendation form in Robolectric against a local test backend that is
 * started and logged in before each test and stopped after it. Each test gets a fresh form built
 * from an intent that carries a price, a title and content. fill() types a customer, picks an
 * estate on the search screen, then picks a building and a room from the form's popups. The tests
 * then check the backend's homeDesigns table and which toast or screen follows. Backend.settle()
 * follows each action that sends a request, so its answer is handled before the next assertion.
 */
package com.cyviro.xs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.ChooseEstateActivity;
import com.cyviro.xs.activity.MyRecommendDecoratingListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.RecommendDecoratingAwardDetailActivity;
import com.cyviro.xs.activity.RecommendDecoratingSuccessTipsActivity;
import com.cyviro.xs.activity.RecommendToDecoratingActivity;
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
import java.util.List;

/** Recommending a customer to the decorating service, from the link of its web page, and the agent's list. */
@RunWith(RobolectricTestRunner.class)
public class DecoratingTest {

    /**
     * The form under test, rebuilt by up() for every test so no choices carry over from one test
     * to the next.
     */
    private RecommendToDecoratingActivity form;

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
        // as the web page's "decorationRecommend" link opens the form
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendToDecoratingActivity.class);
        // These extras stand in for the web link's parameters; the success test expects this "500"
        // to be stored as priceStr.
        intent.putExtra("price", "500");
        intent.putExtra("title", "全包");
        intent.putExtra("content", "推荐业主装修");
        // setup() takes the activity through create, start and resume, so the form takes input as
        // soon as the test begins.
        form = Robolectric.buildActivity(RecommendToDecoratingActivity.class, intent).setup().get();
    }

    @After
    public void down() {
        // Stops the backend after each test; the next test's up() starts it again.
        Backend.stop();
    }

    /** Picks the row with these words in the popup list the form has just opened. */
    private static void pick(String words) {
        // Reads the latest popup window, so this only works right after a press that opened one;
        // row views are built straight from the adapter rather than taken from the screen.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View item = list.getAdapter().getView(i, null, list).findViewById(R.id.text_item);
            if (words.equals(((android.widget.TextView) item).getText().toString())) {
                item.performClick();
                // Settles so that any request the chosen row sends is answered before the caller
                // goes on.
                Backend.settle();
                return;
            }
        }
        // Lists the rows that were offered, so a missing building or room shows what the backend
        // returned instead.
        throw new AssertionError("no row " + words + " in " + Screens.rows(list));
    }

    private void fill() {
        ((EditText) form.findViewById(R.id.edit_name)).setText("Zhao Lei");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900003333");
        // The order matters: the building popup needs an estate first (the last test shows the
        // toast it gives otherwise), and the room popup follows the building.
        Screens.press(form, "Sel estate");
        ChooseEstateActivity estates = Screens.next(form, ChooseEstateActivity.class);
        ((EditText) estates.findViewById(R.id.search_content)).setText("Harbour");
        // Settles so the search for "Harbour" has returned its rows before the list is read.
        Backend.settle();
        ListView found = (ListView) estates.findViewById(android.R.id.list);
        // Position getHeaderViewsCount() is the first result row after any header views; clicking
        // its name picks the estate the first test expects, Harbour View Garden.
        found.getAdapter().getView(found.getHeaderViewsCount(), null, found).findViewById(R.id.project_name).performClick();
        // Comes back from the chooser to the form, which then shows the chosen estate.
        Screens.returnTo(form, estates);
        Screens.press(form, "Sel ridgepole");
        pick("Block 1");
        Screens.press(form, "Sel room");
        pick("1202");
    }

    @Test
    public void aRecommendedCustomerIsSentAndListed() {
        fill();
        assertEquals("Harbour View Garden", Screens.text(form, R.id.estate_tv));
        Screens.press(form, "Submit");
        RecommendDecoratingSuccessTipsActivity success = Screens.next(form, RecommendDecoratingSuccessTipsActivity.class);
        // Finds the sent recommendation by customer phone in homeDesigns, a table keyed by
        // homeDesignId.
        Row sent = Backend.server().store().table("homeDesigns", "homeDesignId").first("customerTel", "13900003333");
        assertEquals("1202", sent.str("houseNo"));
        assertEquals("500", sent.str("priceStr"));

        Screens.press(success, "Do next");
        // The success screen's next button leads to the agent's own list, which must then hold
        // exactly this one recommendation.
        MyRecommendDecoratingListActivity mine = Screens.next(success, MyRecommendDecoratingListActivity.class);
        Backend.settle();
        List<String> rows = Screens.rows((ListView) mine.findViewById(android.R.id.list));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Zhao Lei") && rows.get(0).contains("Harbour View Garden"));
    }

    @Test
    public void anotherBuildingNeedsItsOwnHouseNumber() {
        fill();
        Screens.press(form, "Sel ridgepole");
        pick("Block 2");
        // Picking another block empties the room picked for Block 1, so the form itself must stop
        // the submission.
        assertEquals("", Screens.text(form, R.id.house_num));
        Screens.press(form, "Submit");
        assertEquals(form.getString(R.string.recommend_decorating_hint5), ShadowToast.getTextOfLatestToast());
        // Looking the phone up finds no row, so the refused submission stored nothing.
        assertNull(Backend.server().store().table("homeDesigns", "homeDesignId").first("customerTel", "13900003333"));
    }

    @Test
    public void theAwardButtonShowsTheCommissionRules() {
        form.findViewById(R.id.award_detail_btn).performClick();
        RecommendDecoratingAwardDetailActivity award = Screens.next(form, RecommendDecoratingAwardDetailActivity.class);
        Backend.settle();
        List<String> rules = Screens.rows((ListView) award.findViewById(android.R.id.list));
        // Two rule rows are expected; the second must carry the title passed in the intent and its
        // commission amount.
        assertEquals(2, rules.size());
        assertTrue(rules.get(1), rules.get(1).contains("全包") && rules.get(1).contains("每单1000元"));
    }

    @Test
    public void aMissingBuildingIsNotSentAndACustomerIsRecommendedOnce() {
        ((EditText) form.findViewById(R.id.edit_name)).setText("Zhao Lei");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900003333");
        // No estate has been chosen yet, so the building popup is refused with a toast.
        Screens.press(form, "Sel ridgepole");
        assertEquals(form.getString(R.string.please_sel_easte), ShadowToast.getTextOfLatestToast());

        // Seeds the same customer phone under agent "2", so the logged-in agent's later submission
        // finds the customer already recommended.
        Backend.server().store().table("homeDesigns", "homeDesignId").add(new Row().with("agentId", "2")
                .with("customerTel", "13900003333").with("customerName", "Zhao Lei"));
        fill();
        Screens.press(form, "Submit");
        assertEquals("该客户已被推荐过", ShadowToast.getTextOfLatestToast());
        // No screen starts after the refusal, so the user stays on the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
