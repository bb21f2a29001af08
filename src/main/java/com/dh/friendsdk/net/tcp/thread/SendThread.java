/*
 * Serialises outgoing payloads onto the session's TcpClient through a blocking queue that one
 * thread drains. enqueue may be called from other threads, such as RetryTask.retry and
 * HeartbeatThread. run takes each item, sends its bytes when connected, and otherwise puts the
 * item back. The ShutdownMessage that shutdown adds ends the loop when it reaches the head of the
 * queue.
 */
package com.dh.friendsdk.net.tcp.thread;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.net.tcp.listener.PayloadSource;
import com.dh.logsdk.log.Log;

import java.util.concurrent.LinkedBlockingQueue;

public final class SendThread extends Thread {

	private static SendThread instance;

	private static SessionManager sdk = SessionManager.getInstance();//会话管理
	private static boolean running = false;//began start thread
	private static ThreadState state = ThreadState.None;//current state
	private static Context context;

	private LinkedBlockingQueue<PayloadSource> queue = new LinkedBlockingQueue<PayloadSource>();

	private SendThread(String name) {
		state = ThreadState.Creating;
		this.setName(name);
		this.instance = this;
		state = ThreadState.Created;
	}

	public static SendThread getInstance(Context c) {
		if (instance == null || state == ThreadState.None || state == ThreadState.Runned) {
			Log.d("发送消息线程 建立");
			instance = new SendThread("sendMessageThread");
		}
		context = c.getApplicationContext();
		return instance;
	}

	public static ThreadState getThreadState() {
		return state;
	}

	public final void startThread() {

		running = true;
		synchronized (SendThread.class) {
			// start runs only from Created, so repeated startThread calls start the thread once.
			// running is set first so that run enters its loop.
			if (state == ThreadState.Created) {
				state = ThreadState.Starting;
				start();
			}
		}
	}

	public final void enqueue(PayloadSource payloadSource) {
		if (payloadSource != null) {
			try {
				queue.put(payloadSource);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * shutdown the SendThread 
	 */
	public final void shutdown() {
		try {
			queue.put(new ShutdownMessage());
		} catch (InterruptedException ie) {
			Log.d("shutdown() interrupted!");
		}
	}

	@Override
	public final void run() {

		state = ThreadState.Running;

		try {
			while (running) {
				// take blocks while the queue is empty.
				PayloadSource payload = queue.take();//take queue
				if (payload instanceof ShutdownMessage) {
					running = false;
					break;//done
				}
				if (running && sdk.getTcpClient() != null && sdk.getTcpClient().isConnected()) {
					sdk.getTcpClient().encodeAndSend(payload.getPayload());
				} else if (running) {
					queue.put(payload);
				}
			}
		} catch (Exception e) {
			Log.e("run error " + e.toString());
			Log.e(this.getName(), e.toString());
		} finally {
			Log.e("发送消息线程结束");
			state = ThreadState.Runned;
		}
	}

	private final class ShutdownMessage implements PayloadSource {//停止 数据发送

		@Override
		public final byte[] getPayload() {
			return null;
		}
	}
}
