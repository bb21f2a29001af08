package com.es.tjl.net;

import static com.es.tjl.TestPhone.login;
import static com.es.tjl.TestPhone.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.es.tjl.net.packet.LoginReply;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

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

        LoginReply ok = LoginReply.parse(send(login("login.test", "secret99", "", "")));
        assertEquals(100, ok.getReturnFlag());
        assertEquals(held.id, ok.getId());
        assertEquals("login.test", ok.getAccount());
        assertTrue(held.serials.contains(ok.getSerialNumber()));
        assertEquals(accounts.seedOf(ok.getSerialNumber()), ok.getExtraToken());
        assertTrue(held.sessions.contains(new String(ok.getLoginSession(), StandardCharsets.ISO_8859_1)));

        LoginReply wrong = LoginReply.parse(send(login("login.test", "not-it", "", "")));
        assertEquals(1, wrong.getReturnFlag());
        assertEquals(1, held.sessions.size());
    }
}
