package com.es.tjl.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.Stack;

/**
 * Keeps the app's live activities in creation order. BaseActivity registers each one in onCreate
 * and unregisters it in onDestroy, so the last entry is the activity in front.
 */
public class ActivityTracker {

	private static ActivityTracker instance;

	private final Stack<Activity> activities = new Stack<Activity>();

	private ActivityTracker() {
	}

	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	public synchronized void register(Activity activity) {
		activities.add(activity);
	}

	public synchronized void unregister(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * @return the most recently created activity that is not destroyed yet, or null when none is
	 *         left
	 */
	public synchronized Activity getCurrentActivity() {
		if (activities.isEmpty()) {
			return null;
		}
		return activities.lastElement();
	}

	/**
	 * Finishes every tracked activity that is not already finishing and forgets them all.
	 */
	public synchronized void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/**
	 * Finishes all activities, then ends the process.
	 */
	public void exitApp(Context context) {
		finishAll();
		Process.killProcess(Process.myPid());
	}
}
