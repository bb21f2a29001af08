/*
 * Drives one app's download widgets (button, progress bar and status text) from download events
 * and queue notifications. onStart and onLoading change the views directly. Final results are
 * posted to the activity's UI thread through SuccessUiTask or FailureUiTask. A success also clears
 * the notification and, for two specific package names, sends a statistics request.
 */
package com.es.tjl.down;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.NotificationHelper;
import com.es.appstore.util.UiUtils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class DownloadCallBack extends BaseDownloadCallBack {
	/**
	 * These fields are package-private so the UI tasks can read and change these views and values.
	 */
	Activity activity;
	ProgressBar progressBar;
	TextView statusText;
	Button button;
	AppInfo2 appInfo;

	public DownloadCallBack(Activity activity, Button button,
			ProgressBar progressBar, TextView statusText, AppInfo2 appInfo) {
		super();
		this.activity = activity;
		this.button = button;
		this.progressBar = progressBar;
		this.appInfo = appInfo;
		this.statusText = statusText;
	}

	@Override
	public AjaxCallBack<File> progress(boolean progress, int rate) {
		return super.progress(progress, rate);
	}

	@Override
	public void onStart() {
		super.onStart();
		button.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		button.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		// Example: with count 5,000,000 and current 1,250,000, the text ends in 25% and the bar is
		// set to max 5000 and progress 1250.
		long rate = current * 100 / count;
		statusText.setText("取消下载" + rate + "%");
		progressBar.setMax((int) count / 1000);
		progressBar.setProgress((int) current / 1000);
	}

	@Override
	public void onSuccess(File o) {
		finishDownload(o);
	}

	/**
	 * Runs the library's success handling first, then the notification and statistics steps, then
	 * hands the widget update to the UI thread.
	 */
	public void finishDownload(final File file) {
		super.onSuccess(file);
		NotificationHelper.getInstance(activity.getApplicationContext())
				.showEmptyNotification();
		if ("com.dh.mengsanguoolex".equals(appInfo.getPackageName())) {
			// 统计三国下载次数
			new FinalHttp().post("http://stats.example/?aid=546", null);
		} else if ("com.es.mengmobile".equals(appInfo.getPackageName())) {
			new FinalHttp().post("http://stats.example/?aid=547", null);
		}
		postResult(button, progressBar, file);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.v("onFailure " + strMsg);
		// A 416 (Requested Range Not Satisfiable) response is treated as a finished download when
		// an APK path exists for the app. If there is no path, nothing on screen changes.
		if (errorNo == 416) {
			String apkPath = FileBitmapUtils.getApkPath(activity, appInfo);
			if (apkPath != null) {
				File file = new File(apkPath);
				postResult(button, progressBar, file);
			}
		} else {
			// Every other error, including the cancel code 0, goes to FailureUiTask on the UI
			// thread.
			activity.runOnUiThread(new FailureUiTask(this, errorNo));
		}
	}

	@Override
	public void onQueued() {
		// Gray waiting state; the button stays clickable while the entry is queued.
		button.setBackgroundResource(R.drawable.push_btn_gray_selector);
		button.setText(R.string._waitting_);
		button.setClickable(true);
		UiUtils.showToast(activity, appInfo.getAppName()
				+ activity.getString(R.string._add_down_success_));
	}

	@Override
	public void onQueueFailed() {
		button.setBackgroundResource(R.drawable.push_btn_green_selector);
		button.setText(R.string._do_again_down_str_);
		button.setClickable(true);
		UiUtils.showToast(activity, appInfo.getAppName()
				+ activity.getString(R.string._add_down_fail_));
	}

	/**
	 * Widget changes must run on the UI thread, so the result is posted through the activity.
	 */
	private void postResult(final Button button, final ProgressBar progressBar,
			final File file) {
		activity.runOnUiThread(new SuccessUiTask(this, button, progressBar,
				file));
	}
}
