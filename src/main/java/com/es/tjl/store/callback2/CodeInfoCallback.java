/*
 * Callback that receives one CodeInfo or a failure code and message; both handlers have empty
 * bodies and act only when overridden.
 */
package com.es.tjl.store.callback2;

import com.es.app.callback.Callback;
import com.es.tjl.store.entities.CodeInfo;

/**
 * Description: 获取激活码的callback
 */

public class CodeInfoCallback implements Callback<CodeInfo> {
    @Override
    public void onSuccess(CodeInfo codeInfo) {

    }

    @Override
    public void onFailure(int failCode, String failMsg) {

    }
}
