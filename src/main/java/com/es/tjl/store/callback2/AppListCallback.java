/*
 * Callback that receives a list of AppInfo or a failure code and message; both handlers have empty
 * bodies and act only when overridden.
 */
package com.es.tjl.store.callback2;

import com.es.app.callback.Callback;
import com.es.tjl.store.entities.AppInfo;

import java.util.ArrayList;

/**
 * Description: AppList接口的callback
 */

public class AppListCallback implements Callback<ArrayList<AppInfo>> {
    @Override
    public void onSuccess(ArrayList<AppInfo> appList) {

    }

    @Override
    public void onFailure(int failCode, String failMsg) {

    }
}
