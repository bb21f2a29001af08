/*
 * Wraps an Android CountDownTimer and tracks a three-value TimerState around it. start runs the
 * countdown only after setStarted(true) and moves the state to runningState. When the countdown
 * ends, the inner TickTimer sets overState and calls the listener's onFinish. cancel stops the
 * countdown and resets the state to normalState.
 */
package com.dh.friendsdk.timer;

import android.os.CountDownTimer;

public class RunningTimer {
    /**
     * normalState means idle, runningState means counting down, and overState means finished and
     * able to run again.
     */
    public static enum TimerState {
        normalState("normal waitting running"),
        runningState("running in time"),
        overState("is over running,waitting running");

        private String description;

        TimerState(String description) {
            this.description = description;
        }

        private String getDescription() {
            return description;
        }
    }

    ;

    private boolean started = false;
    private TimerState state = TimerState.normalState;
    private TickTimer timer;
    private TimerCallback listener;

    /**
     * Times are in milliseconds, as CountDownTimer takes them; the timer is built once and reused
     * by each start.
     */
    public RunningTimer(long millisInFuture, long countDownInterval) {
        timer = new TickTimer(millisInFuture, countDownInterval);
    }

    private boolean isStarted() {
        return started;
    }

    public final void setStarted(boolean value) {
        this.started = value;
    }

    /**
     * True when the timer is enabled and not currently running.
     */
    private boolean canStart() {
        return (this.started &&
                (this.state == TimerState.normalState ||
                        this.state == TimerState.overState));
    }

    private TimerCallback getListener() {
        return listener;
    }

    public final void setListener(TimerCallback value) {
        listener = value;
    }

    public final void start() {
        if (timer != null && started) {
            state = TimerState.runningState;
            timer.start();
        }
    }

    /**
     * Cancels only when the timer is not running, and resets the state to normalState.
     */
    private void cancelIfIdle() {
        if (timer != null && state != TimerState.runningState) {
            state = TimerState.normalState;
            timer.cancel();
        }
    }

    /**
     * Stops the countdown and resets the state to normalState, even while it is running.
     */
    public final void cancel(boolean force) {
        if (timer != null) {
            state = TimerState.normalState;
            timer.cancel();
        }
    }

    private final class TickTimer extends CountDownTimer {

        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (listener != null) {
                TimerCallback callback = listener;
            }
        }

        @Override
        public final void onFinish() {
            // Setting overState before the callback means canStart already reports true inside
            // listener.onFinish.
            state = TimerState.overState;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface TimerCallback {
        public void onTick();

        public void onFinish();
    }


}
