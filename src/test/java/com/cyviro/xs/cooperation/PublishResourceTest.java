/*
 * Exercises the form that posts a resource for a customer's wish or for a house. It covers filling
 * a customer's wish and posting it, the house picker's prices, and the picker's conditions panel
 * when the backend is gone. It also covers keeping a picked picture when the activity is
 * recreated, and choosing a customer through the filtered customer picker. The form is opened with
 * a type extra: tests with 1 use its customer fields, and tests with 0 its picture and house grid.
 * Child screens are opened from intents the form starts, and their results are handed back with
 * Screens.giveBack, or with Robolectric's receiveResult for the gallery.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.ImageGridActivity;
import com.cyviro.xs.activity.MyCustomersActivity_v5;
import com.cyviro.xs.activity.MyCustomersDetailsActivity_v6;
import com.cyviro.xs.activity.PickUpMySecondHandHouseResourceActivity;
import com.cyviro.xs.activity.PublishMyResourceActivity_v5;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A customer's wish is posted as a resource ("has a customer, finds a house") from the customer's detail. */
@RunWith(RobolectricTestRunner.class)
public class PublishResourceTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        // The default login. Tests that need MEMBER log in again themselves.
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void theCustomersWishIsFilledInAndPosted() {
        // Only id, name and phone are set on the entity. The budget checked below is not among
        // them.
        MyCustomersEntity customer = new MyCustomersEntity();
        customer.customerId = 1;
        customer.customerName = "王芳";
        customer.customerTel = "13912340001";
        // as the customer detail's "publish cooperation" builds it
        PublishMyResourceActivity_v5 publish = Screens.open(PublishMyResourceActivity_v5.class,
                new Intent().putExtra("type", 1).putExtra("selPage", 1).putExtra("entity", customer));
        // The budget field is filled in when the form opens, before anything is typed.
        assertEquals("100-200万", Screens.text(publish, R.id.buy_budget));
        Screens.type(publish, R.id.resource_content, "Near a school, any floor.");
        Screens.press(publish, "Submit");

        // The post is found by the customer id, which the entity holds as the int 1 and the store
        // returns as the string 1.
        Row posted = Backend.server().store().table("esfEstateResources").first("agentCustomerId", "1");
        // The kind and the areas must come from the customer's wish, since the form was given
        // neither.
        assertEquals("customerFindsHouse", posted.str("kind"));
        assertEquals("香洲", posted.str("areas"));
        assertEquals("Near a school, any floor.", posted.str("resourceContent"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void theHousePickerShowsEachHousesPrice() {
        Backend.login(Screens.MEMBER, Backend.SEEDED_PASSWORD);
        PublishMyResourceActivity_v5 publish = Screens.open(PublishMyResourceActivity_v5.class,
                new Intent().putExtra("type", 0));
        // the grid's second cell picks one of the agent's houses
        GridView grid = (GridView) publish.findViewById(R.id.noScrollgridview);
        // performItemClick needs a view, so the adapter builds one for position 1. The id passed
        // is 1 as well.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        PickUpMySecondHandHouseResourceActivity picker = Screens.next(publish, PickUpMySecondHandHouseResourceActivity.class);
        // The first house in the picker must show its price.
        assertEquals("180万", Screens.text(Screens.row(picker.getListView(), 0), R.id.price));
    }

    @Test
    public void theHousePickersConditionsOpenWhenItsDistrictsDidNotCome() {
        Backend.login(Screens.MEMBER, Backend.SEEDED_PASSWORD);
        PublishMyResourceActivity_v5 publish = Screens.open(PublishMyResourceActivity_v5.class,
                new Intent().putExtra("type", 0));
        GridView grid = (GridView) publish.findViewById(R.id.noScrollgridview);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent started = Screens.started(publish, PickUpMySecondHandHouseResourceActivity.class);
        // the network goes: neither the houses nor the districts come
        Backend.stop();
        // Opened only now, with the intent captured while the backend was up, so the picker's
        // requests find no server.
        PickUpMySecondHandHouseResourceActivity picker = Screens.open(PickUpMySecondHandHouseResourceActivity.class, started);
        Screens.press(picker, "Show all condition");
        // Even with nothing loaded, the condition button must still open the center panel.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.center_ly).getVisibility());
    }

    @Test
    public void aPickedPictureStillShowsAfterTurningThePhone() throws IOException {
        // Built through an ActivityController rather than Screens.open, so the same activity can
        // be recreated later. setup takes it through create, start and resume.
        ActivityController<PublishMyResourceActivity_v5> publish = Robolectric.buildActivity(PublishMyResourceActivity_v5.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishMyResourceActivity_v5.class).putExtra("type", 0)).setup();
        // Lets the form's startup work with the backend finish before the grid is used.
        Backend.settle();
        // the grid's first cell adds a picture from the gallery
        GridView grid = (GridView) publish.get().findViewById(R.id.noScrollgridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // A real 40 by 30 JPEG at quality 90 is written to the cache, so the form gets an actual
        // file at the returned path.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "balcony.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result is delivered against the intent that started ImageGridActivity, with request
        // code 550 and the file's absolute path under the path extra.
        shadowOf(publish.get()).receiveResult(Screens.started(publish.get(), ImageGridActivity.class), 550,
                new Intent().putExtra("path", picture.getAbsolutePath()));

        // Recreation builds a new activity instance, so the grid is looked up again rather than
        // reused.
        publish.recreate();
        Backend.settle();
        grid = (GridView) publish.get().findViewById(R.id.noScrollgridview);
        // Two cells, with the bitmap at position 0 not recycled, show the picture survived the
        // rebuild and can still be drawn.
        assertEquals(2, grid.getAdapter().getCount());
        assertFalse(((Bitmap) grid.getAdapter().getItem(0)).isRecycled());
        // The controller's activity is finished by hand, since nothing else closes it.
        publish.get().finish();
    }

    /** The customer picker of the publish form's customer page, as its "add customer" opens it. */
    private static MyCustomersActivity_v5 customerPicker(PublishMyResourceActivity_v5 publish) {
        // the picker's only way in, as the form shows it
        Phone.reach(publish.findViewById(R.id.add_customer));
        // add_customer starts the customer picker, which is then taken as the next started screen.
        Screens.press(publish, R.id.add_customer);
        return Screens.next(publish, MyCustomersActivity_v5.class);
    }

    @Test
    public void thePickersRowsReadTheWishesAsTheCustomerListDoes() {
        MyCustomersActivity_v5 picker = customerPicker(Screens.open(PublishMyResourceActivity_v5.class,
                new Intent().putExtra("type", 1)));
        List<String> wishes = new ArrayList<String>();
        // Each row's intention text is read by index, for as many rows as the list holds entities.
        for (int i = 0; i < Screens.rows(picker.getListView(), MyCustomersEntity.class).size(); i++) {
            wishes.add(Screens.text(Screens.row(picker.getListView(), i), R.id.my_customers_intention));
        }
        // the type, then the wish, as the customer list shows them side by side
        assertTrue(wishes.toString(), wishes.contains("求购 三室 100-200万 香洲"));
    }

    @Test
    public void aCustomerIsPickedFromTheFilteredPicker() {
        PublishMyResourceActivity_v5 publish = Screens.open(PublishMyResourceActivity_v5.class, new Intent().putExtra("type", 1));
        MyCustomersActivity_v5 picker = customerPicker(publish);
        // Before any filter, the picker lists two customers.
        assertEquals(2, Screens.rows(picker.getListView(), MyCustomersEntity.class).size());

        // the wish's groups the server sends land under the titles the picker matches, 全部 first
        Screens.press(picker, R.id.filter_cus_cl);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<String>();
        for (CommonSelEntity group : Screens.rows((ListView) pop.findViewById(R.id.listView), CommonSelEntity.class)) {
            titles.add(group.title);
        }
        // subList(3, 8) takes titles 3 to 7, five in all, which must be filter_title4 to
        // filter_title8 in order. Row 4 pressed below is therefore the filter_title5 group.
        assertEquals(Arrays.asList(picker.getString(R.string.filter_title4), picker.getString(R.string.filter_title5),
                picker.getString(R.string.filter_title6), picker.getString(R.string.filter_title7),
                picker.getString(R.string.filter_title8)), titles.subList(3, 8));
        // Clicking the group fills the second list with that group's options.
        Screens.row((ListView) pop.findViewById(R.id.listView), 4).findViewById(R.id.item_tv).performClick();
        ListView options = (ListView) pop.findViewById(R.id.listView2);
        assertEquals("[全部, 一室, 二室, 三室, 四室, 五室以上]", Screens.rows(options, String.class).toString());
        // Option 3 is the fourth entry of the list just checked.
        Screens.row(options, 3).findViewById(R.id.item_tv).performClick();
        // ok applies the chosen option, and the picker's list is reloaded with it.
        Screens.press(pop.findViewById(R.id.ok));

        // the server's list of the customers wishing 三室: 王芳 (to buy) but not 陈刚 (to rent 二室)
        List<MyCustomersEntity> shown = Screens.rows(picker.getListView(), MyCustomersEntity.class);
        // With the filter applied, only one customer remains.
        assertEquals(1, shown.size());
        assertEquals("王芳", shown.get(0).customerName);
        Screens.press(Screens.row(picker.getListView(), 0).findViewById(R.id.customers_detail));
        Intent detailIntent = Screens.started(picker, MyCustomersDetailsActivity_v6.class);
        MyCustomersDetailsActivity_v6 detail = Screens.open(MyCustomersDetailsActivity_v6.class, detailIntent);
        // Submitting on the detail picks this customer and returns it to the picker.
        Screens.press(detail, R.id.submit_btn);
        // Results travel back in two hops. First the detail answers the intent the picker started,
        // then the picker answers its own launching intent to the form.
        Screens.giveBack(picker, detailIntent, detail);
        Screens.giveBack(publish, picker.getIntent(), picker);
        // The picked customer's name must appear on the form.
        assertEquals("王芳", Screens.text(publish, R.id.cus_name));
    }
}
