package com.es.tjl.settings;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.down.DownloadCallBack;

/**
 * The base class drives the first set of widgets; this subclass also refreshes a second set
 * through the activity, on start and on some failures.
 */
class UpgradeDownloadCallback extends DownloadCallBack {
    final VersionActivity activity3;

    final Button button3;

    final ProgressBar progressBar3;

    final TextView textView;

    final AppInfo2 callback;

    UpgradeDownloadCallback(final VersionActivity activity, final Activity act,
                            final Button lncbtn, final ProgressBar lncProgressBar,
                            final TextView lncText, final AppInfo2 shopM,
                            final Button button2, final ProgressBar progressBar2, final TextView textView1,
                            final AppInfo2 callback1) {
        super(act, lncbtn, lncProgressBar, lncText, shopM);
        activity3 = activity;
        button3 = button2;
        progressBar3 = progressBar2;
        textView = textView1;
        callback = callback1;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity3.updateButtonState(button3, progressBar3, textView, callback);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Only error number 0 refreshes the second set; any other failure gets the base handling
        // alone.
        if (errorNo == 0) {
            activity3.updateButtonState(button3, progressBar3, textView, callback);
        }

    }
}
