/*
 * Success path of the time adjustment: it closes the loading dialog, parses the server time from
 * the raw response bytes, and stores it in AccountManager along with the local clock time at that
 * moment. Both values are saved for the fragment's activity, and a completion toast is shown.
 */
package com.es.tjl.main.home.fragment;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.ServerTimeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

class SyncServerTimeRunnable implements Runnable {
    private final byte[] responseBytes;
    final HomeItemFragment02 fragment;
    final LoadingDialog loadingDialog;

    SyncServerTimeRunnable(HomeItemFragment02 fragment, LoadingDialog loadingDialog, byte[] responseBytes) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.responseBytes = responseBytes;
    }

    @Override
    public void run() {
        loadingDialog.dismissIfAttached();
        ServerTimeResponse response = ServerTimeResponse.parse(responseBytes);
        String serverTime = response.getServerTime();
        // The field dump only happens when logging is enabled in Config2.
        if (Config2.enableLogging) {
            Log.v("AdjustTimeActivity----AdjustTime()---->", "inside success runnable");
            response.logFields();
        }
        // Local time is formatted as "yyyy-MM-dd HH:mm:ss" with the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String synTime = simpleDateFormat.format(new Date());

        // Both dates are set before saveData so they are saved together as one pair.
        AccountManager.getInstance().setServerDate(serverTime);
        AccountManager.getInstance().setLocalDate(synTime);
        AccountManager.getInstance().saveData(fragment.getActivity());
        Log.v("Server time:" + serverTime);
        Log.v("Syn time :" + synTime);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.adjust_complete), Toast.LENGTH_SHORT)
                .show();
    }
}
