/*
 * Tracks outstanding RetryTasks by command id and drives their resends. addTask stores a task and
 * starts its timer. Each time the timer finishes, RetryCallback either resends the task through
 * RetryTask.retry and restarts the timer, or, once retries are spent, removes it. Removing a task
 * whose id is 0xCE3F also stops the session through SessionManager. The single instance keeps the
 * application context for these calls.
 */
package com.dh.friendsdk.net.tcp.task;

import android.content.Context;
import android.util.SparseArray;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.timer.RunningTimer;
import com.dh.logsdk.log.Log;

public final class SessionTaskManager {

	private static SessionTaskManager instance;

	private Context appContext;

	/**
	 * Tasks are keyed by RetryTask.getCommandId(). Adding a task under an existing key replaces the
	 * entry without cancelling the old task.
	 */
	private SparseArray<RetryTask> tasks = new SparseArray<RetryTask>(8);

	public static SessionTaskManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionTaskManager(context);
		}
		return instance;
	}

	private SessionTaskManager(Context context) {
		this.appContext = context.getApplicationContext();
	}

	/**
	 *
	 * 添加请求任务 
	 */
	public final void addTask(RetryTask retryTask) {

		if (retryTask != null) {
			retryTask.resetRetry();
			Log.d("add --> " + retryTask.getCommandId());
			this.tasks.put(retryTask.getCommandId(), retryTask);
			scheduleTask(retryTask);
		}
	}

	/**
	 *
	 * 移除指定任务
	 * 
	 * @param taskId
	 */
	public final void removeTask(int taskId) {
		Log.d("delete --> " + taskId);
		final RetryTask task = this.tasks.get(taskId);
		if (task != null) {
			task.cancel(true);
			this.tasks.remove(taskId);
			
		}
	}

	/**
	 * 
	 * 删除所有任务
	 * 
	 */
	public final void clearTasks() {
		try {
			final int size = tasks.size();
			for (int i = 0; i < size; i++) {
				final RetryTask task = tasks.valueAt(i);
				task.cancel(true);
			}
			tasks.clear();
		} catch (Exception ex) {
			Log.e(ex.getMessage());
		}
	}

	private void scheduleTask(RetryTask task) {
		task.setStarted(true);
		task.setListener(new RetryCallback(task));
		task.start();
	}

	final class RetryCallback implements RunningTimer.TimerCallback {

		private RetryTask task;

		public RetryCallback(RetryTask task) {
			this.task = task;
		}

		@Override
		public final void onTick() {
			// none
		}

		@Override
		public final void onFinish() {
			if (task != null) {
				// Trace: after addTask the count is 0. The first three finishes resend the task
				// and raise the count to 3, and the fourth finish removes it.
				if (task.canRetry()) {
					task.retry(appContext);
					scheduleTask(task);
					Log.d("重发 --> " + task.getCommandId());
				} else {
					int message_id = task.getCommandId();
					// removeTask cancels the timer and deletes the entry under the id that addTask
					// used.
					removeTask(message_id);
					if (message_id == 0xCE3F) {
						SessionManager.getInstance().stop(appContext);
						Log.d("stop firend server --> " + message_id);//心跳暂时停止
					}
				}
			}
		}

	}
}
