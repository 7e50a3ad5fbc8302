/*
 * Checks BaseQuery, which has no screen: a query that records each callback shows where
 * responseDataCallback sends each result code, and a RecordingServer shows that ajax sends only
 * what the caller gives. Requests are awaited one at a time with Backend.idleUntil on the callback
 * count, so the recorded order matches the calls.
 */
package com.cyviro.xs.activity;

import static org.junit.Assert.assertEquals;

import com.app.baselibrary.okhttp.RecordingServer;
import com.cyviro.xs.testing.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseQuery, the requests of screen-less code (ApplicationUpdates): the response envelope and the forms sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQueryTest {

    private final List<String> calls = new ArrayList<String>();
    /**
     * Each callback adds a line naming its kind, so one list shows where every envelope went.
     */
    private final BaseQuery query = new BaseQuery() {
        @Override
        protected void callbackSuccess(String url, String extend) {
            calls.add("success " + extend);
        }

        @Override
        protected void callbackError(String url, String title, String content) {
            calls.add("error " + title + "/" + content);
        }

        @Override
        protected void callbackTipWarn(String url, String title, String content, String extend) {
            calls.add("tip " + content);
        }

        @Override
        protected void callbackNeedLogin() {
            calls.add("login");
        }
    };

    @Test
    public void envelopeRoutesOnResultCodeAndReadsLowerCaseWhenStatusCodeIsZero() {
        // ResultCode 1 goes to success with the Extend value.
        query.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":1,\"Title\":\"\",\"Content\":\"\",\"Extend\":\"no_update\"}");
        // ResultCode 0 goes to error with title and content.
        query.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":0,\"Title\":\"T\",\"Content\":\"C\",\"Extend\":\"\"}");
        // ResultCode 2 goes to the tip with its content.
        query.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":2,\"Title\":\"\",\"Content\":\"full\",\"Extend\":\"\"}");
        // ResultCode 3 asks for login.
        query.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":3,\"Title\":\"\",\"Content\":\"\",\"Extend\":\"\"}");
        // ResultCode 4 calls none of the four callbacks, as the final list shows.
        query.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":4,\"Title\":\"\",\"Content\":\"\",\"Extend\":\"\"}");
        // no StatusCode: the lower-case names are read
        query.responseDataCallback("u", "{\"statusCode\":1,\"resultCode\":1,\"title\":\"\",\"content\":\"\",\"extend\":\"x\"}");
        // A null body adds no entry either.
        query.responseDataCallback("u", null);
        assertEquals("[success no_update, error T/C, tip full, login, success x]", calls.toString());
    }

    @Test
    public void ajaxSendsTheCallersFormOrAPlainGetAddingNothing() throws Exception {
        // A server for this test only, stopped in the finally block even when an assertion fails.
        RecordingServer server = new RecordingServer();
        try {
            server.reply = "{\"StatusCode\":1,\"ResultCode\":1,\"Title\":\"\",\"Content\":\"\",\"Extend\":\"done\"}";
            Map<String, String> form = new LinkedHashMap<String, String>();
            form.put("sdkVersion", "35");
            query.ajax(server.url("/check"), form);
            Backend.idleUntil(new Backend.Condition() {
                @Override
                public boolean holds() {
                    // Waits for the first callback so the POST is recorded before the GET is sent.
                    return calls.size() == 1;
                }
            });
            // A null form sends a GET of the URL as given.
            query.ajax(server.url("/check?v=1"), null);
            Backend.idleUntil(new Backend.Condition() {
                @Override
                public boolean holds() {
                    return calls.size() == 2;
                }
            });
            // Unlike BaseQueryActivity, no language or token is added: the POST body is exactly
            // the caller's form.
            assertEquals("[POST /check sdkVersion=35, GET /check?v=1 ]", server.requests.toString());
            assertEquals("[success done, success done]", calls.toString());
        } finally {
            server.stop();
        }
    }
}
