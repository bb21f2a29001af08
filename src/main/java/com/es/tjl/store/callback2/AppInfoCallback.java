/*
 * Callback that receives one AppInfo or a failure code and message; both handlers have empty
 * bodies and act only when overridden.
 */
package com.es.tjl.store.callback2;

import com.es.app.callback.Callback;
import com.es.tjl.store.entities.AppInfo;

/**
 * Description: 获取单个AppInfo的callback
 */

public class AppInfoCallback implements Callback<AppInfo> {
    @Override
    public void onSuccess(AppInfo appInfo) {

    }

    @Override
    public void onFailure(int failCode, String failMsg) {

    }
}
