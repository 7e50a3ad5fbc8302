/*
 * Checks what BaseQueryActivity's ajax adds to each request and how its responseDataCallback
 * handles result codes. A RecordingServer answers every request with a success envelope and keeps
 * each request as a line. send() waits for each callback before going on, so the recorded requests
 * stay in order. curLanguage and the current user's token are static, so tests set them, and
 * down() puts the language back.
 */
package com.cyviro.xs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.app.baselibrary.okhttp.RecordingServer;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * BaseQueryActivity, the base of most screens: what its ajax sends (language and token) and how it answers the
 * envelope's result codes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQueryActivityTest {

    /**
     * Records each success callback with the URL it got, so the URL as sent can be checked.
     */
    public static class Probe extends BaseQueryActivity {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void callbackSuccess(String url, String extend) {
            calls.add(url + " -> " + extend);
        }
    }

    private RecordingServer server;
    private Probe probe;

    @Before
    public void up() throws Exception {
        server = new RecordingServer();
        // Every request gets a success envelope with Extend "done", which lands in
        // callbackSuccess.
        server.reply = "{\"StatusCode\":1,\"ResultCode\":1,\"Title\":\"\",\"Content\":\"\",\"Extend\":\"done\"}";
        probe = Robolectric.buildActivity(Probe.class).setup().get();
    }

    @After
    public void down() {
        server.stop();
        // curLanguage is static, so the test's "tw" would leak into later tests without this
        // reset.
        GlobalApplication.curLanguage = "simple";
    }

    private void send(String path, Map<String, String> form) {
        // Counts the callbacks first and then idles until one more arrives, so a request has
        // finished before the next send.
        final int before = probe.calls.size();
        probe.ajax(server.url(path), form, false);
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return probe.calls.size() > before;
            }
        });
    }

    @Test
    public void postsAndGetsCarryLanguageAndToken() {
        // With this token set on the static current user, requests carry token=tok.
        GlobalApplication.CURRENT_USER.agentToken = "tok";
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("a", "1");
        send("/p", form);
        // written into the caller's map
        assertEquals("{a=1, language=CHS, token=tok}", form.toString());
        // A URL that already has a token gets only language added, not a second token.
        send("/p?token=mine", null);
        // "tw" is sent as language=CHT, "simple" as CHS.
        GlobalApplication.curLanguage = "tw";
        send("/p", null);
        // not logged in: a form goes without token, a GET with an empty one
        GlobalApplication.curLanguage = "simple";
        GlobalApplication.CURRENT_USER.agentToken = "";
        form.clear();
        send("/p", form);
        send("/p", null);
        // The trace in order: form with token, GET keeping token=mine, GET with CHT, form without
        // token after logout, GET with an empty token.
        assertEquals("[POST /p a=1&language=CHS&token=tok, GET /p?token=mine&language=CHS , "
                + "GET /p?language=CHT&token=tok , POST /p language=CHS, GET /p?language=CHS&token= ]",
                server.requests.toString());
        // the callback gets the URL as sent
        assertEquals(server.url("/p?language=CHT&token=tok") + " -> done", probe.calls.get(2));
    }

    @Test
    public void resultCodesShowTheServiceErrorTheTipOrTheLoginScreen() {
        // ResultCode 0 toasts the service-error string, not the envelope's title or content.
        probe.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":0,\"Title\":\"T\",\"Content\":\"C\",\"Extend\":\"\"}");
        assertEquals(probe.getString(R.string.gobal_tip_service_error), ShadowToast.getTextOfLatestToast());
        // Lower-case keys with resultCode 2 toast the content.
        probe.responseDataCallback("u", "{\"statusCode\":1,\"resultCode\":2,\"title\":\"\",\"content\":\"full\",\"extend\":\"\"}");
        assertEquals("full", ShadowToast.getTextOfLatestToast());
        probe.responseDataCallback("u", "{\"StatusCode\":1,\"ResultCode\":3,\"Title\":\"\",\"Content\":\"\",\"Extend\":\"\"}");
        ShadowActivity.IntentForResult login = shadowOf(probe).getNextStartedActivityForResult();
        assertEquals(AgentLoginAndRegisterTipsActivity.class.getName(), login.intent.getComponent().getClassName());
        // ResultCode 3 starts the login tips screen for a result with request code 1.
        assertEquals(1, login.requestCode);
    }
}
