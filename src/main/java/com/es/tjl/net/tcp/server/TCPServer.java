/*
 * Android service that keeps the push TCP session going. onCreate registers a connectivity
 * receiver and takes a partial wake lock. onStartCommand then either asks ConnectTcpThread to
 * connect when a network is present, or stops the LongConnectionGuard. The static fields running,
 * instance, receiver and handler are shared by every instance, and onDestroy clears them and
 * releases the lock. SessionListener stores the connected client in AppContent and broadcasts a
 * state change on success or failure. NetworkChangeReceiver compares the current network type with
 * the one recorded at connect time, then either schedules a restart of this service or disconnects
 * the session.
 */
package com.es.tjl.net.tcp.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.app.callback.EmptyTcpCallback;
import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.thread.ConnectTcpThread;
import com.es.tjl.net.tcp.thread.LongConnectionGuard;
import com.es.appstore.util.ServerApi;

public class TCPServer extends Service implements Handler.Callback {
	private static final int MSG_WHAT = 1;
	/**
	 * Set in onCreate when no instance is recorded and cleared in onDestroy; onStartCommand
	 * chooses its branch from it.
	 */
	private static boolean running = false;
	private static TCPServer instance;
	private PowerManager.WakeLock wakeLock;

	private static NetworkChangeReceiver receiver;

	/**
	 * Created in onCreate with this service as its callback; the network receiver posts delayed
	 * restarts on it, and onDestroy removes every pending one.
	 */
	private static android.os.Handler handler;

	private SessionListener sessionListener = new SessionListener();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("tcp service is onCreate");
		// Only the first live instance is recorded; if instance is still set, a second onCreate
		// leaves instance and running as they were.
		if (instance == null) {
			instance = this;
			running = true;
		}
		handler = new android.os.Handler(this);
		registerNetworkReceiver();
		acquireWakeLock();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			Log.d("tcp 服务结束");
			unregisterNetworkReceiver();
			handler.removeCallbacksAndMessages(null);
			instance = null;
			running = false;
			releaseWakeLock();
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
		Log.e("onLowMy warn");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// After a normal onCreate running is true, so the guard thread is started if none is alive
		// and a connection is attempted; otherwise the flag is set and the guard is told to stop.
		if (running) {
			LongConnectionGuard.getInstance(this);
			startConnectionIfNeeded();
			Log.d("app servcer 启动 ");
		} else {
			running = true;
			LongConnectionGuard.getInstance(this).stopGuard();
		}

		// START_NOT_STICKY: if the system kills the service, it is not recreated unless start
		// intents are pending.
		return Service.START_NOT_STICKY;
	}

	/**
	 * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
	 */
	private void acquireWakeLock() {
		// The null check keeps repeated calls from creating more locks; the single lock is held
		// until releaseWakeLock runs in onDestroy.
		if (wakeLock == null) {
			Log.d("Acquiring wake lock");
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}

	/**
	 * 释放设备电源锁
	 */
	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * 有网络时启动TCP连接
	 */
	private void startConnectionIfNeeded() {
		AppContent appContext = (AppContent) getApplication();
		int receiver = appContext.getNetworkType();
		// Only a positive network type triggers a connection; zero or a negative value skips it.
		if (receiver > 0) {
			connectTcp();
		}
	}

	/**
	 * 未连接时启动TCP连接线程
	 */
	private void connectTcp() {
		AppContent appContext = (AppContent) getApplication();
		if (!appContext.isConnected()) {
			Log.d("connectTcpSessionThread isl start ");
			// getInstance returns the thread that already exists while it is still creating or
			// running, and startConnect starts only a Created thread, so repeated calls do not
			// open parallel connections.
			ConnectTcpThread.getInstance(appContext, sessionListener).startConnect();
		}
	}

	/**
	 * 
	 * 注册网络状态广播
	 */
	private void registerNetworkReceiver() {
		// receiver is static, so only one registration exists across instances until
		// unregisterNetworkReceiver clears it.
		if (receiver == null) {
			Log.d("open network broadcast");
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			receiver = new NetworkChangeReceiver();
			registerReceiver(receiver, intentFilter);
		}
	}

	/**
	 * 
	 * 注销网络状态广播
	 */
	private void unregisterNetworkReceiver() {
		if ((receiver != null)) {
			unregisterReceiver(receiver);
			receiver = null;
		}

	}

	class SessionListener extends EmptyTcpCallback {
		@Override
		public void onSuccess(DhTcpClient client) {
			super.onSuccess(client);
			AppContent appContext = AppContent.getInstance();
			appContext.setSession(client);
			// Records the network type at connect time; NetworkChangeReceiver later compares the
			// current type against this value.
			appContext.setNetWorkType(appContext.getNetworkType());
			Log.v("IoSession 连接 :" + client.isConnected());
			ServerApi.notifyTcpConnected(getApplicationContext());
			// The broadcast reaches only receivers that hold the named permission.
			sendBroadcast(new Intent("com.es.tjl.tcp.server.changed"), "dianhun.permission.CHANGE_TCP_STATE");
		}

		@Override
		public void onFailure(int errorCode, String msg) {
			Log.d("IoSession 连接失败");
			AppContent.getInstance().setSession(null);
			sendBroadcast(new Intent("com.es.tjl.tcp.server.changed"), "dianhun.permission.CHANGE_TCP_STATE");
		}
	}

	/**
	 * 网络改变后 tcp 处理
	 */
	class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				int netType = 0;
				int sessionNetType = 0;
				AppContent appContext = (AppContent) getApplication();
				netType = appContext.getNetworkType();
				sessionNetType = appContext.getNetWorkType();
				Log.d("NetWork has change  netType : " + netType + "   sessionNetType : " + sessionNetType);
				AnalyticsManager.getInstance(context).trackEventWithLabel(context,
						"Event_Key_NetWorkBroadcast_Change",
						"network change [ sessionNetType :" + sessionNetType + " -- >> netType:" + netType + " ]");
				// Example: netType 1 with sessionNetType 1 or 0 posts a service restart after 5000
				// ms; netType 0, or a change from 1 to 2, disconnects the session instead.
				if (netType > 0 && (sessionNetType == netType || sessionNetType == 0)) {
					// 延迟启动服务
					handler.postDelayed(new StartServiceRunnable(this, context), 5000);

				} else {
					Log.d("close tcp connect ");
					appContext.disconnectSession();
				}
			} catch (Exception e) {
				Log.e("NetWorkBroadcast : " + e.getMessage());
				AnalyticsManager.getInstance(context).trackEventWithLabel(context, "Event_Key_Exception",
						" NetWorkBroadcast ex -->> " + e.getMessage());
			}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// No message is acted on; returning false lets the Handler go on to its own handleMessage.
		switch (msg.what) {
		case MSG_WHAT:

			break;

		default:
			break;
		}
		return false;
	}

}
