/*
 * Send thread that drains a blocking queue of Encodable messages. It writes each message's bytes
 * to AppContent's session when that session is connected, and puts the message back at the tail
 * otherwise. send enqueues from any thread; shutdown enqueues a private marker that makes run
 * stop. getInstance reuses the instance until the static state is Runned, and startClient starts
 * only a Created thread.
 */
package com.es.tjl.net.tcp.thread;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.tjl.protocol.Encodable;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 发送消息线程
 * 
 */
public class TcpClient extends Thread {

	private static TcpClient instance;
	private static AppContent appContext;
	private static boolean running = false;
	private static ConnectionState state = ConnectionState.None;
	/**
	 * Created without a capacity, so its bound is Integer.MAX_VALUE.
	 */
	private LinkedBlockingQueue<Encodable> queue = new LinkedBlockingQueue<Encodable>();

	/**
	 * @param name
	 *            线程名 string
	 */
	public TcpClient(String name) {
		state = ConnectionState.Creating;
		setName(name);
		instance = this;
		state = ConnectionState.Created;
	}

	/**
	 * 返回一个线程实例
	 */
	public static TcpClient getInstance(Context context) {
		if (instance == null || state == ConnectionState.None || state == ConnectionState.Runned) {
			Log.d("发送消息线程 建立");
			instance = new TcpClient("sendMessageThread");
		}
		appContext = (AppContent) context.getApplicationContext();
		return instance;
	}

	public static ConnectionState getConnectionState() {
		return state;
	}

	// 开始发送消息
	public void startClient() {
		TcpClient.running = true;
		synchronized (TcpClient.class) {
			if (state == ConnectionState.Created) {
				state = ConnectionState.Starting;
				this.start();
			}
		}

	}

	public void send(Encodable message) {
		try {
			queue.put(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void shutdown() {
		try {
			queue.put(new ShutdownSignal());
		} catch (InterruptedException e) {
			Log.d("shutdown() interrupted!");
		}
	}

	@Override
	public void run() {
		state = ConnectionState.Running;
		try {
			while (running) {
				// take blocks until a message arrives, so the thread waits without polling while
				// the queue is empty.
				Encodable message = queue.take();
				Log.e(message.toString());
				// The marker is checked before send is reached, where toBytes would be called on
				// it; toBytes returns null for it.
				if (message instanceof ShutdownSignal) {
					running = false;
					return;
				}
				if (running && (appContext.getSession() != null) && appContext.getSession().isConnected()) {
					appContext.getSession().send(message.toBytes());
					continue;
				}
				// A message that finds no connected session goes back to the tail and is taken
				// again on a later pass, so pending messages can change order.
				if (running) {
					queue.put(message);
					Log.d("消息，进入队列重新发送 ->> " + message.toBytes());
				}
			}
		} catch (Exception e) {
			Log.e(e.toString());
		} finally {
			Log.d("发送消息线程结束");
			// Set in finally, so a shutdown, an exception or running turning false all let
			// getInstance build a new thread.
			state = ConnectionState.Runned;
		}
	}

	private class ShutdownSignal implements Encodable {
		@Override
		public byte[] toBytes() {
			return null;
		}
	}
}
