package com.es.tjl.store.callback;

import android.content.Context;

/**
 * Description: 控制应用市场栏目软件启用/停用的功能类
 */

public interface PackageFlagListener {

    /**
     * 启用软件
     * @param filePath 文件路径
     * @param mContext 上下文
     */
    void enable(String filePath, Context mContext);

    /**
     * 停用软件
     * @param filePath 文件路径
     * @param mContext 上下文
     */
    void disable(String filePath, Context mContext);
}
