/*
 * Runnable posted by the notification service; each run calls refreshNotification(false), which
 * posts the next one.
 */
package com.es.tjl.service;

class NotificationRefreshTask implements Runnable{

    final NotificationTjlCodeServer server;

    NotificationRefreshTask(NotificationTjlCodeServer service){
        server = service;
    }

    @Override
    public void run(){
        /**
         * 刷新
         */
        server.refreshNotification(false);
    }
}
