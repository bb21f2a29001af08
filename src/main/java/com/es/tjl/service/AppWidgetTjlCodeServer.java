/*
 * Keeps home-screen widgets showing a time-based code. onCreate creates the static handler,
 * initializes AccountManager and runs a first refreshTime. Each refresh estimates the server's
 * current time from the stored local/server date pair, builds a code from the account seed and
 * that time, pushes it to every widget of TjlAppWidgetProvider, then posts an AppWidgetRefreshTask
 * one second later, which calls refreshTime again. The static handler is the state that keeps this
 * loop alive: onDestroy removes pending tasks and nulls it, so scheduleNextRefresh stops posting.
 * With no account or an empty server date, widgets get a fixed placeholder code while polling
 * continues.
 */
package com.es.tjl.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dh.logsdk.log.Log;
import com.es.tjl.appwidgetprovider.TjlAppWidgetProvider;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 桌面小组件验证码刷新服务
 */
public class AppWidgetTjlCodeServer extends Service implements Handler.Callback{

    /**
     * Null after onDestroy; every scheduling path checks for null, so a tick that runs after
     * destruction does not repost itself.
     */
    private static Handler handler;
    private ComponentName componentName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must exist before refreshTime(true), because the first refresh schedules its follow-up
        // through this handler.
        handler = new Handler(this);
        // refreshTime reads accounts, seed and both dates from AccountManager, so it is
        // initialized before the first refresh.
        AccountManager.getInstance().initialize(this);
        refreshTime(true);
        Log.d("onCreate ------>>>> ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("onStartCommand ------>>>> ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping the pending AppWidgetRefreshTask ends the one-second loop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Log.d("onDestroy ------>>>> mHandler: "+ handler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false: the handler is only used for posted Runnables, never for messages.
        return false;
    }

    /**
     * Built once and cached, so each tick does not create a new ComponentName.
     */
    private ComponentName getComponentName(){
        if (componentName == null){
            componentName = new ComponentName(this, TjlAppWidgetProvider.class);
        }
        return componentName;
    }

    private void updateWidgets(String code, int seconds){
        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        int[] appWidgetIds = mgr.getAppWidgetIds(getComponentName());
        // With no widget placed, the service stops itself; its onDestroy then clears the handler
        // and the refresh loop ends.
        if (appWidgetIds.length == 0){
            stopSelf();
        }
        for (int appWidgetId : appWidgetIds) {
            // Every widget gets the same code and seconds value from this tick.
            TjlAppWidgetProvider.updateWidgetView(this, mgr, appWidgetId, code, 60, seconds);
        }
    }

    private void scheduleNextRefresh() {
        if (null != handler) {
            // The 1000 ms delay gives roughly one refresh per second; a new task object is posted
            // each time.
            handler.postDelayed(new AppWidgetRefreshTask(this), 1000);
        }
    }

    /**
     * The first flag only appears in the log line; the first call and later calls take the same
     * path.
     */
    final void refreshTime(boolean first) {
        Log.d("TimeChanged ------>>>> bFirst: "+ first);

        /**
         * 没有账号时显示空验证码
         */
        if (AccountManager.getInstance().getAccounts().size() <= 0) {
            String code = "000000";
            updateWidgets(code, 0);
            // Schedules the next tick so that an account added later is picked up.
            scheduleNextRefresh();
            return;
        }
        /**
         * 是否有服务器时间
         */
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String serverdate= AccountManager.getInstance().getServerDate();
        String localdate= AccountManager.getInstance().getLocalDate();
        // An empty server date shows the same fixed code, and the loop keeps polling too.
        if (("").equals(serverdate)){
            String code = "000000";
            updateWidgets(code, 0);
            scheduleNextRefresh();
            return;
        }
        /**
         * 根据本地时间的偏移推算当前服务器时间
         */
        Date sysdate = new Date();
        Date startdate;
        Date enddate;
        // Both stored strings must match yyyy-MM-dd HH:mm:ss, or parsing fails.
        try {
            startdate =format.parse(localdate);
            enddate = format.parse(serverdate);
        }
        catch (ParseException e) {
            e.printStackTrace();
            // Returning here posts no next task, so no further ticks are posted from this path.
            return;
        }

        // Example: local date 10:00:00, server date 10:00:05, device now 10:02:00 gives an offset
        // of 120000 ms, so the estimated server time is 10:02:05 and seconds is 5.
        long offeset = sysdate.getTime()-startdate.getTime();
        long newendtime = enddate.getTime()+offeset;
        Date newServerSysDate = new Date();
        newServerSysDate.setTime(newendtime);
        // Seconds field (0 to 59) of the estimated server time in the default time zone; it is
        // passed to the widgets as the countdown position.
        int seconds=newServerSysDate.getSeconds();
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        // The full yyyy-MM-dd HH:mm:ss pattern is formatted, and that string is what the code
        // generator receives.
        String curTime = format.format(newServerSysDate);

        /**
         * 生成code
         */
        String seed = AccountManager.getInstance().getSeed();
        String code = Util.CodeGenFromTime(seed, curTime);

        /**
         * 刷新主屏
         */
        updateWidgets(code, seconds);


        /**
         * 一秒后再次刷新
         */
        // Repeats roughly once a second.
        scheduleNextRefresh();
    }
}
