/*
 * Wraps an Android CountDownTimer with an enabled flag and a three-value state, so a countdown
 * starts only when enabled and its end is reported to a RunListener. start moves the state to
 * running, and stop cancels the countdown and returns the state to normal. When the countdown
 * ends, onFinish sets the state to over before calling onRunOver.
 */
package com.dh.gamedatasdk.common;

import android.os.CountDownTimer;

/**
 * <p>
 * Internal2 <b>RunTimer</b> class.<br/>
 * 计时器 对启动时间进行限制
 * <p>
 * 
 */
public class RunTimer {
	/** 是否启用 */
	private boolean enabled = false;
	
	/** 当前计时状态 */
	private RunState state = RunState.normalState;
	
	/** 计时管理类 */
	private TickTimer timer;
	private RunListener listener;

	/**
	 * The countdown length and tick interval are fixed here; every start reuses this same
	 * TickTimer.
	 */
	public RunTimer(long millisInFuture, long countDownInterval) {
		timer = new TickTimer(millisInFuture, countDownInterval);
	}

	/**
	 * 是否启用检测
	 */
	private boolean isEnabled() {
		return enabled;
	}

	/**
	 * 设置检测状态
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private boolean canStart() {
		return this.enabled
				&& (state == RunState.normalState || state == RunState.overState);
	}

	private RunListener getListener() {
		return listener;
	}

	public final void setListener(RunListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing while disabled, so setEnabled(true) must be called before start has any effect.
	 */
	public final void start() {
		if (this.timer != null && this.enabled) {
			this.state = RunState.runningState;
			this.timer.start();
		}
	}

	private void resetTimer() {
		if (this.timer != null && this.state != RunState.runningState) {
			this.state = RunState.normalState;
			this.timer.cancel();
		}
	}

	/**
	 * Cancels the countdown whatever the enabled flag or current state, so onFinish and onRunOver
	 * will not fire for that run.
	 */
	public final void stop(boolean autoUpload) {
		if (this.timer != null) {
			this.state = RunState.normalState;
			this.timer.cancel();
		}
	}

	/** 倒计时管理类 */
	private final class TickTimer extends CountDownTimer {
		public TickTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			if (listener != null) {
				RunListener current = listener;
			}
		}

		@Override
		public final void onFinish() {
			// The run is marked finished before the listener is told.
			state = RunState.overState;
			if (listener != null) {
				listener.onRunOver();
			}
		}
	}

	public enum RunState {
		/**
		 * 正常等待
		 */
		normalState("normal waitting running"),
		/**
		 * 正在记时中
		 */
		runningState("running in time"),
		/**
		 * 记时结束
		 */
		overState("is over running,waitting running");

		private String description;

		RunState(String description) {
			this.description = description;
		}

		private String getDescription() {
			return description;
		}
	}

	public interface RunListener {
		void onRunStart();

		void onRunOver();
	}
}
