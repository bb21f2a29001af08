package com.dh.friendsdk;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.entities.Config;
import com.dh.friendsdk.ilistener.IFriendListener;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.friendsdk.net.tcp.server.TCPServer;
import com.dh.friendsdk.net.tcp.thread.SendThread;
import com.dh.friendsdk.net.tcp.thread.ThreadState;
import com.es.tjl.TestPhone;
import com.es.tjl.main.center.request.FriendService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.AccountStore;
import stubserver.FriendServer;
import stubserver.StubServers;

/**
 * The friend SDK against the stand-in servers: FriendService (the app's bridge) and
 * FriendSDKHelper.startFriendServer start TCPServer, which gets the friend server's address over
 * HTTP, connects and verifies; the account's groups and friends reach the listener. A token the
 * server does not hold ends the session instead.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendServiceTest {

    static AccountStore accounts;
    static FriendServer friendServer;

    Application app;
    ServiceController<TCPServer> service;
    final Listener listener = new Listener();

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
        friendServer = FriendServer.get();
    }

    @Before
    public void onWifi() {
        app = TestPhone.onWifi();
    }

    @After
    public void stopFriendServer() throws Exception {
        FriendSDKHelper.getInstance().stopFriendServer(app, false);
        if (service != null) {
            service.destroy();
        }
        await(() -> SendThread.getThreadState() == ThreadState.Running ? null : Boolean.TRUE);
    }

    @Test
    public void verifiedAccountGetsItsGroupsFriendsDetailsAndMessages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendService.startFriendService(activity, 1001, "tester", seedOf(1001), listener);
        runService();

        List<DhPlatformMessenger.FriendInitStruct> friends = await(() -> listener.friends);
        assertEquals("Brave Tester", friends.get(0).getFriendName());
        assertEquals(1001, friends.get(0).getFriendId());
        assertEquals(3, friends.size());
        assertEquals("Player Two", friends.get(1).getFriendName());
        assertEquals(1002, friends.get(1).getFriendId());
        assertEquals("Guardian", friends.get(2).getFriendName());
        assertEquals(2, friends.get(2).getGroupId());
        List<DhPlatformMessenger.GroupInitStruct> groups = await(() -> listener.groups);
        assertEquals("My friends", groups.get(0).getGroupName());
        assertEquals("Guild", groups.get(1).getGroupName());
        assertTrue(friendServer.online(1001));

        assertEquals(0, FriendSDKHelper.getInstance().getFriendDetailInfo(app, 1002));
        DhPlatformMessenger.FriendDetailStruct detail = await(() -> listener.detail);
        assertEquals(1002, detail.getFriendId());
        assertEquals("Ready to play", detail.getSignature());
        assertEquals("Raid partner", detail.getRemark());

        assertEquals(0, FriendSDKHelper.getInstance().sendMessage(app, 1002, "see you at eight"));
        DhPlatformMessenger.MessageStruct sent = await(() -> friendServer.book(1001).sent.isEmpty() ? null
                : friendServer.book(1001).sent.get(0));
        assertEquals(1002, sent.getFriendId());
        assertEquals("see you at eight", sent.getMsgContent());

        assertTrue(friendServer.message(1002, 1001, "on my way"));
        List<DhPlatformMessenger.MessageStruct> received = await(() -> listener.messages);
        assertEquals(1002, received.get(0).getFriendId());
        assertEquals("on my way", received.get(0).getMsgContent());

        // Stopped to run on in the background, it keeps starting again when the phone is unlocked.
        FriendSDKHelper.getInstance().stopFriendServer(app, true);
        assertTrue(SessionManager.isAutoStart(app));
    }

    @Test
    public void anAccountWithAChineseNameGetsAMessageLongerThanOneRead() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendService.startFriendService(activity, 1001, "勇敢的测试者", seedOf(1001), listener);
        runService();
        await(() -> listener.friends);

        // The SDK reads 512 bytes at a time; the frame's first part is kept until the rest comes.
        String text = String.join("", Collections.nCopies(40, "see you at eight, "));
        assertTrue(friendServer.message(1002, 1001, text));
        assertEquals(text, await(() -> listener.messages).get(0).getMsgContent());
    }

    @Test
    public void refusedVerifyDeliversNoFriendsAndStopsTheSession() throws Exception {
        Config config = new Config();
        config.setAppId(1);
        config.setAccountId(1001);
        config.setAccountName("tester");
        config.setToken("NOT-THE-SEED");
        FriendSDKHelper.getInstance().startFriendServer(app, config, listener);
        runService();

        await(() -> accounts.reports().contains("friend server: verify refused for 1001 (2)") ? Boolean.TRUE : null);
        await(() -> SessionManager.getInstance().isConnected() ? null : Boolean.TRUE);
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNull(SessionManager.getInstance().getTcpClient());
        assertNull(listener.friends);
        assertNull(listener.groups);
        assertFalse(friendServer.online(1001));
    }

    /** The seed the account server holds for the account, as the app has it after binding. */
    static String seedOf(int accountId) {
        AccountStore.Account a = accounts.account(accountId);
        synchronized (accounts) {
            if (a.seed.isEmpty()) {
                a.seed = "5EED0" + accountId;
            }
            return a.seed;
        }
    }

    /** Runs the service the SDK asked to start, as the system would. */
    void runService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(TCPServer.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(TCPServer.class, intent).create().startCommand(0, 1);
    }

    static final class Listener implements IFriendListener {
        volatile List<DhPlatformMessenger.GroupInitStruct> groups;
        volatile List<DhPlatformMessenger.FriendInitStruct> friends;
        volatile DhPlatformMessenger.FriendDetailStruct detail;
        volatile List<DhPlatformMessenger.MessageStruct> messages;

        @Override
        public void OnGroupsInfo(List<DhPlatformMessenger.GroupInitStruct> list) {
            groups = list;
        }

        @Override
        public void OnFriendsInfo(List<DhPlatformMessenger.FriendInitStruct> list) {
            friends = list;
        }

        @Override
        public void OnFriendDetailInfo(DhPlatformMessenger.FriendDetailStruct d) {
            detail = d;
        }

        @Override
        public void OnFriendChangeLineState(DhPlatformMessenger.FriendChangeOnlineState state) {
        }

        @Override
        public void OnFriendAdd(DhPlatformMessenger.FriendInitStruct friend) {
        }

        @Override
        public void OnFriendDelete(int friendId) {
        }

        @Override
        public void OnFriendMessage(List<DhPlatformMessenger.MessageStruct> list) {
            // FriendManager reuses its list for the next message
            messages = new ArrayList<DhPlatformMessenger.MessageStruct>(list);
        }
    }
}
