/*
 * Wraps a platform CountDownTimer with an enabled flag and a three-value state, and passes ticks
 * and the finish to an optional listener. start runs only when the timer is enabled and sets the
 * state to running, and the finish sets it to over. The timer can be clicked when it is enabled
 * and not running. stop cancels only when the timer is not running, while setIdle(true) cancels in
 * any state.
 */
package com.es.tjl.widget;

import android.os.CountDownTimer;

public class IntervalTimer {
    private boolean enabled = false;
    private CountDown timer;

    // 定时中的状态，用于判断是否
    public enum State {
        normalState("normal waitting running"), runningState("running in time"), overState("is over running,waitting running");
        State(String description) {
            this.description = description;
        }

        private String description;

        protected String getDescription() {
            return this.description;
        }
    }

    private State state = State.normalState;

    // 设置定时时长
    public IntervalTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDown(millisInFuture, countDownInterval);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A new timer (normal) or a finished one (over) may be started again; a running one may not.
     */
    public boolean isClickable() {
        return enabled && (state == State.normalState || state == State.overState);
    }

    // j监听，在该监听的回调方法中设置相关界面
    private TickListener listener;

    public TickListener getListener() {
        return listener;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (this.timer != null && enabled) {
            state = State.runningState;
            timer.start();
        }
    }

    /**
     * Does nothing while running, so a countdown in progress goes on.
     */
    public void stop() {
        if (this.timer != null && state != State.runningState) {
            state = State.normalState;
            timer.cancel();
        }
    }

    /**
     * true cancels whatever the state; false goes through stop(), which leaves a running countdown
     * alone.
     */
    public void setIdle(boolean na) {
        if (na) {
            if (timer != null) {
                state = State.normalState;
                timer.cancel();
            }
        } else {
            stop();
        }
    }

    private class CountDown extends CountDownTimer {
        // 设置定时时长
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Only the finish leaves the running state by itself; ticks never change the state.
            state = State.overState;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
