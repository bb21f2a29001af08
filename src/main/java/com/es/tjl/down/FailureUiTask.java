/*
 * Resets a download's widgets on the UI thread after a failure, putting the button back in its
 * retry state. Error code 0 marks a user cancel and only shows a toast. Any other code also
 * deletes the APK at the app's path before telling the user the download failed.
 */
package com.es.tjl.down;

import android.view.View;

import com.es.app.R;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.UiUtils;

class FailureUiTask implements Runnable {
	final DownloadCallBack owner;
	
	final int errorCode;

	FailureUiTask(DownloadCallBack owner, int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}

	public void run() {
		owner.button.setVisibility(View.VISIBLE);
		owner.progressBar.setVisibility(View.GONE);
		owner.statusText.setVisibility(View.GONE);
		owner.button.setBackgroundResource(R.drawable.push_btn_green_selector);
		owner.button.setText(R.string._do_again_down_str_);
		owner.button.setClickable(true);
		if (errorCode == 0) {
			UiUtils.showToast(owner.activity, owner.appInfo.getAppName() + "取消下载");
		} else {
			FileBitmapUtils.deleteFile(FileBitmapUtils.getApkPath(owner.activity, owner.appInfo));
			UiUtils.showToast(owner.activity, owner.appInfo.getAppName()
					+ owner.activity.getString(R.string._app_down_failure_));
		}
	}
}
