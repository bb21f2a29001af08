package com.es.tjl.main;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.grantPermissions;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.EditText;

import com.es.app.R;
import com.es.tjl.TestPhone;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.SingleInputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * LoginActivity against the stand-in account server: LoginType 0 (as the launch screen starts it),
 * a wrong password, the SMS-code prompt of a guarded account, and the LoginType 3 password re-check.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static AccountStore accounts;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Before
    public void onWifiWithPermissions() {
        grantPermissions(onWifi(), Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    /** Lets replies still in flight (account sync after a login) land before the next test. */
    @After
    public void drainReplies() throws InterruptedException {
        TestPhone.drainReplies();
    }

    @Test
    public void loginStoresTheAccountOffersThePhoneLinkThenGoesHome() throws Exception {
        LoginActivity login = startLogin(0, null);
        submit(login, "tester", "test123");
        DialogFragment notice = await(() -> (DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("linkPhoneDialog"));

        AccountInfo stored = AccountManager.getInstance().findAccountById(1001);
        assertEquals("tester", stored.accountName);
        assertTrue(accounts.account(1001).serials.contains(AccountManager.getInstance().getSerialNumber()));

        Button goHome = notice.getDialog().findViewById(R.id.dialog_negativeBtn);
        assertEquals(login.getString(R.string.skip), goHome.getText().toString());
        goHome.performClick();
        idle();
        assertEquals("com.es.tjl.main.HomeActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyOrWrongPasswordIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = startLogin(0, null);
        int reportsBefore = accounts.reports().size();
        submit(login, "tester", "");
        assertEquals(login.getString(R.string._err_input_incomplete_), ShadowToast.getTextOfLatestToast());

        submit(login, "tester", "wrong-one");
        String wrong = login.getString(R.string.account_or_password_error);
        await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()) ? wrong : null);
        // The wrong password is also reported (ExtraInfoCommand 23, level 1).
        await(() -> accounts.reports().size() > reportsBefore ? accounts.reports() : null);
        assertTrue(accounts.reports().get(reportsBefore).startsWith("23 "));
        assertTrue(accounts.reports().get(reportsBefore).contains("level=1"));
    }

    @Test
    public void theEyeHidesThePasswordAgainAndOnlyTheDoneKeyLogsIn() throws Exception {
        LoginActivity login = startLogin(0, null);
        EditText password = login.findViewById(R.id.password);
        login.findViewById(R.id.showPassword).performClick();
        login.findViewById(R.id.showPassword).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        ((EditText) login.findViewById(R.id.account)).setText("tester");
        password.setText("test123");
        // The keyboard's Next comes without a key event and sends nothing.
        password.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> login.getSupportFragmentManager().findFragmentByTag("linkPhoneDialog"));
    }

    @Test
    public void aNewDeviceOfAGuardedAccountConfirmsTheSmsCodeThenLogsIn() throws Exception {
        LoginActivity login = startLogin(0, null);
        submit(login, "guarded", "guard123");
        // 0x21 type 1: one code input.
        SingleInputDialog dialog = await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SingleInputDialog && d.isShowing()) {
                    return (SingleInputDialog) d;
                }
            }
            return null;
        });
        ((EditText) dialog.findViewById(R.id.dialog_edt)).setText(accounts.lastSmsCode("13800000004"));
        dialog.findViewById(R.id.dialog_btn02).performClick();

        // AccountDataCommand 34 confirms the device; the login is sent again and succeeds.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("linkPhoneDialog"));
        assertEquals("guarded", AccountManager.getInstance().findAccountById(1004).accountName);
        assertTrue(accounts.account(1004).serials.contains(AccountManager.getInstance().getSerialNumber()));
    }

    @Test
    public void loginType3RechecksThePassword() throws Exception {
        LoginActivity right = startLogin(3, "tester");
        assertFalse(((EditText) right.findViewById(R.id.account)).isEnabled());
        submit(right, null, "test123");
        await(() -> right.isFinishing() ? right : null);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());

        LoginActivity wrong = startLogin(3, "tester");
        submit(wrong, null, "not-it");
        await(() -> wrong.isFinishing() ? wrong : null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wrong).getResultCode());
    }

    /** The intent WelcomeMainActivity (type 0) or GestureLockActivity / LoginRedirectCallback (type 3) build. */
    static LoginActivity startLogin(int type, String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("LoginType", type);
        if (account != null) {
            intent.putExtra("LoginAccount", account);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void submit(Activity login, String account, String password) {
        if (account != null) {
            ((EditText) login.findViewById(R.id.account)).setText(account);
        }
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        idle();
    }
}
