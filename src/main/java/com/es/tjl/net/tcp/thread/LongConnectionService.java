/*
 * Daemon heartbeat thread. Every 150 seconds while running, if a connected session exists, it
 * queues a HeartbeatMessage on the TcpClient send thread and registers it with RetryManager.
 * getInstance reuses the instance until its static state reaches Runned, then builds a new one.
 * startHeartbeat sets running and starts only a Created thread. stopHeartbeat clears running and
 * wakes the wait so the loop ends. Start and stop are reported as analytics events.
 */
package com.es.tjl.net.tcp.thread;

import android.content.Context;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.tjl.net.tcp.message.HeartbeatMessage;
import com.es.tjl.net.tcp.retry.RetryManager;

/**
 * 定时发送心跳包线程类
 * 
 */
public class LongConnectionService extends Thread {
	private static LongConnectionService instance;
	private static Context appContext;
	private static boolean running = false;
	private static ConnectionState state = ConnectionState.None;
	HeartbeatMessage heartbeatMessage = new HeartbeatMessage();

	/**
	 * 
	 * @param name
	 *            线程名 string
	 */
	public LongConnectionService(String name) {
		state = ConnectionState.Creating;
		setName(name);
		// As a daemon thread, it does not keep the JVM alive.
		setDaemon(true);
		instance = this;
		state = ConnectionState.Created;
	}

	/*
	 * 返回一个线程实例
	 */
	public static LongConnectionService getInstance(Context context) {
		if (instance == null || state == ConnectionState.None || state == ConnectionState.Runned) {
			Log.d("心跳线程 建立");
			instance = new LongConnectionService("heardThread");
		}
		appContext = context.getApplicationContext();
		return instance;
	}

	public static ConnectionState getConnectionState() {
		return state;
	}

	// 开始发送心跳
	public void startHeartbeat() {
		// running is set even when the state check below does not start the thread, e.g. when it
		// is already Running.
		running = true;
		synchronized (LongConnectionService.class) {
			if (state == ConnectionState.Created) {
				state = ConnectionState.Starting;
				this.start();
			}
		}

	}

	// 停止发送心跳
	public void stopHeartbeat() {
		running = false;
		synchronized (this) {
			notify();
		}
	}

	@Override
	public void run() {
		state = ConnectionState.Running;
		try {
			AnalyticsManager.getInstance(appContext).trackEvent(appContext, "Event_Key_Start_HeardThread");
			while (running) {
				synchronized (this) {
					/* 心跳包发送间隔周期 */
					int sleepInterval = 150 * 1000;
					// wait releases the monitor, so stopHeartbeat can take it and notify, which
					// ends the wait early.
					this.wait(sleepInterval);
					/* 连接正常时发送心跳包 */
					if (running && (AppContent.getInstance().getSession() != null) && AppContent.getInstance().isConnected()) {
						TcpClient.getInstance(appContext).send(heartbeatMessage);
						RetryManager.getInstance(appContext).add(heartbeatMessage);
						continue;
					}
				}
			}
		} catch (Exception e) {
			Log.e(e.toString());
			AnalyticsManager.getInstance(appContext).trackEventWithLabel(appContext, "Event_Key_Exception",
					" ex : " + e.getMessage());
		}
		Log.d("心跳线程结束");
		// Runned lets the next getInstance create a fresh thread.
		state = ConnectionState.Runned;
		AnalyticsManager.getInstance(appContext).trackEvent(appContext, "Event_Key_Stop_HeardThread");
	}
}
