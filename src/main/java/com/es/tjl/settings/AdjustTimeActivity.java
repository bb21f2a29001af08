/*
 * Screen for aligning the app's clock with the server. The auto-adjust button gets an
 * AdjustTimeClickListener holding this activity. getRecords sends an AppSessionRequest for the
 * current account through SocketConnector with a loading dialog shown, and hands the response
 * buffer to SyncTimeRunnable on success or NetworkFailureRunnable on failure. refreshDisplayedTime
 * splits the stored server date into a date and a time label and runs on every resume.
 */
package com.es.tjl.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AppSessionRequest;
import com.es.tjl.widget.BaseActivity;

/**
 * 校准时间
 */
public class AdjustTimeActivity extends BaseActivity {

    private Button autoAdjustButton = null;
    private Dialog loadingDialog = null;

    private TextView dateTextView = null;
    private TextView timeTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_time_window);
        setHeaderEnabled(true);

        dateTextView = (TextView) findViewById(R.id.date);
        timeTextView = (TextView) findViewById(R.id.time);
        autoAdjustButton = (Button) findViewById(R.id.auto_adjust_time);
        autoAdjustButton.setOnClickListener(new AdjustTimeClickListener(this));
    }

    /**
     * Without a current account only a toast is shown; otherwise the request is sent and the same
     * dialog is passed to both callbacks.
     */
    public void getRecords() {
        AccountInfo account = AccountManager.getInstance().getCurrentAccount();
        if (account == null){
            // 未绑定账号,无法校准
            Toast.makeText(this, getResources().getString(R.string.no_account_bound_cannot_adjust_time), Toast.LENGTH_SHORT).show();
        }
        else{
            Log.v("AdjustTimeActivity----AdjustTime()--account:" + account.accountName);
            // Request
            AppSessionRequest request = new AppSessionRequest();
            request.setAppSession(account.session);
            request.logFields();
            // The 128-byte array is given as the response buffer and also to SyncTimeRunnable.
            byte[] buffer = new byte[128];

            LoadingDialog dialog = new LoadingDialog(this);
            dialog.showIfAttached();

            SocketConnector.getInstance().sendRequest(
                    Config2.getHost(),         // IP
                    Config2.serverPort,        // PORT
                    request.toBytes(),       // Request
                    buffer,                  // respone
                    new SyncTimeRunnable(this,dialog,buffer),        // RunnableSuccess
                    new NetworkFailureRunnable(this,dialog));        // RunnableFailure
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string.adjust_time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume makes the labels show whatever server date is stored when the
        // screen returns to the front.
        refreshDisplayedTime();
    }

    public void refreshDisplayedTime(){
        if (AccountManager.getInstance().isProtectEnabled()){
            String time = AccountManager.getInstance().getServerDate();
            // Only a 19-character value of the form yyyy-MM-dd HH:mm:ss is shown: characters 0–9
            // give the date, 11–18 the time, and the space is skipped; any other length leaves the
            // labels unchanged.
            if (time.length() == 19){
                String date = time.substring(0,10);
                time = time.substring(11,19);
                dateTextView.setText(date);
                timeTextView.setText(time);
            }
        }
    }

}
