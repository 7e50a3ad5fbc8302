/*
 * Exercises the share-activity detail screen with the backend started and an agent logged in
 * before each test, and the backend stopped after it. One test reaches the screen from a tapped
 * JPush with code 3 and id 7, while the others open it directly with Id 7. The tests check the
 * title and view count that come from the backend, the back key after a failed load, and the
 * page's JavaScript share call. pageShares fakes that call by invoking the bridge method on a
 * separate thread, as a WebView's script thread would.
 */
package com.cyviro.xs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ShareActiviesDetailActivity;
import com.cyviro.xs.entity.ShareActiviesEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A tapped push of an activity to share (code 3) opens the activity the stand-in holds; its page shares it through
 * the screen's bridge.
 */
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
        // The same intent as a tapped push through the callback receiver: code 3 routes to the
        // share detail, with param_1 7 as its id.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"param_0\":\"3\",\"param_1\":\"7\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is opened as a real screen; after one load, the stored viewCount of
        // share 7 reads 1.
        ShareActiviesDetailActivity share = Phone.open(shadowOf(app).getNextStartedActivity());
        Backend.awaitAnswer("getShareDetail");

        assertEquals("Spring open day", ((TextView) share.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(1, Backend.server().store().table("shareActivities", "shareId").get("7").num("viewCount"));
    }

    @Test
    public void backAfterTheActivityFailedToLoadClosesTheScreen() {
        // With the backend stopped, the detail request fails, so back is pressed on a screen that
        // never loaded, and the screen must still finish.
        Backend.stop();
        ShareActiviesDetailActivity share = Phone.open(new Intent(RuntimeEnvironment.getApplication(),
                ShareActiviesDetailActivity.class).putExtra("Id", "7"));
        Backend.settle();
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(share.isFinishing());
    }

    @Test
    public void thePagesShareCallOffersThePlatforms() throws Exception {
        ShareActiviesDetailActivity share = Phone.open(new Intent(RuntimeEnvironment.getApplication(),
                ShareActiviesDetailActivity.class).putExtra("Id", "7"));
        Backend.awaitAnswer("getShareDetail");
        pageShares(share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void backAfterThePageSharedReturnsTheActivityWithItsIdAndCounts() throws Exception {
        ShareActiviesDetailActivity share = Phone.open(new Intent(RuntimeEnvironment.getApplication(),
                ShareActiviesDetailActivity.class).putExtra("Id", "7"));
        Backend.awaitAnswer("getShareDetail");
        pageShares(share);
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The result extra "data" holds the entity with shareId 7 and its viewCount as a string.
        ShareActiviesEntity back = (ShareActiviesEntity) shadowOf(share).getResultIntent().getSerializableExtra("data");
        assertEquals("7", back.shareId);
        assertEquals("1", back.viewCount);
    }

    /** The loaded page's script calls the share bridge with its texts, on the WebView's own thread as a WebView does. */
    private static void pageShares(ShareActiviesDetailActivity share) throws Exception {
        WebView view = (WebView) share.findViewById(R.id.webview);
        // Calls onPageFinished by hand, because Robolectric's WebView loads no page and so never
        // reports a finished load itself.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        // The bridge is the object registered under ShareInterface; its share method is then found
        // by its ten String parameters.
        final Object bridge = shadowOf(view).getJavascriptInterface("ShareInterface");
        Class<?>[] texts = new Class<?>[10];
        Arrays.fill(texts, String.class);
        final Method call = bridge.getClass().getMethod("getShareEntity", texts);
        // a WebView (Android 4.2 on) lets the page reach only the methods marked @JavascriptInterface
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        // Reflection may need this to call the method when the bridge's class is not public, such
        // as an anonymous inner class.
        call.setAccessible(true);
        // An exception on the script thread cannot reach the test directly, so the first one is
        // held here and rethrown after join; getCause unwraps the reflection wrapper to the
        // bridge's own exception.
        final Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    call.invoke(bridge, "Spring open day", "http://activities.example/app/share/open-day",
                            "share/open-day.png", "share/open-day.png", "Spring open day in Zhuhai", "share/open-day.png",
                            "Spring open day", "Visit the new projects of Zhuhai this weekend.", "Spring open day in Zhuhai",
                            "http://activities.example/app/share/open-day");
                } catch (Exception e) {
                    thrown[0] = e;
                }
            }
        });
        // Joining first ensures any work the bridge posted to the main looper is queued before the
        // looper is idled.
        script.start();
        script.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0].getCause());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
