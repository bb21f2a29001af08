/*
 * Receives package broadcasts and forwards the package name, parsed from the intent's data string
 * by UrlUtils.parsePackageName, to one PackageChangeListener as an added or removed event.
 */
package com.dh.recommendsdk.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dh.recommendsdk.callback.PackageChangeListener;
import com.es.tjl.store.format.UrlUtils;

/**
 * 用于接收应用安装广播的通知
 */

public class APPInstallReceiver extends BroadcastReceiver {

    //广播监听的listener
    private PackageChangeListener installListener = null;

    /**
     * 设置其监听
     */
    public void setInstallListener(PackageChangeListener installListener) {
        this.installListener = installListener;
    }

    /**
     * 接收到广播的通知
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getDataString();
        // Each action is checked on its own and any other action is ignored. setInstallListener
        // must be called before a matching broadcast arrives.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            //调用回调接口
            installListener.onPackageAdded(UrlUtils.parsePackageName(data), context);
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            installListener.onPackageRemoved(UrlUtils.parsePackageName(data), context);
        }
    }
}
