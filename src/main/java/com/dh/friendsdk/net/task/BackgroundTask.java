package com.dh.friendsdk.net.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs runInBackground on an executor's thread; what it publishes reaches onProgress on the main
 * thread, in the order published.
 *
 * @param <P> parameter type handed to executeOn (runInBackground takes none)
 * @param <G> progress value type
 * @param <R> result type of runInBackground
 */
public abstract class BackgroundTask<P, G, R> {

	private static Handler mainHandler;

	protected abstract R runInBackground();

	/**
	 * Called on the main thread with the values given to publish.
	 */
	protected void onProgress(G... values) {
	}

	protected final void publish(final G... values) {
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				onProgress(values);
			}
		});
	}

	public final BackgroundTask<P, G, R> executeOn(Executor executor, P... params) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				runInBackground();
			}
		});
		return this;
	}

	private static synchronized Handler mainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
