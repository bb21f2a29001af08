/*
 * Runnable that the widget service posts to its handler; each run asks that service for a
 * non-first refresh of the widgets.
 */
package com.es.tjl.service;

/**
 * AppWidget Refresh Task
 * 验证码刷新任务
 */
class AppWidgetRefreshTask implements Runnable {

    final AppWidgetTjlCodeServer server;

    AppWidgetRefreshTask(AppWidgetTjlCodeServer service) {
        server = service;
    }

    @Override
    public void run() {
        /**
         * 刷新主屏
         */
        server.refreshTime(false);
    }
}
