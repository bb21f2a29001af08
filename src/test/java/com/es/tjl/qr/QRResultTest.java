package com.es.tjl.qr;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.phoneOnWifi;
import static com.es.tjl.TestPhone.sdCardMounted;
import static com.es.tjl.TestPhone.startHome;
import static com.es.tjl.TestPhone.storeAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.ServerApi;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.web.WebDHclient;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * The QR scanner reached from Home's scan button, against the stand-in account server: a bind code
 * stores its account on the phone, a login code lets the web page in for the phone's account (and
 * not without one), and any other code is offered to the browser or the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class QRResultTest {

    private static AccountStore accounts;
    private Application app;
    private HomeActivity home;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Before
    public void homeOnWifi() {
        app = phoneOnWifi(Manifest.permission.CAMERA);
        sdCardMounted();
        home = startHomeWithAnAccount();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        drainReplies();
    }

    @Test
    public void aBindCodeStoresItsAccountAsTheCurrentOne() throws Exception {
        AccountStore.Account web = bindByQr();

        AccountInfo current = AccountManager.getInstance().getCurrentAccount();
        assertEquals(web.id, current.accountId);
        assertEquals(web.name, current.accountName);
        assertTrue(web.serials.contains(AccountManager.getInstance().getSerialNumber()));
        assertEquals(app.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginCodeIsAllowedOnTheServerForTheCurrentAccount() throws Exception {
        AccountStore.Account web = bindByQr();
        String uid = accounts.createQrLogin("Web");

        QRResultActivity result = scan("http://login.example/qr/" + uid);
        assertEquals(View.VISIBLE, result.findViewById(R.id.qr_login_layer).getVisibility());
        assertEquals(app.getString(R.string.qr_login_confirm),
                ((TextView) result.findViewById(R.id.login_platform)).getText().toString());
        result.findViewById(R.id.login_button).performClick();

        await(() -> accounts.qrLoginAccount(uid) == web.id);
        await(result::isFinishing);
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginCodeWithNoStoredAccountIsRefused() throws Exception {
        // The account is unbound elsewhere while Home is open.
        AccountManager.getInstance().clearAccounts();
        String uid = accounts.createQrLogin("Web");

        QRResultActivity result = scan("http://login.example/qr/" + uid);
        assertTrue(result.isFinishing());
        assertEquals(app.getString(R.string.bind_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, accounts.qrLoginAccount(uid));
    }

    @Test
    public void anotherUrlOpensTheBrowserAndOtherTextIsCopied() throws Exception {
        QRResultActivity page = scan("http://www.example.com/news/1");
        page.findViewById(R.id.qr_result_btn).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(WebDHclient.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://www.example.com/news/1", browser.getStringExtra("IntentKeyUrl"));

        QRResultActivity text = scan("WIFI:S:guest;;");
        Button copy = (Button) text.findViewById(R.id.qr_result_btn);
        assertEquals(app.getString(R.string.copy_url), copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI:S:guest;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The web shows a bind code for a new account; the phone scans it. */
    private AccountStore.Account bindByQr() throws Exception {
        AccountStore.Account web = accounts.addAccount("qr" + System.nanoTime() % 1000000, "secret77", "13800003333");
        QRResultActivity result = scan("http://bind.example/qr/" + accounts.createBindCode(web.id));
        await(result::isFinishing);
        // The account's key comes with the device's account list the bind asks for.
        await(() -> ServerApi.isBound(AccountManager.getInstance().findAccountById(web.id)));
        return web;
    }

    /** Home's scan button, the scanner reading text, and the result screen it opens. */
    private QRResultActivity scan(String text) {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before
        }
        home.findViewById(R.id.qr_scan_btn).performClick();
        Intent scanner = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(text);
        root.getChildAt(1).performClick();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(QRResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(text, result.getStringExtra(QRResultActivity.EXTRA_QR_URL));
        return Robolectric.buildActivity(QRResultActivity.class, result).setup().get();
    }

    /**
     * A phone with an account stored (on a device the server does not know yet), and Home as the
     * launch screen opens it.
     */
    private HomeActivity startHomeWithAnAccount() {
        AccountStore.Account held = accounts.addAccount("qrhome" + System.nanoTime() % 1000000, "secret77", "13800004444");
        storeAccount(app, held, "5EED" + (100000 + new Random().nextInt(900000)),
                "TJ" + (1000000000L + (long) (new Random().nextDouble() * 8999999999L)), null);
        return startHome(app).get();
    }
}
