/*
 * Drives the sale-house screens end to end under Robolectric against an in-process test backend,
 * then checks what the screens show and which rows the backend stored. Each test seeds houses
 * through Houses.saleHouse or the publish screen and opens an activity with an explicit intent.
 * After each action it calls Backend.awaitAnswer with the request name before reading the screen
 * or the store. Screens that an activity starts are not launched automatically, so the test takes
 * the started intent from the shadow and opens the next activity itself, handing results back
 * through Phone.returnResult. Rows fetched from the backend store are asserted and, in places,
 * changed directly, so the store's rows are the state shared between the screens and the checks.
 */
package com.cyviro.xs.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Row;

import android.app.Dialog;
import android.view.View;

import com.cyviro.xs.activity.AddHouseFollowActivity;
import com.cyviro.xs.activity.AddNewEstateActivity;
import com.cyviro.xs.activity.AddRidgepoleAcitivity;
import com.cyviro.xs.activity.AllHouseResourceCollectActivity;
import com.cyviro.xs.activity.AllHouseResourceManagerActivity_v6;
import com.cyviro.xs.activity.ChooseEstateActivity;
import com.cyviro.xs.activity.EditHouseHistoryListActivity;
import com.cyviro.xs.activity.EditHouseResourceActivity;
import com.cyviro.xs.activity.HouseResourceDetailActivity;
import com.cyviro.xs.activity.HouseResourceFollowListActivity;
import com.cyviro.xs.activity.IntelligentMatchSecondHandHouseActivity;
import com.cyviro.xs.activity.MySecondHandHouseResourceActivity;
import com.cyviro.xs.activity.PublishHouseToXfjWebActivity;
import com.cyviro.xs.activity.PublishHouseResourceActivity;
import com.cyviro.xs.activity.PublishHouseResourceSuccessTipActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SecondHandHouseResourceListActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.EditResourceHistoryEntity;
import com.cyviro.xs.view.base.MultiLineGroupView;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Houses for sale: publish, list, detail, edit, follow-ups, log out. */
@RunWith(RobolectricTestRunner.class)
public class SaleHouseTest {

    /**
     * Each test begins with Backend.start and then Backend.login, in that order, before any screen
     * is opened.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    /**
     * Screens opened through Houses are closed while the backend is still running, and only then
     * is the backend stopped.
     */
    @After
    public void down() {
        Houses.closeAll();
        Backend.stop();
    }

    @Test
    public void publishHouseForSale() throws Exception {
        // Opening the publish screen sends a load request, and the rest of the test waits for its
        // answer before touching the form.
        PublishHouseResourceActivity publish = Houses.open(PublishHouseResourceActivity.class, new Intent());
        Backend.awaitAnswer("toLoadSaveEsfRouce");

        // the estate: searched on the choose screen, picked from its list
        publish.SelEstate(null);
        // SelEstate only records a started intent, so the test reads that intent and opens the
        // chooser with it, then passes the same intent to Phone.returnResult later.
        Intent choose = shadowOf(publish).getNextStartedActivity();
        ChooseEstateActivity chooser = Houses.open(ChooseEstateActivity.class, choose);
        ((EditText) chooser.findViewById(R.id.search_content)).setText("harbour");
        Backend.awaitAnswer("getAllProject");
        // Row 0 of the search results is clicked on its project_name view; the asserts that follow
        // show it is the estate whose stored projectId is 501.
        Houses.clickRow(chooser, 0, R.id.project_name);
        Phone.returnResult(publish, choose, chooser);
        // Once the chosen estate is back on the publish screen, the screen asks for that estate's
        // buildings, and SelRidgepole lists them next.
        Backend.awaitAnswer("getBuilding");
        assertEquals("Harbour View Garden", Houses.text(publish, R.id.estate_tv));

        // building and room from the estate's lists; the room brings its layout
        publish.SelRidgepole(publish.findViewById(R.id.estate_tv));
        // Houses.choose(0) takes the first entry of the list that SelRidgepole shows; the stored
        // row later holds "Block 1" for it, and this pick leads to the getRoom request awaited
        // next.
        Houses.choose(0);
        Backend.awaitAnswer("getRoom");
        publish.SelRoom(publish.findViewById(R.id.estate_tv));
        // The room is picked the same way; the stored room value "3" comes from this pick, since
        // the test fills no field for it.
        Houses.choose(0);
        ((EditText) publish.findViewById(R.id.acreage)).setText("89");
        ((EditText) publish.findViewById(R.id.price)).setText("150");
        ((EditText) publish.findViewById(R.id.edit_name)).setText("Chen Jie");
        ((EditText) publish.findViewById(R.id.edit_phone)).setText("13911112222");
        // Label index 1 of the first label group becomes the stored label string. The property
        // group multiLineGroupView2 is left at its default, and the stored isPrivate is "2" for
        // that default.
        Houses.checkLabel(publish, R.id.multiLineGroupView, 1);
        // One picture is added. The store later holds one photo row whose fileName differs from
        // the picked file's name and whose size is positive.
        Phone.pickPicture(publish, R.id.noscrollgridview, "front.jpg");

        publish.submit(null);
        Backend.awaitAnswer("saveEsfCustomerForSaleV2");

        // Only rows with the entered phone number are kept, so other rows in the table cannot
        // change the expected count of one.
        List<Row> houses = new ArrayList<Row>();
        for (Row r : Backend.server().store().table("housesForSale").all()) {
            if ("13911112222".equals(r.str("customerTel"))) houses.add(r);
        }
        assertEquals(1, houses.size());
        Row h = houses.get(0);
        // Each stored field traces back to the form: projectId from the chosen estate, building
        // and room names from the first list entries, and acreage and total price exactly as
        // typed, with 150 kept as "150".
        assertEquals("501", h.str("projectId"));
        assertEquals("Block 1", h.str("buildName"));
        assertEquals("101", h.str("roomName"));
        assertEquals("3", h.str("room"));
        assertEquals("89", h.str("acreage"));
        assertEquals("150", h.str("totalPrice"));
        assertEquals("近地铁", h.str("label"));
        assertEquals("13911112222", h.str("customerTel"));
        assertEquals("2", h.str("isPrivate"));
        List<Row> photos = Backend.server().store().table("housePhotos").all();
        assertEquals(1, photos.size());
        assertEquals("file1", photos.get(0).str("fileName"));
        assertTrue(photos.get(0).num("size") > 0);

        // The success screen's intent is read only after the save answer, and it carries the same
        // salesId as the stored row; the publish screen finishes itself.
        Intent success = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishHouseResourceSuccessTipActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(h.str("salesId"), success.getStringExtra("salesId"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void myHousesListAndDetail() throws Exception {
        // The fifth argument to saleHouse is "0" here and "2" on the next line. This list shows
        // both houses, while the company tab in a later test shows only the "0" one.
        String salesId = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        Houses.saleHouse("502", "Tower A", "801", "95", "2");

        AllHouseResourceManagerActivity_v6 manager = Houses.open(AllHouseResourceManagerActivity_v6.class, new Intent());
        // The manager hosts its tabs as child activities; the list's load request is awaited only
        // after the "Tabs01" child has been fetched.
        MySecondHandHouseResourceActivity mine = (MySecondHandHouseResourceActivity) manager.getLocalActivityManager().getActivity("Tabs01");
        Backend.awaitAnswer("getMyEsfCustomerForSaleList");
        assertEquals(2, mine.getListAdapter().getCount());
        // Row 1 holds the house created first, so the later Tower A house sits at row 0. The title
        // joins estate name, building and room with single spaces, and the price gets the 万
        // suffix.
        View row = mine.getListAdapter().getView(1, null, mine.getListView());
        assertEquals("Harbour View Garden Block 2 301", Houses.text(row, R.id.project_title));
        assertEquals("150万", Houses.text(row, R.id.price));

        // Clicking the row starts the detail screen, which openNext opens from the intent the list
        // started; the shown house id is "ESF" followed by the salesId.
        row.findViewById(R.id.item_ly).performClick();
        HouseResourceDetailActivity detail = Houses.openNext(mine, HouseResourceDetailActivity.class);
        Backend.awaitAnswer("getMyForSaleInfo");
        assertEquals("150万", Houses.text(detail, R.id.total_price_tv));
        assertEquals("Harbour View Garden", Houses.text(detail, R.id.estate_tv));
        assertEquals("ESF" + salesId, Houses.text(detail, R.id.house_id));
    }

    @Test
    public void editHouseForSaleAndSeeHistory() throws Exception {
        String salesId = Houses.saleHouse("501", "Block 2", "301", "150", "2");
        // Type 0 is passed with the salesId, and the detail loads through getMyForSaleInfo, the
        // same request used when it is reached from the list.
        HouseResourceDetailActivity detail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", salesId).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");

        // The more menu is opened with the more button as its view argument, and tapMenu then
        // picks an item by id.
        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.edit);
        EditHouseResourceActivity edit = Houses.openNext(detail, EditHouseResourceActivity.class);
        Backend.awaitAnswer("toLoadEidtEsfRouce");
        // The edit form is loaded from the stored row, so the price shows "150" before the test
        // replaces it.
        assertEquals("150", Houses.text(edit, R.id.price));
        ((EditText) edit.findViewById(R.id.price)).setText("142");
        edit.submit(null);
        Backend.awaitAnswer("editEsfCustomerForSaleV2");
        // The new price reaches the stored row under totalPrice, and the edit screen finishes
        // after the save is answered.
        assertEquals("142", Backend.server().store().table("housesForSale").get(salesId).str("totalPrice"));
        assertTrue(edit.isFinishing());

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.show_edit_history);
        EditHouseHistoryListActivity history = Houses.openNext(detail, EditHouseHistoryListActivity.class);
        Backend.awaitAnswer("getEsfCustomerForSaleUpdateHistoryBySaleId");
        // One edit yields two history entries. Entry 0 is the edit, and its first update log holds
        // the new price as afterContent.
        assertEquals(2, history.getListAdapter().getCount());
        EditResourceHistoryEntity last = (EditResourceHistoryEntity) history.getListAdapter().getItem(0);
        assertEquals("编辑", last.logType);
        assertEquals("142", last.editResourceUpdateLogEntities.get(0).afterContent);
    }

    @Test
    public void followUpHouseForSale() throws Exception {
        String salesId = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        HouseResourceDetailActivity detail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", salesId).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.add_follow);
        AddHouseFollowActivity add = Houses.openNext(detail, AddHouseFollowActivity.class);
        Backend.awaitAnswer("getAddForSaleFollowLabel");
        // Label 1 of the follow label group is the one shown later, in brackets, as the row's
        // follow type.
        Houses.checkLabel(add, R.id.multi_group, 1);
        ((EditText) add.findViewById(R.id.resource_content)).setText("Owner agrees to a visit on Sunday");
        // The picture picked here ends up as the single entry in the stored follow's images list,
        // which is checked at the end.
        Phone.pickPicture(add, R.id.noScrollgridview, "visit.jpg");
        // Submit takes the content view as its argument, and the screen is finishing once
        // addForSaleFollow has been answered.
        add.submit(add.findViewById(R.id.resource_content));
        Backend.awaitAnswer("addForSaleFollow");
        assertTrue(add.isFinishing());

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.show_follow);
        HouseResourceFollowListActivity follows = Houses.openNext(detail, HouseResourceFollowListActivity.class);
        Backend.awaitAnswer("getForSaleFollowList");
        // Exactly one follow is listed because this test added one; its type text wraps the chosen
        // label in brackets.
        assertEquals(1, follows.getListAdapter().getCount());
        View row = follows.getListAdapter().getView(0, null, follows.getListView());
        assertEquals("[电话回访]", Houses.text(row, R.id.type_tv));
        assertEquals("Owner agrees to a visit on Sunday", Houses.text(row, R.id.content_tv));
        // The images value is read from the stored row as a plain List and only its size is
        // checked.
        Row kept = Backend.server().store().table("houseFollows").all().get(0);
        assertEquals(1, ((List<?>) kept.get("images")).size());
    }

    @Test
    public void aFollowUpWithAnEmojiShowsTheEmoji() throws Exception {
        String salesId = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        HouseResourceDetailActivity detail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", salesId).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");
        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.add_follow);
        AddHouseFollowActivity add = Houses.openNext(detail, AddHouseFollowActivity.class);
        Backend.awaitAnswer("getAddForSaleFollowLabel");
        Houses.checkLabel(add, R.id.multi_group, 1);
        ((EditText) add.findViewById(R.id.resource_content)).setText("Owner agrees \uD83D\uDC4D");
        add.submit(add.findViewById(R.id.resource_content));
        Backend.awaitAnswer("addForSaleFollow");

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.show_follow);
        HouseResourceFollowListActivity follows = Houses.openNext(detail, HouseResourceFollowListActivity.class);
        Backend.awaitAnswer("getForSaleFollowList");
        View row = follows.getListAdapter().getView(0, null, follows.getListView());
        assertEquals("Owner agrees \uD83D\uDC4D", Houses.text(row, R.id.content_tv));
    }

    @Test
    public void logOutAndPutBackHouseForSale() throws Exception {
        String salesId = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        HouseResourceDetailActivity detail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", salesId).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.logout);
        // Log out opens a dialog rather than a screen. Label 1 of the dialog's group is what gets
        // stored as logoutCause.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Houses.checkLabel(dialog, R.id.multi_group, 1);
        dialog.findViewById(R.id.submit_btn).performClick();
        // Submitting sends downSource, and the detail then reloads with getMyForSaleInfo, so the
        // status text is read only after both answers.
        Backend.awaitAnswer("downSource");
        Backend.awaitAnswer("getMyForSaleInfo");
        // h is the store's own row object. It is asserted again after the put-back without being
        // fetched anew, and by then it shows salesStatus "1".
        Row h = Backend.server().store().table("housesForSale").get(salesId);
        assertEquals("0", h.str("salesStatus"));
        assertEquals("已经卖出", h.str("logoutCause"));
        assertEquals("已注销", Houses.text(detail, R.id.status_tv));

        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        // Put back opens no dialog: tapping the item is followed directly by upSource and then the
        // reload.
        Houses.tapMenu(R.id.putaway_btn);
        Backend.awaitAnswer("upSource");
        Backend.awaitAnswer("getMyForSaleInfo");
        assertEquals("1", h.str("salesStatus"));
        assertEquals("在售", Houses.text(detail, R.id.status_tv));
    }

    @Test
    public void completeAndPublishHouseToTheWebSite() throws Exception {
        String salesId = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        // the main screen keeps whether the agent's company has the web site opened
        GlobalApplication.sharePreferenceUtil.setIsOpenXfjWeb(1);
        HouseResourceDetailActivity detail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", salesId).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");

        // a house without pictures is not complete: the agent is sent to complete it first
        detail.publishXfj(null);
        // The latest dialog is read after isEffectiveForSale is answered, and its ok button leads
        // to the edit screen rather than the web form.
        Backend.awaitAnswer("isEffectiveForSale");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        EditHouseResourceActivity edit = Houses.openNext(detail, EditHouseResourceActivity.class);
        Backend.awaitAnswer("toLoadEidtEsfRouce");
        // Adding one picture leaves exactly one photo row after the save, so the house made by
        // saleHouse had no photo row before.
        Phone.pickPicture(edit, R.id.noscrollgridview, "kitchen.jpg");
        edit.submit(null);
        Backend.awaitAnswer("editEsfCustomerForSaleV2");
        assertEquals(1, Backend.server().store().table("housePhotos").all().size());

        // After saving, it is the edit screen, not the detail, that starts the web form, so the
        // intent is taken from the edit screen's shadow.
        Intent toWeb = shadowOf(edit).getNextStartedActivity();
        PublishHouseToXfjWebActivity web = Houses.open(PublishHouseToXfjWebActivity.class, toWeb);
        ((EditText) web.findViewById(R.id.edit_title)).setText("Sea view three-bedroom");
        ((EditText) web.findViewById(R.id.content_edit)).setText("Quiet block, south facing, near the harbour.");
        web.publishToXfj(null);
        // Publishing stores xfjWeb "1" and the typed title; the description text is not asserted.
        Backend.awaitAnswer("saveEsfShowStatusForSale");
        Row h = Backend.server().store().table("housesForSale").get(salesId);
        assertEquals("1", h.str("xfjWeb"));
        assertEquals("Sea view three-bedroom", h.str("xfjWebTitle"));
        // The edit screen is checked for finishing after the web form's result has been handed
        // back to it.
        Phone.returnResult(edit, toWeb, web);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void matchHousesToCustomerWish() throws Exception {
        // Three houses are priced 150, 150 and 260 in estates 501 and 502, against a wish of
        // 100-200万 with layout 3 and an area name. The 260 house is outside the price range, and
        // the count of one shows the estate 502 house is left out too, leaving Block 2 301.
        Houses.saleHouse("501", "Block 2", "301", "150", "0");
        Houses.saleHouse("502", "Tower A", "801", "150", "0");
        Houses.saleHouse("501", "Block 1", "1202", "260", "0");
        // The wish row's buyId is read back from the row that add returns and is put into the
        // match screen's intent.
        Row wish = Backend.server().store().table("customerBuys", "buyId").add(new Row().with("customerId", "1")
                .with("total", "100-200万").with("houseType", "3").with("acreage", "").with("areas", "香洲"));

        IntelligentMatchSecondHandHouseActivity match = Houses.open(IntelligentMatchSecondHandHouseActivity.class,
                new Intent().putExtra("buyId", wish.str("buyId")));
        Backend.awaitAnswer("intelligentMatchingForSale");
        assertEquals(1, match.getListAdapter().getCount());
        View row = match.getListAdapter().getView(0, null, match.getListView());
        assertEquals("Harbour View Garden Block 2 301", Houses.text(row, R.id.project_title));
    }

    @Test
    public void aPublishedHouseNoCustomerWantsIsOfferedForCooperation() throws Exception {
        // The house is priced 990, far above the other test houses.
        String salesId = Houses.saleHouse("502", "Tower A", "801", "990", "0");
        PublishHouseResourceSuccessTipActivity tip = Houses.open(PublishHouseResourceSuccessTipActivity.class,
                new Intent().putExtra("salesId", salesId));
        // After intelligentMatchingToBuy is answered, only the end of the tip text is compared
        // with the cooperation string from resources, since the test does not fix the text before
        // it.
        Backend.awaitAnswer("intelligentMatchingToBuy");
        assertTrue(Houses.text(tip, R.id.tips_text_view).endsWith(tip.getString(R.string.to_cooperation_text)));
    }

    @Test
    public void publishRules() throws Exception {
        PublishHouseResourceActivity publish = Houses.open(PublishHouseResourceActivity.class, new Intent());
        Backend.awaitAnswer("toLoadSaveEsfRouce");
        // the property group takes one choice: checking another unchecks the first
        MultiLineGroupView attr = (MultiLineGroupView) publish.findViewById(R.id.multiLineGroupView2);
        // The property group starts with one label already checked; checking label 0 leaves
        // exactly one label in the check list.
        assertEquals("个人房源", attr.GetSingleCheckString());
        Houses.checkLabel(publish, R.id.multiLineGroupView2, 0);
        assertEquals("[公盘]", attr.GetCheckListString().toString());

        // an estate is required: nothing is posted without one
        ((EditText) publish.findViewById(R.id.acreage)).setText("89");
        ((EditText) publish.findViewById(R.id.price)).setText("150");
        // The row count is taken before submit and compared afterwards, so the check holds
        // whatever rows the table already had.
        int before = Backend.server().store().table("housesForSale").size();
        publish.submit(null);
        // No request name is awaited because no save is expected; settle is used instead before
        // the toast is read.
        Backend.settle();
        assertEquals(publish.getString(R.string.edit_info_tips2), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.server().store().table("housesForSale").size());
    }

    @Test
    public void backendRefusesOthersHousesAndDeletesTheAgentsOwn() throws Exception {
        String company = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        HouseResourceDetailActivity detail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", company).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");
        // h is the store's own row, so putting agentId "2" on it changes what the backend sees for
        // the next edit. It is set back to "1" once the refusal has been seen.
        Row h = Backend.server().store().table("housesForSale").get(company);

        // a colleague holds the house now: the edit is refused with the server's words
        h.put("agentId", "2");
        detail.MoreMenu(detail.findViewById(R.id.more_btn));
        Houses.tapMenu(R.id.edit);
        EditHouseResourceActivity edit = Houses.openNext(detail, EditHouseResourceActivity.class);
        Backend.awaitAnswer("toLoadEidtEsfRouce");
        // The form is submitted unchanged. The backend's refusal text becomes the toast, and the
        // edit screen stays open.
        edit.submit(null);
        Backend.awaitAnswer("editEsfCustomerForSaleV2");
        assertEquals("只能编辑自己持有的房源", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        h.put("agentId", "1");

        // the agent's own house can be deleted
        String own = Houses.saleHouse("502", "Tower A", "801", "95", "2");
        HouseResourceDetailActivity ownDetail = Houses.open(HouseResourceDetailActivity.class,
                new Intent().putExtra("salesId", own).putExtra("type", 0));
        Backend.awaitAnswer("getMyForSaleInfo");
        ownDetail.MoreMenu(ownDetail.findViewById(R.id.more_btn));
        // Delete asks for confirmation. Pressing ok on the latest dialog sends the delete, after
        // which get returns null for the id and the detail screen finishes.
        Houses.tapMenu(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.awaitAnswer("deleteEsfCustomerForSale");
        assertEquals(null, Backend.server().store().table("housesForSale").get(own));
        assertTrue(ownDetail.isFinishing());
    }

    @Test
    public void addEstateAndBuildingWhilePublishing() throws Exception {
        PublishHouseResourceActivity publish = Houses.open(PublishHouseResourceActivity.class, new Intent());
        Backend.awaitAnswer("toLoadSaveEsfRouce");
        publish.SelEstate(null);
        Intent choose = shadowOf(publish).getNextStartedActivity();
        ChooseEstateActivity chooser = Houses.open(ChooseEstateActivity.class, choose);
        ((EditText) chooser.findViewById(R.id.search_content)).setText("Sunrise Villas");
        Backend.awaitAnswer("getAllProject");
        // After the search, the add-new-estate area on the chooser is visible.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.add_new_estate_ly).getVisibility());

        // no such estate: the agent adds it, with its district and address
        chooser.AddNewEstate(null);
        Intent add = shadowOf(chooser).getNextStartedActivity();
        AddNewEstateActivity estate = Houses.open(AddNewEstateActivity.class, add);
        Backend.awaitAnswer("getSellerCityAreaList");
        // The search text is carried into the new estate's name field.
        assertEquals("Sunrise Villas", Houses.text(estate, R.id.edit_name));
        estate.SelectArea(estate.findViewById(R.id.edit_name));
        // choose(0) takes the first district from the list SelectArea shows, and it is stored as
        // areaId "7561".
        Houses.choose(0);
        estate.SelectAddr(null);
        // The address picker's result goes straight to the estate screen through receiveResult,
        // using the intent SelectAddr started, so no picker screen is ever opened.
        shadowOf(estate).receiveResult(shadowOf(estate).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("addr", "9 Sunrise Road").putExtra("latitude", 22.27).putExtra("longitude", 113.57));
        estate.submit(null);
        Backend.awaitAnswer("addSellerProject");
        // Results are returned innermost first: the new estate to the chooser, then the chooser to
        // the publish screen, which then loads buildings for the new estate.
        Phone.returnResult(chooser, add, estate);
        Phone.returnResult(publish, choose, chooser);
        Backend.awaitAnswer("getBuilding");
        assertEquals("Sunrise Villas", Houses.text(publish, R.id.estate_tv));
        // Index 3 is the fourth project row, so the new estate sits after three earlier rows in
        // the table.
        Row project = Backend.server().store().table("esfProjects").all().get(3);
        assertEquals("Sunrise Villas", project.str("projectName"));
        assertEquals("7561", project.str("areaId"));
        assertEquals("9 Sunrise Road", project.str("address"));

        // the new estate has no buildings yet: the agent adds one from the building list
        publish.SelRidgepole(publish.findViewById(R.id.estate_tv));
        // The building popup is left through its footer, which starts the add-building screen
        // instead of picking a building.
        Houses.tapPopupFooter(R.id.foot_ly);
        Intent addBuilding = shadowOf(publish).getNextStartedActivity();
        AddRidgepoleAcitivity building = Houses.open(AddRidgepoleAcitivity.class, addBuilding);
        ((EditText) building.findViewById(R.id.content_edit)).setText("Block 9");
        building.submit(null);
        Backend.awaitAnswer("addProjectBuild");
        // Once the building's result returns, getBuilding is requested again and the new building
        // shows as the selected one.
        Phone.returnResult(publish, addBuilding, building);
        Backend.awaitAnswer("getBuilding");
        assertEquals("Block 9", Houses.text(publish, R.id.ridgepole_tv));
        // The building row is found by its name and is linked to the new project through
        // projectId.
        Row build = Backend.server().store().table("esfBuilds").first("buildName", "Block 9");
        assertEquals(project.str("projectId"), build.str("projectId"));
    }

    @Test
    public void companyHousesListAndGatheredListings() throws Exception {
        String company = Houses.saleHouse("501", "Block 2", "301", "150", "0");
        Houses.saleHouse("502", "Tower A", "801", "95", "2");
        // The manager is opened with page 1, and the company list is the "Tabs02" child, loaded
        // with getComayRouceListV6.
        AllHouseResourceManagerActivity_v6 manager = Houses.open(AllHouseResourceManagerActivity_v6.class, new Intent().putExtra("page", 1));
        MySecondHandHouseResourceActivity companyList = (MySecondHandHouseResourceActivity) manager.getLocalActivityManager().getActivity("Tabs02");
        Backend.awaitAnswer("getComayRouceListV6");
        // Of the two houses created above, only the one made with "0" is listed here.
        assertEquals(1, companyList.getListAdapter().getCount());
        companyList.getListAdapter().getView(0, null, companyList.getListView()).findViewById(R.id.item_ly).performClick();
        HouseResourceDetailActivity detail = Houses.openNext(companyList, HouseResourceDetailActivity.class);
        // When opened from the company list, the detail loads with getSellerHouseSaleSourceInfo
        // instead of getMyForSaleInfo, yet it shows the same "ESF" id.
        Backend.awaitAnswer("getSellerHouseSaleSourceInfo");
        assertEquals("ESF" + company, Houses.text(detail, R.id.house_id));

        // the collect page lists what the web site gathered for the city
        AllHouseResourceCollectActivity collect = (AllHouseResourceCollectActivity) manager.getLocalActivityManager().getActivity("Tabs04");
        // The collect tab nests its own tabs, so the gathered list is a child of a child activity.
        SecondHandHouseResourceListActivity gathered = (SecondHandHouseResourceListActivity) collect.getLocalActivityManager().getActivity("Tabs01");
        Backend.awaitAnswer("gatherRecordLists_json");
        // The gathered list counts rows of gathered listings, two here; the next test adds one row
        // and sees three.
        assertEquals(2, gathered.getListAdapter().getCount());
        View row = gathered.getListAdapter().getView(0, null, gathered.getListView());
        assertEquals("Lotus Court 2-bed near the metro", Houses.text(row, R.id.project_title));
    }

    @Test
    public void aGatheredListingWithoutAnAreaIsListedWithoutAUnitPrice() throws Exception {
        // The added listing has an empty area_units value, and it is listed at row 0 of three.
        Backend.server().store().table("gatheredListings", "record_id").add(new Row().with("city_id", "756")
                .with("project_id", "501").with("project_name", "Harbour View Garden")
                .with("source_title", "Harbour View Garden flat, area not given").with("source_site", "listings.example")
                .with("creator", "Mr. Fang").with("contact_phone", "13655550000").with("total_price", "150")
                .with("area_units", "").with("house_format", "2室1厅").with("create_time", "2024-01-06 08:00:00"));
        SecondHandHouseResourceListActivity gathered = Houses.open(SecondHandHouseResourceListActivity.class, new Intent());
        Backend.awaitAnswer("gatherRecordLists_json");
        assertEquals(3, gathered.getListAdapter().getCount());
        View row = gathered.getListAdapter().getView(0, null, gathered.getListView());
        assertEquals("Harbour View Garden flat, area not given", Houses.text(row, R.id.project_title));
        // With no area, the info line is the layout, two spaces and the bare square-metre unit,
        // with no area number before the unit and no unit price.
        assertEquals("2室1厅  " + gathered.getString(R.string.square_meter), Houses.text(row, R.id.info));
    }
}
