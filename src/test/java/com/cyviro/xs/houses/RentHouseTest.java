/*
 * Walks the screens for houses for rent from start to end: publishing through the edit form and
 * its sub-screens, reading the agent's list and the detail, adding and listing follow-ups, editing
 * a house and taking it off the market, and opening the company's list and its customer matching.
 * Most tests first publish a house with Houses.rentHouse, which posts the fields the form would,
 * so they can begin at the list or the detail. Sub-screens that hand back a result (estate, title,
 * label) are opened from the intent the form started, and their result is passed back with
 * Phone.returnResult before the next step. Each server call is awaited by name before the test
 * reads what it changed, and down() destroys every opened screen before stopping the backend.
 */
package com.cyviro.xs.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Row;

import com.cyviro.xs.activity.AddHouseForRentFollowActivity;
import com.cyviro.xs.activity.AllHouseForRentActivity;
import com.cyviro.xs.activity.ChooseEstateActivity;
import com.cyviro.xs.activity.CompanyHouseForRentDetailActivity;
import com.cyviro.xs.activity.CompanyHouseForRentListActivity;
import com.cyviro.xs.activity.EditHouseForRentActivity;
import com.cyviro.xs.activity.EditHouseForRentTitleActivity;
import com.cyviro.xs.activity.HouseForRentDetailActivity;
import com.cyviro.xs.activity.HouseForRentFollowListActivity;
import com.cyviro.xs.activity.HouseForRentListActivity;
import com.cyviro.xs.activity.IntelligentMatchCustomersToRentActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SelectRentHouseLabelActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Houses for rent: publish, list, detail, edit, follow-ups, log out, the company's list. */
@RunWith(RobolectricTestRunner.class)
public class RentHouseTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Houses.closeAll();
        Backend.stop();
    }

    @Test
    public void publishHouseForRent() throws Exception {
        EditHouseForRentActivity publish = Houses.open(EditHouseForRentActivity.class, new Intent());
        Backend.awaitAnswer("toAddEsfCustomerForRent");

        // SelEstate starts the chooser; its intent is kept so that Phone.returnResult can pair the
        // chooser's result with this request.
        publish.SelEstate(null);
        Intent choose = shadowOf(publish).getNextStartedActivity();
        ChooseEstateActivity chooser = Houses.open(ChooseEstateActivity.class, choose);
        ((EditText) chooser.findViewById(R.id.search_content)).setText("lotus");
        Backend.awaitAnswer("getAllProject");
        Houses.clickRow(chooser, 0, R.id.project_name);
        // Once the estate comes back, the form asks for that estate's buildings; the building and
        // room popups depend on it in that order.
        Phone.returnResult(publish, choose, chooser);
        Backend.awaitAnswer("getBuilding");
        // The view passed in is only the handler's argument; the popup that opens is the one
        // choose() reads.
        publish.SelRidgepole(publish.findViewById(R.id.price));
        // The first building and the first room are picked, and the stored row expects them to be
        // "Tower A" and "801".
        Houses.choose(0);
        Backend.awaitAnswer("getRoom");
        publish.SelRoom(publish.findViewById(R.id.price));
        Houses.choose(0);
        ((EditText) publish.findViewById(R.id.acreage)).setText("75");
        ((EditText) publish.findViewById(R.id.price)).setText("3200");

        // the title on its own screen
        publish.editRentTitle(null);
        Intent titleIntent = shadowOf(publish).getNextStartedActivity();
        // The title screen is opened with the intent the form started, so its saved text returns
        // to the form.
        EditHouseForRentTitleActivity title = Houses.open(EditHouseForRentTitleActivity.class, titleIntent);
        ((EditText) title.findViewById(R.id.edit_content)).setText("Bright two-bedroom by the park");
        title.save(null);
        Phone.returnResult(publish, titleIntent, title);

        // a label from the server's list
        publish.selLabel(null);
        Intent labelIntent = shadowOf(publish).getNextStartedActivity();
        SelectRentHouseLabelActivity labels = Houses.open(SelectRentHouseLabelActivity.class, labelIntent);
        Backend.awaitAnswer("getSlogan");
        AdapterView<?> grid = (AdapterView<?>) labels.findViewById(R.id.label_sel_grid_view);
        ((CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.check_box_item)).setChecked(true);
        labels.saveLabel(null);
        Phone.returnResult(publish, labelIntent, labels);

        ((EditText) publish.findViewById(R.id.edit_name)).setText("Zhou Min");
        ((EditText) publish.findViewById(R.id.edit_phone)).setText("13733334444");
        // Adds one picture to the form's picture grid; exactly one photo row is expected after
        // submitting.
        Phone.pickPicture(publish, R.id.noscrollgridview, "livingroom.jpg");
        publish.submit(null);
        Backend.awaitAnswer("addEsfCustomerForRent");

        List<Row> houses = Backend.server().store().table("housesForRent").all();
        assertEquals(1, houses.size());
        Row h = houses.get(0);
        assertEquals("502", h.str("projectId"));
        assertEquals("Tower A", h.str("buildName"));
        assertEquals("801", h.str("roomName"));
        assertEquals("2", h.str("room"));
        assertEquals("3200", h.str("price"));
        assertEquals("Bright two-bedroom by the park", h.str("rentTitle"));
        assertEquals("近地铁", h.str("label"));
        assertEquals("1", h.str("rentMode"));
        // The form stores the house as the agent's own ("0"), unlike the company houses the other
        // tests publish with "1".
        assertEquals("0", h.str("isSellerForRent"));
        assertEquals("13733334444", h.str("customerTel"));
        assertEquals(1, Backend.server().store().table("housePhotos").all().size());
        // The form is finishing once the add call has been answered.
        assertTrue(publish.isFinishing());
    }

    @Test
    public void myRentListDetailAndFollowUp() throws Exception {
        // The returned id is shown on the detail with the prefix "ZF".
        String rentId = Houses.rentHouse("3200", "0");
        AllHouseForRentActivity all = Houses.open(AllHouseForRentActivity.class, new Intent());
        HouseForRentListActivity mine = (HouseForRentListActivity) all.getLocalActivityManager().getActivity("Tabs01");
        Backend.awaitAnswer("getMyEsfCustomerForRentList");
        assertEquals(1, mine.getListAdapter().getCount());
        View row = mine.getListAdapter().getView(0, null, mine.getListView());
        // The list row shows the monthly rent with the suffix "元/月".
        assertEquals("3200元/月", Houses.text(row, R.id.price));

        row.findViewById(R.id.item_ly).performClick();
        HouseForRentDetailActivity detail = Houses.openNext(mine, HouseForRentDetailActivity.class);
        Backend.awaitAnswer("getMyEsfCustomerForRentInfo");
        assertEquals("Lotus Court", Houses.text(detail, R.id.house_title));
        assertEquals("Sunny flat", Houses.text(detail, R.id.rent_house_title));
        assertEquals("ZF" + rentId, Houses.text(detail, R.id.house_id_tv));

        // MoreMenu shows a popup menu; Houses.tapMenu taps an entry of the popup shown last.
        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.add_follow);
        AddHouseForRentFollowActivity add = Houses.openNext(detail, AddHouseForRentFollowActivity.class);
        Backend.awaitAnswer("getAddForRentFollowLabel");
        ((EditText) add.findViewById(R.id.resource_content)).setText("Tenant viewed the flat");
        // No follow-up label is picked, yet the listed follow-up shows the bracketed type asserted
        // below.
        add.submit(add.findViewById(R.id.resource_content));
        Backend.awaitAnswer("addForRentFollow");
        assertTrue(add.isFinishing());

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.show_follow);
        HouseForRentFollowListActivity follows = Houses.openNext(detail, HouseForRentFollowListActivity.class);
        Backend.awaitAnswer("getForRentFollowList");
        View follow = follows.getListAdapter().getView(0, null, follows.getListView());
        assertEquals("[带看]", Houses.text(follow, R.id.type_tv));
        assertEquals("Tenant viewed the flat", Houses.text(follow, R.id.content_tv));
    }

    @Test
    public void editAndLogOutHouseForRent() throws Exception {
        // A company house ("1") opened with "type" 0 loads through the agent's own detail call.
        String rentId = Houses.rentHouse("3200", "1");
        HouseForRentDetailActivity detail = Houses.open(HouseForRentDetailActivity.class,
                new Intent().putExtra("rentId", rentId).putExtra("type", 0));
        Backend.awaitAnswer("getMyEsfCustomerForRentInfo");

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.edit);
        EditHouseForRentActivity edit = Houses.openNext(detail, EditHouseForRentActivity.class);
        Backend.awaitAnswer("toUpdateEsfCustomerForRent");
        // The edit form opens pre-filled with the stored price.
        assertEquals("3200", Houses.text(edit, R.id.price));
        ((EditText) edit.findViewById(R.id.price)).setText("3000");
        edit.submit(null);
        Backend.awaitAnswer("updateEsfCustomerForRent");
        // The row is read once, and its status and cause are checked after the log-out on this
        // same object, so the store updates the row in place.
        Row h = Backend.server().store().table("housesForRent").get(rentId);
        assertEquals("3000", h.str("price"));
        // Editing the price leaves the title unchanged.
        assertEquals("Sunny flat", h.str("rentTitle"));

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stored log-out cause is the text of the label at position 1 of the dialog's group.
        Houses.checkLabel(dialog, R.id.multi_group, 1);
        dialog.findViewById(R.id.submit_btn).performClick();
        Backend.awaitAnswer("updateRentStatus");
        // After the status update the detail reloads and shows its no-longer-valid notice.
        Backend.awaitAnswer("getMyEsfCustomerForRentInfo");
        assertEquals("0", h.str("status"));
        assertEquals("已经租出", h.str("logoutCause"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.unvalid_tips).getVisibility());
    }

    @Test
    public void aRoomTypeChosenBeforeStayingOnTheEditScreenIsSent() throws Exception {
        String rentId = Houses.rentHouse("3200", "1");
        HouseForRentDetailActivity detail = Houses.open(HouseForRentDetailActivity.class,
                new Intent().putExtra("rentId", rentId).putExtra("type", 0));
        Backend.awaitAnswer("getMyEsfCustomerForRentInfo");
        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.edit);
        EditHouseForRentActivity edit = Houses.openNext(detail, EditHouseForRentActivity.class);
        Backend.awaitAnswer("toUpdateEsfCustomerForRent");

        // three rooms instead of two, then back, and the agent stays on the screen
        edit.SelHouseType(edit.findViewById(R.id.house_type_tv));
        // The room-type wheels are in the popup shown last; the room count comes from the
        // id_province wheel.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2);
        wheels.findViewById(R.id.postive_btn).performClick();
        edit.goBack(null);
        // Going back asks for confirmation in a dialog; its ok button keeps the form open, and the
        // pick made earlier must survive until submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        edit.submit(null);
        Backend.awaitAnswer("updateEsfCustomerForRent");
        assertEquals("3", Backend.server().store().table("housesForRent").get(rentId).str("room"));
    }

    @Test
    public void aCompanyHouseOpenedWithTypeOneShowsItsDetail() throws Exception {
        String rentId = Houses.rentHouse("4100", "1");
        HouseForRentDetailActivity detail = Houses.open(HouseForRentDetailActivity.class,
                new Intent().putExtra("rentId", rentId).putExtra("type", 1));
        // With "type" 1 the detail is left to settle instead of awaiting a named call.
        Backend.settle();
        assertEquals("Lotus Court", Houses.text(detail, R.id.house_title));
        assertEquals("ZF" + rentId, Houses.text(detail, R.id.house_id_tv));
    }

    /** The first house of the company's rent list, opened from its row. */
    private static CompanyHouseForRentDetailActivity firstCompanyHouse() {
        // Extra "page" 1 opens the company tab, kept under "Tabs02".
        AllHouseForRentActivity all = Houses.open(AllHouseForRentActivity.class, new Intent().putExtra("page", 1));
        CompanyHouseForRentListActivity company = (CompanyHouseForRentListActivity) all.getLocalActivityManager().getActivity("Tabs02");
        Backend.awaitAnswer("getSellerEsfCustomerForRentList");
        // Exactly one company house must be listed, so callers publish exactly one house with "1".
        assertEquals(1, company.getListAdapter().getCount());
        View row = company.getListAdapter().getView(0, null, company.getListView());
        row.findViewById(R.id.item_ly).performClick();
        CompanyHouseForRentDetailActivity detail = Houses.openNext(company, CompanyHouseForRentDetailActivity.class);
        Backend.awaitAnswer("getSellerEsfCustomerForRentInfo");
        return detail;
    }

    @Test
    public void companyRentListShowsCompanyHouses() throws Exception {
        Houses.rentHouse("4100", "1");
        // The agent's own 2900 house stays off the company list, so the first company house is the
        // 4100 one.
        Houses.rentHouse("2900", "0");
        assertEquals("4100元/月", Houses.text(firstCompanyHouse(), R.id.total_price_tv));
    }

    @Test
    public void aCompanyHouseMatchesCustomersToRent() throws Exception {
        String rentId = Houses.rentHouse("4100", "1");
        CompanyHouseForRentDetailActivity detail = firstCompanyHouse();
        detail.matchCustomer(null);
        IntelligentMatchCustomersToRentActivity match = Houses.openNext(detail, IntelligentMatchCustomersToRentActivity.class);
        // The match screen is started with the house's id as its "rentId" extra.
        assertEquals(rentId, match.getIntent().getStringExtra("rentId"));
        Backend.awaitAnswer("intelligentMatchingToRent");
    }
}
