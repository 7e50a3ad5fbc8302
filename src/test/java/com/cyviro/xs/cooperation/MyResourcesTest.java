/*
 * Checks the agent's own posts as the mine tab shows them. The cases are the houses and customers
 * listed, the empty tip, a post's applicants with taking that post down, and pressing the page's
 * buttons. Tests log in as MEMBER unless they log in again, and reach the page from the self
 * screen. The house or customer page is then taken from two levels of hosted activities. A test
 * that needs an applicant adds the reply row before opening the page, so the page fetches it.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewAnimator;

import backend.Row;

import com.cyviro.xs.activity.AllMyResourceActivity;
import com.cyviro.xs.activity.AllResourceCollaborateActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceDetailActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ResourceCollaborateActivity_v5;
import com.cyviro.xs.entity.ResourceEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agent's own cooperation posts ("my resources" of the mine tab), and what their publisher does with them. */
@RunWith(RobolectricTestRunner.class)
public class MyResourcesTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        // MEMBER is the account whose posts the list is expected to show.
        Backend.login(Screens.MEMBER, Backend.SEEDED_PASSWORD);
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The published posts' page of "my resources", on the houses (0) or customers (1). */
    private static ResourceCollaborateActivity_v5 published(AllMyResourceActivity mine, int tab) {
        // Two levels of hosting. The mine page holds the publish pages under
        // AllResourceCollaborateActivity01, and that one holds a page per kind named tab plus the
        // index, for example tab1 for customers.
        AllResourceCollaborateActivity pages = (AllResourceCollaborateActivity) mine.getLocalActivityManager()
                .getActivity("AllResourceCollaborateActivity01");
        // For tab 1, find_customer is pressed first, which brings up the customer page before it
        // is looked up. Tab 0 needs no press, and any other value presses nothing and looks for
        // tab plus that number.
        if (tab == 1) {
            Screens.press(pages, R.id.find_customer);
        }
        return (ResourceCollaborateActivity_v5) pages.getLocalActivityManager().getActivity("tab" + tab);
    }

    private static AllMyResourceActivity myResources() {
        MySelfActivity me = Screens.open(MySelfActivity.class);
        Screens.press(me, "Show my resource");
        return Screens.next(me, AllMyResourceActivity.class);
    }

    @Test
    public void myResourcesListTheHousesAndCustomersTheAgentPosted() {
        AllMyResourceActivity mine = myResources();
        List<ResourceEntity> houses = Screens.rows(published(mine, 0).getListView(), ResourceEntity.class);
        // Exactly one house and, below, one customer, each checked by the name the list shows.
        assertEquals(1, houses.size());
        assertEquals("Harbour View Garden Block 1 1203", houses.get(0).name);
        List<ResourceEntity> customers = Screens.rows(published(mine, 1).getListView(), ResourceEntity.class);
        assertEquals(1, customers.size());
        assertEquals("求购 三室 150-250万 香洲", customers.get(0).name);
    }

    @Test
    public void anAgentWhoPostedNothingSeesTheEmptyTip() {
        // Logging in again as LEADER replaces the MEMBER login from setUp. The list must then come
        // back empty.
        Backend.login(Screens.LEADER, Backend.SEEDED_PASSWORD);
        ResourceCollaborateActivity_v5 houses = published(myResources(), 0);
        assertEquals(houses.getString(R.string.resource_cooperation_empty_tip2), Screens.text(houses, R.id.tips_text_view));
        // Besides the tip text, the switcher must show child 1.
        assertEquals(1, ((ViewAnimator) houses.findViewById(R.id.showSwitcher)).getDisplayedChild());
    }

    @Test
    public void thePublisherSeesWhoAppliedAndTakesThePostDown() {
        // A reply from agent 61 to post 1 is added before the page opens, so the detail has one
        // applicant to fetch.
        Backend.server().store().table("cooperationReplies", "replyId").add(new Row().with("cooperationId", "1")
                .with("agentId", "61").with("replyType", "2").with("content", "I have a buyer.").with("createTime", "2024-01-08 09:00:00"));
        ResourceCollaborateActivity_v5 houses = published(myResources(), 0);
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.item_ly));
        AlliedCooperationResourceDetailActivity detail = Screens.next(houses, AlliedCooperationResourceDetailActivity.class);
        ListView applied = (ListView) detail.findViewById(R.id.resource_like);
        // The applicant row shows the applying agent's name inside corner brackets.
        assertEquals("「Chen Jie」", Screens.text(Screens.row(applied, 0), R.id.name));

        Screens.press(detail, R.id.more_btn);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.press(menu.getContentView().findViewById(R.id.un_apply));
        // un_apply in the more menu takes the post down, which must leave post 1's status as 2 in
        // the store.
        assertEquals("2", Backend.server().store().table("cooperations").get("1").str("status"));
    }

    /** The self list shows no search conditions, and each button it shows can be tapped. */
    @Test
    public void theSelfListShowsNoConditionsAndItsButtonsCanBeTapped() {
        ResourceCollaborateActivity_v5 houses = published(myResources(), 0);
        // A null from withText means no view with that label exists on the page.
        assertNull(Screens.withText(houses.getWindow().getDecorView(), "Show all condition"));
        List<View> buttons = new ArrayList<View>();
        shownButtons(houses.getWindow().getDecorView(), buttons);
        // Pressing each shown button is the whole check: the test fails only if a press throws.
        for (View button : buttons) {
            Screens.press(button);
        }
    }

    /**
     * Collects buttons depth first, in child order. A Button or ImageButton is taken only if it is
     * shown, and since neither is a view group nothing is searched below it. Other view groups are
     * walked, except a ListView, whose rows are left out. A hidden group is still walked, but
     * isShown is false for everything under it, so nothing there is collected.
     */
    private static void shownButtons(View view, List<View> out) {
        if ((view instanceof Button || view instanceof ImageButton) && view.isShown()) {
            out.add(view);
        } else if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
