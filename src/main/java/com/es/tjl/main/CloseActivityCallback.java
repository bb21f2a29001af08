/*
 * Callback that finishes the LoginActivity held by its parent NoticeDialogCallback on success and
 * on failure alike, ignoring the result, code and message.
 */
package com.es.tjl.main;

import com.es.app.callback.Callback;

class CloseActivityCallback implements Callback {
    final NoticeDialogCallback parent;

    CloseActivityCallback(NoticeDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.finish();
    }

    @Override
    public void onFailure(int retCode, String msg) {
        parent.activity.finish();
    }
}
