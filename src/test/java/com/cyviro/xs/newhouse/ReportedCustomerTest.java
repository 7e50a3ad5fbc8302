/*
 * Follows what comes after a report. The success tip leads to the reported customer's wish screen,
 * and a report with a starred phone must keep the 3-4-4 pattern before it is stored. Such a report
 * is completed later from the report list. Each test runs against a Backend started and logged in
 * before it and stopped after it, and checks the toasts as well as the stored recommendCustomers
 * rows.
 */
package com.cyviro.xs.newhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Row;
import backend.Table;

import com.cyviro.xs.activity.AllMyRecommendActivity;
import com.cyviro.xs.activity.EditCustomerToBuyActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.MyRecommendActivity_v5;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.RecommendBuyActivity;
import com.cyviro.xs.activity.TipsShowingsActivity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** After a report: the success tip leads to the customer's wish, and a hidden phone number is completed. */
@RunWith(RobolectricTestRunner.class)
public class ReportedCustomerTest {

    @Before
    public void up() throws IOException {
        // Every screen here needs the backend running and a logged-in session before it opens.
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        // Stops the backend after each test, pass or fail.
        Backend.stop();
    }

    @Test
    public void theSuccessTipOfAReportOpensTheWishOfTheReportedCustomer() {
        // The tip screen is built directly with type 2, status 1 and customer id 1, as after a
        // successful report, without going through the form.
        TipsShowingsActivity tips = Robolectric.buildActivity(TipsShowingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TipsShowingsActivity.class).putExtra("type", 2)
                        .putExtra("status", 1).putExtra("customerId", "1")).setup().get();
        Screens.press(tips, "Add customer intention");
        // The button first fetches the customer, so that request is awaited before the started
        // intent is read.
        Backend.awaitAnswer("getCustomer/1/");
        Intent wish = shadowOf(tips).getNextStartedActivity();
        assertEquals(EditCustomerToBuyActivity.class.getName(), wish.getComponent().getClassName());
        assertEquals("1", wish.getStringExtra("customerId"));
    }

    @Test
    public void aStarWhereTheHiddenNumberShowsADigitIsRefusedWithTheRuleTip() {
        ProjectEntity coralBay = new ProjectEntity();
        // Project 106 is used for the hidden-number cases, and the counts below filter on it, so
        // reports on other projects don't change them.
        coralBay.tuanId = "106";
        GroupBuyDetailActivity detail = Screens.open(Screens.intent(GroupBuyDetailActivity.class).putExtra("detail", coralBay));
        Screens.press(detail, "Recommend buy");
        Activity recommend = Screens.openNext(detail);
        // Pressing the hidden-number tab switches the form to starred phones before its first page
        // is taken.
        Screens.press(recommend, "隐号");
        RecommendBuyActivity form = Screens.page(recommend, "Tabs01");
        Screens.type(form, R.id.name, "Ma Lin");
        // the 3-4-4 rule shows the first three digits, so a star among them is refused
        Screens.type(form, R.id.phone, "1*6****4321");
        Screens.press(form, R.id.ok);
        // The refusal is a toast, and no report for 106 is stored.
        assertEquals("Cannot recommend role", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.server().store().table("recommendCustomers", "applyId").count("tuanId", "106"));
    }

    @Test
    public void aCustomerReportedWithAHiddenNumberIsCompletedFromTheReportList() {
        ProjectEntity coralBay = new ProjectEntity();
        coralBay.tuanId = "106";
        GroupBuyDetailActivity detail = Screens.open(Screens.intent(GroupBuyDetailActivity.class).putExtra("detail", coralBay));
        Screens.press(detail, "Recommend buy");
        Activity recommend = Screens.openNext(detail);
        Screens.press(recommend, "隐号");
        RecommendBuyActivity form = Screens.page(recommend, "Tabs01");
        Screens.type(form, R.id.name, "Ma Lin");
        // a digit where the 3-4-4 rule hides one is refused by the form itself
        Screens.type(form, R.id.phone, "136***14321");
        Screens.press(form, R.id.ok);
        // The form's own rule toast appears, and the count below shows nothing was sent.
        assertEquals("请遵守隐号报备规则", ShadowToast.getTextOfLatestToast());
        Table reports = Backend.server().store().table("recommendCustomers", "applyId");
        assertEquals(0, reports.count("tuanId", "106"));
        // the form stars the middle once the first three digits are typed
        Screens.type(form, R.id.phone, "136");
        ((EditText) form.findViewById(R.id.phone)).append("4321");
        // append adds 4321 after the stars the field inserted behind 136, giving 136****4321,
        // which is the phone stored.
        Screens.press(form, R.id.ok);
        Row report = reports.first("tuanId", "106");
        assertEquals("136****4321", report.str("userPhone"));

        // The report list is built directly, and settle lets its pages load before the page
        // registered as Tabs0 is read.
        AllMyRecommendActivity all = Robolectric.buildActivity(AllMyRecommendActivity.class).setup().get();
        Backend.settle();
        MyRecommendActivity_v5 reported = (MyRecommendActivity_v5) all.getLocalActivityManager().getActivity("Tabs0");
        View row = reported.getListAdapter().getView(0, null, reported.getListView());
        // The first row shows the starred phone and a visible complete button.
        assertEquals("136****4321", ((TextView) row.findViewById(R.id.phone_not_all)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.buquan_tv).getVisibility());
        // The complete button opens a dialog whose content field takes the four hidden digits.
        row.findViewById(R.id.buquan_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.app.baselibrary.R.id.content)).setText("2468");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The update request is awaited; the Row read earlier is checked again, so the stored row
        // must now hold 136 + 2468 + 4321 = 13624684321.
        Backend.awaitAnswer("updateApplyCustomerPhone");

        assertEquals("13624684321", report.str("userPhone"));
        assertEquals("补全电话号码成功", ShadowToast.getTextOfLatestToast());
    }
}
