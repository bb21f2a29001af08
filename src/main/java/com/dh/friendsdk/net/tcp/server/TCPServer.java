/*
 * An Android Service that keeps a TCP session to the platform alive. onCreate records the first
 * instance, registers a connectivity receiver and holds a partial wake lock. Each start command
 * starts the daemon thread and, when a network is present and no session is connected, asks
 * ConnectThread to connect. When a connection succeeds, the listener stores the client and the
 * network type in SessionManager, starts SendThread and queues the account verify request.
 * Connectivity broadcasts either restart the service or disconnect the session, and onDestroy
 * releases the receiver and the wake lock.
 */
package com.dh.friendsdk.net.tcp.server;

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

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.net.tcp.protocol.MessageFactory;
import com.dh.friendsdk.net.tcp.request.RequestPacket;
import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.friendsdk.net.tcp.thread.ConnectThread;
import com.dh.friendsdk.net.tcp.thread.DaemonThread;
import com.dh.friendsdk.net.tcp.thread.SendThread;
import com.dh.logsdk.log.Log;

public class TCPServer extends Service implements Handler.Callback {

	private static final int FAIL_CONNECT_TCP = 1;// 连接TCP失败

	private static final int SUCCESS_CONNECT_TCP = 2;// 连接TCP成功

	/**
	 * Set only by an onCreate that finds it null, and cleared in onDestroy.
	 */
	private static TCPServer _tcpService = null;// server

	private static Handler mHandler = null;

	private TcpConnectionListener tcpListener = new TcpConnectionListener();

	/**
	 * Becomes true only with _tcpService; while it is false, onStartCommand stops the daemon
	 * instead of connecting.
	 */
	private static boolean isStartService = false;

	private NetWorkBroadcast netWorkBroadcast;// 网络广播

	private PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("tcp service is onCreate");
		if (TCPServer._tcpService == null) {
			TCPServer._tcpService = this;
			isStartService = true;
		}
		// The handler is bound to the looper of the thread that creates the service. handleMessage
		// returns false, so the connect result messages get no handling in this class.
		mHandler = new Handler(this);
		this.RegisteredNetWorkBroadcast();// 网络状态监听
		this.acquireWakeLock();// 保持cpu运行
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.e("onLowMemory warn");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v("onStartCommand:-->>>isStartService:" + isStartService);
		if (isStartService) {
			DaemonThread.getInstance(this).startDaemon();
			this.tryToStartConnectTcp();
			Log.v("app servcer 启动");
		} else {
			DaemonThread.getInstance(this).stopDaemon();
		}
		// START_NOT_STICKY: if the process is killed, the system recreates the service only when
		// start intents are still pending.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			Log.v("tcp 服务结束");
			this.UnRegisteredNetWorkBroadcast();
			isStartService = false;
			_tcpService = null;
			this.releaseWakeLock();// 释放唤醒锁
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}

	/**
	 * 保持cpu运行
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {
			Log.v("Acquiring wake lock");
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// A partial wake lock keeps the CPU running with the screen off until onDestroy
			// releases it. It needs the WAKE_LOCK permission.
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}

	/**
	 * 释放保持cpu运行的唤醒锁
	 */
	private void releaseWakeLock() {
		// Releasing a lock that is not held throws, hence the isHeld check. Nulling the field lets
		// a later onCreate acquire a new one.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	private void tryToStartConnectTcp() {
		SessionManager.getInstance();
		// A network type above 0 is treated as a usable connection; with none, no connect is
		// tried.
		if (SessionManager.getNetworkType(this) > 0) {// 检测网络状态
			tcpConnectOnStart();
		}
	}

	/**
	 * 服务启动时连接
	 */
	private void tcpConnectOnStart() {
		SessionManager session = SessionManager.getInstance();
		// Skips a new ConnectThread while a session is connected, so repeated start commands do not
		// open a second connection.
		if (!session.isConnected()) {
			Log.v("connectTcpSessionThread is will start ");
			ConnectThread.getInstance(this, tcpListener).connect();
		}
	}

	/**
	 * 注册 网络连接状态广播
	 */
	private void RegisteredNetWorkBroadcast() {
		if (this.netWorkBroadcast == null) {
			Log.v("open network broadcast");
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			netWorkBroadcast = new NetWorkBroadcast();
			// CONNECTIVITY_ACTION is a sticky broadcast, so onReceive may run right after
			// registration with the current state.
			registerReceiver(netWorkBroadcast, intentFilter);

		}
	}

	/**
	 * 注销网络状态广播
	 */
	private void UnRegisteredNetWorkBroadcast() {
		if (this.netWorkBroadcast != null) {
			unregisterReceiver(netWorkBroadcast);
			// Nulling the field lets a later onCreate register the receiver again.
			netWorkBroadcast = null;
		}
	}

	/**
	 * 网络状态少变的广播接收
	 */
	class NetWorkBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				SessionManager session = SessionManager.getInstance();
				int curNetWorkType = SessionManager.getNetworkType(context);
				int sessionNetType = session.getSessionNetworkType();
				Log.v("NetWork has change " + curNetWorkType + "   sessionNetType : " + sessionNetType);
				// Restarts only when a network is up and it matches the type saved for the
				// session, or no type has been saved (0). Losing the network, or moving to a
				// different type, disconnects the session.
				if (curNetWorkType > 0
						&& (sessionNetType == curNetWorkType || sessionNetType == 0)) {
					// startService leads to onStartCommand, which connects only if the session is
					// not already connected.
					context.startService(new Intent(context, TCPServer.class));
				} else {
					Log.v("close tcp connect ");
					session.disconnect();
				}
			} catch (Exception e) {
				Log.e("NetWorkBroadcast : " + e.getMessage());
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	final class TcpConnectionListener extends com.dh.friendsdk.net.tcp.listener.ConnectionListener {
		@Override
		public final void onSuccess(final TcpClient client) {
			super.onSuccess(client);
			// 创建会话
			final SessionManager sessionInstance = SessionManager
					.getInstance();
			// The client and the network type are saved first, so NetWorkBroadcast can compare
			// later network changes against this session.
			sessionInstance.setTcpClient(client);
			sessionInstance
					.saveNetworkType(SessionManager.getNetworkType(TCPServer.this));
			Log.v("IoSession 连接 :" + client.getSessionInfo());
			// SendThread is started before the verify request is queued to it below.
			SendThread.getInstance(TCPServer.this).startThread();
			Message msg = mHandler.obtainMessage(SUCCESS_CONNECT_TCP, client);
			mHandler.sendMessage(msg);
			SendThread sendThread = SendThread.getInstance(TCPServer.this);
			final RequestPacket pack = MessageFactory.buildVerifyRequest(TCPServer.this);
			sendThread.enqueue(pack);
		}

		@Override
		public final void onError(int errorNo, String errorMsg) {
			super.onError(errorNo, errorMsg);
			Log.d("IoSession 连接失败  errorNo-->>" + errorNo + " errorMsg-->>"
							+ errorMsg);
			SessionManager session = SessionManager.getInstance();
			// The stored client is cleared on failure.
			session.setTcpClient(null);
			// errorNo goes into both arg1 and arg2, with errorMsg as obj.
			Message msg = mHandler.obtainMessage(FAIL_CONNECT_TCP, errorNo,
					errorNo, errorMsg);
			mHandler.sendMessage(msg);
		}
	};

}
