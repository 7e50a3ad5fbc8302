/*
 * Checks the limits of the cooperation feature through the app's own screens, against a test
 * backend started for each test. The cases are a company outside the alliance, an agent of no
 * company, publishing with no text or publishing twice, an incomplete customer, applying for one's
 * own post, and binding a phone of no team. Each test logs in as the account it needs and drives
 * activities under Robolectric. It then asserts on views, toasts and dialogs, and reads the
 * backend store afterwards, so a refused action shows as a row that was never written.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.AllCooperationActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceActivity;
import com.cyviro.xs.activity.PublishCustomerCooperationActivity;
import com.cyviro.xs.activity.PublishHouseResourceCooperationActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.UpdateUnionActivity;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Who may use the cooperation (seller types "a", "a+", "c"), and the checks of publishing, applying and binding. */
@RunWith(RobolectricTestRunner.class)
public class CooperationRulesTest {

    /**
     * The backend is started before the phone is set up. Login is left to each test, since the
     * tests here use different accounts.
     */
    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        // Every test stops the backend it started, so the next test starts a new one.
        Backend.stop();
    }

    /**
     * The running server's store, used both to seed rows and to check what reached the server.
     */
    private static Store store() {
        return Backend.server().store();
    }

    /**
     * Reaches the house list the way a user does, through the work table's cooperation entry. The
     * list is the child activity registered as tab01 inside AllCooperationActivity, so it is taken
     * from that host's local activity manager instead of being started.
     */
    private static AlliedCooperationResourceActivity alliedHouses() {
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        AllCooperationActivity all = Screens.next(work, AllCooperationActivity.class);
        return (AlliedCooperationResourceActivity) all.getLocalActivityManager().getActivity("tab01");
    }

    private static String text(int id) {
        // Resolves a string resource, so toasts are compared with the app's own wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aCompanyOutsideTheAllianceSeesThePostsButIsAskedToJoinToOpenOne() {
        Backend.login();
        AlliedCooperationResourceActivity houses = alliedHouses();
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.item_ly));
        // No started activity means the tap did not open the post. The dialog with an ok button
        // that appears in its place is the prompt to join.
        assertNull(shadowOf(houses).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
    }

    @Test
    public void anAgentOfNoCompanyHasNoCooperation() {
        Backend.login(Screens.LONE, Backend.SEEDED_PASSWORD);
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        // The work table hides the cooperation entry. Opening AllCooperationActivity directly
        // still shows only the recommend tip and hides the cooperation layout.
        assertEquals(View.GONE, work.findViewById(R.id.coorperation_ly).getVisibility());
        AllCooperationActivity all = Screens.open(AllCooperationActivity.class);
        assertEquals(View.VISIBLE, all.findViewById(R.id.go_to_recommend_tip_ly).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.all_cooperation_ly).getVisibility());
    }

    @Test
    public void aPostNeedsItsTextAndAHouseIsPostedOnce() {
        Backend.login(Screens.LEADER, Backend.SEEDED_PASSWORD);
        PublishHouseResourceCooperationActivity publish = Screens.open(PublishHouseResourceCooperationActivity.class,
                new Intent().putExtra("salesId", "h62"));
        // The first submit has no content, so it must stop at the missing-text toast before any
        // duplicate check.
        Screens.press(publish, "Submit");
        assertEquals(text(R.string.input_resource_detail_tips), Screens.toast());
        Screens.type(publish, R.id.resource_content, "Again.");
        Screens.press(publish, "Submit");
        // With text now given, the refusal can only come from house h62 already having a post.
        assertEquals("已发布过合作，请勿重复发布", Screens.toast());
        // Counting the whole table after both presses catches a row written under any key, not
        // only one for h62.
        assertEquals(2, store().table("cooperations").all().size());
    }

    @Test
    public void anIncompleteCustomerIsNotPublished() {
        Backend.login(Screens.LEADER, Backend.SEEDED_PASSWORD);
        // The customer has a name but no phone, and its buy only a total. The customer of
        // CooperationTest that does publish also has a phone, a house type and areas.
        Row customer = store().table("customers", "customerId").add(new Row().with("agentId", "61").with("sellerId", "3")
                .with("customerName", "Gao Ling").with("state", 1));
        Row buy = store().table("customerBuys", "buyId").add(new Row().with("customerId", customer.str("customerId"))
                .with("total", "300-400万"));
        PublishCustomerCooperationActivity publish = Screens.open(PublishCustomerCooperationActivity.class,
                new Intent().putExtra("buyId", buy.str("buyId")));
        // The completeness tip is already shown as the form opens, before any submit.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.complete_tips_tv).getVisibility());
        Screens.type(publish, R.id.resource_content, "Pays in full.");
        Screens.press(publish, "Submit");
        assertEquals(text(R.string.complete_resource), Screens.toast());
        assertNull(store().table("cooperations").first("resourceId", buy.str("buyId")));
    }

    @Test
    public void thePublisherCannotApplyForItsOwnPost() {
        Backend.login(Screens.MEMBER, Backend.SEEDED_PASSWORD);
        AlliedCooperationResourceActivity houses = alliedHouses();
        // The first row is a post of MEMBER's own. The dialog is answered with a message and chat
        // is pressed, and the application must then be refused.
        Screens.press(Screens.row(houses.getListView(), 0).findViewById(R.id.apply));
        Screens.answer(R.id.edit_content, "Mine.", R.id.chat);
        assertEquals("不能申请自己发布的合作", Screens.toast());
        // No reply row for post 1 shows the refusal came before anything was stored.
        assertNull(store().table("cooperationReplies").first("cooperationId", "1"));
    }

    @Test
    public void aPhoneOfNoTeamIsReportedWhenBinding() {
        Backend.login(Screens.LONE, Backend.SEEDED_PASSWORD);
        UpdateUnionActivity bind = Screens.open(UpdateUnionActivity.class, new Intent().putExtra("title", "bind"));
        Screens.type(bind, R.id.edit_seller_no, "13900000000");
        // The lookup by phone goes to the backend after typing. Settling lets it finish before the
        // error row is checked.
        Backend.settle();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.error_info_ll).getVisibility());
        assertEquals("没有找到该手机号的经纪人", Screens.text(bind, R.id.error_info));
    }
}
