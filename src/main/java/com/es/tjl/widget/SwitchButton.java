package com.es.tjl.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch of the settings rows (see ImageSwitchButton). setCheckedAndNoBroadcast changes the
 * state without telling the checked listener. After enableTimer, every change by the user starts a
 * countdown, and changes tried while it runs are refused and reported to the time listener's
 * onBusy with the seconds left.
 */
public class SwitchButton extends SwitchCompat {
    /** Countdown length after an accepted change, in milliseconds (same as IntervalTimeButton). */
    private static final int TIMER_MILLIS = 20 * 1000;
    /** Tick interval of the countdown, in milliseconds. */
    private static final int TICK_MILLIS = 1 * 1000;

    private OnCheckedChangeListener checkedListener;
    /** Null until enableTimer is called. */
    private IntervalTimer timer;
    private TimeCallbacks.TimeListener timeListener;
    /** Seconds left of the running countdown, as of its last tick. */
    int remainingSeconds;
    /** Set while setCheckedAndNoBroadcast runs, so its change neither starts nor meets the timer. */
    private boolean quietChange = false;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state for display only: the checked listener is not called.
     */
    public void setCheckedAndNoBroadcast(boolean checked) {
        super.setOnCheckedChangeListener(null);
        quietChange = true;
        setChecked(checked);
        quietChange = false;
        super.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Clicks and drags both end here. The superclass constructor calls this before the fields are
     * set, when timer is still null.
     */
    @Override
    public void setChecked(boolean checked) {
        if (timer != null && !quietChange && checked != isChecked()) {
            if (timer.isClickable()) {
                timer.start();
            } else {
                if (timeListener != null) {
                    timeListener.onBusy(this, remainingSeconds);
                }
                // The state stays; passing it on still moves a dragged thumb back.
                checked = isChecked();
            }
        }
        super.setChecked(checked);
    }

    /**
     * Turns on the countdown after each change by the user; calling it again keeps the same timer.
     */
    public void enableTimer() {
        if (timer == null) {
            remainingSeconds = TIMER_MILLIS / 1000;
            timer = new IntervalTimer(TIMER_MILLIS, TICK_MILLIS);
            timer.setEnabled(true);
            timer.setListener(new CountdownCallback());
        }
    }

    public void setOnTimeListening(TimeCallbacks.TimeListener listener) {
        this.timeListener = listener;
    }

    private class CountdownCallback implements IntervalTimer.TickListener {
        @Override
        public void onTick(long remainTime) {
            // Integer division truncates, e.g. 19500 ms gives 19.
            remainingSeconds = (int) (remainTime / 1000);
            if (timeListener != null) {
                timeListener.onTick(SwitchButton.this, remainTime);
            }
        }

        @Override
        public void onFinish() {
            if (timeListener != null) {
                timeListener.onFinish(SwitchButton.this);
            }
        }
    }
}
