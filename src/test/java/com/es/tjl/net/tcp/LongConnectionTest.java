package com.es.tjl.net.tcp;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.login;
import static com.es.tjl.TestPhone.now;
import static com.es.tjl.TestPhone.phoneOnWifi;
import static com.es.tjl.TestPhone.send;
import static com.es.tjl.TestPhone.startHome;
import static com.es.tjl.TestPhone.storeAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.account.AccountLockActivity;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.app.AppContent;
import com.es.tjl.dialog.OnekeyLoginDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.home.NewsMoreActivity;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.net.packet.LoginReply;
import com.es.tjl.net.tcp.push.TcpIoHandler;
import com.es.tjl.net.tcp.push.TcpMessageDispatcher;
import com.es.tjl.net.tcp.retry.RetryManager;
import com.es.tjl.net.tcp.server.TCPServer;
import com.es.tjl.net.tcp.thread.ConnectionState;
import com.es.tjl.net.tcp.thread.LongConnectionGuard;
import com.es.tjl.net.tcp.thread.LongConnectionService;
import com.es.tjl.net.tcp.thread.TcpClient;
import com.es.tjl.secret.MessageCenterActivity;
import com.es.tjl.settings.VersionActivity;
import com.es.appstore.util.NotificationHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.AccountStore;
import stubserver.PushServer;
import stubserver.StubServers;

/**
 * The long connection (port 8001) from the app's start with a stored account, against the
 * stand-in account server: the register with the device's serial, the heartbeats and the server
 * time they bring, each push mode reaching its dialog and screen (or, with no screen in front, a
 * notification leading back to Home) with its acks, and a connection given up when its
 * heartbeats go unanswered.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {

    private static StubServers servers;
    private Phone phone;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @After
    public void hangUp() throws Exception {
        servers.pushServer().answerHeartbeats = true;
        if (phone != null) {
            phone.hangUp();
        }
        drainReplies();
    }

    @Test
    public void theAppRegistersWithItsSerialAndKeepsTheConnectionWithHeartbeats() throws Exception {
        phone = Phone.start(servers, "long.keep");
        PushServer.Device device = phone.device();
        assertEquals(42, device.clientVersion);
        assertEquals(AppContent.NETWORK_WIFI, device.netType);
        assertEquals(16, AppContent.getInstance().getLongSessionId().length);

        // Each heartbeat is answered with the server's time, which the app keeps.
        phone.heartbeat();
        assertEquals(1, device.heartbeats);
        long offset = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .parse(AccountManager.getInstance().getServerDate()).getTime() - new Date().getTime();
        assertTrue("server time " + AccountManager.getInstance().getServerDate(), Math.abs(offset) < 5000);
        phone.heartbeat();
        assertEquals(2, device.heartbeats);

        // Answered heartbeats are not sent again once the 5 s wait for the answer is over.
        idle(Duration.ofSeconds(6));
        assertEquals(2, device.heartbeats);
        assertTrue(AppContent.getInstance().isConnected());
    }

    @Test
    public void eachPushModeReachesItsDialogAndScreenAndIsAcknowledged() throws Exception {
        phone = Phone.start(servers, "long.push");
        AccountStore store = servers.accounts();
        int id = phone.account.id;

        // 0: a login elsewhere raises the alert; "it was me" puts its IP on the whitelist.
        store.loginFromElsewhere(id, "PC client", "203.0.113.9", "7,8,46");
        Dialog alert = phone.dialog("异常警告");
        click(alert, R.id.message_dialog_left_btn);
        await(() -> phone.account.ipWhitelist.contains("203.0.113.9"));
        phone.acked(1);
        // A second alert: the lock button opens the account lock for the account.
        store.loginFromElsewhere(id, "PC client", "203.0.113.10", "7,8,46");
        click(phone.dialog("异常警告"), R.id.message_dialog_right_btn);
        Intent lock = phone.started(AccountLockActivity.class);
        assertEquals(id, lock.getIntExtra("ID", 0));
        phone.acked(1);

        // 1: a message; "details" opens the message centre.
        servers.push(id, 1, "Maintenance tonight from 2 to 4", "");
        Dialog message = phone.dialog("最新消息");
        assertEquals("Maintenance tonight from 2 to 4", text(message, R.id.message_dialog_message_tv));
        click(message, R.id.message_dialog_right_btn);
        phone.started(MessageCenterActivity.class);
        phone.acked(1);

        // 2: a new version; downloading opens the version screen.
        servers.push(id, 2, "{\"versionName\":\"4.2.0\",\"updateContext\":\"Faster codes\"}",
                "http://action.gamecorp.example/advstat/apk/tongjunling-4.2.0.apk");
        Dialog update = phone.dialog("4.2.0 版本更新");
        assertEquals("Faster codes", text(update, R.id.message_dialog_message_tv));
        click(update, R.id.message_dialog_right_btn);
        assertEquals("dianhun.action.app.down.tongjunling", phone.started(VersionActivity.class).getAction());
        phone.acked(1);

        // 3: a web page to share; "details" opens it.
        servers.push(id, 3, "{\"webTitle\":\"Spring event\",\"showImageUrl\":\"\",\"webTargetUrl\":"
                + "\"http://action.example/spring.html\",\"shareImageUrl\":\"\",\"shareTitle\":\"Spring\","
                + "\"shareContext\":\"Join the spring event\"}", "http://action.example/spring.html");
        Dialog page = phone.dialog("Spring event");
        assertEquals("Join the spring event", text(page, R.id.message_dialog_message_tv));
        click(page, R.id.message_dialog_right_btn);
        // The page opens in the app's web dialog, under its title.
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "Spring event".equals(text(ShadowDialog.getLatestDialog(), R.id.header_tv)));
        phone.acked(1);

        // 4: a one-key login; closed, its slider's shimmer stops.
        store.requestOneKeyLogin(id, "Game PC");
        OnekeyLoginDialog closed = (OnekeyLoginDialog) phone.dialog("统军令一键登录");
        View slider = closed.findViewById(R.id.onekey_slider);
        Field shimmer = slider.getClass().getDeclaredField("handler");
        shimmer.setAccessible(true);
        assertTrue(((Handler) shimmer.get(slider)).hasMessages(1));
        closed.findViewById(R.id.onekey_header_close_imv).performClick();
        await(() -> !closed.isShowing());
        assertFalse(((Handler) shimmer.get(slider)).hasMessages(1));
        // Another one; sliding confirms it on the server.
        String code = store.requestOneKeyLogin(id, "Game PC");
        OnekeyLoginDialog oneKey = (OnekeyLoginDialog) phone.dialog("统军令一键登录");
        assertEquals("Game PC", text(oneKey, R.id.onekey_platform_tv));
        assertEquals(code, text(oneKey, R.id.onekey_verify_tv));
        slide(oneKey.findViewById(R.id.onekey_slider));
        await(() -> store.oneKeyLoginConfirmed(code));
        await(() -> !oneKey.isShowing());

        // 5: news; "go and see" opens the news.
        servers.push(id, 5, "{\"msgtype\":1,\"title\":\"Patch notes\",\"cont\":\"Version 4.2 is out\",\"apkname\":\"\"}", "");
        Dialog news = phone.dialog("Patch notes");
        assertEquals("Version 4.2 is out", text(news, R.id.message_dialog_message_tv));
        click(news, R.id.message_dialog_right_btn);
        phone.started(NewsMoreActivity.class);

        // 6: an account notice; OK opens the change of bound phone for the account.
        servers.push(id, 6, "Please bind a new phone", "");
        click(phone.dialog("通知"), R.id.message_dialog_left_btn);
        assertEquals(id, phone.started(AskModifyBindPhoneActivity.class).getIntExtra("Id", 0));

        // 7: information; OK reports it read.
        servers.push(id, 7, "Logged in on the PC client", "");
        Dialog info = phone.dialog("登录通知");
        assertEquals("Logged in on the PC client", text(info, R.id.message_dialog_message_tv));
        click(info, R.id.message_dialog_left_btn);
        phone.acked(1);

        // Every push was acknowledged on arrival.
        for (PushServer.Push p : phone.pushes()) {
            assertTrue("push " + p.mode, p.acks.contains(0));
        }
        assertEquals(10, phone.pushes().size());
    }

    @Test
    public void aPushLongerThanOneReadReachesItsDialogWhole() throws Exception {
        phone = Phone.start(servers, "long.whole");
        // The app reads 512 bytes at a time; the frame's first part is kept until the rest comes.
        String text = String.join("", Collections.nCopies(40, "Maintenance tonight. "));
        servers.push(phone.account.id, 1, text, "");
        assertEquals(text, text(phone.dialog("最新消息"), R.id.message_dialog_message_tv));
    }

    @Test
    public void withNoScreenInFrontEachPushIsANotificationLeadingBackHome() throws Exception {
        phone = Phone.start(servers, "long.away");
        int id = phone.account.id;
        // The user leaves the app.
        phone.home.pause().stop();
        phone.toBackground(true);

        AccountStore store = servers.accounts();
        store.loginFromElsewhere(id, "PC client", "203.0.113.11", "7,8,46");
        servers.push(id, 1, "Maintenance tonight", "");
        servers.push(id, 2, "{\"versionName\":\"4.2.0\",\"updateContext\":\"Faster codes\"}", "");
        servers.push(id, 3, "{\"webTitle\":\"Spring event\",\"webTargetUrl\":\"http://action.example/spring.html\","
                + "\"shareTitle\":\"Spring\",\"shareContext\":\"Join the spring event\"}", "");
        store.requestOneKeyLogin(id, "Game PC");
        servers.push(id, 5, "{\"msgtype\":1,\"title\":\"Patch notes\",\"cont\":\"Version 4.2 is out\"}", "");
        servers.push(id, 6, "Please bind a new phone", "");
        servers.push(id, 7, "Logged in on the PC client", "");

        String[] actions = {"exp_login", "new_message", "new_version", "url_pic_text", "onekey_login", "news",
                "offline", "pc"};
        String[] titles = {"异常警告", "最新消息", "4.2.0 版本更新", "Spring event", "统军令一键登录", "Patch notes", "通知",
                "登录通知"};
        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<PushServer.Push> pushes = phone.pushes();
        assertEquals(8, pushes.size());
        for (PushServer.Push p : pushes) {
            Notification n = await(() -> {
                Notification shown = shadowOf(nm).getNotification(p.id);
                return shown != null && titles[p.mode].equals(
                        String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE))) ? shown : null;
            });
            Intent leadsTo = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), leadsTo.getComponent().getClassName());
            assertEquals("dianhun.action.app.push." + actions[p.mode], leadsTo.getAction());
            await(() -> !p.acks.isEmpty());
        }
        assertEquals("no dialog while away", phone.dialogsSeen, ShadowDialog.getShownDialogs().size());

        // Tapping the message's notification brings Home back with its dialog.
        phone.toBackground(false);
        Intent tapped = shadowOf(shadowOf(nm).getNotification(pushes.get(1).id).contentIntent).getSavedIntent();
        Robolectric.buildActivity(HomeActivity.class, tapped).setup();
        assertEquals("Maintenance tonight", text(phone.dialog("最新消息"), R.id.message_dialog_message_tv));
    }

    @Test
    public void anUnansweredHeartbeatIsSentThreeTimesMoreThenTheConnectionStops() throws Exception {
        phone = Phone.start(servers, "long.lost");
        PushServer.Device device = phone.device();
        servers.pushServer().answerHeartbeats = false;

        phone.heartbeatDue();
        // After each 5 s without an answer the heartbeat goes again, three times.
        for (int sent = 1; sent <= 4; sent++) {
            int n = sent;
            await(() -> device.heartbeats == n);
        }
        await(() -> !AppContent.getInstance().isConnected() && !servers.pushServer().devices().contains(device));
        assertEquals(4, device.heartbeats);
        Intent stopped;
        while ((stopped = shadowOf(phone.app).getNextStoppedService()) != null
                && !TCPServer.class.getName().equals(stopped.getComponent().getClassName())) {
            // other services the app stopped
        }
        assertNotNull("the long connection service was not stopped", stopped);
    }

    /**
     * The phone: the account logged in on it earlier (so it is stored with the device's serial and
     * seed), then the app started from the launcher, which opens Home, which starts the long
     * connection service; the service connects and the app registers.
     */
    public static final class Phone {
        public final Application app;
        public final AccountStore.Account account;
        public final ActivityController<HomeActivity> home;
        final String serial;
        final ServiceController<TCPServer> service;
        final PushServer pushServer;
        private final int firstPush;
        private int dialogsSeen;

        private Phone(Application app, AccountStore.Account account, String serial, ActivityController<HomeActivity> home,
                ServiceController<TCPServer> service, PushServer pushServer, int firstPush) {
            this.app = app;
            this.account = account;
            this.serial = serial;
            this.home = home;
            this.service = service;
            this.pushServer = pushServer;
            this.firstPush = firstPush;
            this.dialogsSeen = ShadowDialog.getShownDialogs().size();
        }

        public static Phone start(StubServers servers, String name) throws Exception {
            newProcess(RuntimeEnvironment.getApplication());
            Application app = phoneOnWifi();

            AccountStore.Account held = servers.accounts().addAccount(name + System.nanoTime() % 100000, "secret77",
                    "13800003333");
            LoginReply login = LoginReply.parse(send(login(held.name, "secret77", "", "")));
            assertEquals(held.id, login.getId());
            AccountInfo account = storeAccount(app, held, login.getExtraToken(), login.getSerialNumber(), now());
            System.arraycopy(login.getLoginSession(), 0, account.loginSession, 0, account.loginSession.length);
            AccountManager.getInstance().saveData(app);
            int firstPush = servers.pushServer().pushes().size();

            // The launcher opens the launch screen, which goes on to Home.
            ActivityController<HomeActivity> home = startHome(app);

            // What the system does with the service Home started.
            Intent started = null;
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (TCPServer.class.getName().equals(i.getComponent().getClassName())) {
                    started = i;
                }
            }
            assertNotNull("Home did not start the long connection", started);
            ServiceController<TCPServer> service = Robolectric.buildService(TCPServer.class, started).create()
                    .startCommand(0, 1);
            Phone phone = new Phone(app, held, login.getSerialNumber(), home, service, servers.pushServer(), firstPush);
            // Registered: the server knows the device by its serial, the app keeps the session id.
            await(() -> phone.device() != null && AppContent.getInstance().getLongSessionId() != null);
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what Home opened on its start is not looked at here
            }
            phone.dialogsSeen = ShadowDialog.getShownDialogs().size();
            return phone;
        }

        /** The device on the server's long connection, by the serial the app registered with. */
        public PushServer.Device device() {
            for (PushServer.Device d : pushServer.devices()) {
                if (serial.equals(d.serial)) {
                    return d;
                }
            }
            return null;
        }

        /** The pushes the server made since this phone started. */
        public List<PushServer.Push> pushes() {
            List<PushServer.Push> all = pushServer.pushes();
            return all.subList(firstPush, all.size());
        }

        /** The 150 s the heartbeat thread waits are over now. */
        public void heartbeatDue() throws Exception {
            LongConnectionService heartbeat = LongConnectionService.getInstance(app);
            await(() -> heartbeat.getState() == Thread.State.TIMED_WAITING);
            synchronized (heartbeat) {
                heartbeat.notify();
            }
        }

        /** A heartbeat goes out and its answer is taken in (the server time is kept again). */
        void heartbeat() throws Exception {
            PushServer.Device device = device();
            int before = device.heartbeats;
            AccountManager.getInstance().setServerDate("2000-01-01 00:00:00");
            heartbeatDue();
            await(() -> device.heartbeats == before + 1
                    && !"2000-01-01 00:00:00".equals(AccountManager.getInstance().getServerDate()));
        }

        /** The next dialog the app shows, by its title. */
        public Dialog dialog(String title) throws Exception {
            return await(() -> {
                List<Dialog> shown = ShadowDialog.getShownDialogs();
                for (int i = dialogsSeen; i < shown.size(); i++) {
                    Dialog d = shown.get(i);
                    if (d.isShowing() && (title.equals(text(d, R.id.message_dialog_title_tv))
                            || title.equals(text(d, R.id.onekey_header_tv)))) {
                        dialogsSeen = i + 1;
                        return d;
                    }
                }
                return null;
            });
        }

        /** The next activity started, which must be of the given class. */
        public Intent started(Class<? extends Activity> type) throws Exception {
            Intent next = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(type.getName(), next.getComponent().getClassName());
            return next;
        }

        /** The latest push reaches the server acknowledged with this read flag. */
        public void acked(int read) throws Exception {
            List<PushServer.Push> made = pushes();
            PushServer.Push last = made.get(made.size() - 1);
            await(() -> last.acks.contains(read));
        }

        /** Whether the app counts as running in front (the system's process importance). */
        public void toBackground(boolean away) {
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = app.getPackageName();
            process.pkgList = new String[] {app.getPackageName()};
            process.importance = away ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                    : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            shadowOf(am).setProcesses(Collections.singletonList(process));
        }

        /** Ends the connection and its threads, as when the process goes. */
        public void hangUp() throws Exception {
            LongConnectionGuard.getInstance(app).stopGuard();
            AppContent.getInstance().stopTcpServer();
            service.destroy();
            await(() -> (LongConnectionService.getConnectionState() == ConnectionState.None
                    || LongConnectionService.getConnectionState() == ConnectionState.Runned)
                    && (TcpClient.getConnectionState() == ConnectionState.None
                    || TcpClient.getConnectionState() == ConnectionState.Runned));
        }

        /**
         * A new process: the app's singletons made by earlier tests in this JVM (they hold that
         * test's application and activities) are dropped, and the application is this test's.
         */
        private static void newProcess(Application app) throws Exception {
            Class<?>[] singletons = {ActivityTracker.class, NotificationHelper.class, TcpIoHandler.class,
                    TcpMessageDispatcher.class, RetryManager.class, AccountManager.class, AppContent.class};
            for (Class<?> type : singletons) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, type == AppContent.class ? app : null);
            }
        }
    }

    /** The user slides the one-key login's slider all the way. */
    private static void slide(View slider) {
        float x = slider.getResources().getDimension(R.dimen.slider_margin_left) + 2;
        float y = slider.getResources().getDimension(R.dimen.slider_margin_top) + 2;
        float length = slider.getResources().getDimension(R.dimen.slidable_length);
        long down = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            slider.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    x + length * step / 10, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + length, y, 0));
    }

    static void click(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
    }

    static String text(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
