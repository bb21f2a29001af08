/*
 * Tracks messages waiting for a reply and resends them when their timer finishes. add resets a
 * task's count, stores it by its key and starts its timer. onFinish resends and restarts the timer
 * while canRetry holds, then drops the task. remove takes a task out early. When a heartbeat runs
 * out of retries, the TCP server is stopped.
 */
package com.es.tjl.net.tcp.retry;

import android.content.Context;
import android.util.SparseArray;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.tjl.net.tcp.message.HeartbeatMessage;
import com.es.tjl.widget.IntervalTimer;

/**
 * 重发管理器
 */
public class RetryManager {
    /**
     * Created lazily. Only the first context passed to getInstance is kept, and later contexts are
     * ignored.
     */
    private static RetryManager instance;

    private Context appContext;
    /**
     * Keyed by getLength(), the frame's leading short, so two tasks with the same key replace each
     * other.
     */
    private SparseArray<RetryTask> tasks = new SparseArray<RetryTask>(8);

    public RetryManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static RetryManager getInstance(Context context) {
        if (instance == null) {
            instance = new RetryManager(context);
        }
        return instance;
    }

    /**
     * 加待发数据
     */
    public void add(RetryTask task) {
        if (task == null) {
            return;
        }

        task.resetRetry();
        Log.d("add --> " + task.getLength());
        
        tasks.put(task.getLength(), task);

        schedule(task);
    }

    /**
     * 移待发数据
     */
    public void remove(int id) {
        Log.d("delete --> " + id);
        
        RetryTask task = tasks.get(id);
        if (task != null) {
            // The task is marked idle before removal, so a callback still pending finds no match
            // in the map and does nothing.
            task.setIdle(true);
            tasks.remove(id);
        }
    }

    /**
     * 启动定时器
     */
    private void schedule(RetryTask task) {
        task.setEnabled(true);
        task.setListener(new RetryCallback(task));
        task.start();
    }

    class RetryCallback implements IntervalTimer.TickListener {
        private RetryTask task;

        public RetryCallback(RetryTask task) {
            this.task = task;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // This identity check makes callbacks of removed or replaced tasks do nothing.
            if (task != null && tasks.get(task.getLength()) == task) {
                if (task.canRetry()) {
                    task.resend(appContext);
                    schedule(task);
                    Log.d("重发 --> " + task.getLength());
                } else {
                    remove(task.getLength());
                    if(task instanceof HeartbeatMessage){
                    	((AppContent)appContext.getApplicationContext()).stopTcpServer();
                    	Log.d("stop --> " + task.getLength());
                    }
                }
            }
        }
    }
}
