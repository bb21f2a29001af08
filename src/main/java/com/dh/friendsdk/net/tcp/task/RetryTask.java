/*
 * Base for timed payload tasks: it passes 5000 ms and 1000 ms to RunningTimer and counts resends
 * made through SendThread. getCommandId rebuilds the payload on each call.
 */
package com.dh.friendsdk.net.tcp.task;

import android.content.Context;

import com.dh.friendsdk.net.tcp.listener.PayloadSource;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.thread.SendThread;
import com.dh.friendsdk.timer.RunningTimer;

public abstract class RetryTask extends RunningTimer implements PayloadSource {

	private static int TIMEOUT_MS = 5000;
	private static int INTERVAL_MS = 1000;

	private int MAX_RETRY = 3; //最大重发为3次
	private int retryCount = 0;

	public RetryTask() {
		super(TIMEOUT_MS, INTERVAL_MS);
	}

	private RetryTask(long timeoutMs, long intervalMs) {
		super(timeoutMs, intervalMs);
	}

	/**
	 * The value ByteCodec.getCommandId reads from the payload serves as this task's id. It is 0
	 * when there is no payload.
	 */
	public final int getCommandId() {
		byte[] payload = getPayload();
		return payload != null ? ByteCodec.getCommandId(payload) : 0;
	}

	public final boolean canRetry() {
		// Counts 0, 1 and 2 pass, so after resetRetry retry can run three times before this
		// returns false.
		return retryCount >= 0 && retryCount < MAX_RETRY;
	}

	public final void retry(Context context) {
		retryCount++;
		SendThread.getInstance(context).enqueue(this);
	}

	/**
	 *
	 * 重置
	 * 
	 */
	public final  void resetRetry() {
		retryCount = 0;
	}
	
	
}
