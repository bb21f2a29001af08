package com.es.tjl.callback2;

/**
 * Told whether a download could be put in the download queue.
 */
public interface DownloadListener2 {

    void onQueued();

    void onQueueFailed();
}
