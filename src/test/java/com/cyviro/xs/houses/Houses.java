package com.cyviro.xs.houses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.BaseListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import backend.Reply;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the second-hand house screens as a user does: opens them, picks from lists and popups. */
final class Houses {

    private Houses() {
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<ActivityController<?>>();

    /** Starts the screen with the intent its caller built (the component set to it). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Destroys every screen opened, as leaving the app does (some keep picked pictures until then). */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        OPENED.clear();
    }

    /** Starts the screen the caller started last, as the caller's intent says. */
    static <T extends Activity> T openNext(Activity caller, Class<T> screen) {
        Intent next = shadowOf(caller).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to be started, got " + next);
        }
        return open(screen, next);
    }

    /** Taps the view of the row of a list screen's adapter. */
    static void clickRow(BaseListActivity screen, int position, int viewId) {
        ListView list = screen.getListView();
        View row = screen.getListAdapter().getView(position, null, list);
        row.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry of the single-choice popup shown last. */
    static void choose(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.list_view);
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.text_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the label at that place of a label group. */
    static void checkLabel(Activity screen, int groupId, int position) {
        ((ViewGroup) screen.findViewById(groupId)).getChildAt(position).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry of the menu popup shown last. */
    static void tapMenu(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the label at that place of a label group of a dialog. */
    static void checkLabel(Dialog dialog, int groupId, int position) {
        ((ViewGroup) dialog.findViewById(groupId)).getChildAt(position).performClick();
    }

    /**
     * A house for sale of the seeded agent, published through the stand-in as the publish screen posts it
     * (3 rooms, 89 m², a picture); isPrivate "0" company public, "2" the agent's own. Returns its salesId.
     */
    static String saleHouse(String projectId, String buildName, String roomName, String price, String isPrivate) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", Backend.login().agentToken);
        form.put("houseType", "1");
        form.put("projectId", projectId);
        form.put("buildName", buildName);
        form.put("roomName", roomName);
        form.put("acreage", "89");
        form.put("totalePrice", price);
        form.put("room", "3");
        form.put("hall", "2");
        form.put("wc", "1");
        form.put("customerName", "Chen Jie");
        form.put("tel", "13911112222");
        form.put("isPrivateStr", isPrivate);
        Reply reply = Backend.server().call("http://api.realty.example/api/mobile/esfCustomerForSaleService/saveEsfCustomerForSaleV2", form);
        return new JSONObject(reply.extend).getString("salesId");
    }

    /**
     * A house for rent of the seeded agent in Lotus Court, published through the stand-in as the publish screen
     * posts it (2 rooms, 75 m², titled "Sunny flat"); isSellerForRent "1" a company house, "0" the agent's own.
     */
    static String rentHouse(String price, String isSellerForRent) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", Backend.login().agentToken);
        form.put("category", "1");
        form.put("projectId", "502");
        form.put("buildName", "Tower A");
        form.put("roomName", "801");
        form.put("room", "2");
        form.put("hall", "1");
        form.put("wc", "1");
        form.put("houseArea", "75");
        form.put("price", price);
        form.put("rentMode", "1");
        form.put("rentStatus", "1");
        form.put("rentTitle", "Sunny flat");
        form.put("customerName", "Zhou Min");
        form.put("customerTel", "13733334444");
        form.put("isSellerForRent", isSellerForRent);
        Reply reply = Backend.server().call("http://api.realty.example/api/mobile/esfCustomerForRentService/addEsfCustomerForRent", form);
        return new JSONObject(reply.extend).getString("rentId");
    }

    /** Taps the view of the footer of the single-choice popup shown last. */
    static void tapPopupFooter(int viewId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.list_view);
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
