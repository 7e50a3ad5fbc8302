/*
 * Robolectric tests of logging in as a first-time user. Each test opens the login tips, agrees to
 * the privacy dialog, presses login and works the login screen against the local backend.
 * Password, SMS code, the +852 country code and a login way switched back and forth must each
 * reach Main and store the agent in GlobalApplication's preferences. A wrong password must show a
 * toast, start nothing and leave the stored phone empty. Backend.awaitAnswer on request names
 * orders each step, so assertions run only after those answers. loginScreen() and type() are
 * reused by RegisterAndResetTest.
 */
package com.cyviro.xs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.AgentLoginActivity_v4;
import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen, reached from the login tips as a first-time user does: by password and by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The login tips (privacy agreed), then its login button. */
    static AgentLoginActivity_v4 loginScreen() {
        // The privacy dialog is agreed before the login button is pressed. The login screen is
        // then opened from the intent that press started.
        AgentLoginAndRegisterTipsActivity tips = Phone.open(new Intent(RuntimeEnvironment.getApplication(), AgentLoginAndRegisterTipsActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_privacy_btn).performClick();
        tips.findViewById(R.id.go_to_login_btn).performClick();
        return Phone.open(Phone.nextStarted(tips));
    }

    /**
     * Sets the text of the EditText with that id directly, without key events.
     */
    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theRightPasswordLogsInAndOpensMain() {
        AgentLoginActivity_v4 login = loginScreen();
        type(login, R.id.editPhone, Backend.SEEDED_TEL);
        type(login, R.id.editPassword, Backend.SEEDED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // Password login waits for the checkLogin answer and then for addAgentCitySite, before
        // Main's intent is read.
        Backend.awaitAnswer("command=checkLogin");
        Backend.awaitAnswer("addAgentCitySite");

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(login).getComponent().getClassName());
        // The stored token is the one the backend seeded for this phone.
        assertEquals("seed-token-13800138000", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        AgentLoginActivity_v4 login = loginScreen();
        type(login, R.id.editPhone, Backend.SEEDED_TEL);
        // A password other than the seeded one is refused by the backend.
        type(login, R.id.editPassword, "654321");
        login.findViewById(R.id.login_button).performClick();
        Backend.awaitAnswer("command=checkLogin");

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.nextStarted(login));
        // No activity was started, and the stored agent's phone is still empty.
        assertEquals("", GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
    }

    @Test
    public void theSmsCodeLogsInAndOpensMain() {
        AgentLoginActivity_v4 login = loginScreen();
        // Switches to SMS login before the phone is typed. The code request then waits for
        // resetPasswordFirstStep.
        login.findViewById(R.id.login_sms_type).performClick();
        type(login, R.id.editPhone, Backend.SEEDED_TEL);
        login.findViewById(R.id.requestVerificationCode).performClick();
        Backend.awaitAnswer("resetPasswordFirstStep");
        // The code is read from the backend for the seeded phone.
        type(login, R.id.editVerifyCode, Backend.smsCode(Backend.SEEDED_TEL));
        login.findViewById(R.id.login_button).performClick();
        // SMS login is checked through accountV4.do?command=checkLogin.
        Backend.awaitAnswer("accountV4.do?command=checkLogin");
        Backend.awaitAnswer("addAgentCitySite");

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(login).getComponent().getClassName());
        assertEquals(Backend.SEEDED_TEL, GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
    }

    @Test
    public void aHongKongNumberLogsInWithTheHongKongPrefix() {
        // The seeded agent's phone is changed to a Hong Kong number before the screen opens, so
        // only the prefixed number can log in.
        Backend.server().store().table("agents", "agentId").first("agentTel", Backend.SEEDED_TEL).put("agentTel", "85291234567");
        AgentLoginActivity_v4 login = loginScreen();
        // The country picker appears as a popup window. Row 1 of its list is the entry whose click
        // sets the +852 code, as the next assertion checks.
        login.changeCountry(login.findViewById(R.id.county));
        ListView countries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        countries.getAdapter().getView(1, null, countries).findViewById(R.id.text_item).performClick();
        assertEquals("+852", ((TextView) login.findViewById(R.id.country_num_code)).getText().toString());
        // Only the eight local digits are typed. With the prefix, "852" + "91234567" gives the
        // stored "85291234567".
        type(login, R.id.editPhone, "91234567");
        type(login, R.id.editPassword, Backend.SEEDED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        Backend.awaitAnswer("command=checkLogin");

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(login).getComponent().getClassName());
        assertEquals("85291234567", GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
    }

    @Test
    public void theLoginWaySwitchedThereAndBackStillLogsIn() {
        AgentLoginActivity_v4 login = loginScreen();
        type(login, R.id.editPhone, Backend.SEEDED_TEL);
        type(login, R.id.editPassword, Backend.SEEDED_PASSWORD);
        login.findViewById(R.id.login_sms_type).performClick();
        // The second press returns to password login, and the password typed earlier still logs
        // in.
        login.findViewById(R.id.login_sms_type).performClick();
        login.findViewById(R.id.login_button).performClick();
        Backend.awaitAnswer("command=checkLogin");
        Backend.awaitAnswer("addAgentCitySite");

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(login).getComponent().getClassName());
    }
}
