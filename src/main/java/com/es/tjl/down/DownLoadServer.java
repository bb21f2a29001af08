/*
 * Runs as an Android service that owns a background worker thread and keeps the CPU awake while
 * downloads run. Requests enter through the static addDownload into a pending queue. The worker
 * moves one entry at a time into downloadingList, and the HTTP callback removes it when the
 * download ends. The static lists are shared by the service, the worker, the callbacks and the
 * install receiver, so they last as long as the process rather than the service instance. Finished
 * downloads are recorded in installedList so their APK can be found again after installation.
 */
package com.es.tjl.down;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.dh.logsdk.log.Log;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.entities.AppDownInfo;
import com.es.tjl.entities.AppInstallInfo;
import com.es.appstore.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class DownLoadServer extends Service {
	private static boolean running = false;
	private static DownLoadServer instance;

	/**
	 * An unbounded blocking queue: add does not reject for capacity, and the worker blocks on take
	 * until an entry arrives.
	 */
	static LinkedBlockingQueue<AppDownInfo> pendingQueue = new LinkedBlockingQueue<AppDownInfo>();
	/**
	 * Copy-on-write, so the worker can iterate while callbacks on other threads remove finished
	 * entries.
	 */
	static List<AppDownInfo> downloadingList = new CopyOnWriteArrayList<AppDownInfo>();
	private static List<AppInstallInfo> installedList = new ArrayList<AppInstallInfo>();

	private PowerManager.WakeLock wakeLock;
	private Runnable worker = new DownLoadWorker(this);
	private Thread workerThread;

	enum DownState {
		/** 等待中 */
		Waitting,
		/** 即将开始 */
		WillBegin,
		/** 正在下载 */
		Downning,
		/** 结束 */
		Finish
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("tcp service is onCreate");
		// If onCreate runs while instance is already set, the earlier instance is kept, but a
		// worker thread and a wake lock are still created.
		if (instance == null) {
			instance = this;
			running = true;
		}
		acquireWakeLock();
		workerThread = new Thread(worker);
		workerThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			instance = null;
			running = false;
			// The worker ends; a new start makes a new one.
			workerThread.interrupt();
			releaseWakeLock();
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent is ignored. START_NOT_STICKY means the system does not restart the service
		// after killing it.
		return START_NOT_STICKY;
	}

	private void acquireWakeLock() {
		if (wakeLock == null) {
			Log.v("Acquiring wake lock");
			PowerManager pm = (PowerManager) this.getSystemService(
					Context.POWER_SERVICE);
			// A partial wake lock keeps the CPU running with the screen off. It is released in
			// onDestroy.
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this
					.getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	public static void start(Context context) {
		context.startService(new Intent(context, DownLoadServer.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, DownLoadServer.class));
	}

	public static DownLoadServer getInstance() {
		return instance;
	}

	public static boolean isRunning() {
		return running;
	}

	public static void addDownload(Context mContext, AppDownInfo info) {
		// Reports through the entry's own callback whether it was queued; the context is not used.
		if (pendingQueue.add(info)) {
			info.getCallBack().onQueued();
		} else {
			info.getCallBack().onQueueFailed();
		}
	}

	public static AppDownInfo findPendingByApp(AppInfo2 appInfo) {
		for (AppDownInfo ad : pendingQueue) {
			if (ad.getAppInfo().getAppId().equals(appInfo.getAppId())) {
				return ad;
			}
		}
		return null;
	}

	public static AppDownInfo findDownloadingByApp(AppInfo2 appInfo) {
		for (AppDownInfo ad : downloadingList) {
			if (ad.getAppInfo().getAppId().equals(appInfo.getAppId())) {
				return ad;
			}
		}
		return null;
	}

	/**
	 * Cancels only entries that are still waiting; returns false for one already in
	 * downloadingList.
	 */
	public static boolean removeDownload(AppDownInfo info) {
		return pendingQueue.remove(info);
	}

	public static void addInstallInfo(AppInstallInfo installInfo) {
		if (!installedList.contains(installInfo)) {
			installedList.add(installInfo);
		}
	}

	public static AppInstallInfo findInstallInfo(String packageName) {
		for (AppInstallInfo appInstallInfo : installedList) {
			// An empty package name matches nothing.
			if (!AppUtils.isEmpty(packageName)
					&& packageName.equals(appInstallInfo.getAppInfo()
					.getPackageName())) {
				return appInstallInfo;
			}
		}
		return null;
	}
	
	
}
