/*
 * A company outside the alliance (seller 1) tries to publish from the cooperation screen, is led
 * to the alliance benefit screen and applies to join. The test checks the application row for
 * agent 1 and that the success tips screen starts.
 */
package com.cyviro.xs.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import backend.Row;

import com.cyviro.xs.activity.AllCooperationActivity;
import com.cyviro.xs.activity.GetHappinessAllianceBenefitActivity;
import com.cyviro.xs.activity.JoinInAllianceSuccessTipsActiviy;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WorkTableActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company outside the alliance (seller type "a") asks to join it from the cooperation screen. */
@RunWith(RobolectricTestRunner.class)
public class AllianceTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
        // Login follows Phone.setUp, after the backend has started.
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void publishingOutsideTheAllianceLeadsToTheApplicationToJoinIt() {
        WorkTableActivity work = Screens.open(WorkTableActivity.class);
        Screens.press(work, "Resourse collaborate");
        AllCooperationActivity all = Screens.next(work, AllCooperationActivity.class);
        Screens.press(all, "Add my publish");
        // Confirms the dialog that the publish press raises.
        Screens.answer(R.id.ok);
        GetHappinessAllianceBenefitActivity benefit = Screens.next(all, GetHappinessAllianceBenefitActivity.class);
        Screens.press(benefit, "Apply to join");
        Screens.answer(R.id.ok);

        // The application is stored under seller 1 with agent 1 as applicant.
        Row application = Backend.server().store().table("allianceApplies").first("sellerId", "1");
        assertNotNull(application);
        assertEquals("1", application.str("agentId"));
        // Fails unless the benefit screen started the success tips screen.
        Screens.started(benefit, JoinInAllianceSuccessTipsActiviy.class);
    }
}
