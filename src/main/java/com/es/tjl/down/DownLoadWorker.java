/*
 * Runs the download loop on the service's thread as a small state machine shared with the HTTP
 * callbacks it creates. For example, with A queued, the loop takes A into downloadingList, then
 * starts it and moves to WillBegin. onStart sets Downning, and success or failure sets Finish and
 * removes A, which lets the next loop take the next entry. An interrupt from onDestroy ends the
 * loop.
 */
package com.es.tjl.down;

import com.es.tjl.down.DownLoadServer.DownState;
import com.es.tjl.entities.AppDownInfo;
import com.es.appstore.util.FileBitmapUtils;

import java.io.File;

import net.tsz.afinal.http.HttpHandler;

class DownLoadWorker implements Runnable {

	final DownLoadServer service;
	DownState state;

	DownLoadWorker(DownLoadServer service) {
		this.service = service;
		this.state = DownState.Waitting;
	}

	public void run() {
		while (true) {
			try {
				if (DownLoadServer.downloadingList.size() > 0
						&& state == DownState.Waitting) {
					state = DownState.WillBegin;
					for (AppDownInfo info : DownLoadServer.downloadingList) {
						HttpHandler<File> handler = FileBitmapUtils
								.downloadApp(service.getApplicationContext(),
										info.getAppInfo(),
										new DownloadHttpCallBack(this, info));
						info.setHttpHandler(handler);
					}
				} else if (DownLoadServer.downloadingList.size() == 0
						&& (state == DownState.Waitting || state == DownState.Finish)) {
					// 下载结束 判断队列
					AppDownInfo appDownInfo = DownLoadServer.pendingQueue.take();
					DownLoadServer.downloadingList.add(appDownInfo);
					state = DownState.Waitting;
				} else {
					// Sleeps while a download is starting or running, so the loop does not spin.
					Thread.sleep(1000L);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// The service was destroyed.
				return;
			}
		}
	}
}
