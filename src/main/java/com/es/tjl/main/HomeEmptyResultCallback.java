/*
 * ResultCallback whose onResult does nothing with whatever result it receives, including null.
 */
package com.es.tjl.main;

import com.es.tjl.callback2.ResultCallback;

class HomeEmptyResultCallback implements ResultCallback {
    final HomeActivity activity;

    HomeEmptyResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
    }
}
