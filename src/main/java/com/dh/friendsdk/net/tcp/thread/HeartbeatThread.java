/*
 * Sends a heartbeat every two minutes while the session is connected, and asks SessionManager to
 * start the server when it is not. One shared HeartbeatTask is queued on SendThread and also
 * registered with SessionTaskManager, which resends it when its timer finishes. begin starts the
 * daemon thread once from Created, and stopHeartbeat clears running and wakes the wait.
 */
package com.dh.friendsdk.net.tcp.thread;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.net.tcp.task.HeartbeatTask;
import com.dh.friendsdk.net.tcp.task.SessionTaskManager;
import com.dh.logsdk.log.Log;

public final class HeartbeatThread extends Thread {

	private static final String TAG = "DH_SendHeardThread";

	private static HeartbeatThread instance;

	private static boolean running = false;

	private static ThreadState state = ThreadState.None;

	private static HeartbeatTask heartbeatTask;

	private static Context context;

	static {
		if (heartbeatTask == null) {//心跳
			heartbeatTask = HeartbeatTask.create();
			heartbeatTask.setCode(52799);
		}
	}

	public static HeartbeatThread getInstance(Context c) {
		if (instance == null || state == ThreadState.None || state == ThreadState.Runned) {
			Log.v(TAG, "心跳线程 建立");
			instance = new HeartbeatThread("heardThread");
		}
		context = c.getApplicationContext();
		return instance;
	}

	public static ThreadState getThreadState() {
		return state;
	}

	private HeartbeatThread(String name) {
		state = ThreadState.Creating;
		this.setName(name);
		this.setDaemon(true);
		this.instance = this;
		state = ThreadState.Created;
	}

	public final void begin() {
		running = true;
		synchronized (HeartbeatThread.class) {
			if (state == ThreadState.Created) {
				state = ThreadState.Starting;
				start();
			}
		}
	}

	public final void stopHeartbeat() {
		running = false;
		synchronized (this) {
			notify();//通告
		}
	}

	private static HeartbeatTask getHeartbeatTask() {
		if (heartbeatTask == null) {//心跳
			heartbeatTask = HeartbeatTask.create();
			heartbeatTask.setCode(0xCE3F);
		}
		return heartbeatTask;
	}

	@Override
	public final void run() {
		state = ThreadState.Running;
		try {
			while (HeartbeatThread.running) {
				synchronized (this) {
					//定时发个心跳包
					wait(2 * 60 * 1000);//等待 ms
					// stopHeartbeat's notify can cut the wait short, so running is checked again
					// before sending.
					if (HeartbeatThread.running && SessionManager.getInstance().getTcpClient() != null
						&& SessionManager.getInstance().isConnected()) {

						SendThread.getInstance(context).enqueue(heartbeatTask);
						// Registering the same task each round replaces its entry and sets its
						// retry count back to 0.
						SessionTaskManager.getInstance(context).addTask(heartbeatTask);//构建心跳发送 消息

					} else {//重连
						if (HeartbeatThread.running) {
							SessionManager.getInstance().startServer(context);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(e.toString());
		}
		Log.e("心跳线程结束");
		state = ThreadState.Runned;
	}
}
