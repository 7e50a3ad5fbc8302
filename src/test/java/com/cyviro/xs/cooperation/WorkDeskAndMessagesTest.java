/*
 * Tests of the alliance member's work desk, of the publish form reached from the member's
 * resources page, and of the cooperation messages list. Every test runs with the member logged in
 * on a fresh backend. Screens are reached the way a user reaches them: through mine tab entries,
 * pages hosted in LocalActivityManager tabs, and started intents that the Screens helpers open.
 * Results are checked on the screens' adapters and views and on the rows the store kept.
 * publishAHouse is shared by three tests and returns the houses page after handing it the form's
 * result.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.AllMyResourceActivity;
import com.cyviro.xs.activity.AllResourceCollaborateActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceDetailActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.OldFunctionActivity;
import com.cyviro.xs.activity.PublishMyResourceActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ResourceCollaborateActivity_v5;
import com.cyviro.xs.activity.UnReadCooperationMessageListActivity;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.HandPickResourceEntity;
import com.cyviro.xs.entity.ResourceEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.UnReadResourceMsgEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alliance member's work desk, the resource form, and the messages on its posts. */
@RunWith(RobolectricTestRunner.class)
public class WorkDeskAndMessagesTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        // The member logs in before each test, so every screen opens for an agent of the alliance
        // company.
        Backend.login(Screens.MEMBER, Backend.SEEDED_PASSWORD);
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static Store store() {
        return Backend.server().store();
    }

    /**
     * Finds the AdapterView by id under the given root and returns its adapter's item at the
     * position. The caller casts the item to the entity it expects.
     */
    private static Object item(View work, int id, int position) {
        return ((AdapterView<?>) work.findViewById(id)).getAdapter().getItem(position);
    }

    @Test
    public void theWorkDeskShowsTheCompanysNewestHousesAndCustomersAndThePicks() {
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        View desk = work.getWindow().getDecorView();
        assertEquals("Harbour Alliance", Screens.text(work, R.id.campany_name));
        assertEquals("Harbour View Garden Block 1 1203",
                ((SecondHandHouseResourceEntity) item(desk, R.id.new_house_list, 0)).projectName);
        // The placeholder for houses to rent is visible, so the desk has no rental houses to list.
        assertEquals(View.VISIBLE, work.findViewById(R.id.house_for_rent_empty_ly).getVisibility());
        assertEquals("Lin Yu 求购", ((CompanyCustomerEntity) item(desk, R.id.new_customer_list, 0)).mainTitle);
        // The two grids hold the picks: grid_view holds house picks and grid_view2 holds customer
        // picks, each read at position 0.
        assertEquals("Harbour View Garden Block 1 1203", ((HandPickResourceEntity) item(desk, R.id.grid_view, 0)).mainTitle);
        assertEquals("求购 三室 150-250万 香洲", ((HandPickResourceEntity) item(desk, R.id.grid_view2, 0)).mainTitle);
    }

    @Test
    public void theMeTabScrollsToTheWorkDeskWhoseRowsAndLowerButtonsAreReached() {
        // The main screen hosts its tabs as local activities, so the mine tab's activity is
        // fetched by its id "tab_5" after its tab button is clicked and settled.
        MainActivity main = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Backend.settle();
        main.findViewById(R.id.main_tab_5).performClick();
        Activity me = main.getLocalActivityManager().getActivity("tab_5");
        Backend.settle();
        View entry = Screens.withText(me.getWindow().getDecorView(), "Show work table activity");
        // Phone.reach on the entry comes before the press, matching the test's claim that the work
        // desk entry can be reached on the mine tab.
        Phone.reach(entry);
        Screens.press(entry);

        WorkTableActivity work = Screens.next(me, WorkTableActivity.class);
        // After the desk opens, the first row of each list and the lower button found by its text
        // must each be reached.
        Phone.reach(((ViewGroup) work.findViewById(R.id.new_house_list)).getChildAt(0));
        Phone.reach(((ViewGroup) work.findViewById(R.id.new_customer_list)).getChildAt(0));
        Phone.reach(Screens.withText(work.getWindow().getDecorView(), "Submitted to the post"));
    }

    /**
     * Me → Show my resource → Add my publish on the houses' page: the resource form publishes a house of the size,
     * price and text, and the page reloads on its answer.
     */
    private static ResourceCollaborateActivity_v5 publishAHouse(String acreage, String price, String text) {
        MySelfActivity me = Screens.open(MySelfActivity.class);
        Screens.press(me, "Show my resource");
        AllMyResourceActivity mine = Screens.next(me, AllMyResourceActivity.class);
        // The houses page is nested two tabs deep: the mine page's
        // "AllResourceCollaborateActivity01" has its own manager, whose "tab0" is the houses page.
        ResourceCollaborateActivity_v5 houses = (ResourceCollaborateActivity_v5) ((AllResourceCollaborateActivity) mine
                .getLocalActivityManager().getActivity("AllResourceCollaborateActivity01")).getLocalActivityManager().getActivity("tab0");
        Screens.press(houses, "Add my publish");
        // The started intent is kept so the form's result can be handed back to the same request
        // later.
        Intent started = Screens.started(houses, PublishMyResourceActivity.class);
        PublishMyResourceActivity form = Screens.open(PublishMyResourceActivity.class, started);
        Screens.type(form, R.id.areage, acreage);
        Screens.type(form, R.id.sale_price, price);
        Screens.type(form, R.id.resource_content, text);
        Screens.press(form, "Submit");
        Backend.awaitAnswer("addEsfEstateResource");
        // The form finishes only after the add answer comes back, so a form that is not finishing
        // means the submit did not go through.
        assertTrue(form.isFinishing());
        // Handing the result back makes the houses page reload, which the callers then read.
        Screens.giveBack(houses, started, form);
        return houses;
    }

    @Test
    public void aResourceIsPublishedWithTheResourceForm() {
        // Empty size and price are accepted, and only the text is filled.
        ResourceCollaborateActivity_v5 houses = publishAHouse("", "", "Three rooms by the sea, owner selling soon.");
        Row kept = store().table("esfEstateResources").all().get(0);
        assertEquals("有房找客", kept.str("kind"));
        assertEquals("Three rooms by the sea, owner selling soon.", kept.str("resourceContent"));
        // "62" is the member's agent id, taken from the login.
        assertEquals("62", kept.str("agentId"));

        // the list reloads on the form's answer and shows the resource before the agent's post
        List<ResourceEntity> rows = Screens.rows(houses.getListView(), ResourceEntity.class);
        // There are two rows: the new resource first, then the agent's existing post.
        assertEquals(2, rows.size());
        assertEquals("Three rooms by the sea, owner selling soon.", rows.get(0).title);
    }

    @Test
    public void theHouseJustPublishedOpensWithItsValuesAndIsDeleted() {
        ResourceCollaborateActivity_v5 houses = publishAHouse("89", "260", "Sea view, keys at the office.");
        // Pressing row 0's item layout opens the detail of the house just published.
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.item_ly));
        AlliedCooperationResourceDetailActivity detail = Screens.next(houses, AlliedCooperationResourceDetailActivity.class);
        // The detail adds units to the typed values, "89" becoming "89㎡" and "260" becoming
        // "260万".
        assertEquals("89㎡", Screens.text(detail, R.id.sub_title));
        assertEquals("260万", Screens.text(detail, R.id.price));
        assertEquals("Sea view, keys at the office.", Screens.text(detail, R.id.item_content));

        // the row's own button deletes it, once the agent says so
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.apply));
        // The delete happens only after the confirm dialog's OK.
        Screens.answer(R.id.ok);
        assertEquals(1, Screens.rows(houses.getListView(), ResourceEntity.class).size());
        // Both the page and the store lose the resource: one row is left on the page and the table
        // is empty.
        assertTrue(store().table("esfEstateResources").all().isEmpty());
    }

    @Test
    public void theHouseJustPublishedIsTakenDownFromItsDetailsMenu() {
        ResourceCollaborateActivity_v5 houses = publishAHouse("89", "260", "Sea view, keys at the office.");
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.item_ly));
        AlliedCooperationResourceDetailActivity detail = Screens.next(houses, AlliedCooperationResourceDetailActivity.class);
        Screens.press(detail, R.id.more_btn);
        // The menu is a PopupWindow, read from the application's latest popup window right after
        // the more button is pressed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.press(menu.getContentView().findViewById(R.id.un_apply));

        // the detail reloads taken down, without the menu
        assertEquals(detail.getString(R.string.cancel_coorperation_done), Screens.toast());
        assertEquals(View.GONE, detail.findViewById(R.id.more_btn).getVisibility());
        // Taking the resource down keeps its row with status "2" rather than deleting it.
        assertEquals("2", store().table("esfEstateResources").all().get(0).str("status"));
    }

    @Test
    public void anApplicationToThePostIsListedAmongTheCooperationMessages() {
        // A reply of type "2" from agent 61 on cooperation 1 is the one message the list must
        // show.
        store().table("cooperationReplies", "replyId").add(new Row().with("cooperationId", "1").with("agentId", "61")
                .with("replyType", "2").with("content", "I have a buyer.").with("createTime", "2024-01-08 09:00:00"));
        MySelfActivity me = Screens.open(MySelfActivity.class);
        // The message list is three screens deep: more, then old functions, then unread messages,
        // each opened through Screens.next.
        Screens.press(me, "Show more");
        MoreActivity more = Screens.next(me, MoreActivity.class);
        Screens.press(more, "Show old function activity");
        OldFunctionActivity old = Screens.next(more, OldFunctionActivity.class);
        Screens.press(old, "Go un read resource msg");
        UnReadCooperationMessageListActivity messages = Screens.next(old, UnReadCooperationMessageListActivity.class);

        List<UnReadResourceMsgEntity> rows = Screens.rows(messages.getListView(), UnReadResourceMsgEntity.class);
        assertEquals(1, rows.size());
        assertEquals("Chen Jie", rows.get(0).createUser);
        assertEquals("I have a buyer.", rows.get(0).postContent);
        // Pressing the row's item layout must start the resource detail, which Screens.next
        // asserts.
        Screens.press(Screens.row(messages.getListView(), 0).findViewById(R.id.item_ly));
        Screens.next(messages, AlliedCooperationResourceDetailActivity.class);
    }
}
