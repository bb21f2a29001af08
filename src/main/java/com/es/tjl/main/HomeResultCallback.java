/*
 * ResultCallback that ignores the result value. On every call it calls HomeActivity.openBindPhone
 * with the AccountInfo captured at construction.
 */
package com.es.tjl.main;

import com.es.tjl.callback2.ResultCallback;
import com.es.tjl.account2.AccountInfo;

class HomeResultCallback implements ResultCallback {
    final HomeActivity activity;
    /**
     * Holds the AccountInfo passed to the constructor, despite the field's name.
     */
    final AccountInfo callback;

    HomeResultCallback(HomeActivity activity, AccountInfo accountInfo) {
        this.activity = activity;
        this.callback = accountInfo;
    }

    @Override
    public void onResult(Object result) {
        activity.openBindPhone(callback);
    }
}
