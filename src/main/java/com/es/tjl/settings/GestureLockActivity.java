/*
 * Gesture pattern screen with three modes taken from the intent: set a new pattern, verify the
 * stored one, or modify it by verifying first and then setting a new one. GestureListener receives
 * every finished gesture, increments errorCount and dispatches by mode. A new pattern must be
 * drawn twice and match before it is stored in PreferenceStore. Repeated verify failures set the
 * "gesture_lock" flag and switch to account login through AccountListDialog and LoginActivity. A
 * successful login clears all lock preferences and finishes with RESULT_OK. The thumbnail view
 * mirrors the main view's state on every change.
 */
package com.es.tjl.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.callback2.ResultCallback;
import com.es.tjl.dialog.AccountListDialog;
import com.es.tjl.main.LoginActivity;
import com.es.appstore.util.CircleHitArea;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.GestureLockView;

import java.util.List;

public class GestureLockActivity extends BaseActivity {

    public static final int MODE_SET = 1;

    public static final int MODE_VERIFY = 2;

    public static final int MODE_MODIFY = 3;

    /**
     * Intent extra holding one of the MODE_ values; if missing, verify mode is used.
     */
    public static final String EXTRA_LOCK_STATE = "KEY_ACTIVITY_LOCK_STATE";

    /**
     * Request code for LoginActivity; onActivityResult handles only this code.
     */
    private static final int REQUEST_LOGIN = 3001;

    /**
     * Once errorCount reaches this value on a counted failure, pattern input is replaced by
     * account login.
     */
    private static final int MAX_ERROR_COUNT = 4;

    private GestureLockView thumbnailView;
    private GestureLockView gestureView;

    private TextView tipTextView;
    private TextView forgetPwTextView;

    private Animation shakeAnimation;

    /**
     * Starts as verify (2) until getRecords reads the intent.
     */
    private int mode = 2;
    /**
     * Counts every gesture result, not only failures: in the set flow 1 and 2 mean the first and
     * second drawing of the new pattern; in verify it counts wrong attempts.
     */
    private int errorCount = 0;

    /**
     * Holds the stored pattern in verify and modify, then the first drawing of the new pattern
     * while setting.
     */
    private String savedKey = "";
    /**
     * Modify mode only: becomes true once the old pattern has been verified and drawing a new one
     * begins.
     */
    private boolean isSettingStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock_setting_layout);
        getRecords();
        initViews();
        // The flag is still set from an earlier lockout, so the pattern view stays hidden until
        // login succeeds.
        if (PreferenceStore.getInstance(this).getBoolean("gesture_lock")) {
            tipTextView.setTextColor(getResources().getColor(R.color.redff2d2a));
            tipTextView.setText(R.string._tjl_lock_must_verify_);
            showLoginDialog();
            gestureView.setVisibility(View.GONE);
        }
    }

    private void getRecords() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra(EXTRA_LOCK_STATE, MODE_VERIFY);
        }
    }

    private void initViews() {
        thumbnailView = (GestureLockView) findViewById(R.id.gv_thumbnail);
        thumbnailView.setPaintLineWidth(3.0f);

        gestureView = (GestureLockView) findViewById(R.id.gv);
        tipTextView = (TextView) findViewById(R.id.gv_tv);
        forgetPwTextView = (TextView) findViewById(R.id.gv_forget_pw);

        forgetPwTextView.setOnClickListener(new ForgetPwClickListener());

        gestureView.setOnGestureFinishListener(new GestureListener());

        // Shakes the tip text between −10 and +10 px; 10 reversed repeats give about 11 × 50 ms =
        // 550 ms.
        shakeAnimation = new TranslateAnimation(-10, 10, 0, 0);
        shakeAnimation.setDuration(50);
        shakeAnimation.setRepeatCount(10);
        shakeAnimation.setRepeatMode(Animation.REVERSE);

        updateViewsByMode();
    }

    private void updateViewsByMode() {
        if (mode == MODE_SET) {
            tipTextView.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
            tipTextView.setText(R.string._setting_gesture_lock_pw_1_);
            tipTextView.setVisibility(View.VISIBLE);
            gestureView.setIsSettingKey(true);
        } else if (mode == MODE_VERIFY) {
            tipTextView.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(R.string._verity_gesture_pw_);
            savedKey = PreferenceStore.getInstance(this).getString("gesturelockkey");
            gestureView.setKey(savedKey);
        } else if (mode == MODE_MODIFY) {
            tipTextView.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
            tipTextView.setText(R.string._input_former_gesture_pw_);
            tipTextView.setVisibility(View.VISIBLE);
            savedKey = PreferenceStore.getInstance(this).getString("gesturelockkey");
            gestureView.setKey(savedKey);
        }
    }

    /**
     * errorCount 1 stores the first drawing and asks for it again; errorCount 2 compares both. A
     * match saves the key and finishes; a mismatch restarts the pair.
     */
    private void handleKeyInput(String key) {
        if (errorCount == 1) {
            savedKey = key;
            tipTextView.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
            tipTextView.setText(R.string.__setting_gesture_lock_pw_2_);
            tipTextView.setVisibility(View.VISIBLE);
        } else if (errorCount == 2) {
            if (savedKey.equals(key)) {
                // Both the enabled flag and the key are written.
                PreferenceStore.getInstance(this).putBoolean("issettinggesturelock", true);
                PreferenceStore.getInstance(this).putString("gesturelockkey", key);
                setResult(RESULT_OK);
                finish();
            } else {
                tipTextView.setTextColor(getResources().getColor(R.color.redff2d2a));
                tipTextView.setText(R.string._input_two_gesture_pw_defferent_);
                tipTextView.startAnimation(shakeAnimation);
                // The next successful gesture is counted as 1 and so is treated as a new first
                // drawing.
                errorCount = 0;
            }
        }
    }

    /**
     * The key is not used; success only sets RESULT_OK and closes.
     */
    private void finishWithResult(String key) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The first successful call here is the old pattern being verified; later calls are the two
     * drawings of the new one.
     */
    private void handleVerifyInput(String key) {
        if (!isSettingStarted) {
            isSettingStarted = true;
            // Reset so the next two drawings arrive in handleKeyInput as 1 and 2.
            errorCount = 0;
            gestureView.setIsSettingKey(true);
            tipTextView.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
            tipTextView.setText(R.string._setting_gesture_lock_pw_1_);
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            handleKeyInput(key);
        }
    }

    private void showError(int errCode, int keyPointCount) {
        tipTextView.setVisibility(View.VISIBLE);
        // −1000 is a pattern with too few points (the message uses keyPointCount); the decrement
        // cancels the increment from onResult, so it does not count as an attempt.
        if (errCode == -1000) {
            tipTextView.setTextColor(getResources().getColor(R.color.redff2d2a));
            tipTextView.setText(getString(R.string._err_gesture_length_1_) + keyPointCount + getString(R.string.__err_gesture_length_2_));
            errorCount--;
        } else {
            // Example: wrong attempts 1 to 3 show 3, 2 and 1 tries left; the fourth reaches 4 and
            // triggers the login lockout.
            if (errorCount >= MAX_ERROR_COUNT) {
                tipTextView.setTextColor(getResources().getColor(R.color.redff2d2a));
                tipTextView.setText(R.string._tjl_lock_must_verify_);
                showLoginDialog();
                gestureView.setVisibility(View.GONE);
                // Persisted so that onCreate shows the lockout again if the screen is reopened
                // before login.
                PreferenceStore.getInstance(this).putBoolean("gesture_lock", true);
            } else {
                tipTextView.setTextColor(getResources().getColor(R.color.redff2d2a));
                tipTextView.setText(getResources().getString(R.string._err_gesture_had_input_time_)
                        + (MAX_ERROR_COUNT - errorCount) + getResources().getString(R.string._time_count_));
                tipTextView.startAnimation(shakeAnimation);
            }
        }
    }

    private void showLoginDialog() {
        AccountListDialog dialog = AccountListDialog.create(this, new LoginCallback());
        dialog.setTitleRes(R.string._choose_account_login_verfiy);
        dialog.showDialog();
    }

    /**
     * Resets the enabled flag, the key and the lockout flag together, leaving no pattern set.
     */
    private void clearLockSettings() {
        PreferenceStore.getInstance(this).putBoolean("issettinggesturelock", false);
        PreferenceStore.getInstance(this).putString("gesturelockkey", "");
        PreferenceStore.getInstance(this).putBoolean("gesture_lock", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // Successful login unlocks: the lock settings are cleared and the screen closes
                // with RESULT_OK.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    gestureView.setVisibility(View.VISIBLE);
                    clearLockSettings();
                    finish();
                } else {
                    // The screen stays open with the pattern hidden; only the result sent back
                    // changes.
                    setResult(RESULT_CANCELED);
                }
                break;
            default:
                break;
        }
    }

    class LoginCallback implements ResultCallback {
        @Override
        public void onResult(Object eventType) {
            // A null result from the dialog starts no login.
            if (eventType != null) {
                String account = eventType.toString();
                Intent intent = new Intent(GestureLockActivity.this, LoginActivity.class);
                // The chosen account goes to LoginActivity as LoginAccount; the request code
                // routes the reply to onActivityResult.
                intent.putExtra("LoginType", 3);
                intent.putExtra("LoginAccount", account);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }
    }

    class ForgetPwClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gv_forget_pw:
                    showLoginDialog();
                    break;
            }
        }
    }

    class GestureListener implements GestureLockView.OnGestureFinishListener {

        @Override
        public void onResult(Boolean isSuccess, String key, int errCode, int keyPointCount) {
            // Incremented before dispatch, so every handler sees the count that includes this
            // gesture.
            errorCount++;
            if (isSuccess) {
                switch (mode) {
                    case MODE_SET:
                        handleKeyInput(key);
                        break;
                    case MODE_VERIFY:
                        finishWithResult(key);
                        break;
                    case MODE_MODIFY:
                        handleVerifyInput(key);
                        break;
                    default:
                        break;
                }
            } else {
                showError(errCode, keyPointCount);
            }
        }

        @Override
        public void onStateChanged(CircleHitArea[] areas, List<Integer> selected,
                                   boolean isSettingKey, String key, boolean isSuccess, boolean isShowKeyPoint) {
            // The small view copies every state of the main view and is redrawn from any thread
            // through postInvalidate.
            if (thumbnailView != null) {
                thumbnailView.setIsSettingKey(isSettingKey);
                thumbnailView.setKey(key);
                thumbnailView.setResult(isSuccess);
                thumbnailView.setCanContinue(isShowKeyPoint);
                thumbnailView.setLinedCycles(selected);
                thumbnailView.setTouchedCycles(areas);
                thumbnailView.postInvalidate();
            }
        }
    }

}
