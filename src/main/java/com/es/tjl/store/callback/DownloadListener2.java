/*
 * Callback contract through which a download reports its life for one DownInfo: start, byte
 * progress, completion with the saved file, pause, and failure with a code and message.
 */
package com.es.tjl.store.callback;

import com.es.tjl.store.filedown.DownInfo;

import java.io.File;

public interface DownloadListener2 {

    void onStart(DownInfo downloadInfo);//开始下载

    void onProgress(long totalSize, long currentSize, DownInfo downloadInfo);//下载进度

    void onComplete(DownInfo downloadInfo, File file);//下载完成

    void onPause(DownInfo downloadInfo);//下载暂停

    void onError(Throwable e, int requetsCode,String requestMsg, DownInfo downloadInfo);//下载错误

}
