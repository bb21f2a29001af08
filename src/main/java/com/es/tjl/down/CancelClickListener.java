/*
 * Handles a cancel tap on a download, either stopping the request already running or taking the
 * entry out of the pending queue. Where it reports failure, it uses error code 0, which the
 * download callbacks treat as a user cancel rather than an error.
 */
package com.es.tjl.down;

import android.view.View;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppDownInfo;

import java.io.File;

import net.tsz.afinal.http.HttpHandler;

public class CancelClickListener implements View.OnClickListener {

	private AppDownInfo info;
	private DownAction action;

	public CancelClickListener(AppDownInfo info, DownAction action) {
		super();
		this.info = info;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
		case UndoRunning:
			// 取消正在下载
			HttpHandler<File> currentHandler = info.getHttpHandler();
			// A missing or already stopped handler cannot be stopped, so the failure callback is
			// fired directly instead.
			if (currentHandler != null && !currentHandler.isStop()) {
				currentHandler.stop();
				Log.v("-------->>> 停止正在下载的应用  成功");
			} else {
				Log.v("-------->>> 停止正在下载的应用 失败");
				info.getCallBack()
						.onFailure(new Throwable("取消下载"), 0, "取消下载");
			}
			break;
		case UndoWaitting:
			// 取消等待下载
			boolean isRemoved = DownLoadServer.removeDownload(info);
			if (isRemoved) {
				Log.v("-------->>> 取消等待下载的应用 成功");
				info.getCallBack()
						.onFailure(new Throwable("取消下载"), 0, "取消下载");
			} else {
				Log.v("-------->>> 取消等待下载的应用  失败");
				info.getCallBack()
						.onFailure(new Throwable("取消下载"), 0, "取消下载");
			}
			break;

		default:
			break;
		}
	}
}
