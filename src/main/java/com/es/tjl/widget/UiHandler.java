/*
 * Runs Runnables later through one shared static Handler by wrapping each one in a message of type
 * MSG_RUN. post waits DELAY_MS instead of running at once, and postDelayed uses the delay it is
 * given. The handler is built during static initialization, so it uses the looper of the thread
 * that first loads the class.
 */
package com.es.tjl.widget;

import android.os.Handler;
import android.os.Message;

public class UiHandler {
    public static final int DELAY_MS = 16;

    private static final Handler handler = new RunnableHandler();
    private static final int MSG_RUN = 1000;

    private UiHandler() {
        throw new UnsupportedOperationException();
    }

    public static void post(Runnable r) {
        Message msg = new Message();
        msg.what = MSG_RUN;
        msg.obj = r;
        handler.sendMessageDelayed(msg, DELAY_MS);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        Message msg = new Message();
        msg.what = MSG_RUN;
        msg.obj = r;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private static class RunnableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RUN:
                    // A message without a Runnable is dropped without any error.
                    if (msg.obj != null)
                        ((Runnable) msg.obj).run();
                    break;
            }
        }
    }
}
