package com.cyviro.xs.part06;

import static org.junit.Assert.assertEquals;

import com.cyviro.xs.activity.AllCooperationActivity;
import com.cyviro.xs.activity.AlliedCooperationCustomersActivity;
import com.cyviro.xs.activity.AlliedCooperationResourceActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.entity.AlliedCustomerEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alliance's posts, as the work table's cooperation entry lists them (seed part06-alliance.json). */
@RunWith(RobolectricTestRunner.class)
public class AlliedListsTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void theCooperationEntryListsTheHousesAndCustomersOfTheAlliance() {
        Backend.login();
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        AllCooperationActivity all = Screens.next(work, AllCooperationActivity.class);

        AlliedCooperationResourceActivity houses = (AlliedCooperationResourceActivity) all.getLocalActivityManager().getActivity("tab01");
        List<SecondHandHouseResourceEntity> house = Screens.rows(houses.getListView(), SecondHandHouseResourceEntity.class);
        assertEquals(1, house.size());
        assertEquals("Harbour View Garden Block 1 1203", house.get(0).projectName);
        assertEquals("Harbour Alliance Zhou Min", house.get(0).comanyname);

        Screens.press(all, R.id.my_apply);
        AlliedCooperationCustomersActivity customers = (AlliedCooperationCustomersActivity) all.getLocalActivityManager().getActivity("tab02");
        List<AlliedCustomerEntity> customer = Screens.rows(customers.getListView(), AlliedCustomerEntity.class);
        assertEquals(1, customer.size());
        assertEquals("求购 三室 150-250万 香洲", customer.get(0).mainTitle);
    }
}
