/*
 * One-shot thread that opens the TCP connection. getInstance hands out a shared instance,
 * startConnect starts it once, and run builds a DhTcpClient for the configured host and backup
 * port, with the codec and I/O handler, then connects using the supplied callback. A static
 * ConnectionState tracks progress, and a fresh thread is created when none exists or the last one
 * reached Runned, since a Java thread cannot be started twice. Setup or connect exceptions go to
 * analytics and to the callback with code -1.
 */
package com.es.tjl.net.tcp.thread;

import android.content.Context;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.tjl.app.AppContent;
import com.es.app.callback.EmptyTcpCallback;
import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.codec2.CodecFactory;
import com.es.tjl.net.tcp.push.TcpIoHandler;
import com.es.tjl.net.tcp.push.TcpMessageDispatcher;

/**
 * 创建TCP 线程类
 * 
 */
public class ConnectTcpThread extends Thread {

	private static ConnectTcpThread instance;
	private static final String host = Config2.getHost();
	private static final int port = Config2.backupPort;
	private static ConnectionState state = ConnectionState.None;

	private DhTcpClient client;
	private AppContent appContext;
	private EmptyTcpCallback callback;

	public static ConnectTcpThread getInstance(Context context, EmptyTcpCallback callback) {
		// While a thread is Creating, Created, Starting or Running, the existing instance is
		// returned and the callback passed here is not used.
		if (instance == null || state == ConnectionState.None || state == ConnectionState.Runned) {
			Log.d("TCP连接线程 建立");
			instance = new ConnectTcpThread(context, callback);
		}
		return instance;
	}

	private ConnectTcpThread(Context context, EmptyTcpCallback callback) {
		state = ConnectionState.Creating;
		appContext = (AppContent) context.getApplicationContext();
		this.callback = callback;
		setName("ConnectTcpThread");
		TcpMessageDispatcher.getInstance(appContext);
		state = ConnectionState.Created;
	}

	public static ConnectionState getConnectionState() {
		return state;
	}

	public void startConnect() {
		synchronized (ConnectTcpThread.class) {
			// Only a Created thread is started; the class lock stops two callers from both calling
			// start on the same thread.
			if (state == ConnectionState.Created) {
				state = ConnectionState.Starting;
				this.start();
			}
		}
	}

	@Override
	public void run() {
		super.run();
		try {
			state = ConnectionState.Running;
			client = new DhTcpClient(host, port);
			client.setProtocolCodecFactory(new CodecFactory());
			client.setIoHandler(TcpIoHandler.getInstance(appContext));
			client.connect(callback);
		} catch (Exception e) {
			Log.e(e.getMessage());
			AnalyticsManager.getInstance(appContext).trackEventWithLabel(appContext, "Event_Key_Connect_Fail",
					e.getMessage());
			if (callback != null)
				callback.onFailure(-1, e.getMessage());
		}
		// Set after connect returns or fails, which lets the next getInstance build a new thread.
		state = ConnectionState.Runned;
	}

}
