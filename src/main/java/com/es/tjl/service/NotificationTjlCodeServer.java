/*
 * Foreground service that shows the current code in an ongoing notification and refreshes it every
 * half second. onCreate creates the static handler and calls refreshNotification. That method
 * checks the notification switch preference and the account list, and asks AppContent to stop the
 * service if either is off or empty. Otherwise it estimates server time from the stored dates the
 * same way the widget service does, generates the code, updates the foreground notification and
 * posts a NotificationRefreshTask 500 ms later. onDestroy removes pending tasks, leaves the
 * foreground and nulls the handler, which stops further posting.
 */
package com.es.tjl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.NotificationHelper;
import com.es.appstore.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationTjlCodeServer extends Service implements Handler.Callback {

    private static Handler handler;

    /**
     * Passed to the notification builder on every refresh.
     */
    private final long channelId = 1234567890L;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the first refresh, which posts its follow-up through this handler.
        handler = new Handler(this);
        refreshNotification(true);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
        // Nulled last; a tick already running checks for null before reposting, so the loop cannot
        // restart.
        handler = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    final void refreshNotification(boolean first){

        // 0 means the user turned the notification off in NotificationSettingActivity; the service
        // stops without posting another tick.
        if (PreferenceStore.getInstance(this).getInt("app_notification_switch_flag") == 0) {
            AppContent.getInstance().stopNotificationService();
            return;
        }

        /**
         * 没有账号时停止通知服务
         */
        if(AccountManager.getInstance().getAccounts().size() <= 0){
            AppContent.getInstance().stopNotificationService();
            return;
        }
        /**
         * 是否有服务器时间
         */
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        String serverdate= AccountManager.getInstance().getServerDate();
        String localdate= AccountManager.getInstance().getLocalDate();
        if ((("").equals(serverdate))){
            // With no server date, the notification is not updated; the next tick checks again.
            if (null != handler) {
                handler.postDelayed(new NotificationRefreshTask(this), 500);
            }
            return;
        }
        /**
         * 根据本地时间的偏移推算当前服务器时间
         */
        Date sysdate=new Date();
        Date startdate;
        Date enddate;
        try {
            startdate =format.parse(localdate);
            enddate = format.parse(serverdate);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure posts no next task, so the notification keeps its last content and
            // no further ticks come from this path.
            return;
        }
        // Same estimate as the widget service: server time = stored server date + (now − stored
        // local date).
        long offeset = sysdate.getTime()-startdate.getTime();
        long newendtime = enddate.getTime()+offeset;
        Date newServerSysDate = new Date();
        newServerSysDate.setTime(newendtime);
        int seconds=newServerSysDate.getSeconds();
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String curTime = format.format(newServerSysDate);

        /**
         * 生成code
         */
        String seed = AccountManager.getInstance().getSeed();
        String code = Util.CodeGenFromTime(seed, curTime);

        /**
         * 刷新通知
         */
        startForeground(112310,
                NotificationHelper.getInstance(this).buildProgressNotification(60, seconds, code, channelId));

        /**
         * 半秒后再次刷新
         */
        if (null != handler) {
            // Each tick calls startForeground again with the same id, which updates the one
            // existing notification instead of adding another.
            NotificationRefreshTask widgetRunnable = new NotificationRefreshTask(this);
            handler.postDelayed(widgetRunnable, 500);
        }

    }
}
