/*
 * Checks the input rules of the login screen and the privacy consent of the login tips screen
 * against a freshly seeded backend. The login tests use LoginTest helpers to reach the login
 * screen and type into it. Their assertions read the latest toast and ask the backend whether a
 * request reached it. The consent test installs a SecurityManager that turns System.exit into an
 * exception, so refusing can be observed without ending the JVM.
 */
package com.cyviro.xs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cyviro.xs.activity.AgentLoginActivity_v4;
import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.IOException;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the login flow rests on: a 4-digit code, an 11-digit phone, and the first-run privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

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
     * Resolves a string resource through the Robolectric application, so the expected toast texts
     * follow the app's own resources.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void anSmsCodeOfOtherThanFourDigitsIsNotSent() {
        AgentLoginActivity_v4 login = LoginTest.loginScreen();
        // Switches to SMS login; the code is then requested for the seeded phone, and the test
        // waits for the resetPasswordFirstStep answer before reading the code that was sent.
        login.findViewById(R.id.login_sms_type).performClick();
        LoginTest.type(login, R.id.editPhone, Backend.SEEDED_TEL);
        login.findViewById(R.id.requestVerificationCode).performClick();
        Backend.awaitAnswer("resetPasswordFirstStep");
        // Appends one digit to the real code, so the typed code has five digits and breaks the
        // four-digit rule.
        LoginTest.type(login, R.id.editVerifyCode, Backend.smsCode(Backend.SEEDED_TEL) + "1");
        login.findViewById(R.id.login_button).performClick();
        Phone.idleFor(100);

        assertEquals(string(R.string.input_verification_code), ShadowToast.getTextOfLatestToast());
        // takeAnswer is false when no account login request was answered, so the check must stop
        // the login before the request is sent.
        assertFalse(Backend.server().takeAnswer("accountV4.do"));
    }

    @Test
    public void aPhoneOfOtherThanElevenDigitsGetsNoCodeAndCannotLogIn() {
        AgentLoginActivity_v4 login = LoginTest.loginScreen();
        // Ten digits, one short of the required eleven; both the login button and the code request
        // are tried with this number.
        LoginTest.type(login, R.id.editPhone, "1380013800");
        LoginTest.type(login, R.id.editPassword, Backend.SEEDED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        login.findViewById(R.id.requestVerificationCode).performClick();
        Phone.idleFor(100);

        assertEquals(string(R.string.input_phone_err_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.server().takeAnswer("checkLogin"));
        // No code was ever sent to that number, so the backend holds none for it.
        assertNull(Backend.smsCode("1380013800"));
    }

    /** System.exit, caught before it ends the test run. */
    private static class Exit extends SecurityException {
        /**
         * The status the app passed to System.exit, read back after the exception is caught.
         */
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    @Test
    public void thePrivacyConsentCannotBeDismissedAndRefusingItClosesTheApp() {
        Intent tipsIntent = new Intent(RuntimeEnvironment.getApplication(), AgentLoginAndRegisterTipsActivity.class);
        Phone.open(tipsIntent);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent must not be cancelable, so neither back nor an outside tap can skip it.
        assertFalse(shadowOf(consent).isCancelable());

        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only exit is intercepted;
        // checkExit throws Exit with the status instead of letting the JVM stop.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        Integer status = null;
        try {
            consent.findViewById(R.id.close_app_btn).performClick();
        } catch (RuntimeException e) {
            // The Exit may arrive wrapped in another exception, so the whole cause chain is
            // searched; status stays null if no exit was attempted.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof Exit) {
                    status = ((Exit) t).status;
                }
            }
        } finally {
            // Restored in finally, so later tests run under the previous manager even if the click
            // throws something else.
            System.setSecurityManager(before);
        }
        // Refusing must exit with status 0; a null status would mean the app never called exit.
        assertEquals(Integer.valueOf(0), status);

        // Agreeing is kept: the next opening asks no more.
        consent.findViewById(R.id.agree_privacy_btn).performClick();
        // Agreeing stores the app's version name as the saved version, which the screen compares
        // on its next opening.
        assertEquals(Define.getVerName(RuntimeEnvironment.getApplication()), GlobalApplication.sharePreferenceUtil.getSaveVersion());
        Phone.open(tipsIntent);
        // Identity comparison: the latest dialog is still the earlier consent, so reopening the
        // screen showed no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == consent);
    }
}
