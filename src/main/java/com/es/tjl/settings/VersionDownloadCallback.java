package com.es.tjl.settings;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.down.DownloadCallBack;

import java.io.File;

class VersionDownloadCallback extends DownloadCallBack {
	
	/**
	 * VersionActivity passes the same views twice: once for the superclass, and again as the ones
	 * refreshed when the download ends.
	 */
	VersionDownloadCallback(final VersionActivity versionActivity,
			Activity pActivity, Button pBt, ProgressBar pProgressBar,
			TextView rProText, AppInfo2 pAi, Button mButton2,
			ProgressBar mProgressBar2, TextView mTextView, AppInfo2 mAppInfo2) {
		super(pActivity, pBt, pProgressBar, rProText, pAi);
		this.versionActivity = versionActivity;
		this.button2 = mButton2;
		this.progressBar2 = mProgressBar2;
		this.textView = mTextView;
		this.appInfo2 = mAppInfo2;
	}

	@Override
	public void onSuccess(File obj) {
		File file = obj;
		finishDownload(file);
	}

	@Override
	public void finishDownload(File rFile) {
		super.finishDownload(rFile);
		// Re-renders after the superclass has handled the file, so the button reflects the current
		// download state.
		versionActivity.updateButtonState(button2, progressBar2, textView, appInfo2);
	}
	
	final VersionActivity versionActivity;
	final Button button2;
	final ProgressBar progressBar2;
	final TextView textView;
	final AppInfo2 appInfo2;
}
