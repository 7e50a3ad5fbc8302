/*
 * Robolectric tests walk the new-house screens, starting from the project tabs or from a project's
 * detail. Lists are read through Screens.column and Screens.row, and each click is followed by
 * openNext or by the shadow's next started intent. Every test starts the backend and logs in
 * first. Some tests change seeded store rows before opening a screen, so the screen loads the
 * changed data. Popups such as the area filter and the share platforms are reached through the
 * application's latest popup window, and views bound by android:onClick are found with opening().
 */
package com.cyviro.xs.newhouse;

import static com.cyviro.xs.newhouse.Screens.column;
import static com.cyviro.xs.newhouse.Screens.intent;
import static com.cyviro.xs.newhouse.Screens.open;
import static com.cyviro.xs.newhouse.Screens.openNext;
import static com.cyviro.xs.newhouse.Screens.page;
import static com.cyviro.xs.newhouse.Screens.press;
import static com.cyviro.xs.newhouse.Screens.row;
import static com.cyviro.xs.newhouse.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Row;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyviro.xs.activity.ActivityPosterListActivity;
import com.cyviro.xs.activity.AllNewHouseActivity;
import com.cyviro.xs.activity.AllTypeRecommendBuyActivity;
import com.cyviro.xs.activity.AwardDetailActivity;
import com.cyviro.xs.activity.BaseListActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.GroupPagerMainActivity;
import com.cyviro.xs.activity.NewHouseActivity;
import com.cyviro.xs.activity.PlayVRActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SearchProjectActivity;
import com.cyviro.xs.activity.SoftTextDetailActivity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.view.base.SingleChooseAreaGroupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The new-house projects: the tabs of projects, a project's detail, its house types and VR tour, posters, soft texts
 * and awards, on the backend stand-in's seeded projects (stubs/backend/seed/new-houses.json).
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseProjectsTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The detail of Harbour View Garden opened as the home list opens it. */
    private static GroupBuyDetailActivity harbourView() {
        // Only tuanId "101" is set; the detail screen fills the rest itself, such as the poster
        // count later asserted as "2".
        ProjectEntity detail = new ProjectEntity();
        detail.tuanId = "101";
        return open(intent(GroupBuyDetailActivity.class).putExtra("detail", detail));
    }

    /**
     * A plain cast, for screens that the test knows are list activities.
     */
    private static BaseListActivity list(Activity a) {
        return (BaseListActivity) a;
    }

    @Test
    public void theTabsListTheProjectsOfTheCityTheCountryAndOverseas() {
        Activity all = open(intent(AllNewHouseActivity.class).putExtra("canBack", true));
        // The tabs are found by tag: "Tabs01" holds the city's projects, "Tabs02" the whole
        // country's and "Tabs03" the overseas projects.
        NewHouseActivity local = page(all, "Tabs01");
        // on sale first, then the ended one; each with the customers reported to it
        assertEquals(asList("[香洲] Harbour View Garden", "[金湾] Lakeside Residence", "[香洲] Coral Bay", "[斗门] Old Town Court"),
                column(local.getListView(), local.getListAdapter(), R.id.item_name));
        // item_addr shows how many customers were reported to each project; only Harbour View
        // Garden has any, 3.
        assertEquals(asList("3人", "0人", "0人", "0人"), column(local.getListView(), local.getListAdapter(), R.id.item_addr));
        NewHouseActivity whole = page(all, "Tabs02");
        assertEquals(asList("[香洲] Harbour View Garden", "[天河] Pearl River Towers"),
                column(whole.getListView(), whole.getListAdapter(), R.id.item_name));
        NewHouseActivity overseas = page(all, "Tabs03");
        assertEquals(asList("[Marina] Marina Bay Suites"), column(overseas.getListView(), overseas.getListAdapter(), R.id.item_name));

        // a project on sale is recommended from its row; an ended one offers no recommending
        row(local.getListView(), 1).findViewById(R.id.submit_btn).performClick();
        Intent recommend = shadowOf(local).getNextStartedActivity();
        assertEquals(AllTypeRecommendBuyActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("103", ((ProjectEntity) recommend.getSerializableExtra("detail")).tuanId);
        // Row 3, Old Town Court, is the ended project, and its submit button is hidden.
        assertEquals(View.GONE, row(local.getListView(), 3).findViewById(R.id.submit_btn).getVisibility());

        // the area filter narrows the city's list to the projects of one area
        press(local, "Show filter data pop");
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Area labels carry their project count in brackets, so "金湾(1)" names the area together
        // with its single project.
        Screens.withText(filter, "金湾(1)").performClick();
        // Nothing changes until drawer_confirm is clicked; Backend.settle then lets the narrowed
        // list load.
        filter.findViewById(R.id.drawer_confirm).performClick();
        Backend.settle();
        assertEquals(asList("[金湾] Lakeside Residence"), column(local.getListView(), local.getListAdapter(), R.id.item_name));

        row(whole.getListView(), 0).findViewById(R.id.item_bg).performClick();
        GroupBuyDetailActivity detail = openNext(whole);
        assertEquals("Harbour View Garden", text(detail, R.id.topbar_title));
        // joincount_tv and house_num show the same count, 3, in two different formats.
        assertEquals("3人", text(detail, R.id.joincount_tv));
        assertEquals("(3)", text(detail, R.id.house_num));
        assertEquals("Harbour Development Co.", text(detail, R.id.developer_tv));
    }

    @Test
    public void theAreaFilterReopensOnItsAreaAndConfirmingKeepsIt() {
        Activity all = open(intent(AllNewHouseActivity.class).putExtra("canBack", true));
        NewHouseActivity local = page(all, "Tabs01");
        press(local, "Show filter data pop");
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.withText(filter, "金湾(1)").performClick();
        filter.findViewById(R.id.drawer_confirm).performClick();
        Backend.settle();

        // reopened, the filter shows 金湾 chosen; confirming it untouched keeps the list on 金湾
        press(local, "Show filter data pop");
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.drawer_confirm).performClick();
        Backend.settle();
        assertEquals(asList("[金湾] Lakeside Residence"), column(local.getListView(), local.getListAdapter(), R.id.item_name));
    }

    @Test
    public void clearingTheAreaGroupUnmarksTheTappedAreaAndEmptiesTheChoice() {
        NewHouseActivity local = page(open(intent(AllNewHouseActivity.class).putExtra("canBack", true)), "Tabs01");
        press(local, "Show filter data pop");
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView jinwan = (TextView) Screens.withText(filter, "金湾(1)");
        // The colour is recorded before the tap, so after clearSelect the label must be back to
        // this unselected colour.
        int plain = jinwan.getCurrentTextColor();
        jinwan.performClick();
        SingleChooseAreaGroupView group = (SingleChooseAreaGroupView) filter.findViewById(R.id.group_view);
        group.clearSelect();
        assertEquals(plain, jinwan.getCurrentTextColor());
        // With nothing chosen, GetSingleCheckString returns an empty string.
        assertEquals("", group.GetSingleCheckString());
    }

    @Test
    public void aProjectIsFoundByItsName() {
        Activity all = open(intent(AllNewHouseActivity.class).putExtra("canBack", true));
        press(page(all, "Tabs01"), "Go search project");
        // The search screen is started from the city tab's page, so openNext is asked of that same
        // page.
        SearchProjectActivity search = openNext(page(all, "Tabs01"));
        // The lower-case "lake" finds "Lakeside Residence", and the result list shows the bare
        // project name without the area prefix.
        Screens.type(search, R.id.search_content, "lake");
        Backend.settle();
        assertEquals(asList("Lakeside Residence"), column(search.getListView(), search.getListAdapter(), R.id.project_name));

        row(search.getListView(), 0).findViewById(R.id.item_layout).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("103", ((ProjectEntity) opened.getSerializableExtra("detail")).tuanId);

        press(search, "Search house");
        // "Search house" opens a list of projects for the same term, this time with the area
        // prefix.
        BaseListActivity found = list(openNext(search));
        assertEquals(asList("[金湾] Lakeside Residence"), column(found.getListView(), found.getListAdapter(), R.id.item_name));
    }

    @Test
    public void houseTypesLeadToTheVrTourWhoseLicenceCheckIsRefused() throws InterruptedException {
        GroupBuyDetailActivity detail = harbourView();
        press(detail, "To more hourse type");
        BaseListActivity types = list(openNext(detail));
        assertEquals(asList("A1 Two bedrooms", "B2 Three bedrooms", "C3 Four bedrooms"),
                column(types.getListView(), types.getListAdapter(), R.id.title_tv));

        row(types.getListView(), 0).findViewById(R.id.item_bg).performClick();
        Activity type = openNext(types);
        assertEquals("A1 Two bedrooms", text(type, R.id.type_tv));
        assertEquals(View.VISIBLE, type.findViewById(R.id.play_vr_img).getVisibility());

        press(type, "Open vr");
        Intent vrIntent = shadowOf(type).getNextStartedActivity();
        // The house type "A1 Two bedrooms" opens the tour model "A1-A4".
        assertEquals("A1-A4", vrIntent.getStringExtra("modelName"));
        PlayVRActivity vr = open(vrIntent);
        // the SDK's licence server is https and out of reach: the check fails and no tour is loaded
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            Backend.settle();
        }
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // No dialog owned by the VR screen may still be showing, since one left open would
            // mean a tour load was under way.
            assertFalse("the tour is loading", shown.getOwnerActivity() == vr && shown.isShowing());
        }
        // The tour container stays empty, while the back button stays visible so the screen can be
        // left.
        assertEquals(0, ((FrameLayout) vr.findViewById(R.id.top_container)).getChildCount());
        assertEquals(View.VISIBLE, vr.findViewById(R.id.go_back_btn).getVisibility());
    }

    @Test
    public void theProjectsVrButtonOpensItsTour() {
        GroupBuyDetailActivity detail = harbourView();
        press(detail, "Show vr");
        Intent vr = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVRActivity.class.getName(), vr.getComponent().getClassName());
        // The VR tour is identified as "vr-101", built from the project's tuanId "101".
        assertEquals("vr-101", vr.getStringExtra("proId"));
    }

    @Test
    public void postersOfTheProjectAreListedAndTheirSharesCounted() {
        GroupBuyDetailActivity detail = harbourView();
        assertEquals("2", text(detail, R.id.poster_count_tv));
        press(detail, "Show activity poster");
        ActivityPosterListActivity posters = openNext(detail);
        assertEquals(asList("Open day this Saturday: sea-view flats from 28,000 / m².",
                "Group buy: 2% off the list price until the end of the month."),
                column(posters.getListView(), posters.getListAdapter(), R.id.house_content));

        // Sharing the first poster to WeChat sends addPosterShareCount; the store is read only
        // after that request has been answered.
        row(posters.getListView(), 0).findViewById(R.id.share_to_friend_btn).performClick();
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        platforms.getContentView().findViewById(R.id.wechat_ly).performClick();
        Backend.awaitAnswer("addPosterShareCount");
        Row poster = Backend.server().store().table("posters").get("1");
        // After one share, the stored shareCount of poster "1" reads 4.
        assertEquals(4, poster.num("shareCount"));
    }

    @Test
    public void softTextsOfTheProjectOpenWithTheirContent() {
        GroupBuyDetailActivity detail = harbourView();
        press(detail, "Show sales advertorial list");
        BaseListActivity texts = list(openNext(detail));
        assertEquals(asList("Why Harbour View Garden sells out by the sea", "A walk around Harbour View Garden"),
                column(texts.getListView(), texts.getListAdapter(), R.id.soft_title));

        row(texts.getListView(), 1).findViewById(R.id.item_ly).performClick();
        // Row 1 opens the second soft text, and its title becomes the detail's top bar title.
        SoftTextDetailActivity text = openNext(texts);
        assertEquals("A walk around Harbour View Garden", text(text, R.id.topbar_title));
    }

    @Test
    public void aSoftTextSharedTwiceSharesTheSameLink() {
        GroupBuyDetailActivity detail = harbourView();
        press(detail, "Show sales advertorial list");
        BaseListActivity texts = list(openNext(detail));
        row(texts.getListView(), 1).findViewById(R.id.item_ly).performClick();
        SoftTextDetailActivity text = openNext(texts);

        // Two rounds through the same button and platform must give the same URL, so a first share
        // does not change the link used by the next.
        for (int i = 0; i < 2; i++) {
            press(text, "Share toweifriend");
            PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            platforms.getContentView().findViewById(R.id.wechat_ly).performClick();
            assertEquals("http://share.homes.example/news/302.html", OnekeyShare.lastShown.getShareParams().getUrl());
        }
    }

    @Test
    public void awardsParametersAndRulesOfTheProjectAreShown() {
        GroupBuyDetailActivity detail = harbourView();
        press(detail, "Show award detail");
        AwardDetailActivity awards = openNext(detail);
        assertEquals(asList("Paid within 7 days of the visit", "Paid within 30 days of signing"),
                column(awards.getListView(), awards.getListAdapter(), R.id.content_tv));

        press(detail, "To hourse detail");
        Activity params = openNext(detail);
        assertEquals("1,600 homes", text(params, R.id.totalHourse_tv));

        // sharing the project is counted before the platforms are offered
        press(detail, R.id.shareBtn);
        // The project share is already stored right after the press, with no settle, as a row with
        // shareFrom "t_project" and shareId "101".
        assertEquals("101", Backend.server().store().table("projectShares").first("shareFrom", "t_project").str("shareId"));

        press(detail, R.id.rule_detail);
        Activity rules = openNext(detail);
        assertTrue(text(rules, R.id.recommend_rule_detail).startsWith("Report the customer before the first visit."));
        // The rules screen stays open after showing its text.
        assertFalse(rules.isFinishing());
    }

    @Test
    public void theCarouselCounterOpensTheAlbumAndIsNoTargetWithoutAPhoto() {
        // without a carousel photo the counter, the only view that opens the album, is empty
        Row project = Backend.server().store().table("projects", "tuanId").get("101");
        List<?> seeded = (List<?>) project.get("photoList");
        List<Object> photos = new ArrayList<Object>();
        for (Object photo : seeded) {
            // Dropping the photoType "3" entries leaves the project with no carousel photo; the
            // edit is made before harbourView so the detail loads the trimmed list.
            if (!"3".equals(((java.util.Map<?, ?>) photo).get("photoType"))) {
                photos.add(photo);
            }
        }
        project.put("photoList", photos);
        GroupBuyDetailActivity bare = harbourView();
        List<View> openers = opening(bare.getWindow().getDecorView(), "showImageList", new ArrayList<View>());
        assertEquals(1, openers.size());
        assertEquals(R.id.imgsum, openers.get(0).getId());
        // Exactly one shown view is wired to showImageList, the imgsum counter, and with no text
        // it has zero width.
        assertEquals(0, openers.get(0).getWidth());

        // The seeded list is put back before a second detail is opened. Its counter reads "1/2"
        // and tapping it starts GroupPagerMainActivity.
        project.put("photoList", seeded);
        GroupBuyDetailActivity detail = harbourView();
        assertEquals("1/2", text(detail, R.id.imgsum));
        press(detail, R.id.imgsum);
        assertEquals(GroupPagerMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown views whose android:onClick is the handler. */
    private static List<View> opening(View v, String handler, List<View> out) {
        // The walk is depth-first. A view matches when it is shown and its click listener is the
        // framework's DeclaredOnClickListener, the kind created from android:onClick, with
        // mMethodName, read by reflection, equal to the handler. Matches go into out in tree
        // order, and out is returned to the caller.
        View.OnClickListener click = shadowOf(v).getOnClickListener();
        if (v.isShown() && click != null && click.getClass().getName().endsWith("DeclaredOnClickListener")
                && handler.equals(ReflectionHelpers.getField(click, "mMethodName"))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                opening(((ViewGroup) v).getChildAt(i), handler, out);
            }
        }
        return out;
    }
}
