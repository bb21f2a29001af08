/*
 * Contract for driving downloads: start, pause or cancel one DownInfo while reporting to its
 * listener, or start and stop every download at once.
 */
package com.es.tjl.store.callback;

import com.es.tjl.store.filedown.DownInfo;

public interface DownloadManager {

    void start(DownInfo downloadInfo, DownloadListener2 downloadListener);

    void startAll();

    void pause(DownInfo downloadInfo, DownloadListener2 downloadListener);

    void stopAll();

    void cancel(DownInfo downloadInfo, DownloadListener2 downloadListener);

}
