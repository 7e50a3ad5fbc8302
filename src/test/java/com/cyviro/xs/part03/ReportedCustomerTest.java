package com.cyviro.xs.part03;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.Row;

import com.cyviro.xs.activity.AllMyRecommendActivity;
import com.cyviro.xs.activity.EditCustomerToBuyActivity;
import com.cyviro.xs.activity.MyRecommendActivity_v5;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.TipsShowingsActivity;
import com.cyviro.xs.entity.RecommendEntity;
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
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void theSuccessTipOfAReportOpensTheWishOfTheReportedCustomer() {
        TipsShowingsActivity tips = Robolectric.buildActivity(TipsShowingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TipsShowingsActivity.class).putExtra("type", 2)
                        .putExtra("status", 1).putExtra("customerId", "1")).setup().get();
        Screens.press(tips, "Add customer intention");
        Backend.awaitAnswer("getCustomer/1/");
        Intent wish = shadowOf(tips).getNextStartedActivity();
        assertEquals(EditCustomerToBuyActivity.class.getName(), wish.getComponent().getClassName());
        assertEquals("1", wish.getStringExtra("customerId"));
    }

    @Test
    public void theHiddenDigitsOfAReportedPhoneAreFilledIn() {
        Row report = Backend.server().store().table("recommendCustomers", "applyId").get("1");
        report.put("userPhone", "139****1111");
        AllMyRecommendActivity all = Robolectric.buildActivity(AllMyRecommendActivity.class).setup().get();
        Backend.settle();
        MyRecommendActivity_v5 reported = (MyRecommendActivity_v5) all.getLocalActivityManager().getActivity("Tabs0");
        int position = -1;
        for (int i = 0; i < reported.getListAdapter().getCount(); i++) {
            if ("Zhang Wei".equals(((RecommendEntity) reported.getListAdapter().getItem(i)).userName)) {
                position = i;
            }
        }
        View row = reported.getListAdapter().getView(position, null, reported.getListView());
        row.findViewById(R.id.buquan_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.app.baselibrary.R.id.content)).setText("0000");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.awaitAnswer("updateApplyCustomerPhone");

        assertEquals("13900001111", report.str("userPhone"));
        assertEquals("补全电话号码成功", ShadowToast.getTextOfLatestToast());
    }
}
