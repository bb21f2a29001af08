/*
 * Extends the download callback so that a second set of views on VersionActivity is refreshed
 * alongside the base callback's own views. The constructor passes the first button, progress bar,
 * text and app info to the superclass and keeps the second set. On start, and on failure with
 * error number 0, the base handling runs first and then updateButtonState redraws the kept views.
 */
package com.es.tjl.settings;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.down.DownloadCallBack;

class UpgradeDownloadCallback extends DownloadCallBack {
    final VersionActivity versionActivity;

    final Button button;

    final ProgressBar progressBar;

    final TextView statusText;

    final AppInfo2 appInfo;

    UpgradeDownloadCallback(final VersionActivity activity, final Activity act,
                            final Button lncbtn, final ProgressBar lncProgressBar,
                            final TextView lncText, final AppInfo2 shopM,
                            final Button button, final ProgressBar progressBar, final TextView statusText,
                            final AppInfo2 appInfo) {
        super(act, lncbtn, lncProgressBar, lncText, shopM);
        versionActivity = activity;
        this.button = button;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.appInfo = appInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        versionActivity.updateButtonState(button, progressBar, statusText, appInfo);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Other error numbers leave the kept views as the base handling left them.
        if (errorNo == 0) {
            versionActivity.updateButtonState(button, progressBar, statusText, appInfo);
        }

    }
}
