package com.cyviro.xs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Row;
import backend.Store;

import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.BindWeChatActivity;
import com.cyviro.xs.activity.LoginOut;
import com.cyviro.xs.activity.LoginOutDetail;
import com.cyviro.xs.activity.LoginWebActivity;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.UpdateMySelfInfoActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;

/** Closing the account, the bound WeChat account and confirming a web login by a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Taken after Backend.start, so it refers to this run's store; the tests treat agent "1" as
     * the signed-in account.
     */
    private Store store;

    @Before
    public void up() throws IOException {
        Backend.start();
        store = Backend.server().store();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Profile → close the account → the code step. */
    private LoginOutDetail closing() {
        UpdateMySelfInfoActivity profile = ProfileTest.profile();
        Screens.press(profile, "Out of click");
        LoginOut out = Screens.next(profile, LoginOut.class);
        Screens.press(out, "Next step");
        LoginOutDetail detail = Screens.next(out, LoginOutDetail.class);
        // Asking for the code here means Backend.smsCode has a code to return for the seeded
        // number.
        Screens.press(detail, "Get code click");
        return detail;
    }

    @Test
    public void accountIsClosedWithTheTextedCode() {
        LoginOutDetail detail = closing();
        // Types the code texted to the seeded number, so the closing goes through.
        Screens.type(detail, R.id.cancel_edit_phone, Backend.smsCode("13800138000"));
        Screens.press(detail, "Confirm btn click");
        // The confirmation dialog's ok button sends the request; settle then waits for its answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.settle();
        assertNull(store.table("agents", "agentId").get("1"));
        // Two seconds of main-looper time let the screen's delayed steps run before the saved
        // agent and the started screen are checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("", GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
        Screens.started(detail, AgentLoginAndRegisterTipsActivity.class);
        // Result 233 closes the screen before it (LoginOut) as well.
        assertTrue(detail.isFinishing());
        assertEquals(233, shadowOf(detail).getResultCode());
    }

    @Test
    public void wrongCodeKeepsTheAccount() {
        LoginOutDetail detail = closing();
        // Types whichever of "0000" and "1111" differs from the real code, so the wrong code can
        // never match by chance; if the code is 0000, it types 1111.
        Screens.type(detail, R.id.cancel_edit_phone, "0000".equals(Backend.smsCode("13800138000")) ? "1111" : "0000");
        Screens.press(detail, "Confirm btn click");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.settle();
        assertEquals("验证码错误", Screens.toast());
        assertNotNull(store.table("agents", "agentId").get("1"));
        assertEquals("13800138000", GlobalApplication.CURRENT_USER.agentTel);
    }

    @Test
    public void boundWeChatIsShownAndUnbound() {
        MySelfActivity me = Screens.open(MySelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySelfActivity.class));
        Screens.press(me, "Show more");
        MoreActivity more = Screens.next(me, MoreActivity.class);
        Screens.press(more, "Bind we chat");
        BindWeChatActivity bind = Screens.next(more, BindWeChatActivity.class);
        assertEquals("Ming", Screens.text(bind, R.id.wechat_name_tv));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.item_ly1).getVisibility());
        Screens.press(bind, "Un bind we chat");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.settle();
        // No binding row is left for agent 1 once the unbinding is confirmed.
        assertEquals(0, store.table("wxBindings").count("agentId", "1"));
        // item_ly2 shown and item_ly1 hidden means the screen switched to its unbound layout.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.item_ly2).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.item_ly1).getVisibility());
    }

    @Test
    public void scannedWebLoginIsConfirmed() {
        // MainActivity opens this screen with the code's uuid (its prefix stripped)
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), LoginWebActivity.class).putExtra("uuid", "c0ffee");
        LoginWebActivity confirm = Screens.open(LoginWebActivity.class, scanned);
        // Opening the screen alone moves the login row to "scanned"; the button press then moves
        // it to "loggedIn".
        Row login = store.table("webLogins").first("uuid", "c0ffee");
        assertEquals("scanned", login.str("state"));
        Screens.press(confirm, R.id.login_web_btn);
        assertEquals("loggedIn", login.str("state"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aScannedBase64UuidIsLoggedIn() {
        // a base64 uuid, as the web side may show it
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), LoginWebActivity.class).putExtra("uuid", "q1+w2/e3==");
        LoginWebActivity confirm = Screens.open(LoginWebActivity.class, scanned);
        Screens.press(confirm, R.id.login_web_btn);
        Row login = store.table("webLogins").first("uuid", "q1+w2/e3==");
        assertNotNull(login);
        assertEquals("loggedIn", login.str("state"));
    }
}
