/*
 * Shows a four-page swipeable guide and also hosts an unlock flow. getRecords fills a ViewPager
 * with four views whose backgrounds are the welcome images, links a CirclePageIndicator to it and
 * puts a click listener on the last page. Each onStart reads the desktop_shortcut preference and,
 * while it is false, shows a two-button MessageDialog. The fingerprint callbacks, server
 * verification and gesture setup all come back through REQUEST_CODE_LOCK, where RESULT_OK opens
 * home and any result finishes the guide.
 */
package com.es.tjl.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.es.app.R;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.fingerprint.FingerprintAuthenticationDialogFragment;
import com.es.tjl.fingerprint.FingerprintHelper;
import com.es.tjl.settings.GestureLockActivity;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.MessageDialog;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.ServerApi;
import com.viewpagerindicator.CirclePageIndicator;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Welcome guide shown as swipeable pages.
 */
public class WelcomeActivity extends BaseActivity implements FingerprintAuthenticationDialogFragment.FingerprintDialogListener {
    /**
     * Page views in display order; ViewPagerAdapter reads them by position and reports zero pages
     * while this is null.
     */
    private List<View> pages = null;
    private CirclePageIndicator indicator;
    private Button button;
    private ViewPager viewPager = null;
    private ViewPagerAdapter adapter = null;
    /**
     * Tag under which the fingerprint dialog is added to the support fragment manager.
     */
    private static final String FINGERPRINT_FRAGMENT_TAG = "tjlFingerprintFragment";
    /**
     * Request code shared by server verification and gesture-lock setup, so onActivityResult
     * treats both results the same way.
     */
    private static final int REQUEST_CODE_LOCK = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        getRecords();
    }

    /**
     * Must run after setContentView, since the pager and indicator are looked up in the welcome
     * layout. Only view4, the last page, gets WelcomeStartClickListener, so tapping the first
     * three pages triggers nothing.
     */
    private void getRecords() {
        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        View view1 = new View(this);
        View view2 = new View(this);
        View view3 = new View(this);
        View view4 = new View(this);
        view1.setBackgroundResource(R.drawable.welcome_1);
        view2.setBackgroundResource(R.drawable.welcome_2);
        view3.setBackgroundResource(R.drawable.welcome_3);
        view4.setBackgroundResource(R.drawable.welcome_4);
        // The add order sets the page order: index 0 shows welcome_1 and index 3 shows welcome_4.
        pages = new ArrayList<View>();
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(view4);
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        indicator = (CirclePageIndicator) findViewById(R.id.welcome_viewpager_indicator);
        // The adapter is set before this call because CirclePageIndicator.setViewPager needs a
        // pager that already has an adapter, and it takes its dot count of four from it.
        indicator.setViewPager(viewPager);
        view4.setOnClickListener(new WelcomeStartClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.M)
    void authenticateWithFingerprint(Context context) {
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
            openGestureLock();
        }
    }

    private void openGestureLock() {
        ServerApi.startVerifyForResult(this, REQUEST_CODE_LOCK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_LOCK is handled, and the guide finishes after any result for it; home
        // is opened first only on RESULT_OK, so a cancelled verification just closes the screen.
        switch (requestCode) {
            case REQUEST_CODE_LOCK: {
                if (resultCode == RESULT_OK) {
                    ActivityLauncher.startHomeActivity(WelcomeActivity.this);
                }
                finish();
                break;
            }
        }
    }

    /**
     * Launches GestureLockActivity with KEY_ACTIVITY_LOCK_STATE 2; its result returns under
     * REQUEST_CODE_LOCK and is handled like verification.
     */
    final void openGestureLockSetup() {
        Intent intent = new Intent(this, GestureLockActivity.class);
        intent.putExtra("KEY_ACTIVITY_LOCK_STATE", 2);
        startActivityForResult(intent, REQUEST_CODE_LOCK);
    }

    /**
     * Adapter over the shared pages list; each page view is itself the item key, so
     * isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Adds the page view to the pager and returns that same view as the key; destroyItem later
         * removes it by the same position.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }
    }

    /**
     * Opens LoginActivity with LoginType 0 and finishes this activity, so Back does not return to
     * the guide.
     */
    final void openLoginAndFinish() {
        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        intent.putExtra("LoginType", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on every start, so the shortcut prompt shows again after returning from another screen
     * for as long as desktop_shortcut reads false.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PreferenceStore prefs = PreferenceStore.getInstance(getApplicationContext());
        boolean desktopShortcut = prefs.getBoolean("desktop_shortcut");
        if (desktopShortcut == false) {
            final MessageDialog m = new MessageDialog(this, MessageDialog.DialogButtonStyle.TwoBtn, R.style.DialogWithTwoBtn, false);
            m.setTitleText("\u63d0\u793a:");
            m.setMessageText("\u662f\u5426\u8981\u5728\u684c\u9762\u521b\u5efa\u5feb\u6377\u65b9\u5f0f?");
            m.getNegativeButton().setText("\u5426");
            m.getPositiveButton().setText("\u662f");
            m.getNegativeButton().setOnClickListener(new DialogDismissClickListener(this, m));

            m.getPositiveButton().setOnClickListener(new DialogClearClickListener(this, m));
            m.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancelling the fingerprint dialog exits the whole app through ActivityTracker, not just this
     * screen.
     */
    @Override
    public void onFingerprintCancelled() {
        ActivityTracker.getInstance().exitApp(getApplicationContext());
    }

    /**
     * Opens home without finishing this activity, unlike the verification path in
     * onActivityResult.
     */
    @Override
    public void onFingerprintAuthenticated() {
        ActivityLauncher.startHomeActivity(WelcomeActivity.this);
    }

    /**
     * The fingerprint fallback uses the same server verification as devices that get no
     * fingerprint method.
     */
    @Override
    public void onFingerprintFallback() {
        openGestureLock();
    }

}
