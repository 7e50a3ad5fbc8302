package com.cyviro.xs.part06;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.*;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

// scratch probe of part 06 (removed at the end)
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @BeforeClass public static void up() throws Exception { Backend.start(); }
    @AfterClass public static void down() { Backend.stop(); }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(ind + v.getClass().getSimpleName() + " '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static Intent in(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }

    void open(Intent i) {
        System.out.println("=== PROBE " + i.getComponent().getShortClassName());
        try {
            Activity a = (Activity) Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            Backend.settle();
            dump(a.getWindow().getDecorView(), "");
            System.out.println("=== OK " + i.getComponent().getShortClassName());
        } catch (Throwable t) {
            System.out.println("=== FAIL " + i.getComponent().getShortClassName());
            t.printStackTrace(System.out);
        }
    }

    @Test public void probe() {
        Phone.setUp();
        Backend.login();
        String only = System.getenv("PROBE") == null ? "" : System.getenv("PROBE");
        ArrayList<Intent> l = new ArrayList<Intent>();
        l.add(in(WorkTableActivity.class));
        l.add(in(AllCooperationActivity.class).putExtra("page", 0));
        l.add(in(AlliedCooperationResourceActivity.class));
        l.add(in(AlliedCooperationCustomersActivity.class));
        l.add(in(AlliedCooperationResourceDetailActivity.class).putExtra("cooperationId", "1"));
        l.add(in(AlliedCooperationCustomerDetailActivity.class).putExtra("cooperationId", "1"));
        l.add(in(AlliedHouseResourceDetailActivity.class).putExtra("cooperationId", "1"));
        l.add(in(AlliedCustomersDetailsActivity.class).putExtra("cooperationId", "1"));
        l.add(in(GetHappinessAllianceBenefitActivity.class));
        l.add(in(JoinInAllianceSuccessTipsActiviy.class));
        l.add(in(MyLeaderUnionActivity.class));
        l.add(in(MyUnionActivity.class));
        l.add(in(UpdateUnionActivity.class).putExtra("title", "T"));
        l.add(in(CompanyDetail.class).putExtra("company", "Bayside Realty"));
        l.add(in(ReportList.class).putExtra("company", "Bayside Realty"));
        l.add(in(PickUpMyHandleHouseResourceActivity.class));
        l.add(in(PickUpMySecondHandHouseResourceActivity.class));
        l.add(in(PublishCustomerCooperationActivity.class));
        l.add(in(PublishHouseResourceCooperationActivity.class));
        l.add(in(PublishHouseResourceOrCustomerSuccessActivity.class).putExtra("type", 0).putExtra("salesId", "1"));
        l.add(in(PublishMyResourceActivity_v5.class).putExtra("type", 0));
        l.add(in(ReportResourceActivity.class).putExtra("resourceId", "1"));
        l.add(in(AllMyResourceActivity.class).putExtra("self", 1));
        for (Intent i : l) {
            if (only.isEmpty() || i.getComponent().getClassName().endsWith("." + only)) open(i);
        }
    }
}
