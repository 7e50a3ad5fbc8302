package com.cyviro.xs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ShareActiviesDetailActivity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** A tapped push of an activity to share (code 3) opens the activity the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityPushTest {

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
    public void theTappedPushOpensTheActivityToShare() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"param_0\":\"3\",\"param_1\":\"7\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        ShareActiviesDetailActivity share = Phone.open(shadowOf(app).getNextStartedActivity());
        Backend.awaitAnswer("getShareDetail");

        assertEquals("Spring open day", ((TextView) share.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(1, Backend.server().store().table("shareActivities", "shareId").get("7").num("viewCount"));
    }

    @Test
    public void backAfterTheActivityFailedToLoadClosesTheScreen() {
        Backend.stop();
        ShareActiviesDetailActivity share = Phone.open(new Intent(RuntimeEnvironment.getApplication(),
                ShareActiviesDetailActivity.class).putExtra("Id", "7"));
        Backend.settle();
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(share.isFinishing());
    }
}
