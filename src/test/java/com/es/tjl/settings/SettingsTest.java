package com.es.tjl.settings;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.now;
import static com.es.tjl.TestPhone.phoneOnWifi;
import static com.es.tjl.TestPhone.sdCardMounted;
import static com.es.tjl.TestPhone.startHome;
import static com.es.tjl.TestPhone.storeAccount;
import static com.es.tjl.TestPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.es.app.Config2;
import com.es.app.R;
import com.es.appstore.util.SignUtil;
import com.es.tjl.TestPhone;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.down.DownLoadServer;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.LoginActivity;
import com.es.tjl.main.WelcomeMainActivity;
import com.es.tjl.service.NotificationTjlCodeServer;
import com.es.tjl.web.WebDHclient;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.MessageDialog;
import com.es.tjl.widget.SwitchButton;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.umeng.fb.FeedbackAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * The settings reached from Home's center tab, for an account stored on the phone: each row's
 * screen, the push and notification-code switches with the code's colour, the gesture lock (set,
 * asked at launch, four misses and the login that lifts it), the version check and upgrade against
 * the stand-in servers, and the feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final int[] PATTERN = {0, 1, 2, 5};

    private static AccountStore accounts;
    private Application app;
    private AccountStore.Account held;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Before
    public void phoneWithAnAccount() {
        app = phoneOnWifi(Manifest.permission.CAMERA);
        sdCardMounted();

        held = accounts.addAccount("set" + System.nanoTime() % 1000000, "secret77", "13800005555");
        Random random = new Random();
        storeAccount(app, held, "5EED" + (100000 + random.nextInt(900000)),
                "TJ" + (10000000 + random.nextInt(90000000)) + (100000 + random.nextInt(900000)), now());
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        drainReplies();
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        SettingActivity settings = openSettings();

        SerialActivity serial = start(settings, R.id.check_serial_number_isbtn, SerialActivity.class);
        String number = AccountManager.getInstance().getSerialNumber();
        assertEquals(number.substring(0, 4) + "-" + number.substring(4, 8) + "-" + number.substring(8, 12) + "-"
                + number.substring(12), text(serial, R.id.serail_number));
        assertEquals(View.GONE, serial.findViewById(R.id.bind_account_btn).getVisibility());

        assertEquals(AdjustTimeActivity.class.getName(), open(settings, R.id.adjust_time_isbtn).getComponent().getClassName());
        assertEquals(SettingGestureLockActivity.class.getName(), open(settings, R.id.gesture_lock_isbtn).getComponent().getClassName());
        assertEquals(VersionActivity.class.getName(), open(settings, R.id.version_check_isbtn).getComponent().getClassName());
        assertEquals(NotificationSettingActivity.class.getName(), open(settings, R.id.notification_setting_isbtn).getComponent().getClassName());
        Intent help = open(settings, R.id.help_isbtn);
        assertEquals(WebDHclient.class.getName(), help.getComponent().getClassName());
        assertEquals("file:///android_asset/html/dh_fqa.html", help.getStringExtra("IntentKeyUrl"));
        assertEquals("Version 4.1.1", text(start(settings, R.id.about_isbtn, AboutActivity.class), R.id.about_version_tv));

        // The push reminder is kept and reported to the server.
        NewsBotherActivity news = start(settings, R.id.message_isbtn, NewsBotherActivity.class);
        long reported = pushOnReports();
        switchOf(news, R.id.news_bother_night_sbtn).performClick();
        assertEquals(1, Config2.getPushSwitch(app));
        await(() -> pushOnReports() > reported);

        // The fingerprint lock is refused on a phone without a sensor, taken with an enrolled finger.
        SettingFingerprintLockActivity fingerprint = start(settings, R.id.fingerprint_lock_isbtn, SettingFingerprintLockActivity.class);
        SwitchButton fingerprintSwitch = switchOf(fingerprint, R.id.setting_gesture_lock_sbtn);
        fingerprintSwitch.performClick();
        assertFalse(fingerprintSwitch.isChecked());
        assertEquals(app.getString(R.string.fingerprint_hardware_not_detected), ShadowToast.getTextOfLatestToast());
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        fingerprintSwitch.performClick();
        assertTrue(PreferenceStore.getInstance(app).getBoolean("issettingfingerprintlock"));
    }

    @Test
    public void theNotificationShowsTheCodeInTheChosenColour() throws Exception {
        NotificationSettingActivity notification = start(openSettings(), R.id.notification_setting_isbtn,
                NotificationSettingActivity.class);
        while (shadowOf(app).getNextStartedService() != null) {
            // services Home started
        }
        switchOf(notification, R.id.notification_setting_sbtn).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationTjlCodeServer.class.getName(), service.getComponent().getClassName());

        notification.findViewById(R.id.notification_setting_color_imgbtn).performClick();
        SelectColorActivity select = Robolectric.buildActivity(SelectColorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ColorPicker picker = (ColorPicker) select.findViewById(R.id.picker);
        picker.setColor(0xFF2E7D32);
        select.findViewById(R.id.change_color_btn).performClick();
        int colour = picker.getColor();
        assertEquals(colour, PreferenceStore.getInstance(app).getInt("notification_color"));

        NotificationTjlCodeServer code = Robolectric.buildService(NotificationTjlCodeServer.class, service).create().get();
        Notification shown = shadowOf(code).getLastForegroundNotification();
        assertEquals(colour, shown.color);
        code.onDestroy();
    }

    @Test
    public void aGestureSetTwiceIsAskedAtTheNextLaunch() throws Exception {
        SettingGestureLockActivity setting = start(openSettings(), R.id.gesture_lock_isbtn, SettingGestureLockActivity.class);
        switchOf(setting, R.id.setting_gesture_lock_sbtn).performClick();
        ShadowActivity.IntentForResult set = shadowOf(setting).getNextStartedActivityForResult();
        GestureLockActivity lock = startLock(set.intent);
        // Too short: the tip names the minimum.
        draw(lock, 0, 3, 6);
        assertEquals("Connect at least 4 points.", text(lock, R.id.gv_tv));
        draw(lock, PATTERN);
        assertFalse(lock.isFinishing());
        draw(lock, PATTERN);
        assertTrue(lock.isFinishing());
        shadowOf(setting).receiveResult(set.intent, shadowOf(lock).getResultCode(), null);
        assertTrue(PreferenceStore.getInstance(app).getBoolean("issettinggesturelock"));
        assertEquals(SignUtil.sign("0125"), PreferenceStore.getInstance(app).getString("gesturelockkey"));

        GestureLockActivity asked = lockAtLaunch();
        draw(asked, PATTERN);
        assertTrue(asked.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(asked).getResultCode());
    }

    @Test
    public void aGestureThatDoesNotMatchIsRefusedAndFourMissesAskForALogin() throws Exception {
        // What setting the pattern left.
        PreferenceStore.getInstance(app).putBoolean("issettinggesturelock", true);
        PreferenceStore.getInstance(app).putString("gesturelockkey", SignUtil.sign("0125"));

        GestureLockActivity lock = lockAtLaunch();
        draw(lock, 0, 3, 6, 7);
        assertFalse(lock.isFinishing());
        assertTrue(text(lock, R.id.gv_tv).contains("3"));
        for (int i = 0; i < 3; i++) {
            draw(lock, 0, 3, 6, 7);
        }
        assertEquals(View.GONE, lock.findViewById(R.id.gv).getVisibility());
        assertTrue(PreferenceStore.getInstance(app).getBoolean("gesture_lock"));

        // The account list offers the stored account; its password login lifts the lock.
        Dialog accountList = ShadowDialog.getLatestDialog();
        ListView list = find(accountList.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult relogin = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(3, relogin.intent.getIntExtra("LoginType", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, relogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("secret77");
        login.findViewById(R.id.login_button).performClick();
        await(login::isFinishing);
        shadowOf(lock).receiveResult(relogin.intent, shadowOf(login).getResultCode(), null);

        assertTrue(lock.isFinishing());
        assertFalse(PreferenceStore.getInstance(app).getBoolean("issettinggesturelock"));
        assertFalse(PreferenceStore.getInstance(app).getBoolean("gesture_lock"));
    }

    @Test
    public void anUpdateTheServerSaysIsNotNeeded() throws Exception {
        accounts.latestVersionCode = 42;
        try {
            VersionActivity version = start(openSettings(), R.id.version_check_isbtn, VersionActivity.class);
            version.findViewById(R.id.version_updata_btn).performClick();
            String latest = app.getString(R.string._alrealy_is_newest_);
            await(() -> latest.equals(text(version, R.id.version_updata_tv)));
            assertEquals(latest, ShadowToast.getTextOfLatestToast());
        } finally {
            accounts.latestVersionCode = 43;
        }
    }

    @Test
    public void anUpdateIsDownloadedAndOfferedForInstall() throws Exception {
        SettingActivity settings = openSettings();
        // The download service Home started.
        Intent started;
        while (!DownLoadServer.class.getName().equals((started = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
            // other services
        }
        long before = downloadWorkers();
        // Stopped and started again by the system, the service keeps one worker.
        Robolectric.buildService(DownLoadServer.class, started).create().destroy();
        Robolectric.buildService(DownLoadServer.class, started).create();
        await(() -> downloadWorkers() == before + 1);

        VersionActivity version = start(settings, R.id.version_check_isbtn, VersionActivity.class);
        version.findViewById(R.id.version_updata_btn).performClick();
        MessageDialog offer = await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                ? (MessageDialog) ShadowDialog.getLatestDialog() : null);
        assertTrue(text(version, R.id.version_updata_tv).startsWith("4.2.0"));
        offer.getConfirmButton().performClick();

        Intent installer = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals(app.getPackageName() + ".apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void theFeedbackIsKept() throws Exception {
        HomeActivity home = startHome(app).get();
        home.findViewById(R.id.main_center).performClick();
        idle(Duration.ofMillis(500));
        home.findViewById(R.id.feedback_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("The code was late once.");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));

        assertTrue(new FeedbackAgent(app).getFeedbacks().contains("The code was late once."));
    }

    /** The center tab's settings entry. */
    private SettingActivity openSettings() {
        HomeActivity home = startHome(app).get();
        home.findViewById(R.id.main_center).performClick();
        idle(Duration.ofMillis(500));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what Home opened on its own
        }
        home.findViewById(R.id.setting_btn).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private Intent open(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private <T extends Activity> T start(SettingActivity settings, int row, Class<T> screen) {
        return TestPhone.start(screen, open(settings, row));
    }

    /** The gesture screen the launch screen asks for. */
    private GestureLockActivity lockAtLaunch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeMainActivity welcome = Robolectric.buildActivity(WelcomeMainActivity.class, launch).setup().get();
        idle(Duration.ofMillis(100));
        Intent lock = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(GestureLockActivity.MODE_VERIFY, lock.getIntExtra(GestureLockActivity.EXTRA_LOCK_STATE, 0));
        return startLock(lock);
    }

    private static GestureLockActivity startLock(Intent intent) {
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
        idle(Duration.ofMillis(100));
        return lock;
    }

    /** A finger drawn through the dots (0..8, row by row), then lifted. */
    private static void draw(GestureLockActivity lock, int... dots) throws InterruptedException {
        View view = lock.findViewById(R.id.gv);
        float radius = view.getWidth() / 6f;
        long down = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = (2 * (dots[i] % 3) + 1) * radius;
            y = (2 * (dots[i] / 3) + 1) * radius;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + dots.length, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofMillis(100));
        // The view takes a new gesture a second after the finger is lifted, reset on the main thread.
        Thread.sleep(1100);
        idle(Duration.ofMillis(10));
    }

    /** Threads running a download service's worker. */
    private static long downloadWorkers() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith(".DownLoadWorker"))).count();
    }

    /** Reports of the push reminder switched on (ExtraInfo level 12). */
    private static long pushOnReports() {
        return accounts.reports().stream().filter(r -> r.startsWith("23 ") && r.contains(" level=12 ")).count();
    }

    private static SwitchButton switchOf(Activity screen, int id) {
        return ((ImageSwitchButton) screen.findViewById(id)).getSwitchBtn();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
