/*
 * Download callback for the version screen. After the base class finishes a download, it calls
 * VersionActivity.updateButtonState with its stored views and app info so the screen redraws for
 * the new state.
 */
package com.es.tjl.settings;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.down.DownloadCallBack;

import java.io.File;

class VersionDownloadCallback extends DownloadCallBack {
	
	VersionDownloadCallback(final VersionActivity versionActivity,
			Activity pActivity, Button pBt, ProgressBar pProgressBar,
			TextView rProText, AppInfo2 pAi, Button button,
			ProgressBar progressBar, TextView statusText, AppInfo2 appInfo) {
		super(pActivity, pBt, pProgressBar, rProText, pAi);
		this.versionActivity = versionActivity;
		this.button = button;
		this.progressBar = progressBar;
		this.statusText = statusText;
		this.appInfo = appInfo;
	}

	@Override
	public void onSuccess(File obj) {
		// Success is routed through finishDownload, so it runs both the base handling and the
		// redraw.
		finishDownload(obj);
	}

	@Override
	public void finishDownload(File rFile) {
		super.finishDownload(rFile);
		versionActivity.updateButtonState(button, progressBar, statusText, appInfo);
	}
	
	final VersionActivity versionActivity;
	final Button button;
	final ProgressBar progressBar;
	final TextView statusText;
	final AppInfo2 appInfo;
}
