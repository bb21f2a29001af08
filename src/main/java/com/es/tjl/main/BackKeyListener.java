/*
 * Dialog key listener that consumes the Back key, so Back cannot dismiss the dialog, and leaves
 * every other key to default handling.
 */
package com.es.tjl.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final LoginActivity activity;
    BackKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监听到返回按钮点击事件
            return true;
        }
        return false;
    }
}
