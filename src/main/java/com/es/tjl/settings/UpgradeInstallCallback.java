/*
 * Handles a server reply and turns a successful one into a queued download. onSuccess casts the
 * result to String and routes it to handleSuccess. handleSuccess stores the text as the app's
 * description and wraps the app in an AppDownInfo whose DownloadCallBack is bound to the given
 * views. It then queues the download with DownLoadServer and refreshes the button state.
 */
package com.es.tjl.settings;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.constants.LoadingAjaxCallBack;
import com.es.tjl.down.DownLoadServer;
import com.es.tjl.down.DownloadCallBack;
import com.es.tjl.entities.AppDownInfo;

class UpgradeInstallCallback extends LoadingAjaxCallBack {
    final VersionActivity versionActivity;

    final AppInfo2 appInfo;

    final Button button;

    final ProgressBar progressBar;

    final TextView statusText;

    UpgradeInstallCallback(final VersionActivity activity, Activity act,
                           AppInfo2 appInf, final Button button, final ProgressBar progressBar,
                           final TextView statusText) {
        super(act);
        versionActivity = activity;
        appInfo = appInf;
        this.button = button;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    public void onSuccess(Object t) {
        // The cast requires the reply to arrive as a String; any other type throws
        // ClassCastException here.
        String jsonData = (String) t;
        handleSuccess(jsonData);

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.v("http onFailure --->>> t");

    }

    @Override
    public void handleSuccess(String t) {
        super.handleSuccess(t);

        Log.v("htnSuccess --->>> t");
        AppDownInfo down = new AppDownInfo();
        // Set before the app info is attached and queued, so the download carries the reply text
        // as its description.
        appInfo.setDescription(t);
        down.setAppInfo(appInfo);
        down.setCallBack(new DownloadCallBack(versionActivity,
                button, progressBar, statusText,
                appInfo));

        DownLoadServer.addDownload(versionActivity, down);
        versionActivity.updateButtonState(button, progressBar, statusText, appInfo);

    }
}
