/*
 * Forwards the library's download events for one queued entry to that entry's own callback, and
 * updates the worker's shared state so the loop knows when to start the next entry. Progress
 * settings are read from the entry's callback, so that callback decides how loading is reported.
 * Success and failure both set Finish and remove the entry from downloadingList. When the
 * downloaded package is this app itself, they also clear the store data held in AppContent.
 */
package com.es.tjl.down;

import com.es.tjl.app.AppContent;
import com.es.tjl.down.DownLoadServer.DownState;
import com.es.tjl.entities.AppDownInfo;
import com.es.appstore.util.FileBitmapUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpStatus;

class DownloadHttpCallBack extends AjaxCallBack<File> {
	final DownLoadWorker worker;
	final AppDownInfo info;

	DownloadHttpCallBack(DownLoadWorker worker, AppDownInfo info) {
		this.worker = worker;
		this.info = info;
	}

	@Override
	public void onSuccess(File o) {
		onDownloadSuccess(o);
	}

	@Override
	public boolean isProgress() {
		super.isProgress();
		return info.getCallBack().isProgress();
	}

	@Override
	public int getRate() {
		super.getRate();
		return info.getCallBack().getRate();
	}

	@Override
	public AjaxCallBack<File> progress(boolean progress, int rate) {
		super.progress(progress, rate);
		return info.getCallBack().progress(progress, rate);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Downning keeps the worker sleeping until this download ends.
		worker.state = DownState.Downning;
		info.getCallBack().onStart();
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		info.getCallBack().onLoading(count, current);
	}

	public void onDownloadSuccess(File file) {
		super.onSuccess(file);
		worker.state = DownState.Finish;
		info.getCallBack().onSuccess(file);
		if (info.getAppInfo().getPackageName()
				.equals(worker.service.getApplicationContext()
						.getPackageName())) {
			AppContent.getInstance()
					.setAppStoreData(null);
		}
		DownLoadServer.downloadingList.remove(info);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		worker.state = DownState.Finish;
		info.getCallBack().onFailure(t, errorNo, strMsg);
		if (info.getAppInfo().getPackageName()
				.equals(worker.service.getApplicationContext()
						.getPackageName())) {
			AppContent.getInstance()
					.setAppStoreData(null);
		}
		DownLoadServer.downloadingList.remove(info);
		// Error 0 is the cancel code sent by CancelClickListener, so a cancelled download and a
		// 416 response skip this deletion.
		if (errorNo != HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE
				&& errorNo != 0) {
			// 416 与取消下载时不删除文件
			FileBitmapUtils.deleteFile(info.getAppInfo().getCategory());
		}
	}
}
