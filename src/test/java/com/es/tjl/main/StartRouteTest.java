package com.es.tjl.main;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.grantPermissions;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.settings.GestureLockActivity;
import com.es.tjl.widget.MessageDialog;

import net.tsz.afinal.FinalBitmap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.Arrays;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * The launch screen's route, started the way the launcher starts it: a fresh install goes
 * through the permission dialog to the guide and from its last page to login; with no account
 * the launch screen counts down to login (with a skip button once the boot picture is cached);
 * with an account and a gesture or fingerprint lock it asks for the gesture or the finger first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    private static AccountStore accounts;
    private Application app;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Before
    public void phoneOnWifi() {
        app = onWifi();
    }

    @Test
    public void freshInstallAsksForPermissionsThenShowsTheGuideWhoseLastPageOpensLogin() {
        WelcomeMainActivity launch = launch();
        // The permission dialog: "next step", then the user allows what the system asks.
        MessageDialog permissionDialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(permissionDialog.isShowing());
        permissionDialog.getPrimaryButton().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        launch.onRequestPermissionsResult(0, request.requestedPermissions, granted);
        assertNull(shadowOf(app).getNextStartedActivity());

        idle(Duration.ofSeconds(1));
        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class, guideIntent).setup().get();
        MessageDialog shortcutDialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(shortcutDialog.isShowing());
        shortcutDialog.getPositiveButton().performClick();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
        assertTrue(PreferenceStore.getInstance(app).getBoolean("desktop_shortcut"));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.welcome_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        idle(Duration.ofMillis(100));
        pageWithListener(pager).performClick();
        assertLogin(shadowOf(app).getNextStartedActivity());
        assertTrue(guide.isFinishing());

        // The next start knows the first run is over and the version seen: no account, so login
        // (after one second, or the countdown if the boot picture has come meanwhile).
        WelcomeMainActivity again = launch();
        idle(Duration.ofSeconds(3));
        assertLogin(shadowOf(app).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAccountTheLaunchScreenGoesToLoginAndOnceThePictureIsCachedItsSkipButtonDoes() throws Exception {
        installedBefore();
        grantPermissions(app);
        WelcomeMainActivity first = launch();
        assertEquals(View.GONE, first.countdownButton.getVisibility());
        idle(Duration.ofSeconds(1));
        assertLogin(shadowOf(app).getNextStartedActivity());

        // Meanwhile the boot picture came from the server into the cache.
        String picture = null;
        for (int i = 0; i < 500 && (picture == null || FinalBitmap.create(app).getBitmapFromCache(picture) == null); i++) {
            idle(Duration.ofMillis(10));
            Thread.sleep(20);
            picture = PreferenceStore.getInstance(app).getString("login_action_pic");
        }
        assertNotNull(FinalBitmap.create(app).getBitmapFromCache(picture));

        WelcomeMainActivity second = launch();
        assertEquals(View.VISIBLE, second.countdownButton.getVisibility());
        idle(Duration.ofMillis(1100));
        assertEquals("跳过 1", second.countdownButton.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A quick second tap opens nothing more.
        second.countdownButton.performClick();
        second.countdownButton.performClick();
        assertLogin(shadowOf(app).getNextStartedActivity());
        idle(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The server withdraws the picture (validflag 0, no picture): the next start forgets it.
        StubServers.start().web().bootValid = 0;
        try {
            launch();
            await(() -> PreferenceStore.getInstance(app).getString("login_action_pic").isEmpty());
        } finally {
            StubServers.start().web().bootValid = 1;
        }
    }

    @Test
    public void withAnAccountAndAGestureLockTheGestureIsAskedAndAPassedOneLeadsHome() {
        installedBefore();
        storeAccount("route.gesture");
        PreferenceStore.getInstance(app).putBoolean("issettinggesturelock", true);
        grantPermissions(app);

        WelcomeMainActivity launch = launch();
        idle(Duration.ofMillis(100));
        ShadowActivity.IntentForResult lock = shadowOf(launch).getNextStartedActivityForResult();
        assertEquals(GestureLockActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertEquals(2, lock.intent.getIntExtra("KEY_ACTIVITY_LOCK_STATE", 0));
        assertFalse(launch.isFinishing());

        shadowOf(launch).receiveResult(lock.intent, Activity.RESULT_OK, null);
        idle(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAFingerprintLockTheFingerprintDialogAsksAndARecognizedFingerLeadsHome() {
        installedBefore();
        storeAccount("route.finger");
        PreferenceStore.getInstance(app).putBoolean("issettingfingerprintlock", true);
        grantPermissions(app);
        DeviceKeyStore.install();
        FingerprintManager fingerprints = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);

        WelcomeMainActivity launch = launch();
        DialogFragment dialog = (DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("tjlFingerprintFragment");
        assertTrue(dialog.getDialog().isShowing());
        sensor.authenticationSucceeds();
        idle(Duration.ofSeconds(1));
        assertFalse(dialog.isAdded());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An account the server holds, stored on the phone as a login leaves it. */
    private void storeAccount(String name) {
        AccountStore.Account held = accounts.addAccount(name, "secret77", "13800001111");
        AccountInfo account = new AccountInfo();
        account.accountId = held.id;
        account.accountName = name;
        account.telephone = "13800001111";
        AccountManager.getInstance().addAccount(account);
        AccountManager.getInstance().saveData(app);
    }

    /** What the app leaves after an earlier run of this version: first run over, version seen. */
    private void installedBefore() {
        AccountManager.getInstance().initialize(app);
        AccountManager.getInstance().markFirstRunDone();
        PreferenceStore.getInstance(app).putInt("tjl_version", 42);
    }

    private WelcomeMainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WelcomeMainActivity.class, intent).setup().get();
    }

    private static View pageWithListener(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page to tap");
    }

    private static void assertLogin(Intent intent) {
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("LoginType", -1));
    }
}
