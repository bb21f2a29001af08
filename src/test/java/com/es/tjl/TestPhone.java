package com.es.tjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.es.app.Config2;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.WelcomeMainActivity;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.LoginCommand2;
import com.es.tjl.net.packet.LoginReply;
import com.es.tjl.store.filedown.DownService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AccountStore;

/**
 * What the job tests share: the phone they run on, an account logged in or stored on it, Home
 * opened from the launcher, and the main looper run while the stand-in servers answer.
 */
public final class TestPhone {

    /** The permissions the launch screen asks for: the phone's state and its storage. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** How far one step of {@link #await} runs the main looper's clock on. */
    public static final Duration STEP = Duration.ofMillis(20);

    private TestPhone() {
    }

    /** The test's application, on a connected Wi-Fi network as the app's network checks want. */
    public static Application onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return app;
    }

    /** Grants the launch screen's {@link #PERMISSIONS} and any more. */
    public static void grantPermissions(Application app, String... more) {
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(app).grantPermissions(more);
    }

    /**
     * What the system does when Home's store tab (AppManager.bindDownService) binds the download
     * service: it creates DownService and hands its binder to the connection.
     */
    public static void bindDownService(Application app) {
        DownService downloads = Robolectric.buildService(DownService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownService.class),
                downloads.onBind(new Intent(app, DownService.class)));
    }

    /**
     * The phone Home is opened on: on Wi-Fi, the launch screen's permissions granted (and any
     * more), the download service bound when asked.
     */
    public static Application phoneOnWifi(String... morePermissions) {
        Application app = onWifi();
        grantPermissions(app, morePermissions);
        bindDownService(app);
        return app;
    }

    /** The SD card is mounted. */
    public static void sdCardMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The device's time now, written as the app writes its dates. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The server's account stored on a phone that ran this version before, as its only and
     * current account, with the device's seed and serial; with a server date, the server time the
     * phone took at its last sync, the device's time then being now. Returns the stored account.
     */
    public static AccountInfo storeAccount(Application app, AccountStore.Account held, String seed, String serial,
            String serverDate) {
        AccountManager manager = AccountManager.getInstance();
        manager.initialize(app);
        manager.markFirstRunDone();
        manager.clearAccounts();
        PreferenceStore.getInstance(app).putInt("tjl_version", 42);
        AccountInfo account = new AccountInfo();
        account.accountId = held.id;
        account.accountName = held.name;
        account.telephone = held.phone;
        manager.addAccount(account);
        manager.setCurrentAccount(app, held.name);
        manager.setSeed(seed);
        manager.setSerialNumber(serial);
        if (serverDate != null) {
            manager.setServerDate(serverDate);
            manager.setLocalDate(now());
        }
        manager.saveData(app);
        return account;
    }

    /** Home as the launch screen, started from the launcher, opens it for a stored account. */
    public static ActivityController<HomeActivity> startHome(Application app) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeMainActivity.class, launch).setup();
        idle(Duration.ofSeconds(4));
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null
                && !HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // screens opened before Home
        }
        assertNotNull("Home not started", intent);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** The screen an intent starts, which must be of the given class. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The login request (LoginCommand2) the login screen makes on this device. */
    public static byte[] login(String account, String password, String serial, String deviceId) {
        LoginCommand2 command = new LoginCommand2();
        command.setAccount(account);
        command.setPassword(AccountStore.md5(password));
        command.withSerialNumber(serial);
        command.withDeviceId(deviceId);
        command.setVersion(42);
        command.setImei("860000000000001");
        return command.toBytes();
    }

    /** A request sent to the account server the way the login screen sends it, and its reply. */
    public static byte[] send(byte[] request) throws Exception {
        byte[] reply = new byte[1024];
        AtomicReference<String> outcome = new AtomicReference<String>();
        SocketConnector connector = SocketConnector.getInstance();
        connector.startBackgroundThread();
        connector.sendRequest(Config2.getHost(), Config2.serverPort, request, reply,
                () -> outcome.set("ok"), () -> outcome.set("failed"));
        assertEquals("ok", await(outcome::get));
        return reply;
    }

    /** Logs in through the account server as LoginActivity does and stores the account the same way. */
    public static AccountInfo logIn(Application app, String name, String password) throws Exception {
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LoginReply login = LoginReply.parse(send(login(name, password, "", "")));
        assertEquals(100, login.getReturnFlag());
        AccountManager manager = AccountManager.getInstance();
        manager.initialize(app);
        manager.setSeed(login.getExtraToken());
        manager.setSerialNumber(login.getSerialNumber());
        AccountInfo info = new AccountInfo();
        info.accountId = login.getId();
        info.accountName = login.getAccount();
        System.arraycopy(login.getLoginSession(), 0, info.loginSession, 0, info.session.length);
        manager.setCurrentAccount(app, info.accountName);
        manager.updateAccount(info);
        manager.saveData(app);
        return manager.getCurrentAccount();
    }

    /** The text of a screen's text view. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a text view inside a view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs what the main looper has due now, its clock standing still. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies still in flight (account sync, Home's loads) land before the next test. */
    public static void drainReplies() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper with its clock moved on by the duration. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Runs the main looper on ({@link #STEP} a step, with real time for the app's threads) until the
     * answer is there: a value, or true.
     */
    public static <T> T await(Callable<T> answer) throws Exception {
        for (int i = 0; i < 1000; i++) {
            idle(STEP);
            T value = answer.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer in 20 s of the app's time");
    }
}
