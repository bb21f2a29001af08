/*
 * Runs file downloads inside a foreground Android service that clients drive through the
 * DownBinder returned from onBind. Each started entry goes into a static queue shared by every
 * instance and gets a fresh DownCallBack and an HTTP handle from ApiResponseParser. The callback
 * records progress and forwards events to the caller's listener; on completion it moves the entry
 * from the queue to a static completed list. Once clients have unbound and the queue is empty,
 * stopIfIdle writes both collections to DownInfoDao in one batch, clears them and stops the
 * service, and onDestroy saves them if that has not happened yet. A package receiver separately
 * forwards app install and removal broadcasts to a PackageFlagListener.
 */
package com.es.tjl.store.filedown;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.net.result.ApiResponseParser;
import com.es.tjl.store.callback.DownloadListener2;
import com.es.tjl.store.callback.PackageFlagListener;
import com.es.tjl.store.db.DownInfoDao;
import com.es.tjl.store.filedown.DownInfo.DownState;
import com.es.tjl.store.format.DownConstants;
import com.es.tjl.store.format.UrlUtils;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import net.tsz.afinal.http.AjaxCallBack;

public class DownService extends Service {
	/**
	 * Static, so it outlives any one service instance; it holds downloading and paused entries,
	 * and the service stops itself only when this queue is empty.
	 */
	private static LinkedBlockingQueue<DownInfo>	downQueue		= new LinkedBlockingQueue<DownInfo>();	// 下载队列

	private DownInfoDao								database;																								// 本地存储
	private PackageFlagListener						listener		= null;																					// 监听apk安装

	private DownBinder								binder			= new DownBinder();																		// 绑定到service实现方法调用

	private boolean									unbound			= false;																				// 解绑标志

	/**
	 * Set only after a non-empty batch is written; when it is true, onDestroy skips its own save.
	 */
	private boolean									queueSaved		= false;																				// 是否保存队列标志

	/**
	 * Finished entries wait here, already removed from downQueue, until saveQueue writes and
	 * clears them.
	 */
	private static ArrayList<DownInfo>				downloadedList	= new ArrayList<DownInfo>();															// 下载完成信息队列

	private Context									appContext;

	private PackageReceiver							receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		unbound = false;
		Log.d("intent:" + intent + ", isUnbind:" + unbound);
		super.onRebind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("");

		appContext = this.getApplicationContext();
		database = DownInfoDao.getInstance(appContext);

		startForeground(1, new Notification());					// 前台显示

		receiver = new PackageReceiver();
		// 注册应用安装、卸载广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);

	}

	@Override
	public int onStartCommand(Intent intent, int flat, int startId) {
		Log.d("intent:" + intent + ", flat:" + flat + ", startId:" + startId);
		super.onStartCommand(intent, flat, startId);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d("isDownQueueSaved:" + queueSaved);
		if (!queueSaved) {
			saveQueue();
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		super.onUnbind(intent);
		unbound = true;
		Log.d("intent:" + intent + ", isUnbind:" + unbound);
		stopIfIdle();
		// Returning true makes the system call onRebind, which resets unbound, when a client binds
		// again.
		return true;
	}

	/**
	 * 保存下载队列和完成列表到数据库
	 */
	private synchronized void saveQueue() {
		ArrayList<DownInfo> marker = new ArrayList<DownInfo>();
		if (downQueue.size() > 0) {
			for (DownInfo item : downQueue) {
				marker.add(item);
			}
			Log.d("add downQueue, size:" + downQueue.size());
		}
		if (downloadedList.size() > 0) {
			for (DownInfo item : downloadedList) {
				marker.add(item);
			}
			Log.d("add downloaded list, size:" + downloadedList.size());
		}
		// With nothing to write, the flag stays false and nothing is cleared, so onDestroy will
		// try again.
		if (marker.size() > 0) {
			Log.d("batchupdate");
			database.updateAll(marker);
			queueSaved = true;
			downQueue.clear();
			downloadedList.clear();
		}
	}

	// 开始下载
	private void startDownload(DownInfo downInfo, DownloadListener2 listener) {
		if (downInfo != null) {

			// contains uses DownInfo.equals, so an entry with the same id is not queued twice, and
			// a restarted entry keeps its place in the queue.
			if (!downQueue.contains(downInfo)) {
				downQueue.offer(downInfo);
			}
			downInfo.setState(DownState.DOWNING);
			// Each start makes a new callback that replaces the old one, so a restarted transfer
			// reports only to the listener passed now; with a null listener, the new callback has
			// none.
			DownCallBack callBack = new DownCallBack();
			callBack.setDownInfo(downInfo);
			if (listener != null) {
				callBack.setListener(listener);
			}
			downInfo.setCallback(callBack);
			downInfo.setHandler(ApiResponseParser.download(downInfo.getUrl(), downInfo.getDir(), true, callBack));
		}
	}

	// 暂停下载
	private void pauseDownload(DownInfo downInfo, DownloadListener2 listener) {
		// Only a DOWNING entry is paused; for any other state the call does nothing, and the
		// listener is not swapped either.
		if (downInfo != null && downInfo.getState() == DownState.DOWNING) {

			if (!downQueue.contains(downInfo)) {
				downQueue.offer(downInfo);
			}
			downInfo.setState(DownState.PAUSED);
			DownCallBack callback = downInfo.getCallback();
			// A null listener keeps the callback's current one, which is how pauseAll leaves
			// listeners in place.
			if (callback != null && listener != null) {
				callback.setListener(listener);
			}
			ApiResponseParser.stopDownload(downInfo.getHandler());
		}
	}

	// 恢复下载
	private void resumeDownload(DownInfo downInfo, DownloadListener2 listener) {
		if (downInfo != null && (downInfo.getState() == DownState.DOWNING || downInfo.getState() == DownState.PAUSED)) {
			downInfo.setState(DownState.DOWNING);
			startDownload(downInfo, listener);
		}
	}

	// 暂停全部下载
	private void pauseAll() {
		// A LinkedBlockingQueue iterator is weakly consistent, so callbacks that add or remove
		// entries during the loop do not make it throw.
		for (DownInfo downInfo : downQueue) {
			pauseDownload(downInfo, null);
		}
	}

	// 恢复全部下载
	private void resumeAll() {
		for (DownInfo downInfo : downQueue) {
			// Passing null means the new callbacks built by startDownload carry no listener, so
			// resumed entries record their progress only into DownInfo.
			resumeDownload(downInfo, null);
		}
	}

	public void setListener(PackageFlagListener listener) {
		this.listener = listener;
	}

	/**
	 * 已解绑且下载队列为空时保存队列并停止服务
	 */
	private synchronized void stopIfIdle() {
		// Called after each unbind and after each completed download, so whichever of these comes
		// last stops the service.
		if (unbound && downQueue.size() == 0) {
			saveQueue();
			stopSelf();
			Log.d("stopSelf, isDownQueueSaved:" + queueSaved);
		}
	}

	/**
	 * 该内部类的主要作用是统一下载通知管理
	 *
	 */
	public class DownCallBack extends AjaxCallBack<File> {
		private DownInfo			downInfo;
		private DownloadListener2	listener;

		// 下载完成回调
		@Override
		public void onSuccess(File file) {
			handleSuccess(file);
		}

		public void setDownInfo(DownInfo downInfo) {
			this.downInfo = downInfo;
		}

		public void setListener(DownloadListener2 listener) {
			this.listener = listener;
		}

		public DownloadListener2 getListener() {
			return this.listener;
		}

		// 下载前置通知
		@Override
		public void onStart() {
			super.onStart();
			if (listener != null) {
				listener.onStart(downInfo);
			}
		}

		// 下载中回调
		@Override
		public void onLoading(long count, long current) {
			super.onLoading(count, current);
			if (downInfo != null) {
				downInfo.setCurrent(current);
				downInfo.setTotal(count);
			}
			if (listener != null) {
				listener.onProgress(count, current, downInfo);
			}
		}

		public void handleSuccess(File file) {
			// Calls AjaxCallBack's own onSuccess, because calling this class's onSuccess here
			// would re-enter this method.
			super.onSuccess(file);
			if (downInfo != null) {
				downInfo.setState(DownState.SUCCESS);
				downInfo.setFile(file);
				if (file != null) {
					downInfo.setCurrent(file.length());
					downInfo.setTotal(file.length());
				}
			}
			if (listener != null) {
				listener.onComplete(downInfo, file);
			}
			// The entry joins the completed list before it leaves the queue; stopIfIdle may then
			// save both collections and stop the service.
			downloadedList.add(downInfo);
			downQueue.remove(downInfo);
			stopIfIdle();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			// An HTTP 416 whose message contains completeMessage means the target already holds
			// the whole file, so it is treated as success; the file is the entry's dir, or null
			// when dir is empty.
			if (errorNo == 416 && strMsg != null && strMsg.contains(DownConstants.completeMessage)) {
				File file = null;
				if (downInfo != null && !TextUtils.isEmpty(downInfo.getDir())) {
					file = new File(downInfo.getDir());
				}
				handleSuccess(file);
			} else {

				// Any other failure marks the entry PAUSED and leaves it in downQueue, so
				// resumeDownload can retry it and the service will not stop while it stays queued.
				if (downInfo != null) {
					downInfo.setState(DownState.PAUSED);
				}
				if (listener != null) {
					listener.onError(t, errorNo, strMsg, downInfo);
				}
			}
		}

		@Override
		public boolean isProgress() {
			return super.isProgress();
		}

		@Override
		public int getRate() {
			return super.getRate();
		}

		@Override
		public AjaxCallBack<File> progress(boolean progress, int rate) {
			return super.progress(progress, rate);
		}
	}

	// 广播接收器，监视应用安装与卸载并通知监听者
	private class PackageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			String pack = "";

			// Without a listener, both kinds of broadcast are ignored; listener is read on each
			// broadcast, so a later setListener takes effect at once.
			if (action.equals(Intent.ACTION_PACKAGE_ADDED) && listener != null) {
				pack = UrlUtils.parsePackageName(intent.getDataString());
				listener.enable(pack, context);
			} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && listener != null) {
				pack = UrlUtils.parsePackageName(intent.getDataString());
				listener.disable(pack, context);
			}
		}
	}

	public final class DownBinder extends Binder {
		public void setListener(PackageFlagListener listener) {
			DownService.this.setListener(listener);
		}

		public void startDownload(DownInfo downInfo, DownloadListener2 listener) {
			// The checks run in order and stop at the first failure, each showing its own toast,
			// so at most one message appears; resumeDownload skips the dir check.
			if (checkNetwork() && checkStorage() && checkSdCard(downInfo.getDir())) {
				DownService.this.startDownload(downInfo, listener);
			}
		}

		public void pauseDownload(DownInfo downInfo, DownloadListener2 listener) {
			DownService.this.pauseDownload(downInfo, listener);
		}

		public void resumeDownload(DownInfo downInfo, DownloadListener2 listener) {
			if (checkNetwork() && checkStorage()) {
				DownService.this.resumeDownload(downInfo, listener);
			}
		}

		// 检查存储设备
		public boolean checkStorage() {
			boolean checked = true;
			String path = FileBitmapUtils.getExternalStoragePath();
			if (TextUtils.isEmpty(path)) {
				checked = false;
				UiUtils.showToast(appContext, R.string.errorDownPath);
			}
			return checked;
		}

		public boolean checkSdCard(String dir) {
			boolean checked = true;
			if (TextUtils.isEmpty(dir)) {
				checked = false;
				UiUtils.showToast(appContext, R.string.noSDcard);
			}
			return checked;
		}

		// 检查网络
		public boolean checkNetwork() {
			boolean checked = true;
			if (!DeviceNetwork.getInstance(appContext).isNetworkConnected()) {
				checked = false;
				UiUtils.showToast(appContext, R.string.netError);
			}
			return checked;
		}

		public DownService getService() {
			return DownService.this;
		}
	}
}
