package com.cyviro.xs.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Reply;
import backend.Server;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.AgentEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in (stubs/backend) for tests: started in-process, seeded afresh, with the JVM's proxy
 * properties pointing the app's plain-HTTP requests at it.
 *
 * <pre>
 * &#64;BeforeClass public static void up() throws IOException { Backend.start(); }
 * &#64;AfterClass public static void down() { Backend.stop(); }
 * ... press the button; Backend.awaitAnswer("command=checkLogin"); then read the screen or Backend.server().store()
 * </pre>
 */
public final class Backend {

    /** The seeded agent (stubs/backend/seed/start.json). */
    public static final String SEEDED_TEL = "13800138000";
    public static final String SEEDED_PASSWORD = "123456";

    private static final long TIMEOUT_MS = 10000;
    private static Server server;

    private Backend() {
    }

    /** A condition the test waits for. */
    public interface Condition {
        boolean holds();
    }

    /** Starts the stand-in on a free port (a running one is stopped first, so each start is freshly seeded). */
    public static Server start() throws IOException {
        stop();
        server = Server.start();
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static Server server() {
        return server;
    }

    /** The SMS code the stand-in last "texted" to the phone, or null. */
    public static String smsCode(String tel) {
        return server.lastSmsCode(tel);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the stand-in has answered a request whose "host/path?command=" contains the text (each answer
     * is waited for once), the app's HTTP client has delivered it, and the main looper has run the callback.
     */
    public static void awaitAnswer(final String text) {
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return server.takeAnswer(text);
            }
        });
        // the client posts the result to the main looper before it counts the call finished
        settle();
    }

    /** Logs the seeded agent in. */
    public static AgentEntity login() {
        return login(SEEDED_TEL, SEEDED_PASSWORD);
    }

    /**
     * Logs in with the stand-in (its password login, answered in-process) and stores the agent where the app
     * reads it: SharePreferenceUtil.setAgent and GlobalApplication.CURRENT_USER, as the login screen does.
     * Call it once the Application is up (in the test or an @Before).
     */
    public static AgentEntity login(String tel, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentTel", tel);
        params.put("agentLoginPassword", password);
        try {
            Reply reply = server.call("http://agentaccount.realty.example/account.do?command=checkLogin", params);
            if (reply.resultCode != 1) {
                throw new AssertionError("login refused: " + reply.bodyText());
            }
            AgentEntity agent = new Gson().fromJson(reply.extend, AgentEntity.class);
            GlobalApplication.sharePreferenceUtil.setAgent(agent);
            GlobalApplication.CURRENT_USER = agent;
            return agent;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the app has no request running or queued and nothing is left to do now. */
    public static void settle() {
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return appCallsRunning() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /** Calls running or queued in the app's OkHttp client. */
    private static int appCallsRunning() {
        okhttp3.OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }
}
