/*
 * Implements the enable and disable hooks by passing the file path to the AppManager instance for
 * the given context, with true to enable and false to disable.
 */
package com.es.tjl.store.callback2;

import android.content.Context;

import com.es.tjl.store.callback.PackageFlagListener;
import com.es.tjl.store.manager.AppManager;

/**
 * Description: 控制应用市场栏目软件启用/停用的功能类
 */

public class PackageFlagListenerImpl implements PackageFlagListener {
    @Override
    public void enable(String filePath, Context mContext) {
        //启用软件
        AppManager.getInstance(mContext).onPackageChanged(filePath, true);
    }

    @Override
    public void disable(String filePath, Context mContext) {
        //停用软件
        AppManager.getInstance(mContext).onPackageChanged(filePath, false);
    }
}
