package com.es.tjl.main;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.main.LoginActivityTest.startLogin;
import static com.es.tjl.main.LoginActivityTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.es.app.R;
import com.es.appstore.util.ServerApi;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.openapi.js.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The binding screen (unbind after LoginType 2, bind with the SMS code) and the web registration
 * reached from the login screen, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingAndRegisterTest {

    private final LoginActivityTest login = new LoginActivityTest();

    @Before
    public void setUp() {
        LoginActivityTest.startServers();
        login.onWifiWithPermissions();
    }

    @After
    public void drainReplies() throws InterruptedException {
        login.drainReplies();
    }

    @Test
    public void loginType2UnbindsTheAccountFromThisDevice() throws Exception {
        LoginActivity first = startLogin(0, null);
        submit(first, "player2", "abc12345");
        await(() -> first.getSupportFragmentManager().findFragmentByTag("linkPhoneDialog"));
        String serial = AccountManager.getInstance().getSerialNumber();

        Intent unbind = new Intent(first, LoginActivity.class);
        unbind.putExtra("LoginType", 2);
        unbind.putExtra("ID", 1002);
        LoginActivity check = Robolectric.buildActivity(LoginActivity.class, unbind).setup().get();
        assertEquals("1002", ((EditText) check.findViewById(R.id.account)).getText().toString());
        submit(check, null, "abc12345");
        Intent binding = await(() -> shadowOf(check).getNextStartedActivity());
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());

        BindingActivity screen = Robolectric.buildActivity(BindingActivity.class, binding).setup().get();
        screen.findViewById(R.id.binding_btn).performClick();
        await(() -> screen.isFinishing() ? screen : null);
        assertEquals(screen.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.getInstance().findAccountById(1002));
        assertFalse(LoginActivityTest.accounts.account(1002).serials.contains(serial));
    }

    @Test
    public void theSmsCodeBindsTheAccountThenSuccessLeadsHome() throws Exception {
        LoginActivity first = startLogin(0, null);
        submit(first, "tester", "test123");
        await(() -> first.getSupportFragmentManager().findFragmentByTag("linkPhoneDialog"));
        AccountInfo account = AccountManager.getInstance().findAccountById(1001);

        // The account list's "bind" (AccountManageActivity.tryBindAccount) for an account not bound yet.
        ServerApi.bindAccount(first, account);
        Intent intent = shadowOf(first).getNextStartedActivity();
        BindingActivity screen = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000001");
        assertFalse(screen.bindButton.isEnabled());

        screen.getCodeButton.performClick();
        String sent = screen.getString(R.string.send_get_verify_code_success);
        await(() -> sent.equals(ShadowToast.getTextOfLatestToast()) ? sent : null);
        assertTrue(screen.bindButton.isEnabled());
        assertFalse(screen.getCodeButton.isEnabled());

        ((EditText) screen.findViewById(R.id.code)).setText(LoginActivityTest.accounts.lastSmsCode("13800000001"));
        screen.bindButton.performClick();
        Intent success = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(ServerApi.isBound(AccountManager.getInstance().findAccountById(1001)));
        assertEquals("13800000001", AccountManager.getInstance().findAccountById(1001).telephone);

        SuccessActivity done = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        done.findViewById(R.id.button1).performClick();
        idle();
        assertEquals("com.es.tjl.main.HomeActivity",
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webRegistrationCallbackSavesTheNewAccountAndGoesHome() throws Exception {
        LoginActivity first = startLogin(0, null);
        first.findViewById(R.id.register_btn).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(register.webView);
        assertEquals("http://passport.example/register/", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("csAndroid") instanceof JsBridge);

        // The page's form, submitted as the WebView would; its answer is the callback URL.
        assertTrue(fetch("http://passport.example/register/", null).contains("name=\"username\""));
        String callback = fetch("http://passport.example/register/", "username=newbie_1&password=pass1234&phone=");
        assertTrue(callback, callback.contains("mod=callbackLogin"));
        WebView view = register.webView;
        // Any other link or redirect of the pages is left to the WebView, which loads it.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://passport.example/register/terms"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, callback));

        Intent home = await(() -> shadowOf(register).getNextStartedActivity());
        assertEquals("com.es.tjl.main.HomeActivity", home.getComponent().getClassName());
        AccountInfo saved = AccountManager.getInstance().findAccountByName("newbie_1");
        assertEquals(LoginActivityTest.accounts.find("newbie_1").id, saved.accountId);
        assertTrue(LoginActivityTest.accounts.find("newbie_1").serials
                .contains(AccountManager.getInstance().getSerialNumber()));
    }

    /** GET, or POST the form; a redirect answers with its Location. */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() == 302) {
            return c.getHeaderField("Location");
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
