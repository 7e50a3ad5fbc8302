/*
 * Drives the new-house recommend flows under Robolectric against the local Backend. Each test
 * opens screens with the intents the app builds, types and presses as a user would, then checks
 * what the screens show and the rows the backend stored. harbourView and recommendForm give the
 * shared way in: the detail of group buy 101 and the report form page it leads to. reportsOf reads
 * back the reports stored under one phone. Backend.start and login must run before any screen
 * opens, and Backend.stop must run after each test; up and down keep that order.
 */
package com.cyviro.xs.newhouse;

import static com.cyviro.xs.newhouse.Screens.column;
import static com.cyviro.xs.newhouse.Screens.intent;
import static com.cyviro.xs.newhouse.Screens.open;
import static com.cyviro.xs.newhouse.Screens.openNext;
import static com.cyviro.xs.newhouse.Screens.page;
import static com.cyviro.xs.newhouse.Screens.press;
import static com.cyviro.xs.newhouse.Screens.text;
import static com.cyviro.xs.newhouse.Screens.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import backend.Row;
import backend.Table;

import com.cyviro.xs.activity.AllTypeRecommendMoneyActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.MyRecommendDetailActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.RecommendBuyActivity;
import com.cyviro.xs.activity.RecommendMoneyActivity_v6;
import com.cyviro.xs.activity.RecommendProjectActivity_v4;
import com.cyviro.xs.activity.TipsShowingsActivity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Recommending (reporting) a customer to a new-house project, from the project, from a customer and to several
 * projects at once, and signing up for a group buy; the stand-in keeps each report and answers a repeat with a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendCustomerTest {

    /**
     * Starts the backend and logs in before each test, so screens opened afterwards send their
     * requests as the logged-in seeded agent.
     */
    @Before
    public void up() throws IOException {
        Backend.start();
        Backend.login();
    }

    /**
     * Stops the backend started in up; JUnit runs After methods whether the test passed or failed.
     */
    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Passes a ProjectEntity with only tuanId set, so anything else the detail shows comes from
     * its own requests, which open lets settle before returning.
     */
    private static GroupBuyDetailActivity harbourView() {
        ProjectEntity detail = new ProjectEntity();
        detail.tuanId = "101";
        return open(intent(GroupBuyDetailActivity.class).putExtra("detail", detail));
    }

    /** The report form on the first page of the recommend screen the project's "recommend" button opens. */
    private static RecommendBuyActivity recommendForm() {
        GroupBuyDetailActivity detail = harbourView();
        press(detail, "Recommend buy");
        // The press only records the started recommend screen; openNext opens that intent, and
        // page takes the activity the group registered as Tabs01.
        return page(openNext(detail), "Tabs01");
    }

    /**
     * Scans every stored report in table order and keeps those whose userPhone equals the phone
     * exactly; an unknown phone gives an empty list, so get(0) on it fails with an index error.
     */
    private static List<Row> reportsOf(String phone) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : Backend.server().store().table("recommendCustomers").all()) {
            if (r.str("userPhone").equals(phone)) {
                out.add(r);
            }
        }
        return out;
    }

    @Test
    public void aCustomerRecommendedToTheProjectIsReported() {
        RecommendBuyActivity form = recommendForm();
        // The form shows the protection rule before anything is typed.
        assertEquals("Protected for 30 days after the report", text(form, R.id.recomment_type));
        type(form, R.id.name, "Zhao Lei");
        type(form, R.id.phone, "13912345678");
        type(form, R.id.tips, "Customer visits this weekend");
        // press settles the backend's requests before returning, so the stored report can be read
        // right after it.
        press(form, R.id.ok);

        // The report keeps the typed name, tuanId 101 from harbourView and the remark from the
        // tips field, and points to a customer row created under the same name.
        Row report = reportsOf("13912345678").get(0);
        assertEquals("Zhao Lei", report.str("userName"));
        assertEquals("101", report.str("tuanId"));
        assertEquals("Customer visits this weekend", report.str("remarkContent"));
        Row customer = Backend.server().store().table("customers").get(report.str("customerId"));
        assertEquals("Zhao Lei", customer.str("customerName"));
        // Robolectric records a started intent instead of launching it; success starts the tip
        // screen with status 1 and the new customerId.
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(TipsShowingsActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("status", -1));
        assertEquals(report.str("customerId"), done.getStringExtra("customerId"));
    }

    @Test
    public void aCustomerAlreadyReportedIsRefusedWithTheProjectContacts() {
        RecommendBuyActivity form = recommendForm();
        type(form, R.id.name, "Zhang Wei");
        type(form, R.id.phone, "13900001111");
        // This phone already has a report in the seeded data, so the count of one below shows the
        // repeat stored nothing.
        press(form, R.id.ok);

        assertEquals(1, reportsOf("13900001111").size());
        // The refusal goes through the tip screen, which is opened here to read its message naming
        // the phone and project and the project's sales contacts.
        TipsShowingsActivity tips = openNext(form);
        assertEquals("客户13900001111已报备过Harbour View Garden，不能重复报备", text(tips, R.id.false_tips_text));
        assertEquals("Chen Jing", tips.commissionerEntities.get(0).saleName);
    }

    @Test
    public void theReportFormChecksItsFieldsBeforeSending() {
        RecommendBuyActivity form = recommendForm();
        // Counted before any press, so the final check proves that none of the three refused
        // attempts stored a report.
        int before = Backend.server().store().table("recommendCustomers").size();
        // Nothing typed gives the empty-field toast.
        press(form, R.id.ok);
        assertEquals("Recommend info edit empty err", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name, "Zhao Lei");
        // A ten-digit phone fails the number check.
        type(form, R.id.phone, "1391234567");
        press(form, R.id.ok);
        assertEquals("Sel phone num err", ShadowToast.getTextOfLatestToast());
        // The logged-in agent's own phone is refused.
        type(form, R.id.phone, Backend.SEEDED_TEL);
        press(form, R.id.ok);
        assertEquals("Cannot recommend yourself", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.server().store().table("recommendCustomers").size());
        // None of the presses started another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aCustomerIsRecommendedToSeveralProjectsAtOnce() {
        // The first page lists the projects on sale, and the asserted list is the order in which
        // they are shown.
        Activity all = open(intent(AllTypeRecommendMoneyActivity.class));
        RecommendMoneyActivity_v6 form = page(all, "Tabs01");
        ListView projects = (ListView) form.findViewById(R.id.view_List);
        // column builds each row through the adapter, so rows that are not on screen are read too.
        assertEquals(asList("Harbour View Garden", "Lakeside Residence", "Coral Bay"), column(projects, projects.getAdapter(), R.id.projectName));
        // Rows 0 and 1, Harbour View Garden and Lakeside Residence, are selected with no view
        // passed, only the position and id.
        projects.performItemClick(null, 0, 0);
        projects.performItemClick(null, 1, 1);
        type(form, R.id.name, "Sun Li");
        type(form, R.id.phone, "13955556666");
        press(form, R.id.submit_btn);
        // The extra settle lets requests the submit left pending finish before the stored reports
        // are counted.
        Backend.settle();

        assertEquals(2, reportsOf("13955556666").size());
        Intent results = shadowOf(form).getNextStartedActivity();
        // One success string per selected project, two in all.
        assertEquals(asList("报备成功", "报备成功"), results.getStringArrayListExtra("recommendResultList"));
    }

    @Test
    public void aCityWithoutProjectsOnSaleCanStillBeSearched() {
        // Every project gets projectTag 0 in the store before the screen opens, so the on-sale
        // list loads empty.
        for (Row project : Backend.server().store().table("projects", "tuanId").all()) {
            project.with("projectTag", "0");
        }
        Activity all = open(intent(AllTypeRecommendMoneyActivity.class));
        RecommendMoneyActivity_v6 form = page(all, "Tabs01");
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.empty_tips).getVisibility());
        // A name search after the empty load still ends with the empty tip showing.
        type(form, R.id.project_search, "Harbour");
        press(form, R.id.project_search);
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.empty_tips).getVisibility());
    }

    @Test
    public void aCustomerOfTheAgentIsRecommendedToAChosenProject() {
        // Only id 1, the name and the phone are set on the customer handed to the chooser.
        MyCustomersEntity customer = new MyCustomersEntity();
        customer.customerId = 1;
        customer.customerName = "王芳";
        customer.customerTel = "13912340001";
        RecommendProjectActivity_v4 choose = open(intent(RecommendProjectActivity_v4.class).putExtra("myCustomersEntity", customer));
        ListView projects = (ListView) choose.findViewById(R.id.view_List);
        // A real row view for position 1 goes with the click; the stored report below shows that
        // row is project 103.
        projects.performItemClick(projects.getAdapter().getView(1, null, projects), 1, 1);
        press(choose, "Submit");

        // Submit starts the report form for the chosen project with the customer's name already
        // filled in.
        RecommendBuyActivity form = page(openNext(choose), "Tabs01");
        assertEquals("王芳", text(form, R.id.name));
        // ok is pressed without typing, because the name and phone come from the entity, and the
        // report keeps the given customer's id 1.
        press(form, R.id.ok);
        Row report = reportsOf("13912340001").get(0);
        assertEquals("103", report.str("tuanId"));
        assertEquals("1", report.str("customerId"));
    }

    @Test
    public void anAgentSignsUpForTheGroupBuyOnce() {
        GroupBuyDetailActivity detail = harbourView();
        // The sign-up intent is kept so the same screen can be opened a second time.
        press(detail, "Join group buy");
        Intent signUp = shadowOf(detail).getNextStartedActivity();
        Activity form = open(signUp);
        // The phone field is prefilled with the logged-in agent's number.
        assertEquals(Backend.SEEDED_TEL, text(form, R.id.phone));
        press(form, "Submit");
        Table applies = Backend.server().store().table("groupBuyApplies");
        // The stored sign-up is found by that phone and carries tuanId 101.
        assertEquals("101", applies.first("phone", Backend.SEEDED_TEL).str("tuanId"));
        // Status 1 on the next started screen marks success.
        assertEquals(1, shadowOf(form).getNextStartedActivity().getIntExtra("status", -1));

        // Opening the kept intent again makes a second sign-up for the same project and phone.
        Activity again = open(signUp);
        press(again, "Submit");
        // There is still one sign-up row, and the started screen carries status 0 for the refusal.
        assertEquals(1, applies.size());
        Intent refused = shadowOf(again).getNextStartedActivity();
        assertNotNull(refused);
        assertEquals(0, refused.getIntExtra("status", -1));
    }

    @Test
    public void aReportShowsItsStepsAndTheCommissionOfTheDeal() {
        // Only applyId 3 is passed, so the steps and the commission come from the backend's record
        // of a closed deal.
        RecommendEntity dealt = new RecommendEntity();
        dealt.applyId = "3";
        MyRecommendDetailActivity detail = open(intent(MyRecommendDetailActivity.class).putExtra("entity", dealt));
        ListView steps = (ListView) detail.findViewById(R.id.listview);
        // The steps run newest first, from the deal back to the report.
        assertEquals(asList("成交", "预定", "上门", "报备"), column(steps, steps.getAdapter(), R.id.statusName));
        // Pressing the money row shows the commission total of 2000.
        press(detail, R.id.money_layout);
        assertEquals("2000", text(detail, R.id.all_get_tv));

        // a report just made has its one step and no commission yet
        RecommendBuyActivity form = recommendForm();
        type(form, R.id.name, "Zhao Lei");
        type(form, R.id.phone, "13912345678");
        press(form, R.id.ok);
        // A new entity holding the stored applyId opens the detail of the report just made.
        RecommendEntity made = new RecommendEntity();
        made.applyId = reportsOf("13912345678").get(0).str("applyId");
        MyRecommendDetailActivity fresh = open(intent(MyRecommendDetailActivity.class).putExtra("entity", made));
        ListView freshSteps = (ListView) fresh.findViewById(R.id.listview);
        assertEquals(asList("报备成功"), column(freshSteps, freshSteps.getAdapter(), R.id.statusName));
        press(fresh, R.id.money_layout);
        // Before a deal, the money row shows a note that commission appears after the deal, not a
        // figure.
        assertEquals("成交后可查看佣金结算", text(fresh, R.id.noDetailTv));
    }
}
