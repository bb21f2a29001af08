/*
 * Base class for messages that RetryManager resends on a timer. Each one is both an IntervalTimer
 * and an Encodable, counts its own resends and sends itself through TcpClient.
 */
package com.es.tjl.net.tcp.retry;

import android.content.Context;

import com.es.tjl.net.tcp.thread.TcpClient;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;
import com.es.tjl.widget.IntervalTimer;

public abstract class RetryTask extends IntervalTimer implements Encodable {

    /** 定时器时长，单位：毫秒 */
    private static int initialDelay = 5 * 1000;
    /** 定时器间隔，单位：毫秒 */
    private static int period = 1 * 1000;
    private int maxRetries = 3;// 默认重发次数
    private int retryCount = 0;

    public RetryTask() {
        super(initialDelay, period);
    }

    protected RetryTask(long initialDelay, long period) {
        super(initialDelay, period);
    }
    
    
    /**
     * The key is read from the encoded bytes, so toBytes runs on every call.
     */
    public int getLength() {
        return Util.readShortValue(this.toBytes());
    }

    /**
     * With maxRetries set to 3, resends happen at counts 0, 1 and 2. On the fourth timer finish
     * the task is dropped.
     */
    public boolean canRetry() {
        return retryCount >= 0 && retryCount < maxRetries;
    }

    public void resend(Context context) {
        retryCount++;
        TcpClient.getInstance(context).send(this);
    }

    public void resetRetry() {
        retryCount = 0;
    }
}
