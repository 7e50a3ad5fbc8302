/*
 * Checks the projects section of the customer detail, the menu entry that saves a customer as the
 * company's, and the layout of a project's progress steps. Projects are set up in two ways: a
 * report posted through the backend's server call with the fields of the app's report form, and an
 * in-field registration written straight into the store. The detail is then opened through
 * CustomerDetailTest.openDetail. Its views, its follow-up screens and the stored customer row are
 * checked.
 */
package com.cyviro.xs.customers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Row;
import backend.Store;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.MyCustomersDetailsActivity_v6;
import com.cyviro.xs.activity.ShowInfieldProjectFollowActivity;
import com.cyviro.xs.activity.ShowProjectFollowActivity_v4;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** A customer's details: the projects it was reported or registered to, and saving it as the company's. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProjectsTest {

    /**
     * Starts the backend, then logs in, before each test.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    /**
     * Stops the backend after each test.
     */
    @After
    public void down() {
        Backend.stop();
    }

    private static Store store() {
        return Backend.server().store();
    }

    @Test
    public void theDetailShowsTheProjectsOfTheCustomerAndOpensTheirFollowUps() throws IOException {
        // 王芳 reported to Harbour View Garden as the report form posts it, and registered at an in-field project
        Map<String, String> report = new HashMap<String, String>();
        // The posted fields mirror the report form: a session token, the project as tuanId, and
        // the customer's id, name and phone. The test expects resultCode 1 back.
        report.put("token", "seed-token-13800138000");
        report.put("tuanId", "101");
        report.put("customerId", "1");
        report.put("username", "王芳");
        report.put("phone", "13912340001");
        assertEquals(1, Backend.server().call("http://api.realty.example/api/mobile/agentService/v4/apply/101/1/x/1.0.json",
                report).resultCode);
        // Rows are linked by applyId: in1 ties customer 1 to project 103 for agent 1, and the
        // follow-up under in1 is what the in-field follow screen lists.
        store().table("innerApplies", "applyId").add(new Row().with("applyId", "in1").with("agentId", "1")
                .with("customerId", "1").with("tuanId", "103").with("projectName", "Lakeside Residence")
                .with("willType", "2").with("createTime", "2024-01-01 09:00:00"));
        store().table("innerFollows", "followId").add(new Row().with("applyId", "in1").with("content", "看了样板间")
                .with("followCustomerStatus", 1).with("followCustomerStatusCn", "持续").with("createTime", "2024-01-02 09:00:00"));

        MyCustomersDetailsActivity_v6 detail = CustomerDetailTest.openDetail();
        LinearLayout projects = (LinearLayout) detail.findViewById(R.id.customer_progress_ly);
        // Two project rows are shown, the reported one first and then the in-field one, and the
        // reported row shows 报备成功.
        assertEquals(2, projects.getChildCount());
        View reported = projects.getChildAt(0);
        assertEquals("Harbour View Garden", ((TextView) reported.findViewById(R.id.project_name)).getText().toString());
        assertEquals("报备成功", ((TextView) reported.findViewById(R.id.my_follow_content)).getText().toString());

        // Each row opens its own follow screen: the reported project opens the v4 follow list and
        // the in-field one opens ShowInfieldProjectFollowActivity, each listing that project's
        // follow-up first.
        reported.findViewById(R.id.project_item_layout_all).performClick();
        ShowProjectFollowActivity_v4 follows = CustomerDetailTest.follow(detail, ShowProjectFollowActivity_v4.class);
        ListAdapter steps = ((android.widget.ListView) follows.findViewById(R.id.follow_list)).getAdapter();
        assertEquals("报备成功", ((MyFollowEntity) steps.getItem(0)).content);

        projects.getChildAt(1).findViewById(R.id.project_item_layout_all).performClick();
        ShowInfieldProjectFollowActivity inField = CustomerDetailTest.follow(detail, ShowInfieldProjectFollowActivity.class);
        assertEquals("看了样板间", ((MyFollowEntity) inField.getListAdapter().getItem(0)).content);
    }

    @Test
    public void theAgentsOwnCustomerIsSavedAsTheCompanys() {
        // Marks customer 1 as not yet the company's, isSellerSource 0, before the detail loads.
        store().table("customers", "customerId").get("1").put("isSellerSource", "0");
        MyCustomersDetailsActivity_v6 detail = CustomerDetailTest.openDetail();
        Ui.press(detail, "Show menu");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu entry asks for confirmation. Ok sends addSellerCustomer, after which the flag
        // is 1 and the success text is toasted.
        menu.getContentView().findViewById(R.id.save_as_company_customer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.awaitAnswer("addSellerCustomer");

        assertEquals("1", store().table("customers", "customerId").get("1").str("isSellerSource"));
        assertEquals(detail.getString(R.string.save_as_company_customer_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * NATIVE graphics makes TextView measure with real font metrics, so the widths the centring
     * depends on are real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachStepNameOfAProjectIsCentredUnderItsNode() throws IOException {
        // The same report as in the first test gives the project its progress steps.
        Map<String, String> report = new HashMap<String, String>();
        report.put("token", "seed-token-13800138000");
        report.put("tuanId", "101");
        report.put("customerId", "1");
        report.put("username", "王芳");
        report.put("phone", "13912340001");
        assertEquals(1, Backend.server().call("http://api.realty.example/api/mobile/agentService/v4/apply/101/1/x/1.0.json",
                report).resultCode);

        MyCustomersDetailsActivity_v6 detail = CustomerDetailTest.openDetail();
        // node_progress holds nodes and names as children, each name directly after its node, so a
        // name is never its first child.
        ViewGroup progress = (ViewGroup) detail.findViewById(R.id.customer_progress_ly).findViewById(R.id.node_progress);
        TextView first = null;
        for (int i = 0; i < progress.getChildCount(); i++) {
            if (progress.getChildAt(i) instanceof TextView) {
                // Each name follows its 30 px node and is drawn 7 px right of the node's centre.
                TextView name = (TextView) progress.getChildAt(i);
                // Measuring with UNSPECIFIED in both directions gives each name its natural text
                // width.
                int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                name.measure(any, any);
                // For example, a node at leftMargin 100 has its centre at 115, so the name's
                // centre must sit at 122, and a name 40 px wide then needs leftMargin 102.
                int nodeLeft = ((ViewGroup.MarginLayoutParams) progress.getChildAt(i - 1).getLayoutParams()).leftMargin;
                int nameLeft = ((ViewGroup.MarginLayoutParams) name.getLayoutParams()).leftMargin;
                assertEquals(name.getText().toString(), nodeLeft + 15 + 7, nameLeft + name.getMeasuredWidth() / 2);
                // Keeps the first name found, which must be the report step 报备.
                first = first == null ? name : first;
            }
        }
        assertEquals("报备", first.getText().toString());
    }
}
