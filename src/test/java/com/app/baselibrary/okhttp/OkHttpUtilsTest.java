/*
 * Tests OkHttpUtils.request and requestArray against a local RecordingServer, whose reply each
 * test sets and whose last() gives the last request received. Each callback writes what it saw
 * into events, and await pumps the main looper until "after" arrives. The tests check that a POST
 * form gets countryCode=86 unless the caller set one, and that a null map sends a GET. They also
 * check how the reply's codes pick a callback: for request, 1 goes to success, 2 to tip and 3 to
 * login; for requestArray, 0 goes to success and 2 to login.
 */
package com.app.baselibrary.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.baselibrary.okhttp.callback.RequestArrayCallback;
import com.app.baselibrary.okhttp.callback.RequestCallback;
import com.cyviro.xs.activity.StarAgent.ReportTitleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OkHttpUtils.request / requestArray (AllTypeRecommendBuyActivity's report rules, AllNewHouseListActivity's
 * project lists): the form sent, the countryCode default, and how the envelope's codes are routed.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /**
     * A new server and url are made before each test and the server is stopped after it, so
     * replies and recorded requests never carry over between tests.
     */
    private RecordingServer server;
    private String url;
    /**
     * Tests clear this before each further request, because await stops at the first "after" and
     * an old one would end the wait at once.
     */
    private final List<String> events = new ArrayList<String>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void up() throws Exception {
        server = new RecordingServer();
        url = server.url("/api/mobile/x");
    }

    @After
    public void down() {
        server.stop();
    }

    private RequestCallback<ReportTitleEntity> recorder() {
        return new RequestCallback<ReportTitleEntity>() {
            @Override
            public void onSuccess(ReportTitleEntity data, String msg) {
                // The " main" or " other" suffix records which thread delivered onSuccess, so the
                // expected strings also check that results reach the main thread.
                events.add("success " + data.getPhoneReportRules() + " " + msg
                        + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " other"));
            }

            @Override
            public void onTipWarm(Context context, String url, String msg) {
                events.add("tip " + msg);
            }

            @Override
            public void onNeedLogin(Context context, String url, String msg) {
                events.add("login " + msg);
            }

            @Override
            public void afterRequest() {
                events.add("after");
            }
        };
    }

    /** Runs the main looper until the request's afterRequest has been seen. */
    private void await() throws InterruptedException {
        // After 10 seconds without "after", the assertTrue fails the test with "no answer" instead
        // of letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("after")) {
            // The callbacks are run as main-looper tasks, so without idle() the events would never
            // appear; the 10 ms sleep gives the request's own thread time between pumps.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void postAddsCountryCodeToTheCallersMapAndSuccessComesOnTheMainThread() throws Exception {
        server.reply = "{\"StatusCode\":1,\"ResultCode\":1,\"Content\":\"ok\",\"Extend\":{\"phoneReportRules\":\"{}\"}}";
        Map<String, String> params = new HashMap<String, String>();
        params.put("tuanId", "7");
        OkHttpUtils.request(context, url, params, ReportTitleEntity.class, recorder());
        await();
        String sent = server.last();
        assertTrue(sent, sent.startsWith("POST ") && sent.contains("countryCode=86") && sent.contains("tuanId=7"));
        // request writes the default into the caller's own map, which is why the next request sees
        // countryCode only after it is set to 852.
        assertEquals("86", params.get("countryCode"));
        assertEquals("[success {} ok main, after]", events.toString());

        // a countryCode the caller set is kept
        events.clear();
        params.put("countryCode", "852");
        OkHttpUtils.request(context, url, params, ReportTitleEntity.class, recorder());
        await();
        sent = server.last();
        // "countryCode=852" does not contain "countryCode=86", so this shows the default did not
        // replace the caller's value.
        assertTrue(sent, sent.contains("countryCode=852") && !sent.contains("countryCode=86"));
    }

    @Test
    public void getSendsNoFormAndRoutesTipAndLoginCodes() throws Exception {
        server.reply = "{\"StatusCode\":1,\"ResultCode\":2,\"Content\":\"full\"}";
        OkHttpUtils.request(context, url + "?token=t", null, ReportTitleEntity.class, recorder());
        await();
        // The recorded line is method, path with the query kept, then a space with nothing after
        // it: no form was sent.
        assertEquals("GET /api/mobile/x?token=t ", server.last());
        // ResultCode 2 reaches onTipWarm with Content as its message, and afterRequest still
        // follows.
        assertEquals("[tip full, after]", events.toString());

        // the lower-case envelope (StatusCode absent) is read through the getters
        events.clear();
        server.reply = "{\"statusCode\":1,\"resultCode\":3,\"content\":\"again\"}";
        OkHttpUtils.request(context, url, null, ReportTitleEntity.class, recorder());
        await();
        assertEquals("[login again, after]", events.toString());

        events.clear();
        server.reply = "{\"statusCode\":1,\"resultCode\":1,\"content\":\"m\",\"extend\":{\"phoneReportRules\":\"r\"}}";
        OkHttpUtils.request(context, url, null, ReportTitleEntity.class, recorder());
        await();
        assertEquals("[success r m main, after]", events.toString());
    }

    @Test
    public void listRepliesTakeResultCodeZeroAsSuccessAndTwoAsNeedLogin() throws Exception {
        final List<String> names = new ArrayList<String>();
        RequestArrayCallback<ReportTitleEntity> callback = new RequestArrayCallback<ReportTitleEntity>() {
            @Override
            public void onSuccess(List<ReportTitleEntity> data, String msg) {
                for (ReportTitleEntity e : data) {
                    names.add(e.getPhoneReportRules());
                }
            }

            @Override
            public void onNeedLogin(Context context, String url, String msg) {
                events.add("login " + msg);
            }

            @Override
            public void afterRequest() {
                events.add("after");
            }
        };
        // With resultCode 0 the extend array becomes one entity per element, in order, so names
        // ends up as [a, b].
        server.reply = "{\"statusCode\":1,\"resultCode\":0,\"content\":\"\",\"extend\":[{\"phoneReportRules\":\"a\"},{\"phoneReportRules\":\"b\"}]}";
        OkHttpUtils.requestArray(context, url, null, ReportTitleEntity.class, callback);
        await();
        assertEquals("[a, b]", names.toString());

        events.clear();
        // For lists, resultCode 2 goes to onNeedLogin, while request sends the same code to
        // onTipWarm.
        server.reply = "{\"statusCode\":1,\"resultCode\":2,\"content\":\"who\"}";
        OkHttpUtils.requestArray(context, url, null, ReportTitleEntity.class, callback);
        await();
        assertEquals("[login who, after]", events.toString());
    }
}
