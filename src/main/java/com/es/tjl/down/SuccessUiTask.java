/*
 * Shows a finished download on the UI thread and starts installing it. The button becomes a
 * non-clickable ready-to-install label. The APK is recorded in installedList before the installer
 * opens, so RemoveApkReceiver can delete the file once the package is installed.
 */
package com.es.tjl.down;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.es.app.R;
import com.es.tjl.entities.AppInstallInfo;
import com.es.appstore.util.UiUtils;

import java.io.File;

class SuccessUiTask implements Runnable {

	final DownloadCallBack owner;

	final Button button;

	final ProgressBar progressBar;

	final File file;

	SuccessUiTask(DownloadCallBack owner, Button button,
			ProgressBar progressBar, File file) {
		this.owner = owner;
		this.button = button;
		this.progressBar = progressBar;
		this.file = file;
	}

	public void run() {
		button.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		owner.statusText.setVisibility(View.GONE);
		button.setBackgroundResource(R.drawable.push_btn_gray_selector);
		button.setText(R.string._ready_to_install_);
		button.setClickable(false);
		/** 存储下载完成文件信息 */
		AppInstallInfo installInfo = new AppInstallInfo();
		installInfo.setAppInfo(owner.appInfo);
		installInfo.setApkFile(file);
		DownLoadServer.addInstallInfo(installInfo);
		UiUtils.installApk(owner.activity, file);
	}
}
