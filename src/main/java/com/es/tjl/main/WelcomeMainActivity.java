/*
 * Launch screen that decides where the app goes first. onCreate binds views and runs getRecords at
 * once if no permissions are missing, or later from onRequestPermissionsResult once request 0 is
 * fully granted. getRecords shows any cached banner, starts background services and account
 * loading, then takes one route: first run, upgrade, no account, fingerprint, gesture or plain
 * launch. The lock routes reach startCountdown on success, which leads to navigateAfterCountdown,
 * and hasNavigated lets only the first navigation act. onDestroy cancels any pending timer or
 * posted jump.
 */
package com.es.tjl.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.fingerprint.FingerprintAuthenticationDialogFragment;
import com.es.tjl.fingerprint.FingerprintHelper;
import com.es.tjl.main.http.request.LoginActionApi;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.settings.GestureLockActivity;
import com.es.tjl.widget.BaseActivity;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.PermissionUtils;
import com.es.appstore.util.ServerApi;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import net.tsz.afinal.FinalBitmap;

public class WelcomeMainActivity extends BaseActivity implements FingerprintAuthenticationDialogFragment.FingerprintDialogListener {
    Button countdownButton;
    private ImageView backgroundImage;
    private boolean hasAccount = false;
    /**
     * Guard checked and set by openHomeIfNotNavigated and openLoginIfNotNavigated, so repeated
     * navigation requests start at most one screen.
     */
    boolean hasNavigated = false;
    private FinalBitmap bitmapLoader;
    /**
     * Countdown length in milliseconds for the banner screen; with the 1000 ms interval in
     * startCountdown it spans three seconds.
     */
    private static final int COUNTDOWN_MILLIS = 3000;
    private static final String FINGERPRINT_FRAGMENT_TAG = "tjlFingerprintFragment";
    /**
     * Request code for both GestureLockActivity and server verification, so onActivityResult
     * handles both the same way.
     */
    private static final int REQUEST_CODE_GESTURE = 2001;
    /**
     * True only when getRecords found the stored banner key in the bitmap cache; it chooses the
     * timed path in startCountdown.
     */
    private boolean hasCachedBitmap = false;
    private CountDownTimer countdownTimer;
    /**
     * Last runnable posted on backgroundImage, kept so onDestroy can remove it before it fires.
     */
    private Runnable pendingJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_main_layout);
        bindViews();
        if (ServerApi.getMissingPermissions(this).size() == 0) {
            getRecords();
        }
    }

    /**
     * The cached banner is checked before any branch can call startCountdown, because
     * hasCachedBitmap decides between the timed skip screen and the plain one-second jump.
     */
    private void getRecords() {
        Config2.configureLog();

        // load picture
        bitmapLoader = FinalBitmap.create(this);
        bitmapLoader.init();

        // 读取缓存 banners
        String actionKey = PreferenceStore.getInstance(this).getString("login_action_pic");
        // An empty stored key means no banner was saved, so the cache lookup is skipped and
        // hasCachedBitmap stays false.
        if (!AppUtils.isEmpty(actionKey)) {
            Bitmap bitmap = bitmapLoader.getBitmapFromCache(actionKey);
            Log.d("actionKey: " + actionKey + ", hasCache:" + (bitmap != null));
            if (bitmap != null) {
                hasCachedBitmap = true;
                backgroundImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
                countdownButton.setVisibility(View.VISIBLE);
            }
        }

        // 下载最新 banner
        LoginActionApi.requestLoginActionCache(this, bitmapLoader);

        // run socket thread
        SocketConnector.getInstance().startBackgroundThread();

        //检测登录的用户信息
        AccountManager.getInstance().initialize(this);


        ServerApi.initOnLaunch(this);

        //检测账户信息
        hasAccount = AccountManager.getInstance().getAccounts().size() > 0;
        // Branches are tried in order and the first match wins: a first run or an upgrade
        // schedules its task even with saved accounts, no account skips both lock checks, and
        // fingerprint takes precedence over gesture when both preferences are true.
        if (AccountManager.getInstance().isFirstRun()) {
            //首次进入-加载欢迎页
            handleFirstRun();
            ServerApi.reportEvent(0, 6);
            pendingJump = new WelcomeMainTask(this);
            // View.postDelayed runs the task on the main thread one second later; the reference is
            // kept so onDestroy can remove it.
            backgroundImage.postDelayed(pendingJump, 1000);
        } else if (AppUtils.getVersionCode(this) > PreferenceStore.getInstance(this).getInt("tjl_version")) {
            //覆盖安装的时候也会进入欢迎界面
            pendingJump = new WelcomeFinishTask(this);
            // Reached when the installed version code exceeds the stored tjl_version, for example
            // 12 > 11; equal values fall through to the account checks.
            backgroundImage.postDelayed(pendingJump, 1000);
        } else if (!hasAccount) {
            //未登录
            ServerApi.reportEvent(0, 7);
            startCountdown(hasAccount);
        } else if (PreferenceStore.getInstance(this).getBoolean("issettingfingerprintlock")) {
            //指纹登录
            ServerApi.reportEvent(0, 7);
            authenticateWithFingerprint(this);
        } else if (PreferenceStore.getInstance(this).getBoolean("issettinggesturelock")) {
            //手势登录
            ServerApi.reportEvent(0, 7);
            openGestureLock();
        } else {
            //普通登录
            ServerApi.reportEvent(0, 7);
            startCountdown(hasAccount);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array is ignored, as is any request code other than 0; a denial is
        // passed to super.
        if (grantResults.length != 0) {
            switch (requestCode) {
                case 0:
                    if (PermissionUtils.allGranted(grantResults)) {
                        getRecords();
                    } else {
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing the posted runnable keep a navigation from firing
        // after this activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (pendingJump != null && backgroundImage != null) {
            backgroundImage.removeCallbacks(pendingJump);
        }
        super.onDestroy();
    }

    private void bindViews() {
        backgroundImage = (ImageView) findViewById(R.id.welcome_main_imv);
        countdownButton = (Button) findViewById(R.id.countdown_btn);
    }

    private void emptyHook() {
    }

    private void handleFirstRun() {
        Log.d("frist time release res");
        ServerApi.releaseResources(this, true);
    }

    private void openGestureLock() {
        Intent intent = new Intent(this, GestureLockActivity.class);
        intent.putExtra("KEY_ACTIVITY_LOCK_STATE", 2);
        this.startActivityForResult(intent, REQUEST_CODE_GESTURE);
    }

    final void openWelcomeActivity() {
        Intent intent = new Intent(WelcomeMainActivity.this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens LoginActivity with LoginType 0 only on the first navigation request; later calls
     * return without effect.
     */
    private void openLoginIfNotNavigated() {
        if (!hasNavigated) {
            hasNavigated = true;
            Intent intent = new Intent(WelcomeMainActivity.this, LoginActivity.class);
            intent.putExtra("LoginType", 0);
            startActivity(intent);
            finish();
        }
    }

    private void openHomeIfNotNavigated() {
        if (!hasNavigated) {
            hasNavigated = true;
            startActivity(new Intent(WelcomeMainActivity.this, HomeActivity.class));
            finish();
        }
    }


    /**
     * With a cached banner, runs a WelcomeSkipTimer of 3000 ms ticking every 1000 ms and binds the
     * skip button to it; a non-empty login_action_jump also makes the banner clickable. Without
     * one, WelcomeDelayedJump is posted after 1000 ms. Both receive hasAccount for the later
     * choice of target.
     */
    private void startCountdown(boolean hasAccount) {
        if (hasCachedBitmap) {
            //有缓存的话开倒计时
            CountDownTimer timer = new WelcomeSkipTimer(this, COUNTDOWN_MILLIS, 1000, hasAccount);
            countdownTimer = timer;
            timer.start();
            countdownButton.setOnClickListener(new WelcomeSkipClickListener(this, timer, hasAccount));
            String actionUrl = PreferenceStore.getInstance(this).getString("login_action_jump");
            if (!AppUtils.isEmpty(actionUrl)) {
                backgroundImage.setOnClickListener(new WelcomeBannerClickListener(this, actionUrl));
            }
        } else {
            pendingJump = new WelcomeDelayedJump(this, hasAccount);
            backgroundImage.postDelayed(pendingJump, 1000);
        }
    }

    /**
     * Single routing point: true goes home and false goes to login, each guarded by hasNavigated.
     */
    final void navigateAfterCountdown(boolean hasAccount) {
        //已经登录： 首页， 需要登录：登录页面
        if (hasAccount) {
            openHomeIfNotNavigated();
        } else {
            openLoginIfNotNavigated();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK continues into the countdown with the stored hasAccount; any other result
        // finishes the activity without opening a screen.
        switch (requestCode) {
            case REQUEST_CODE_GESTURE:
                if (resultCode == RESULT_OK) {
                    startCountdown(hasAccount);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Cancelling fingerprint exits the whole app through ActivityTracker instead of falling back
     * to another lock.
     */
    @Override
    public void onFingerprintCancelled() {
        ActivityTracker.getInstance().exitApp(this.getApplicationContext());
    }

    @Override
    public void onFingerprintAuthenticated() {
        startCountdown(hasAccount);
    }

    @Override
    public void onFingerprintFallback() {
        openGestureLockFromFingerprint();
    }

    private void openGestureLockFromFingerprint() {
        ServerApi.startVerifyForResult(this, REQUEST_CODE_GESTURE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void authenticateWithFingerprint(Context context) {
        FingerprintHelper fingerprintHelper = AppContent.getInstance().getFingerprint();
        KeyStore store = fingerprintHelper.getKeyStore();
        KeyGenerator generator = fingerprintHelper.getKeyGenerator();
        Cipher cipher = fingerprintHelper.initCipher(store);
        FingerprintHelper.AuthMethod method = fingerprintHelper.getAuthMethod(context, store, generator, cipher);

        if (method == FingerprintHelper.AuthMethod.FINGERPRINT) {
            FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
            fragment.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
            fragment.show(getSupportFragmentManager(), FINGERPRINT_FRAGMENT_TAG);
        } else {
            openGestureLockFromFingerprint();
        }
    }

}
