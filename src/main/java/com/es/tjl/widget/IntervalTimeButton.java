/*
 * Wraps a Button around one lazily built IntervalTimer of 20000 ms that ticks every 1000 ms,
 * created by init from every constructor. The timer reports to CountdownCallback, which records
 * the whole remaining seconds and forwards each tick and the finish to whatever TimeListener is
 * installed, passing this button as the view. init installs TickListener by default, and it acts
 * only in onBusy, where it toasts the remaining time between two string resources. The shared
 * click listener is attached only once setOnTimeClickListener is called.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.es.app.R;
import com.es.appstore.util.UiUtils;

/**
 * Button that owns one IntervalTimer of totalMillis, ticking every tickMillis, and passes its
 * ticks and finish on to timeListener.
 */
public class IntervalTimeButton extends Button
{
    /** 倒计时总时长（毫秒） */
    private int totalMillis = 20 * 1000;
    /** 时间间隔 */
    private int tickMillis = 1 * 1000;
    /** 剩余秒数 */
    int remainingSeconds = totalMillis;

    /** 定时器 */
    IntervalTimer countDownTimer;

    /** 回调接口 */
    TimeCallbacks.TimeListener timeListener;
    TimeCallbacks.OnTimeClickListener timeClickListener;

    /** 点击监听 */
    private OnClickListener clickListener = new IntervalTimeButtonClickListener(this);

    public IntervalTimeButton(Context context)
    {
        super(context);
        init();
    }

    public IntervalTimeButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public IntervalTimeButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public void init()
    {
        // Called for its side effect: the first call creates and wires the timer, so the returned
        // instance is ignored here.
        getCountDownTimer();
        setOnTimeListening(new TickListener());
    }

    public void setOnTimeClickListener(TimeCallbacks.OnTimeClickListener listener)
    {
        this.timeClickListener = listener;
        setOnClickListener(clickListener);
    }

    public IntervalTimer getCountDownTimer()
    {
        // Because creation is lazy, each later call returns the same timer with the same listener.
        if (null == countDownTimer)
        {
            countDownTimer = new IntervalTimer(totalMillis, tickMillis);
            countDownTimer.setEnabled(true);
            countDownTimer.setListener(new CountdownCallback());
        }
        return countDownTimer;
    }

    public TimeCallbacks.TimeListener getOnTimeListening()
    {
        return timeListener;
    }

    public void setOnTimeListening(TimeCallbacks.TimeListener listener)
    {
        this.timeListener = listener;
    }

    /** 显示繁忙提示，带上剩余秒数 */
    private class TickListener implements TimeCallbacks.TimeListener
    {

        @Override
        public void onBusy(View v, int remainTime)
        {
            String str = getResources().getString(R.string._pro_busyness_1);
            String str2 = getResources().getString(R.string._pro_busyness_2);
            // For remainTime 12 the toast reads the first string, then 12, then the second string.
            UiUtils.showToast(getContext(), str + remainTime + str2);
        }

        @Override
        public void onTick(View v, long remainTime)
        {
        }


        @Override
        public void onFinish(View v)
        {
        }
    }

    private class CountdownCallback implements IntervalTimer.TickListener
    {
        @Override
        public void onTick(long remainTime)
        {
            // Integer division truncates, so 12999 ms stores 12.
            remainingSeconds = (int) (remainTime / 1000);
            // The null check lets setOnTimeListening(null) silence forwarding without stopping the
            // timer.
            if (null != timeListener)
            {
                timeListener.onTick(IntervalTimeButton.this, remainTime);
            }
        }

        @Override
        public void onFinish()
        {
            if (null != timeListener)
            {
                timeListener.onFinish(IntervalTimeButton.this);
            }
        }
    }
}
