package com.es.tjl.widget;

import android.view.View;

/**
 * Callbacks of the timed widgets (IntervalTimeButton, SwitchButton), which refuse clicks while
 * their countdown runs.
 */
public class TimeCallbacks {

    /**
     * Follows the countdown of a timed widget.
     */
    public interface TimeListener {
        /** The widget was clicked while counting down; remainTime is in whole seconds. */
        void onBusy(View v, int remainTime);

        /** remainTime is in milliseconds. */
        void onTick(View v, long remainTime);

        void onFinish(View v);
    }

    /**
     * Told when a click is accepted and the countdown starts.
     */
    public interface OnTimeClickListener {
        void onTimeClick(View v);
    }
}
