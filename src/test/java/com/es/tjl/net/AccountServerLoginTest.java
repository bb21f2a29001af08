package com.es.tjl.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.es.app.Config2;
import com.es.tjl.net.packet.LoginCommand2;
import com.es.tjl.net.packet.LoginReply;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * The app's login request (LoginCommand2) goes through SocketConnector to the stand-in account
 * server, and LoginReply reads what the server holds for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServerLoginTest {

    private static AccountStore accounts;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Test
    public void loginReplyCarriesTheHeldAccountAndAWrongPasswordGetsTheFailureFlag() throws Exception {
        AccountStore.Account held = accounts.addAccount("login.test", "secret99", "13811112222");

        LoginReply ok = LoginReply.parse(send(login("login.test", "secret99")));
        assertEquals(100, ok.getReturnFlag());
        assertEquals(held.id, ok.getId());
        assertEquals("login.test", ok.getAccount());
        assertTrue(held.serials.contains(ok.getSerialNumber()));
        assertEquals(accounts.seedOf(ok.getSerialNumber()), ok.getExtraToken());
        assertTrue(held.sessions.contains(new String(ok.getLoginSession(), StandardCharsets.ISO_8859_1)));

        LoginReply wrong = LoginReply.parse(send(login("login.test", "not-it")));
        assertEquals(1, wrong.getReturnFlag());
        assertEquals(1, held.sessions.size());
    }

    private static byte[] login(String account, String password) {
        LoginCommand2 command = new LoginCommand2();
        command.setAccount(account);
        command.setPassword(AccountStore.md5(password));
        command.withSerialNumber("");
        command.withDeviceId("");
        command.setVersion(42);
        command.setImei("860000000000001");
        return command.toBytes();
    }

    /** Sends one request as the screens do and waits for the callback on the main looper. */
    private static byte[] send(byte[] request) throws InterruptedException {
        byte[] reply = new byte[1024];
        final AtomicReference<String> outcome = new AtomicReference<String>();
        SocketConnector connector = SocketConnector.getInstance();
        connector.startBackgroundThread();
        connector.sendRequest(Config2.getHost(), Config2.serverPort, request, reply,
                () -> outcome.set("success"), () -> outcome.set("failure"));
        for (int i = 0; i < 1500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("success", outcome.get());
        return reply;
    }
}
