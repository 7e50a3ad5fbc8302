/*
 * Robolectric tests of registration and password reset. Each starts from the login tips with the
 * privacy dialog agreed, and is checked against the agents table of the local backend.
 * Registration spans two screens: phone and SMS code, then name and password, after which the app
 * logs in and opens Main. Reset requests a code for the seeded phone, sets a new password and logs
 * in with it. Request answers are awaited in the order the screens send them.
 */
package com.cyviro.xs.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cyviro.xs.activity.AgentLoginActivity_v4;
import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.AgentRegisterActivity_v4;
import com.cyviro.xs.activity.AgentRegisterTwoActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ResetPasswordActivity_v4;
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

import backend.Row;

/** A new agent registers in two steps and lands on Main; an agent who forgot the password sets a new one. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    /**
     * The phone the test registers. agent() finds its row afterwards.
     */
    private static final String NEW_TEL = "13922223333";

    @Before
    public void up() throws IOException {
        Backend.start();
        Phone.setUp();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Returns the first agents row whose agentTel matches, to read what the backend stored at the
     * end of a flow.
     */
    private static Row agent(String tel) {
        return Backend.server().store().table("agents").first("agentTel", tel);
    }

    @Test
    public void aNewAgentRegistersAndOpensMain() {
        AgentLoginAndRegisterTipsActivity tips = Phone.open(new Intent(RuntimeEnvironment.getApplication(), AgentLoginAndRegisterTipsActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_privacy_btn).performClick();
        tips.findViewById(R.id.go_to_register_btn).performClick();
        AgentRegisterActivity_v4 first = Phone.open(Phone.nextStarted(tips));
        LoginTest.type(first, R.id.editPhone, NEW_TEL);
        first.findViewById(R.id.requestVerificationCode).performClick();
        // Requesting the code first checks the phone through checkAgentTelV24.
        Backend.awaitAnswer("checkAgentTelV24");
        LoginTest.type(first, R.id.editVerificationCode, Backend.smsCode(NEW_TEL));
        first.findViewById(R.id.register_button).performClick();
        // The first screen starts the second only after verificationSMSCodeV24 answers.
        Backend.awaitAnswer("verificationSMSCodeV24");

        AgentRegisterTwoActivity second = Phone.open(Phone.nextStarted(first));
        LoginTest.type(second, R.id.editName, "Chen Jie");
        LoginTest.type(second, R.id.editPassword, "abc123");
        second.findViewById(R.id.register_button).performClick();
        // Registration is followed by checkLogin and addAgentCitySite, the same answers a password
        // login waits for.
        Backend.awaitAnswer("agentRegisterV24");
        Backend.awaitAnswer("command=checkLogin");
        Backend.awaitAnswer("addAgentCitySite");

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(second).getComponent().getClassName());
        assertEquals("Chen Jie", agent(NEW_TEL).str("agentName"));
        // The stored row holds the typed name and citySiteId 756.
        assertEquals("756", agent(NEW_TEL).str("citySiteId"));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndTheAgentLogsIn() {
        AgentLoginActivity_v4 login = LoginTest.loginScreen();
        login.findViewById(R.id.reset_password_btn).performClick();
        ResetPasswordActivity_v4 reset = Phone.open(Phone.nextStarted(login));
        LoginTest.type(reset, R.id.editPhone, Backend.SEEDED_TEL);
        reset.findViewById(R.id.requestVerificationCode).performClick();
        Backend.awaitAnswer("resetPasswordFirstStep");
        LoginTest.type(reset, R.id.editVerifyCode, Backend.smsCode(Backend.SEEDED_TEL));
        // The new password is 654321, the same one LoginTest shows being refused for the seeded
        // agent before any reset.
        LoginTest.type(reset, R.id.editPassword, "654321");
        reset.findViewById(R.id.reset_psd).performClick();
        Backend.awaitAnswer("resetPasswordThirdStep");
        // After resetPasswordThirdStep the screen logs in at once, so checkLogin is awaited before
        // Main is checked.
        Backend.awaitAnswer("command=checkLogin");

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(reset).getComponent().getClassName());
        // The agents row holds the new password exactly as it was typed.
        assertEquals("654321", agent(Backend.SEEDED_TEL).str("agentLoginPassword"));
    }
}
