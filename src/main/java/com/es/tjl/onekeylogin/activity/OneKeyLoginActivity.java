/*
 * Screen that shows and toggles one account's one-key-login switch and reports network and
 * TCP-server reachability through one button. onCreate finds the account from the "ID" extra,
 * seeds the checkbox from the cached "onekey_reject" value and queries the server; the helper
 * Runnables receive replies and write back to checkBox, prefs and updateView. While started,
 * connectivity and server-changed broadcasts reach handleMessage through the Handler, where
 * loginPhase decides whether they refresh the view. A reconnect moves loginPhase from start to
 * connecting (ConnectingTask) to end (a broadcast or the timeout).
 */
package com.es.tjl.onekeylogin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.GetBitSwitchInfoCommand;
import com.es.tjl.net.packet.SetBitSwitchCommand;
import com.es.appstore.util.AvatarCache;
import com.es.appstore.util.BitFlags;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.BaseActivity;

public class OneKeyLoginActivity extends BaseActivity implements Handler.Callback {
    /**
     * Computed by refreshNetState; updateButton styles the button and onCheckButtonClick picks an
     * action from it.
     */
    enum NetState {
        None, NoNetWork, NoTcpServer, YesNetWork, YesTcpServer
    }

    /**
     * start covers the wait before ConnectingTask runs, when broadcasts are ignored; connecting
     * lasts until a broadcast or the timeout; end is idle.
     */
    public enum LoginPhase {
        start, connecting, end
    }

    private static final int MSG_NETWORK_CHANGED = 1001;
    private static final int MSG_SERVER_CHANGED = 1002;
    private static final int MSG_CONNECT_TIMEOUT = 1003;
    private static final int CONNECT_DELAY_MS = 3000;
    /**
     * Counted from the click, so with the 3000 ms delay the connecting phase gets about 7 s before
     * the timeout forces end.
     */
    private static final int CONNECT_TIMEOUT_MS = 1000 * 10;

    private Resources resources;
    private NetState netState = NetState.None;
    private Button checkButton;
    /**
     * Built with this activity as Callback, so every sent or delayed message lands in
     * handleMessage on the creating thread's looper.
     */
    private Handler handler = new Handler(this);
    private NetworkReceiver networkReceiver;
    private View noDataView;
    private ImageView openBg;
    /**
     * Package-private so the reply tasks can read and set it; checked means one-key login is
     * allowed, i.e. onekey_reject is not true.
     */
    CheckBox checkBox;
    private AccountInfo account;
    /**
     * Starts at end so broadcasts refresh the view right away until a reconnect begins.
     */
    LoginPhase loginPhase = LoginPhase.end;
    /**
     * Assigned only when the account is found; the reply tasks write onekey_reject through it.
     */
    AvatarCache prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onekeylogin_layout);
        setHeaderEnabled(true);
        ServerApi.init(this);
        resources = getResources();
        bindViews();
        // With no extra the id is 0; if no account matches, prefs stays null, no request is sent
        // and registerNetworkReceiver later skips registration.
        int accountId = getIntent().getIntExtra("ID", 0);
        account = AccountManager.getInstance().findAccountById(accountId);
        if (account != null) {
            checkBox.setEnabled(true);
            prefs = AvatarCache.getInstance(this, account.accountId + "");
            // Only the text "true" (any case) counts as rejected, so a missing value gives null,
            // Boolean.valueOf returns false and the switch shows checked.
            boolean status = !(Boolean.valueOf(prefs.getString("onekey_reject")));
            checkBox.setChecked(status);
            getRecords();
        }
    }
    
    /**
     * Sends GetBitSwitchInfoCommand with a 128-byte reply buffer; SwitchResponseTask holds the
     * same array and parses it, and SwitchOffTask is the other callback.
     */
    private void getRecords() {
        GetBitSwitchInfoCommand switchInfoCommand = new GetBitSwitchInfoCommand();
        switchInfoCommand.setId(account.accountId);
        switchInfoCommand.setSession(account.session);
        Log.d(switchInfoCommand.toString());
        byte[] bytes = new byte[128];
        SocketConnector.getInstance().sendRequest(Config2.getHost(),
                Config2.serverPort, switchInfoCommand.toBytes(), bytes,
                new SwitchResponseTask(this, bytes), new SwitchOffTask(this));
    }
    
    /**
     * Always called with checkBox.isChecked(); when on, it recomputes netState and styles the
     * button from it, when off it leaves a gray, non-clickable hint.
     */
    final void updateView(boolean isSwitchOn) {
        openBg.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(isSwitchOn ? View.GONE : View.VISIBLE);
        if (isSwitchOn) {
            refreshNetState();
            updateButton(true);
        } else {
            checkButton.setText(R.string.login_onekey_open_hint);
            checkButton.setTextColor(resources
                    .getColor(R.color.main_gray_text));
            checkButton.setClickable(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string.login_onekey);
        // Registered per start and removed in onStop, so broadcasts while stopped are missed;
        // onResume's updateView then catches up.
        registerNetworkReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView(checkBox.isChecked());
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }

    /**
     * One listener serves both views and dispatches by view id.
     */
    private void bindViews() {
        SwitchClickListener listener = new SwitchClickListener();
            checkButton = (Button) findViewById(R.id.onekey_check_btn);
            checkButton.setOnClickListener(listener);
            checkBox = (CheckBox) findViewById(R.id.login_onekey_check);
            checkBox.setOnClickListener(listener);
            openBg = (ImageView) findViewById(R.id.onekey_open_bg);
            noDataView = findViewById(R.id.nodata_tv);
    }

    /**
     * Changes only the close-switch bit: the shared BitFlags is reset first, the enabled mask
     * names that one bit and the value mask carries isSwitchOn as its new value.
     */
    private void setSwitchState(final boolean isSwitchOn) {
        SetBitSwitchCommand switchCommand = new SetBitSwitchCommand();
        switchCommand.setId(account.accountId);
        switchCommand.setSession(account.session);
        BitFlags flags = BitFlags.getInstance();
        flags.reset();
        flags.setFlag(BitFlags.Flag.SASD_ONE_KEY_LOGIN_CLOSE_SWITCH,
                isSwitchOn);
        switchCommand.setModifyType(flags.getEnabledMask());
        switchCommand.setModifyValue(flags.getValueMask());
        Log.d(switchCommand.toString());
        byte[] bytes = new byte[128];
        SocketConnector.getInstance().sendRequest(Config2.getHost(),
                Config2.serverPort, switchCommand.toBytes(), bytes,
                new SetSwitchResultTask(this, bytes, isSwitchOn),
                new SetSwitchFailedTask(this, isSwitchOn));
    }

    class SwitchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.onekey_check_btn:
                    onCheckButtonClick();
                    break;
                case R.id.login_onekey_check:
                    // The checkbox has already toggled when onClick runs, so unchecking sends true
                    // (close); this value also equals the pre-click state the failure paths
                    // restore.
                    boolean isSwitchOn = !checkBox.isChecked();
                    setSwitchState(isSwitchOn);
                    break;
            }
        }
    }

    /**
     * The YesNetWork assignment is replaced right away, so netState ends as NoNetWork, NoTcpServer
     * or YesTcpServer.
     */
    private void refreshNetState() {
        netState = NetState.None;
        if (AppContent.getInstance().getNetworkType() > 0) {
            netState = NetState.YesNetWork;
            netState = (AppContent.getInstance().isConnected()) ? NetState.YesTcpServer
                    : NetState.NoTcpServer;
        } else {
            netState = NetState.NoNetWork;
        }
    }

    private void updateButton(boolean isSwitchOn) {
        if (checkButton == null) {
            bindViews();
        }
        switch (netState) {
            // None is also set while a reconnect is pending, so it shows the connecting text and
            // is not clickable.
            case None:
                Log.i("init state fail");
                checkButton.setText(R.string.login_onekey_connecting);
                checkButton.setTextColor(resources
                        .getColor(R.color.main_gray_text));
                checkButton.setClickable(false);
                break;
            case NoNetWork:
                checkButton.setText("请点击连接网络");
                checkButton.setTextColor(resources
                        .getColor(R.color.primaryBlue));
                checkButton.setClickable(true);
                break;
            case NoTcpServer:
                checkButton.setText(R.string.login_onekey_failed);
                checkButton
                        .setTextColor(resources.getColor(R.color.redff0000));
                checkButton.setClickable(true);
                break;
            case YesTcpServer:
                checkButton.setText(R.string.login_onekey_ok);
                checkButton
                        .setTextColor(resources.getColor(R.color.primaryBlue));
                checkButton.setClickable(true);
                break;
            // Reached for YesNetWork, which refreshNetState never leaves in netState.
            default:
                checkButton.setText("意外情况发生，请重新进入页面");
                checkButton.setBackgroundResource(R.drawable.push_btn_gray_selector);
                checkButton.setClickable(false);
                break;
        }
    }

    private void onCheckButtonClick() {
        if (checkButton == null) {
            bindViews();
        }
        switch (netState) {
            case None:
                // Only recomputes netState; the button keeps its look until the next updateView.
                refreshNetState();
                break;
            case NoNetWork:
                // After the user enables a network, the connectivity broadcast triggers the
                // refresh.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case NoTcpServer:
            case YesTcpServer:
                // Example: click at 0 s sets start and styles the button as connecting; at 3 s
                // ConnectingTask sets connecting and starts the server; a later broadcast or the
                // 10 s timeout sets end and refreshes.
                loginPhase = LoginPhase.start;
                AppContent.getInstance().stopTcpServer();
                netState = NetState.None;
                updateButton(true);
                handler.postDelayed(new ConnectingTask(this), CONNECT_DELAY_MS); // 3s
                // Dropping any earlier timeout keeps only one pending, timed from this latest
                // click.
                handler.removeMessages(MSG_CONNECT_TIMEOUT);
                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT,
                        CONNECT_TIMEOUT_MS);
                break;
            case YesNetWork:
                break;
            default:
                break;
        }
    }

    /**
     * 注册网络监听事件Receiver
     */
    private void registerNetworkReceiver() {
        // The null check prevents double registration; without an account nothing is registered.
        if (networkReceiver == null && account != null) {
            Log.d("open network broadcast");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("com.es.tjl.tcp.server.changed");
            networkReceiver = new NetworkReceiver();
            registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * 注销网络监听事件Receiver
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            // Cleared so the next onStart can register again.
            networkReceiver = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NETWORK_CHANGED:
            case MSG_SERVER_CHANGED:
                switch (loginPhase) {
                    case start:
                        // Broadcasts before ConnectingTask runs are ignored so the connecting look
                        // stays.
                        return true;
                    case connecting:
                        // No break: falls into end so the view refreshes after the phase closes.
                        loginPhase = LoginPhase.end;
                    case end:
                    default:
                        updateView(checkBox.isChecked());
                        return true;
                }
            case MSG_CONNECT_TIMEOUT:
                // A pending timeout is only cancelled when a new reconnect starts. This check makes it a no-op when a broadcast
                // already ended the phase.
                if (loginPhase != LoginPhase.end) {
                    loginPhase = LoginPhase.end;
                    updateView(checkBox.isChecked());
                }
                break;
            default:
                break;
        }
        // true tells the Handler the message is consumed.
        return true;
    }

    /**
     * Maps the two registered actions onto Handler messages so all state changes happen in
     * handleMessage; other or missing actions are ignored.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null
                        && ConnectivityManager.CONNECTIVITY_ACTION
                                .equals(intent.getAction())) {
                    handler.sendEmptyMessage(MSG_NETWORK_CHANGED);
                } else if (intent.getAction() != null
                        && "com.es.tjl.tcp.server.changed"
                                .equals(intent.getAction())) {
                    handler.sendEmptyMessage(MSG_SERVER_CHANGED);
                }
            }
        }
    }
}
