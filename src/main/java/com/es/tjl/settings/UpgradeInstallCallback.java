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

/**
 * Turns a successful response into a queued download of appInfo that reports to the widgets held
 * here.
 */
class UpgradeInstallCallback extends LoadingAjaxCallBack {
    final VersionActivity activity4;

    final AppInfo2 appInfo;

    final Button button;

    final ProgressBar progressBar;

    final TextView statusText;

    UpgradeInstallCallback(final VersionActivity activity, Activity act,
                           AppInfo2 appInf, final Button button2, final ProgressBar progressBar2,
                           final TextView textView1) {
        super(act);
        activity4 = activity;
        appInfo = appInf;
        button = button2;
        progressBar = progressBar2;
        statusText = textView1;
    }

    @Override
    public void onSuccess(Object t) {
        // The response is expected to be a String; any other type throws ClassCastException.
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
        // The response body replaces appInfo's description before the info is handed to the
        // download.
        appInfo.setDescription(t);
        down.setAppInfo(appInfo);
        // The download reports to the same button, progress bar and text that are refreshed below.
        down.setCallBack(new DownloadCallBack(activity4,
                button, progressBar, statusText,
                appInfo));

        DownLoadServer.addDownload(activity4, down);
        activity4.updateButtonState(button, progressBar, statusText, appInfo);

    }
}
