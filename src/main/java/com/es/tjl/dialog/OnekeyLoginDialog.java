/*
 * Shows a one-key login request: the platform name, a verify code, the masked account name, and a
 * round bar that counts down the time limit. The user ends it by sliding the slider, tapping
 * close, or letting the bar complete. Each of those paths reports its action code through
 * ServerApi.reportLoginAction with the login's account id and token, then dismisses; a toast
 * appears if reporting throws. create asks DialogManager to cancel any dialog for the same account
 * and token before it registers the new one. If login is null or its account is unknown,
 * pendingDismiss makes onStart close the dialog two seconds after it appears.
 */
package com.es.tjl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.dialog.manager.DialogManager;
import com.es.tjl.entities.AppOnekeyLogin;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.RoundProgressBar;
import com.es.tjl.widget.SlideView;

public class OnekeyLoginDialog extends Dialog {

    private Context context;

    private TextView headerView;

    private TextView verifyView;

    private TextView platformView;

    private TextView accountView;

    private ImageView closeImage;

    /**
     * Package-private so that CountdownHandler can read and step the bar.
     */
    RoundProgressBar progressBar;

    private SlideView slideView;

    /**
     * Must equal the literal 1 that CountdownHandler handles and sends again.
     */
    private static final int MSG_TICK = 1;

    private static final int TICK_INTERVAL_MS = 1000;

    private boolean pendingDismiss = false;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds it. So the dialog must
     * be built on a thread that has a Looper, normally the main thread, and the same holds for
     * countdownHandler.
     */
    private Handler mainHandler = new Handler();

    private AppOnekeyLogin login;

    Handler countdownHandler = new CountdownHandler(OnekeyLoginDialog.this);

    private OnekeyLoginDialog(final Context context, boolean canceled, AppOnekeyLogin login){
        super(context, R.style.CustomDialogAnim);
        this.context = context;
        this.login = login;
        // setCancelable is not called, so the back key can still cancel. That path dismisses
        // without removing a queued tick, and CountdownHandler then stops sending ticks because
        // isShowing is false.
        setCanceledOnTouchOutside(canceled);
        setLayout(R.layout.dialog_onekey_login);
        initViews();
    }



    public static OnekeyLoginDialog create(final Context context, final AppOnekeyLogin login){
        if(login != null) {
            // Skipped for a null login, which has no account id or token to match.
            DialogManager.getInstance().cancelDialog(context, login.getAccountId(), login.getToken());
        }
        OnekeyLoginDialog dialog = new OnekeyLoginDialog(context, false, login);
        DialogManager.getInstance().addDialog(dialog);
        return  dialog;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs when the dialog is shown, so the 2000 ms count starts from when it appears.
        if(pendingDismiss){
            dismissDelayed(2000);
        }
    }

    private void initViews(){
        headerView = (TextView) findViewById(R.id.onekey_header_tv);
        closeImage = (ImageView) findViewById(R.id.onekey_header_close_imv);
        closeImage.setOnClickListener(new CloseClickListener());
        platformView = (TextView) findViewById(R.id.onekey_platform_tv);
        accountView = (TextView) findViewById(R.id.onekey_account_tv);
        verifyView = (TextView) findViewById(R.id.onekey_verify_tv);
        progressBar = (RoundProgressBar) findViewById(R.id.onekey_limit_time_rbar);
        if(login != null){
            platformView.setText(login.getPlatformName());
            verifyView.setText(login.getVerifyCode());
            AccountInfo accountInfo =  AccountManager.getInstance().findAccountById(login.getAccountId());
            if(accountInfo != null){
                accountView.setText(AppUtils.maskAccount(accountInfo.accountName));
                // A limit of "45" sets the max to 45, about 45 one-second ticks; any string that
                // AppUtils.isNumeric rejects falls back to 60.
                if(AppUtils.isNumeric(login.getLimitTime())) {
                    progressBar.setMax(Integer.valueOf(login.getLimitTime()));
                }else{
                    progressBar.setMax(60);
                }
                progressBar.setOnProgressListener(new ProgressTimeoutListener());
                slideView = (SlideView) findViewById(R.id.onekey_slider);
                slideView.setSlideListener(new SlideUnlockListener());
                // The first tick is sent here after one second; CountdownHandler sends every tick
                // after it.
                countdownHandler.sendEmptyMessageDelayed(MSG_TICK,TICK_INTERVAL_MS);
            }else{
                // For an unknown account, the raw id is shown, and neither the slider listener nor
                // the countdown is set up.
                accountView.setText(String.valueOf(login.getAccountId()));
                UiUtils.showToast(getContext(),R.string._onekey_login_failure_account_);
                pendingDismiss = true;
            }
        }else{
            pendingDismiss = true;
        }

    }

    private void setLayout(int layout) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void showDialog(){
        if(!isShowing()){
            show();
        }
    }

    public void dismissDialog(){
        // Removing queued ticks first stops the countdown even when the dialog is no longer
        // showing.
        countdownHandler.removeMessages(MSG_TICK);
        if(isShowing()){
            dismiss();
        }
    }

    public void dismissDelayed(long delay){
        // The posted DismissRunnable is never removed, so it may run after an earlier dismissal;
        // dismissDialog's guard then only clears queued ticks.
        mainHandler.postDelayed(new DismissRunnable(OnekeyLoginDialog.this), delay);
    }


    /** Reports action 1 (closed) and dismisses. */
    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.onekey_header_close_imv:
                    try {
                        Context activity = ActivityTracker.getInstance().getCurrentActivity();
                        // The current activity is preferred as the report's context, with the
                        // dialog's own context as the fallback. A failure only shows a toast, and
                        // the dialog still closes.
                        ServerApi.reportLoginAction(activity == null ? getContext() : activity,1,login.getAccountId(),login.getToken());
                    }catch (Exception e){
                        UiUtils.showToast(getContext(),R.string._onekey_login_failure_ex);
                    }
                    OnekeyLoginDialog.this.dismissDialog();
                    break;
            }
        }
    }

    /** Reports action 0 (slid to confirm). */
    class SlideUnlockListener implements SlideView.SlideListener{

        @Override
        public void onSlideComplete() {
            try {
                Context activity = ActivityTracker.getInstance().getCurrentActivity();
                ServerApi.reportLoginAction(activity == null ? getContext() : activity,0,login.getAccountId(),login.getToken());
            }catch (Exception e){
                UiUtils.showToast(getContext(),R.string._onekey_login_failure_ex);
            }
            // Waits a short time after a finished slide before closing.
            OnekeyLoginDialog.this.dismissDelayed(500);
        }
    }


    /** Reports action 2 (time limit reached). */
    class ProgressTimeoutListener  implements  RoundProgressBar.OnProgressCompleteListener{

        @Override
        public void onComplete() {
            try {
                Context activity = ActivityTracker.getInstance().getCurrentActivity();
                ServerApi.reportLoginAction(activity == null ? getContext() : activity,2,login.getAccountId(),login.getToken());
            }catch (Exception e){
                UiUtils.showToast(getContext(),R.string._onekey_login_failure_ex);
            }
            OnekeyLoginDialog.this.dismissDelayed(500);
        }
    }

    public void setHeaderText(final String title){
        if(headerView != null){
            headerView.setText(title);
        }
    }

    public void setHeaderRes(final int titleId){
        if(headerView != null){
            headerView.setText(titleId);
        }
    }

    public int getAccountId(){
        // Returns 0 when there is no login.
        return login == null ? 0 : login.getAccountId();
    }

}
