/*
 * Drives the launcher through its splash and checks which screen it starts next, according to
 * whether the guide version is stored and whether an agent is logged in. Each test starts a
 * freshly seeded backend and resets the phone, so every test begins as a fresh install. launch()
 * can be called again within one test to relaunch the app.
 */
package com.cyviro.xs.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.GuideViewActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where the launcher leads: the guide once per guide version, then the login flow; a logged-in agent to Main. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    @Before
    public void up() throws IOException {
        // Backend.start stops any running backend first, so each test sees the seed data afresh.
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The splash waits 2 s, then opens the next screen. */
    private static Intent launch() {
        Activity start = Phone.open(Phone.launcherIntent());
        // Advances the main looper past the splash's 2 s delay; before that point, the splash has
        // not started its next screen.
        Phone.idleFor(2000);
        return Phone.nextStarted(start);
    }

    @Test
    public void aFreshInstallShowsTheGuideOnceThenTheLoginTips() {
        Intent guide = launch();
        assertEquals(GuideViewActivity.class.getName(), guide.getComponent().getClassName());
        GuideViewActivity guideView = Phone.open(guide);
        ((ViewPager) guideView.findViewById(R.id.guide_pager)).setCurrentItem(2);
        // The guide is moved to page index 2 before the enter button is clicked.
        guideView.findViewById(R.id.guide_enter).performClick();

        assertEquals(AgentLoginAndRegisterTipsActivity.class.getName(), Phone.nextStarted(guideView).getComponent().getClassName());
        // Entering stores the current guide version, and that stored version is what makes the
        // second launch below skip the guide.
        assertEquals(Define.GUIDE_VERSION_CODE, GlobalApplication.sharePreferenceUtil.getGuideVer());
        // A relaunch within the same test now goes straight to the login tips, so the guide shows
        // once per version.
        assertEquals(AgentLoginAndRegisterTipsActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aLoggedInAgentGoesStraightToMain() {
        // Marks the guide as seen for the current version and logs in through Backend, so only the
        // login state decides the route.
        GlobalApplication.sharePreferenceUtil.setGuideVer();
        Backend.login();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
